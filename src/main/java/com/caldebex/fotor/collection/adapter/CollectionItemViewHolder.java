/*
 * Holds one collection row, made of a photo view and a delete view, both wired to this holder's
 * click handler, which forwards clicks to a listener set by the adapter. The holder keeps the
 * bound item and its checked flag, and the delete view's selected state mirrors that flag.
 */
package com.caldebex.fotor.collection.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CollectionItemListener;

public class CollectionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final DynamicHeightImageView photoView;
    public final View deleteView;

    private Object data;
    private boolean selected;
    private CollectionItemListener listener;

    public CollectionItemViewHolder(View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.personal_homerpage_photo);
        deleteView = itemView.findViewById(R.id.collection_item_delete_view);
        // The height ratio is fixed once per holder, not per bound item.
        photoView.setHeightRatio(1.0);
        photoView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    public Object getData() {
        return data;
    }

    public void setChecked(boolean selected) {
        this.selected = selected;
        deleteView.setSelected(selected);
    }

    public void setListener(CollectionItemListener listener) {
        this.listener = listener;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_item_delete_view:
                if (listener != null) {
                    // Reports the inverse of the current flag without changing it; the row shows
                    // the new state only once the adapter rebinds it and calls setChecked.
                    listener.onItemSelectChanged(data, !selected);
                }
                break;
            case R.id.personal_homerpage_photo:
                if (listener != null) {
                    listener.onItemClick(data);
                }
                break;
        }
    }
}
