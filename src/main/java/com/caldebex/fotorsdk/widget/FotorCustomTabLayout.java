/*
 * TabLayout that gives each tab made through newTab a custom view inflated from a layout resource,
 * taken from the custom_tab_layout attribute or a default layout.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.caldebex.fotorsdk.R;
import com.google.android.material.tabs.TabLayout;

public class FotorCustomTabLayout extends TabLayout {

    private static final int defaultTabLayoutId = R.layout.fotor_custom_tab_layout_view;
    /**
     * Fixed at construction and used for every tab.
     */
    private final int customTabLayoutId;

    public FotorCustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FotorCustomTabLayout);
        customTabLayoutId = a.getResourceId(R.styleable.FotorCustomTabLayout_custom_tab_layout, defaultTabLayoutId);
        a.recycle();
    }

    /**
     * Builds the tab as usual, then setCustomView inflates the chosen layout into it.
     */
    @NonNull
    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        tab.setCustomView(customTabLayoutId);
        return tab;
    }
}
