/*
 * A comment-entry panel wired to an existing root view, meant to be subclassed. The constructor
 * looks up the header, close button, reply text, edit field and send button, then attaches
 * global-layout, text and focus listeners. Those listeners report keyboard and input-height
 * changes to a CommentInputListener. The send button is enabled only while the trimmed text is
 * non-empty. Focus decides whether the keyboard is shown, and `inputFocused` is shared with the
 * touch interceptor. That interceptor asks for dismissal when the user touches outside while
 * typing. Clicks, the back key and outside touches all report back through the same optional
 * listener. Call detachListeners when finished.
 */
package com.tradplus.ads;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotorsdk.editor.widget.TextFeatureEditText;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public abstract class CommentInputPanel implements View.OnClickListener, TextFeatureEditText.OnKeyBackListener {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(CommentInputPanel.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    protected Context context;
    protected View commentHeaderLayout;
    protected View commentInputLayout;
    protected ImageView closeButton;
    protected CommentInputListener listener;
    protected FotorTextView replyDescView;
    protected ImageView sendButton;
    protected TextFeatureEditText inputView;
    private View rootView;
    /**
     * This is the last height reported as hidden by the keyboard. It starts at 0, so the first
     * layout with a non-zero value is always reported.
     */
    private int keyboardHeight = 0;
    private int inputLayoutHeight = 0;
    /**
     * Set only by the focus listener. It tells the outside-touch interceptor whether a touch
     * should request dismissal.
     */
    private boolean inputFocused = false;
    // Reports changes of the area hidden by the soft keyboard
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            CommentInputPanel.this.rootView.getWindowVisibleDisplayFrame(rect);
            int height = CommentInputPanel.this.rootView.getRootView().getHeight();
            // This height is the root height minus the visible frame's height, so any area outside
            // the visible frame counts. For example, a root of 2000 with a visible rect from 0 to
            // 1200 gives 800.
            int i = height - (rect.bottom - rect.top);
            int inputHeight = CommentInputPanel.this.commentInputLayout.getHeight();
            // Only changes are forwarded, which keeps repeated layout passes from flooding the
            // listener with identical values.
            if (CommentInputPanel.this.keyboardHeight == i) {
                return;
            }
            CommentInputPanel.this.keyboardHeight = i;
            CommentInputListener commentInputListener = CommentInputPanel.this.listener;
            if (commentInputListener != null) {
                commentInputListener.onKeyboardChanged(height, i, inputHeight);
            }
        }
    };
    /**
     * Reports the input bar's own height whenever it changes, for example when the edit text grows
     * by a line.
     */
    private ViewTreeObserver.OnGlobalLayoutListener inputLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int height = CommentInputPanel.this.commentInputLayout.getHeight();
            if (CommentInputPanel.this.inputLayoutHeight == height) {
                return;
            }
            CommentInputPanel.this.inputLayoutHeight = height;
            CommentInputListener commentInputListener = CommentInputPanel.this.listener;
            if (commentInputListener != null) {
                commentInputListener.onInputHeightChanged(CommentInputPanel.this.inputLayoutHeight);
            }
        }
    };
    private TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Whitespace-only text counts as empty, so typing "   " keeps the send button
            // disabled.
            if (TextUtils.isEmpty(charSequence.toString().trim())) {
                CommentInputPanel.this.sendButton.setEnabled(false);
            } else {
                CommentInputPanel.this.sendButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * The root view must contain the input layout, header, close button, edit text and send
     * button. Otherwise the unconditional calls below throw a NullPointerException. Only
     * other_region is optional.
     */
    public CommentInputPanel(Context context, View view) {
        this.context = context;
        this.rootView = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardListener);
        InterceptFrameLayout interceptFrameLayout = (InterceptFrameLayout) this.rootView.findViewById(R.id.other_region);
        if (interceptFrameLayout != null) {
            interceptFrameLayout.setInterceptTouchEventDelegate(new InterceptFrameLayout.InterceptTouchDelegate() {
                @Override
                public boolean onInterceptTouch(ViewGroup viewGroup) {
                    // While typing, an outside touch is consumed (true) even when no listener is
                    // set, so it never reaches the views underneath. When not focused, the touch
                    // passes through.
                    if (CommentInputPanel.this.inputFocused) {
                        CommentInputListener commentInputListener = CommentInputPanel.this.listener;
                        if (commentInputListener != null) {
                            commentInputListener.onDismissRequested();
                            return true;
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        View inputLayout = this.rootView.findViewById(R.id.comment_input_layout);
        this.commentInputLayout = inputLayout;
        inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.inputLayoutListener);
        View headerLayout = this.rootView.findViewById(R.id.comment_header_layout);
        this.commentHeaderLayout = headerLayout;
        // The value 8 is View.GONE, so the reply header starts hidden and takes no space.
        headerLayout.setVisibility(8);
        ImageView closeBtn = (ImageView) this.rootView.findViewById(R.id.comment_close_btn);
        this.closeButton = closeBtn;
        closeBtn.setOnClickListener(this);
        this.replyDescView = (FotorTextView) this.rootView.findViewById(R.id.reply_view_des);
        TextFeatureEditText editText = (TextFeatureEditText) this.rootView.findViewById(R.id.comment_input_view);
        this.inputView = editText;
        editText.addTextChangedListener(this.inputTextWatcher);
        this.inputView.setOnKeyBackListener(this);
        // Focus is cleared before the focus listener is attached, so this call does not trigger
        // the keyboard logic.
        this.inputView.clearFocus();
        this.inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view2, boolean z) {
                if (z) {
                    CommentInputListener commentInputListener = CommentInputPanel.this.listener;
                    // When the listener blocks focus, focus is taken away again and the keyboard
                    // hidden. `inputFocused` is not set to true on this path.
                    if (commentInputListener != null && commentInputListener.isFocusBlocked()) {
                        CommentInputPanel.this.inputView.clearFocus();
                        KeyboardUtils.hideKeyboard(CommentInputPanel.this.context, CommentInputPanel.this.inputView);
                        return;
                    }
                    CommentInputPanel.this.inputFocused = true;
                    KeyboardUtils.showKeyboard(CommentInputPanel.this.context, CommentInputPanel.this.inputView);
                    return;
                }
                CommentInputPanel.this.inputFocused = false;
                KeyboardUtils.hideKeyboard(CommentInputPanel.this.context, CommentInputPanel.this.inputView);
            }
        });
        ImageView sendBtn = (ImageView) this.rootView.findViewById(R.id.comment_send_btn);
        this.sendButton = sendBtn;
        sendBtn.setOnClickListener(this);
        // The button starts disabled because the text watcher only runs once text changes.
        this.sendButton.setEnabled(false);
    }

    public void clearInput() {
        this.inputView.setText("");
    }

    /**
     * This removes the two layout listeners and the text watcher. The click, focus, back-key and
     * touch-intercept hooks stay attached.
     */
    public void detachListeners() {
        this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardListener);
        this.commentInputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this.inputLayoutListener);
        this.inputView.removeTextChangedListener(this.inputTextWatcher);
    }

    public void setListener(CommentInputListener commentInputListener) {
        this.listener = commentInputListener;
    }

    @Override
    public void onKeyBack() {
        CommentInputListener commentInputListener = this.listener;
        if (commentInputListener != null) {
            commentInputListener.onDismissRequested();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.comment_close_btn) {
            if (id == R.id.comment_send_btn) {
                // The listener receives the trimmed text, so "  hi " is sent as "hi". A blank
                // input does nothing even if the button were somehow enabled.
                String trim = this.inputView.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    return;
                }
                CommentInputListener commentInputListener = this.listener;
                if (commentInputListener != null) {
                    commentInputListener.onSendComment(trim);
                }
            }
        } else {
            CommentInputListener commentInputListener2 = this.listener;
            if (commentInputListener2 != null) {
                commentInputListener2.onCloseClicked();
            }
        }
    }

    /**
     * These are callbacks from the panel. onKeyboardChanged gets the root height, the hidden
     * height and the input bar height, in that order. isFocusBlocked is consulted each time the
     * edit text gains focus.
     */
    public interface CommentInputListener {
        void onCloseClicked();

        void onDismissRequested();

        void onInputHeightChanged(int i);

        void onKeyboardChanged(int i, int i2, int i3);

        void onSendComment(String str);

        boolean isFocusBlocked();
    }
}
