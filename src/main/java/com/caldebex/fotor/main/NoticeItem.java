/*
 * Deprecated list entry, view type 8, holding a title, an icon resource, a click listener and an
 * enabled flag; only the title and the flag have getters.
 */
package com.caldebex.fotor.main;

import android.view.View;

@Deprecated
public class NoticeItem extends MainItem {

    boolean enabled;
    String title;
    View.OnClickListener clickListener;
    int iconResId;

    @Override
    int getViewType() {
        return 8;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
