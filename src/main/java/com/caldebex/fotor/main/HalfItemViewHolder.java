/*
 * A list row holder that binds an item of view type 5, read as a ThirdItem, to an icon, a title
 * and a badge, and forwards row clicks to the item's own listener. Items of any other type leave
 * the row unchanged.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;

public class HalfItemViewHolder extends MainViewHolder {

    private final ImageView icon;
    private final TextView title;
    private final ImageView badge;

    public HalfItemViewHolder(View v) {
        super(v);
        icon = (ImageView) v.findViewById(R.id.image);
        title = (TextView) v.findViewById(R.id.text);
        badge = (ImageView) v.findViewById(com.caldebex.photoeffectstudio.R.id.newresouce);
    }

    @Override
    void bindItem(final MainItem item) {
        // Type 5 is the case for which MainAdapter inflates this holder, and the cast below
        // depends on it.
        if (item.getViewType() == 5) {
            final ThirdItem thirdItem = (ThirdItem) item;
            icon.setImageResource(thirdItem.iconResId);
            title.setText(thirdItem.titleResId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdItem.clickListener.onClick(v);
                }
            });
            badge.setVisibility(thirdItem.showBadge ? View.VISIBLE : View.GONE);
        }
    }
}
