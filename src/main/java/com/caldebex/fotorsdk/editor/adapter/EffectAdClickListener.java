/*
 * Click listener bound to one ad row: it keeps the view holder and ad entry it was built with, and
 * passes each click to the holder's onAdClick along with the clicked view.
 */
package com.caldebex.fotorsdk.editor.adapter;

import android.view.View;

import com.caldebex.fotorsdk.editor.feature.entity.EffectADInfo;

public final class EffectAdClickListener implements View.OnClickListener {
    public final FxEffectInfoAdapter.AdViewHolder2 holder;
    public final EffectADInfo adInfo;

    public EffectAdClickListener(FxEffectInfoAdapter.AdViewHolder2 viewHolder, EffectADInfo eADInfo) {
        this.holder = viewHolder;
        this.adInfo = eADInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onAdClick(this.adInfo, view);
    }
}
