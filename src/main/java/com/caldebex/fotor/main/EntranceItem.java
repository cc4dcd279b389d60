/*
 * List entry pairing an icon resource id, a title resource id and a click listener under view type
 * 4.
 */
package com.caldebex.fotor.main;

import android.view.View;

public class EntranceItem extends MainItem {

    public int iconResId;
    public int titleResId;
    public View.OnClickListener clickListener;

    @Override
    int getViewType() {
        return 4;
    }
}
