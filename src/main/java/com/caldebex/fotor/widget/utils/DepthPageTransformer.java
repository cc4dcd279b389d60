package com.caldebex.fotor.widget.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.view.ViewHelper;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // The branches below split position at -1, 0 and 1; a position of exactly 0 or -1 takes
        // the second branch, and exactly 1 takes the third.
        int pageWidth = page.getWidth();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            ViewHelper.setAlpha(page, 0);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            ViewHelper.setAlpha(page, 1);
            ViewHelper.setTranslationX(page, 0);
            ViewHelper.setScaleX(page, 1);
            ViewHelper.setScaleY(page, 1);
        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            ViewHelper.setAlpha(page, 1 - position);

            // Counteract the default slide transition
            ViewHelper.setTranslationX(page, pageWidth * -position);

            // Scale the page down (between MIN_SCALE and 1)
            final float MIN_SCALE = 0.75f;
            // Runs from MIN_SCALE at position 1 up to 1 as position nears 0. For example, position
            // 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            ViewHelper.setScaleX(page, scaleFactor);
            ViewHelper.setScaleY(page, scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            ViewHelper.setAlpha(page, 0);
        }
    }
}
