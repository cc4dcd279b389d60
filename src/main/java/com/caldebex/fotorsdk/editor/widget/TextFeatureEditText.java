/*
 * EditText that reports the back key, pressed while the keyboard is up, to an optional
 * OnKeyBackListener.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.caldebex.fotorsdk.widget.FotorEditText;

public class TextFeatureEditText extends FotorEditText {

    private OnKeyBackListener keyBackListener;

    public TextFeatureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextFeatureEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnKeyBackListener {

        void onKeyBack();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP of back notifies the listener. Returning false lets the input method
        // still handle the key, so the keyboard also closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (keyBackListener != null) {
                keyBackListener.onKeyBack();
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBackListener(OnKeyBackListener listener) {
        this.keyBackListener = listener;
    }
}
