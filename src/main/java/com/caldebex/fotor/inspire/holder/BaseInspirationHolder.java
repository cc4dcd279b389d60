/*
 * Base view holder for inspiration list rows. It keeps the context and an optional action
 * listener, which subclasses call when a row is clicked. Each subclass must fill its views from
 * one photo data item in bindData.
 */
package com.caldebex.fotor.inspire.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.tradplus.ads.InspirationActionListener;

public abstract class BaseInspirationHolder extends RecyclerView.ViewHolder {
    protected Context context;

    protected InspirationActionListener listener;

    public BaseInspirationHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void setListener(InspirationActionListener listener) {
        this.listener = listener;
    }

    public abstract void bindData(ContestJsonObjects.InsipiationPhotoData photoData);
}
