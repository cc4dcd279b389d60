/*
 * Shows an ActionItem's icon and forwards taps on the cell to that item's own click listener.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.ImageView;

import com.facebook.R;

@Deprecated
public class QuarterItemViewHolder extends MainViewHolder {

    private ImageView imageView;
    public QuarterItemViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
    }

    @Override
    void bindItem(MainItem item) {
        // only items of view type 6 are ActionItems
        if (item.getViewType() == 6) {
            // Items of any other view type leave the image and the click listener as an earlier
            // bind left them.
            ActionItem actionItem = (ActionItem) item;
            imageView.setImageResource(actionItem.iconResId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionItem.clickListener.onClick(v);
                }
            });
        }
    }
}
