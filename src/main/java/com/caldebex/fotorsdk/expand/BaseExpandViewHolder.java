/*
 * Base holder for every row of the expandable list; each subclass fills its view from one
 * ExpandData entry in bind.
 */
package com.caldebex.fotorsdk.expand;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础视图ViewHolder
 */
public abstract class BaseExpandViewHolder extends RecyclerView.ViewHolder {

    public BaseExpandViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ExpandData entity);
}
