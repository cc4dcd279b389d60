/*
 * List entry, view type 7, holding a visibility flag, a title, an icon resource and a click
 * listener; only the visibility flag has a getter.
 */
package com.caldebex.fotor.main;

import android.view.View;

public class ToolItem extends MainItem {
    boolean visible;
    String title;
    int iconResId;
    View.OnClickListener clickListener;

    @Override
    int getViewType() {
        return 7;
    }

    public boolean isVisible() {
        return visible;
    }
}
