package com.caldebex.fotorsdk.share;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.R;

/**
 * Both views are optional. A layout without ivIcon or tvName just skips that binding.
 */
public class ShareItemViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iconView;
    private final TextView nameView;

    public ShareItemViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.ivIcon);
        nameView = itemView.findViewById(R.id.tvName);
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
