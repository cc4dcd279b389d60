package com.caldebex.fotor.contest.utils;

import com.nineoldandroids.view.ViewHelper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer. fadeEnabled is private and never changed here, so only its true branches run.
 */
public class RemoveJumpTransformer implements ViewPager.PageTransformer {
    private boolean fadeEnabled = true;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            ViewHelper.setAlpha(page, 0.0f);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            if (fadeEnabled) {
                ViewHelper.setAlpha(page, 1.0f);
                ViewHelper.setTranslationX(page, 0);
                ViewHelper.setScaleX(page, 1.0f);
                ViewHelper.setScaleY(page, 1.0f);
                // Returning early also skips the three calls after the branch chain for this page.
                return;
            } else {
                ViewHelper.setAlpha(page, 1.0f);
            }
        } else if (position <= 1) { // (0,1]
            if (!fadeEnabled) {
                return;
            }
            ViewHelper.setAlpha(page, 1.0f);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            ViewHelper.setAlpha(page, 0.0f);
        }
        ViewHelper.setTranslationX(page, 0);
        ViewHelper.setScaleX(page, 1.0f);
        ViewHelper.setScaleY(page, 1.0f);
    }
}
