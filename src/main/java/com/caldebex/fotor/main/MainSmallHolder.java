/*
 * Binds a NoticeItem into a small cell with an icon, a name and a dot. The dot is visible only
 * while the item is enabled, and a tap forwards to the item's own click listener.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;

@Deprecated
public class MainSmallHolder extends MainViewHolder {
    ImageView iconView;
    TextView nameView;
    View pointView;

    public MainSmallHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.icon);
        nameView = itemView.findViewById(com.caldebex.photoeffectstudio.R.id.name);
        pointView = itemView.findViewById(com.caldebex.photoeffectstudio.R.id.point);
    }

    private static void onItemClick(NoticeItem item, View v) {
        item.clickListener.onClick(v);
    }

    @Override
    void bindItem(MainItem item) {
        // Throws ClassCastException for any item that is not a NoticeItem.
        NoticeItem noticeItem = (NoticeItem) item;
        pointView.setVisibility(noticeItem.isEnabled() ? View.VISIBLE : View.GONE);
        iconView.setImageResource(noticeItem.iconResId);
        nameView.setText(noticeItem.getTitle());
        itemView.setOnClickListener(v -> onItemClick(noticeItem, v));
    }
}
