package com.caldebex.fotor.contest.utils;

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
            d.c.c.a.a(page, 0.0f);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            if (fadeEnabled) {
                // Returning early also skips the three calls after the branch chain for this page.
                return;
            } else {
                d.c.c.a.a(page, 1.0f);
            }
        } else if (position <= 1) { // (0,1]
            if (!fadeEnabled) {
                return;
            }
            d.c.c.a.a(page, 1.0f);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            d.c.c.a.a(page, 0.0f);
        }
        d.c.c.a.g(page, 0);
        d.c.c.a.e(page, 1.0f);
        d.c.c.a.f(page, 1.0f);
    }
}
