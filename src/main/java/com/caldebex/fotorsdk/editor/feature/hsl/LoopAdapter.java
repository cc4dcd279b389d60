/*
 * Feeds the color strip: holds the ToneParams list, inflates one swatch holder per item and gives
 * each holder the click listener set before that holder was created.
 */
package com.caldebex.fotorsdk.editor.feature.hsl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.params.utils.ToneParams;

import java.util.ArrayList;
import java.util.List;

public class LoopAdapter extends RecyclerView.Adapter<ColorViewHolder> {
    /**
     * getData returns this same list, so HSLView's edits show on the next bind; setNewData stores
     * the caller's list without copying it.
     */
    private List<ToneParams> items = new ArrayList<>();
    private ColorViewHolder.ColorItemListener itemClickListener;

    public List<ToneParams> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // The modulo keeps the index inside the list for any position; because the count equals
        // the list size, each position maps to itself.
        holder.bindData(items.get(position % items.size()));
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorViewHolder viewHolder = new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hsl_color, parent, false));
        viewHolder.setItemClickListener(itemClickListener);
        return viewHolder;
    }

    void setItemClickListener(ColorViewHolder.ColorItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setNewData(List<ToneParams> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
