package com.caldebex.fotorsdk.share;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.R;

/**
 * Both views are optional. A layout without an icon or a name view just skips that binding.
 */
public class ShareItemViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iconView;
    private final TextView nameView;

    public ShareItemViewHolder(View itemView) {
        super(itemView);
        // the list row (fotor_share_list_item) names them ivIcon and tvName, the page's row
        // (item_saved_share_list, item_recipe_share_item) icon and title
        iconView = itemView.findViewById(R.id.ivIcon) != null ? itemView.findViewById(R.id.ivIcon) : itemView.findViewById(R.id.icon);
        nameView = itemView.findViewById(R.id.tvName) != null ? itemView.findViewById(R.id.tvName) : itemView.findViewById(R.id.title);
    }

    public void bindIcon(Drawable icon, View.OnClickListener listener) {
        if (iconView != null) {
            iconView.setImageDrawable(icon);
        }
        // The listener goes on the whole row, so the row is tappable even when the layout has no
        // icon view.
        itemView.setOnClickListener(listener);
    }

    public void bindName(CharSequence name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }
}
