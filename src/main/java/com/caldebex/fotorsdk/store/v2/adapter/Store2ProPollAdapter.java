/*
 * Feeds an endlessly scrolling carousel of roll entries. Whenever there is data the item count is
 * effectively unbounded, and each position wraps onto the list, so titles and images repeat in
 * order. Images load through a helper created with the adapter.
 */
package com.caldebex.fotorsdk.store.v2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.utils.DisplayOptionsFactory;
import com.caldebex.fotorsdk.store.v2.bean.Store2ProResult;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;

import java.util.List;

public class Store2ProPollAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Holds the list passed to the constructor, not a copy, so setRollInfos changes the caller's
     * list too, and that list must be mutable.
     */
    private final List<Store2ProResult.RollInfo> rollInfos;
    private final UilAutoFitHelper imageLoader;

    public Store2ProPollAdapter(List<Store2ProResult.RollInfo> infos) {
        rollInfos = infos;
        imageLoader = new UilAutoFitHelper(DisplayOptionsFactory.defaultOptions());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Wraps the position: position 7 with 3 entries shows entry 1. getItemCount returns zero
        // on empty data, so the modulo never divides by a zero size.
        Store2ProResult.RollInfo info = rollInfos.get(position % rollInfos.size());
        holder.setText(R.id.item_store2_poll_tv, info.title);
        ImageView img = holder.getView(R.id.item_store2_poll_img);
        imageLoader.displayImage(info.photoUrl, img);
    }

    public void setRollInfos(List<Store2ProResult.RollInfo> infos) {
        rollInfos.clear();
        rollInfos.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (rollInfos == null || rollInfos.size() == 0) {
            return 0;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store2_pro_poll, parent, false);
        return new BaseViewHolder(v);
    }
}
