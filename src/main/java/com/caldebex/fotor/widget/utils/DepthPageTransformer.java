package com.caldebex.fotor.widget.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tradplus.ads.ww5;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // The branches below split position at -1, 0 and 1; a position of exactly 0 or -1 takes
        // the second branch, and exactly 1 takes the third.
        int pageWidth = page.getWidth();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            ww5.d(page, 0);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            ww5.d(page, 1);
            ww5.j(page, 0);
            ww5.h(page, 1);
            ww5.i(page, 1);
        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            ww5.d(page, 1 - position);

            // Counteract the default slide transition
            ww5.j(page, pageWidth * -position);

            // Scale the page down (between MIN_SCALE and 1)
            final float MIN_SCALE = 0.75f;
            // Runs from MIN_SCALE at position 1 up to 1 as position nears 0. For example, position
            // 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            ww5.h(page, scaleFactor);
            ww5.i(page, scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            ww5.d(page, 0);
        }
    }
}
