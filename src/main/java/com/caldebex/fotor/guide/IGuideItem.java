/*
 * Abstract FrameLayout base for guide items: subclasses must supply initViews and bindData, and
 * may override the empty onShow and onHide hooks.
 */
package com.caldebex.fotor.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class IGuideItem extends FrameLayout {
    public IGuideItem(Context context) {
        super(context);
    }

    public IGuideItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onShow() {
    }

    abstract void initViews();

    abstract void bindData();

    public void onHide() {
    }
}
