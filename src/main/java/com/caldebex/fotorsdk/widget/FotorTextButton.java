/*
 * Text view that takes its default look from the theme attribute fotorDefaultTextButtonStyle and
 * is always clickable.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;

/**
 * Text button: a FotorTextView styled by the theme's default text-button style.
 */
public class FotorTextButton extends FotorTextView {

    public FotorTextButton(Context context) {
        this(context, null);
    }

    public FotorTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fotorDefaultTextButtonStyle);
    }

    public FotorTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set after super so it overrides any clickable value from the style or the XML
        // attributes.
        setClickable(true);
    }
}
