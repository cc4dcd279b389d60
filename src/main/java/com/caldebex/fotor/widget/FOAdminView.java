/*
 * A text view that shows red 14sp text at the bottom centre and is neither clickable nor focusable
 * in touch mode.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class FOAdminView extends TextView {

    public FOAdminView(Context context) {
        super(context);
        applyStyle(context);
    }

    public FOAdminView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle(context);
    }

    /**
     * Runs after the super constructor, so these values replace any set by XML attributes or the
     * default style.
     */
    private void applyStyle(Context context) {
        setClickable(false);
        setFocusableInTouchMode(false);
        setTextColor(Color.RED);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.BOTTOM | Gravity.CENTER);
    }
}
