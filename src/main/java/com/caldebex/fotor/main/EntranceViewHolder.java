/*
 * Binds an EntranceItem to one row. The constructor looks up the icon and title views once, and
 * bindItem fills them from the item's resource ids. A tap anywhere on the row is forwarded to the
 * item's own listener.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

class EntranceViewHolder extends MainViewHolder {

    private ImageView iconView;
    private FotorTextView titleView;

    EntranceViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.item_main_entrance_icon);
        titleView = itemView.findViewById(R.id.item_main_entrance_title);
    }

    @Override
    void bindItem(MainItem data) {
        // Any other MainItem subtype passed here throws ClassCastException.
        final EntranceItem entrance = (EntranceItem) data;
        iconView.setImageResource(entrance.iconResId);
        titleView.setText(entrance.titleResId);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entrance.clickListener.onClick(v);
            }
        });
    }
}
