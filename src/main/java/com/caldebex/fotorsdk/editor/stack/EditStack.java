package com.caldebex.fotorsdk.editor.stack;

import android.content.Context;

import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The editor's undo and redo stack. The first step holds the source image; each applied feature
 * pushes one step with the file it was saved to and its params. Undone steps stay until a new step
 * is pushed, which drops them.
 */
public class EditStack {

    /**
     * Told of every undo and redo with the step left and the step reached, and of each change to
     * whether undo and redo are possible.
     */
    public interface EditStackListener {
        void onUndo(EditStackItem srcItem, EditStackItem dstItem);

        void onRedo(EditStackItem srcItem, EditStackItem dstItem);

        void onStackStateChanged(boolean canUndo, boolean canRedo);
    }

    /** When set, the files of dropped steps are deleted. */
    private final boolean deleteFiles;
    private final LinkedList<EditStackItem> steps = new LinkedList<>();
    /** Index of the current step; -1 while the stack is empty. */
    private int current = -1;
    private EditStackListener listener;

    public EditStack(Context context, boolean deleteFiles) {
        this.deleteFiles = deleteFiles;
    }

    public void setListener(EditStackListener listener) {
        this.listener = listener;
    }

    public void push(EditStackItem item) {
        while (steps.size() > current + 1) {
            dropFile(steps.removeLast());
        }
        steps.add(item);
        current = steps.size() - 1;
        notifyState();
    }

    /** Returns the step before the current one and makes it current, or null at the source. */
    public EditStackItem undo() {
        if (current <= 0) {
            return null;
        }
        EditStackItem src = steps.get(current);
        EditStackItem dst = steps.get(--current);
        if (listener != null) {
            listener.onUndo(src, dst);
        }
        notifyState();
        return dst;
    }

    /** Returns the step after the current one and makes it current, or null at the newest. */
    public EditStackItem redo() {
        if (current >= steps.size() - 1) {
            return null;
        }
        EditStackItem src = steps.get(current);
        EditStackItem dst = steps.get(++current);
        if (listener != null) {
            listener.onRedo(src, dst);
        }
        notifyState();
        return dst;
    }

    public boolean canUndo() {
        return current > 0;
    }

    public boolean canRedo() {
        return current < steps.size() - 1;
    }

    /** Drops every step, the source included. */
    public void reset() {
        for (EditStackItem item : steps) {
            dropFile(item);
        }
        steps.clear();
        current = -1;
        notifyState();
    }

    public void release() {
        reset();
        listener = null;
    }

    /** The applied steps, from the source to the current one. */
    public LinkedList<EditStackItem> getItems() {
        return new LinkedList<>(steps.subList(0, current + 1));
    }

    public EditStackItem getItem(int index) {
        return index >= 0 && index <= current ? steps.get(index) : null;
    }

    /** The params of every applied step, in order. */
    public List<BaseParams> getAllParams() {
        List<BaseParams> all = new ArrayList<>();
        for (EditStackItem item : getItems()) {
            if (item.params != null) {
                for (BaseParams params : item.params) {
                    if (params != null) {
                        all.add(params);
                    }
                }
            }
        }
        return all;
    }

    /** True when a step was applied after the source. */
    public boolean isChanged() {
        return current > 0;
    }

    public boolean hasChanges() {
        return isChanged();
    }

    /** True when the stack holds only a source that came from pro content. */
    public boolean isOnlyDesignProUndo() {
        return current == 0 && steps.get(0).isProSource();
    }

    public boolean isPngParams(BaseParams params) {
        return params != null && params.isPng();
    }

    /** True when any applied step was saved with transparency. */
    public boolean hasPngStep() {
        for (EditStackItem item : getItems()) {
            if (item.params != null && item.params.length > 0 && isPngParams(item.params[0])) {
                return true;
            }
        }
        return false;
    }

    /** The texts params of the newest applied text step, or null. */
    public TextsParams getTextsParams() {
        BaseParams params = getLastTextsParams();
        return params instanceof TextsParams ? (TextsParams) params : null;
    }

    public BaseParams getLastTextsParams() {
        for (int i = current; i >= 0; i--) {
            BaseParams[] params = steps.get(i).params;
            if (params != null) {
                for (BaseParams p : params) {
                    if (p instanceof TextsParams) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    private void notifyState() {
        if (listener != null) {
            listener.onStackStateChanged(canUndo(), canRedo());
        }
    }

    private void dropFile(EditStackItem item) {
        // The source step's file is the user's picture: it is never deleted.
        if (deleteFiles && item.filePath != null && item.getStepType() != 0) {
            new File(item.filePath).delete();
        }
    }
}
