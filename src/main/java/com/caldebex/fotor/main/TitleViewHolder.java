/*
 * Deprecated holder that copies a TitleItem's title into its TextView.
 */
package com.caldebex.fotor.main;

import android.widget.TextView;

@Deprecated
public class TitleViewHolder extends MainViewHolder {

    TextView titleView;

    protected TitleViewHolder() {
        super(null);
    }

    @Override
    void bindItem(MainItem data) {
        // Other item types leave the previous text in place.
        if (data instanceof TitleItem) {
            TitleItem item = (TitleItem) data;
            titleView.setText(item.getTitle());
        }
    }
}
