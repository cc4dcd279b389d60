/*
 * Draws a text view's left compound drawable and its text as one horizontally centred group by
 * shifting the canvas before the normal drawing runs.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DrawableCenterTextView extends FotorTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: width 300, text 100px, icon 24px and drawable padding 8 give a total of 132, so
     * drawing shifts right by 84. With no left drawable nothing moves. save and restore keep the
     * shift from carrying into later drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        Drawable[] iconDrawables = getCompoundDrawables();
        Drawable leftDrawable = iconDrawables[0];
        if (leftDrawable != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int tabBotttomDrawableWidth = leftDrawable.getIntrinsicWidth();
            float totalWidth = textWidth + tabBotttomDrawableWidth + getCompoundDrawablePadding();
            float offsetX = (getWidth() - totalWidth) / 2;
            canvas.translate(offsetX, 0);
        }
        super.onDraw(canvas);
        canvas.restore();
    }
}
