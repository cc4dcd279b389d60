/*
 * Process-wide undo and redo history for clone edits, held in static lists shared through the
 * single INSTANCE. saveState writes the current bitmap as a JPEG to the external cache and pushes
 * its path together with the stroke's params. undo and redo move the top entry between the two
 * stacks and return a file path to decode, and clear deletes the files and empties both stacks.
 * Both LiveData flags are updated after every change with setValue, which must run on the main
 * thread.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class UndoRedoManager {
    public static final UndoRedoManager INSTANCE = new UndoRedoManager();
    private static final MutableLiveData<Boolean> canUndo = new MutableLiveData<>(Boolean.FALSE);
    private static final MutableLiveData<Boolean> canRedo = new MutableLiveData<>(Boolean.FALSE);
    private static final List<Pair<String, CloneParams>> undoStack = new ArrayList<>();
    private static final List<Pair<String, CloneParams>> redoStack = new ArrayList<>();

    private UndoRedoManager() {
    }

    /**
     * CollectionsKt.last throws NoSuchElementException on an empty stack, so check hasUndo before
     * calling.
     */
    public final Bitmap getLastUndoBitmap() {
        Bitmap bitmap = BitmapFactory.decodeFile(CollectionsKt.last(undoStack).getFirst());
        return bitmap;
    }

    public final MutableLiveData<Boolean> getCanRedoLiveData() {
        return canRedo;
    }

    public final List<CloneParams> getUndoParamsList() {
        Iterable<Pair<String, CloneParams>> iterable = undoStack;
        ArrayList<CloneParams> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Pair<String, CloneParams> pair : iterable) {
            arrayList.add(pair.getSecond());
        }
        return arrayList;
    }

    public final MutableLiveData<Boolean> getCanUndoLiveData() {
        return canUndo;
    }

    public final boolean hasUndo() {
        return !undoStack.isEmpty();
    }

    /**
     * Returns the path of the entry just restored, the image after that stroke, whereas undo
     * returns the entry below the removed one.
     */
    public final java.lang.String redo() {
        if (redoStack.isEmpty()) {
            return null;
        }
        Pair<String, CloneParams> pair = redoStack.remove(CollectionsKt.getLastIndex(redoStack));
        undoStack.add(pair);
        canUndo.setValue(Boolean.valueOf(!undoStack.isEmpty()));
        canRedo.setValue(Boolean.valueOf(!redoStack.isEmpty()));
        return pair.getFirst();
    }

    /**
     * Returns the path now on top, the state before the undone stroke; with entries A and B, the
     * first undo returns A's path and the second returns null, the same as when nothing was left
     * to undo.
     */
    public final java.lang.String undo() {
        if (undoStack.isEmpty()) {
            return null;
        }
        Pair<String, CloneParams> pair = undoStack.remove(CollectionsKt.getLastIndex(undoStack));
        redoStack.add(pair);
        canUndo.setValue(Boolean.valueOf(!undoStack.isEmpty()));
        canRedo.setValue(Boolean.valueOf(!redoStack.isEmpty()));
        Pair currentPair = (Pair) CollectionsKt.lastOrNull(undoStack);
        return currentPair != null ? (java.lang.String) currentPair.getFirst() : null;
    }

    public final void clear(Context context) {
        FileUtils.deleteAllInDir(new File(context.getExternalCacheDir(), "cloneUndoRedo"));
        undoStack.clear();
        redoStack.clear();
        canUndo.setValue(Boolean.FALSE);
        canRedo.setValue(Boolean.FALSE);
    }

    public final void saveState(Context context, CloneParams params, Bitmap bitmap) {
        java.lang.String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(context.getExternalCacheDir(), "cloneUndoRedo");
        file.mkdir();
        File imageFile = new File(file, fileName);
        ImageUtils.save(bitmap, imageFile, Bitmap.CompressFormat.JPEG, false);
        undoStack.add(new Pair<>(imageFile.getAbsolutePath(), params));
        // Saving a new state drops all redo history.
        redoStack.clear();
        canUndo.setValue(Boolean.TRUE);
        canRedo.setValue(Boolean.FALSE);
    }
}
