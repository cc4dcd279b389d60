/*
 * Makes the pager ask each FotorImageView child, after switching it to pager mode, whether it can
 * pan by dx, so the pager swipes pages only when the image cannot scroll further.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FotorHorImagePager extends ViewPager {

    public FotorHorImagePager(Context context) {
        super(context);
    }

    public FotorHorImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof FotorImageView) {
            FotorImageView ev = (FotorImageView) v;
            ev.setViewPagerMode(true);
            return ev.canScrollHorizontal(dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }


}
