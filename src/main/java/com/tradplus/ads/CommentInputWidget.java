package com.tradplus.ads;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.caldebex.photoeffectstudio.databinding.CommentInputEditWidgetLayoutBinding;

/**
 * The comment input panel laid over the bottom of a screen's body: a text box with a send and a
 * close button. It follows the soft keyboard and reports to its Listener.
 */
public class CommentInputWidget {

    /** What the panel reports. */
    public interface Listener {
        /** The keyboard moved: visible window bottom, keyboard height, height of the panel. */
        void onKeyboardChanged(int visibleBottom, int keyboardHeight, int panelHeight);

        /** The panel's height changed. */
        void onInputHeightChanged(int panelHeight);

        /** Send was pressed with this text (never empty). */
        void onSendComment(String text);

        /** The panel was closed or the keyboard went away. */
        void onPanelClosed();

        /** The keyboard came up. */
        default void onKeyboardShown() {
        }

        /** True to keep the panel open when the keyboard goes away. */
        default boolean keepOpenWithoutKeyboard() {
            return false;
        }
    }

    protected final Context context;
    protected final View body;
    protected final CommentInputEditWidgetLayoutBinding binding;
    protected Listener listener;
    private int lastKeyboardHeight;
    private int lastPanelHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onBodyLayout;

    public CommentInputWidget(Context context, View body) {
        this.context = context;
        this.body = body;
        ViewGroup parent = body instanceof ViewGroup ? (ViewGroup) body : null;
        binding = CommentInputEditWidgetLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        if (parent != null) {
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            if (parent instanceof FrameLayout) {
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                parent.addView(binding.getRoot(), flp);
            } else {
                if (lp != null) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                parent.addView(binding.getRoot(), lp);
            }
        }
        binding.commentSendBtn.setOnClickListener(v -> onSendClick());
        binding.commentCloseBtn.setOnClickListener(v -> {
            hideKeyboard();
            if (listener != null) listener.onPanelClosed();
        });
        body.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void onSendClick() {
        CharSequence text = binding.commentInputView.getText();
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        if (listener != null) listener.onSendComment(text.toString().trim());
    }

    private void onBodyLayout() {
        Rect visible = new Rect();
        body.getWindowVisibleDisplayFrame(visible);
        int screenHeight = body.getRootView().getHeight();
        int keyboardHeight = Math.max(0, screenHeight - visible.bottom);
        // Less than an eighth of the screen is a navigation bar, not a keyboard.
        if (keyboardHeight < screenHeight / 8) {
            keyboardHeight = 0;
        }
        int panelHeight = binding.getRoot().getHeight();
        if (panelHeight != lastPanelHeight) {
            lastPanelHeight = panelHeight;
            if (listener != null) listener.onInputHeightChanged(panelHeight);
        }
        if (keyboardHeight == lastKeyboardHeight) {
            return;
        }
        boolean wasOpen = lastKeyboardHeight > 0;
        lastKeyboardHeight = keyboardHeight;
        if (listener == null) return;
        if (keyboardHeight > 0) {
            if (!wasOpen) listener.onKeyboardShown();
            listener.onKeyboardChanged(visible.bottom, keyboardHeight, panelHeight);
        } else if (wasOpen) {
            onKeyboardHidden();
        }
    }

    /** The keyboard went away. */
    protected void onKeyboardHidden() {
        if (listener != null && !listener.keepOpenWithoutKeyboard()) {
            listener.onPanelClosed();
        }
    }

    protected void showKeyboard() {
        binding.commentInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(binding.commentInputView, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideKeyboard() {
        binding.commentInputView.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(binding.commentInputView.getWindowToken(), 0);
    }

    /** The comment was sent: empties the box and hides the keyboard. */
    public void clearInput() {
        binding.commentInputView.setText("");
        hideKeyboard();
    }

    /** Releases the panel: stops following the keyboard and removes it from the body. */
    public void release() {
        body.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        hideKeyboard();
        if (binding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
