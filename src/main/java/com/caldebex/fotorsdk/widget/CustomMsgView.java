/*
 * A badge view that can use a GradientDrawable as a pill-shaped background. setCustomBackground
 * stores the drawable, and each layout pass rounds its corners to half the view height and sets it
 * as the background.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.flyco.tablayout.widget.MsgView;

public final class CustomMsgView extends MsgView {
    private GradientDrawable customBackground;

    public CustomMsgView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomMsgView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final GradientDrawable getCustomBackground() {
        return this.customBackground;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.customBackground != null) {
            if (this.customBackground != null) {
                float height = (float) this.getHeight();
                // Half the height gives fully round ends; a 40 px tall badge gets a 20 px radius.
                this.customBackground.setCornerRadius(height / (float) 2);
            }

            this.setBackground(this.customBackground);
        }
    }

    public final void setCustomBackground(GradientDrawable background) {
        this.customBackground = background;
        // postInvalidate only schedules a redraw; the drawable is set as the background in the
        // next onLayout.
        this.postInvalidate();
    }
}
