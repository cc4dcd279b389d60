package com.caldebex.fotorsdk.widget.VerticalViewPager.transforms;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for a pager padded on both sides so the neighbouring cards peek in: the card in
 * the middle is full size and each neighbour is smaller by {@code scaleGap}.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private final int padding;
    private final float scaleGap;

    public ScaleTransformer(int padding, float scaleGap) {
        this.padding = padding;
        this.scaleGap = scaleGap;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = 0f;
        if (page.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) page.getParent();
            int width = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            // The left padding moves every page's position by padding / width.
            offset = width == 0 ? 0f : (float) padding / width;
        }
        float distance = Math.min(1f, Math.abs(position - offset));
        float scale = 1f - scaleGap * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
