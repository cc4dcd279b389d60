/*
 * Relays popup menu clicks to a delegate listener and returns its result, or returns false when no
 * delegate is set.
 */
package com.caldebex.fotor.widget;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public class CustomMenu implements PopupMenu.OnMenuItemClickListener {

    private PopupMenu.OnMenuItemClickListener clickListener;


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (clickListener != null) {
            return clickListener.onMenuItemClick(item);
        }
        return false;
    }
}
