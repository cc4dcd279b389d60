/*
 * Deprecated list entry holding an icon resource id and a click listener, reported as view type 6.
 */
package com.caldebex.fotor.main;

import android.view.View;

@Deprecated
public class ActionItem extends MainItem {

    public int iconResId;
    View.OnClickListener clickListener;

    @Override
    int getViewType() {
        return 6;
    }
}
