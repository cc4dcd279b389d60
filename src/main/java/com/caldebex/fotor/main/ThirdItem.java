/*
 * Deprecated list entry, view type 10, with icon and title resource ids, a click listener and a
 * badge flag that starts false.
 */
package com.caldebex.fotor.main;

import android.view.View;

@Deprecated
public class ThirdItem extends MainItem {
    public int iconResId;
    public int titleResId;
    public View.OnClickListener clickListener;
    boolean showBadge = false;

    @Override
    int getViewType() {
        return 10;
    }
}
