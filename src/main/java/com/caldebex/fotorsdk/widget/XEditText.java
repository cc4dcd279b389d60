/*
 * Registers one TextWatcher in the constructor. That watcher forwards each of the three
 * text-change callbacks to the listener set through setOnXTextChangeListener, and does nothing
 * while no listener is set. The listener field is read on every call, so setting or replacing the
 * listener takes effect without registering anything again.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that hands its text changes to one {@link OnXTextChangeListener}.
 */
public class XEditText extends AppCompatEditText {

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable editable);
    }

    private OnXTextChangeListener xTextChangeListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        // Falls back to the platform editTextStyle, so creating the view in code or from XML
        // without a style still gives a standard edit text.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added after super returns, so any text applied while the superclass was constructed is
        // not reported.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Text can change before any listener is set, so each forward checks for null
                // first.
                if (xTextChangeListener != null) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A listener that edits this Editable triggers the three callbacks again,
                // following TextWatcher's usual rules.
                if (xTextChangeListener != null) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Holds one listener at most: a new one replaces the old, and null stops forwarding.
     */
    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        xTextChangeListener = listener;
    }
}
