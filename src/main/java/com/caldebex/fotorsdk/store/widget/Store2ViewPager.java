package com.caldebex.fotorsdk.store.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the store's resource tabs.
 */
public class Store2ViewPager extends ViewPager {

    public Store2ViewPager(Context context) {
        super(context);
    }

    public Store2ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
