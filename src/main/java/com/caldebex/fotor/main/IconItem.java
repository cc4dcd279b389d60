/*
 * Holds a drawable resource id and a click listener for a list item of view type 6.
 */
package com.caldebex.fotor.main;

import android.view.View;

import androidx.annotation.DrawableRes;

public class IconItem extends MainItem {

    @DrawableRes
    int iconRes;
    View.OnClickListener clickListener;


    @Override
    int getViewType() {
        return 6;
    }
}
