/*
 * A translucent overlay with a title and a value that is shown at full opacity and then fades out
 * over 400 ms. It starts at alpha 0. setVisibleAnimated either restarts the fade or hides it
 * immediately, and first drops any pending handler message. toggleFade reuses a running animator
 * and decides from the current alpha whether to restart the fade or snap to hidden.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public class EditorValueDisplayer extends RelativeLayout {

    private FotorTextView title;
    private FotorTextView value;
    private ObjectAnimator fadeAnimator;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view. Only
     * messages with what == 1 are handled, and they run toggleFade.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                toggleFade();
            }
        }
    };

    public EditorValueDisplayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public EditorValueDisplayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setVisibleAnimated(boolean visible) {
        hideHandler.removeMessages(1);
        if (visible) {
            setAlpha(1f);
            toggleFade();
        } else {
            setAlpha(0f);
        }
    }

    /**
     * Called from setVisibleAnimated(true), alpha is already 1 and cancelling does not change it,
     * so the fade restarts from full opacity. Called from the handler during a fade, alpha is
     * below 1, so the view snaps to hidden.
     */
    private void toggleFade() {
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        } else {
            fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        }
        if (getAlpha() < 1) {
            setAlpha(0f);
        } else {
            setAlpha(1f);
            fadeAnimator.setDuration(400);
            fadeAnimator.start();
        }

    }

    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.fotor_editor_value_displayer, this);
        title = (FotorTextView) findViewById(R.id.fotor_editor_value_displayer_title);
        value = (FotorTextView) findViewById(R.id.fotor_editor_value_displayer_value);
        setAlpha(0f);
    }
}
