/*
 * Deprecated holder that fills icon, optional title and badge views from a ThirdItem and forwards
 * row clicks to the item's listener.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@Deprecated
public class ThirdItemVH extends MainViewHolder {


    ImageView iconView;
    ImageView badgeView;
    TextView titleView;

    protected ThirdItemVH() {
        super(null);
    }

    private static void dispatchClick(ThirdItem thirdItem, View v) {
        thirdItem.clickListener.onClick(v);
    }

    @Override
    void bindItem(MainItem data) {
        // Any other MainItem is ignored, and the views keep their previous content.
        if (data instanceof ThirdItem) {
            ThirdItem item = (ThirdItem) data;
            iconView.setImageResource(item.iconResId);
            if (item.titleResId > 0) {
                titleView.setText(item.titleResId);
            }
            // Only id 0 hides the title, and the text is set only for positive ids.
            titleView.setVisibility(item.titleResId == 0 ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(v -> dispatchClick(item, v));
            badgeView.setVisibility(item.showBadge ? View.VISIBLE : View.GONE);
        }
    }
}
