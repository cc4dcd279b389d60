/*
 * Adapts store pack beans to rows. Each bind delegates to the holder's own bind, and the holder
 * class is chosen from the column count given at construction.
 */
package com.caldebex.fotorsdk.store.v2.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;

import java.util.List;

public class Store2ListAdapter extends BaseQuickAdapter<Store2ListBean, Store2ListViewHolder> {

    private final int spanCount;
    private final boolean isMultiColumn;
    /**
     * Height-to-width ratio handed to every holder, the reciprocal of the constructor's ratio; for
     * example, 0.75 gives about 1.33.
     */
    private final double inverseRatio;

    public Store2ListAdapter(@Nullable List<Store2ListBean> data, int spanCount, float accept) {
        super(data);
        this.spanCount = spanCount;
        isMultiColumn = spanCount > 1;
        inverseRatio = 1.0 / accept;
    }

    // binds an item to its holder
    @Override
    protected void convert(Store2ListViewHolder holder, Store2ListBean item) {
        holder.bind(item);
    }

    // creates the holder for the current column mode
    @Override
    protected Store2ListViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Store2ListViewHolder vh;
        // Both branches inflate the same layout. More than one column gets the linear holder with
        // its title-size rules; one column gets the card holder.
        if (isMultiColumn) {
            vh = new LinearListViewHolder(inverseRatio, mLayoutInflater.inflate(R.layout.item_store2_list_linear, parent, false), spanCount);
        } else {
            vh = new CardListViewHolder(inverseRatio, mLayoutInflater.inflate(R.layout.item_store2_list_linear, parent, false));
        }
        return vh;
    }
}
