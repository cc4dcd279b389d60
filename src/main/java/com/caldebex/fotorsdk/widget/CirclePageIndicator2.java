/*
 * Drives the inherited indicator from a ViewPager2. setViewPager keeps the pager for getViewPager,
 * takes the page count from its adapter, and registers a callback that moves the filled mark on
 * every selection. It then shows the pager's current page straight away.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The page indicator for a ViewPager2.
 */
public class CirclePageIndicator2 extends CirclePageIndicator {

    private ViewPager2 viewPager;

    public CirclePageIndicator2(Context context) {
        super(context);
    }

    public CirclePageIndicator2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() != null) {
            // A ViewPager2 adapter is a RecyclerView adapter, so the count comes from getItemCount
            // instead of getCount.
            setPageCount(viewPager.getAdapter().getItemCount());
        }
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        setCurrentItem(viewPager.getCurrentItem());
    }
}
