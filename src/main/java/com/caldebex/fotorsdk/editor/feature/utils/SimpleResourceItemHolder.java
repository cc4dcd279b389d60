/*
 * Binds an expandable-list entry to an inflated mosaic item view: bind() stores the data, sets the
 * selection mark and installs a click listener. Clicks go to the ExpandItemListener with the
 * holder's adapter position at click time, and clicks that arrive before a listener is set are
 * ignored.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.expand.BaseExpandViewHolder;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandItemListener;

public class SimpleResourceItemHolder extends BaseExpandViewHolder {

    protected ExpandItemListener listener;
    protected ImageView coverImage;
    protected View selectedMark;
    protected View proMask;
    protected ExpandData expandData;

    public SimpleResourceItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mosaic_info_layout, parent, false));
        coverImage = itemView.findViewById(R.id.item_mosaic_info_cover);
        selectedMark = itemView.findViewById(R.id.item_mosaic_info_selected);
        proMask = itemView.findViewById(R.id.item_mosaic_info_pro_mask);
    }

    /**
     * The view argument is not read; the data stored by the last bind() and the current adapter
     * position are passed on.
     */
    private void handleClick(View view) {
        if (listener != null) {
            // The position is read at click time, so it reflects any moves since bind().
            listener.onItemClick(expandData, getAdapterPosition());
        }
    }

    @Override
    public void bind(ExpandData data) {
        expandData = data;
        itemView.setOnClickListener(new ResourceItemClickListener(this));
        // GONE removes the mark from layout as well as hiding it.
        selectedMark.setVisibility(data.isSelected ? View.VISIBLE : View.GONE);
    }

    public void setClickListener(ExpandItemListener listener) {
        this.listener = listener;
    }

    /**
     * Static entry point that lets code outside the class reach the private click handler.
     */
    public static void handleItemClick(SimpleResourceItemHolder holder, View view) {
        holder.handleClick(view);
    }
}
