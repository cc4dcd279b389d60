/*
 * Base holder that binds one MainItem into its item view through bindItem.
 */
package com.caldebex.fotor.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public abstract class MainViewHolder extends RecyclerView.ViewHolder {
    public MainViewHolder(View itemView) {
        super(itemView);
    }

    abstract void bindItem(MainItem item);
}
