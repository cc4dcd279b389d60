package com.caldebex.fotorsdk.editor.feature.changehair;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards adapter item clicks, with the adapter, view and position, to
 * ChangeHairFeature.onAdapterItemClick for the captured feature.
 */
public final class ChangeHairItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ChangeHairFeature feature;

    public ChangeHairItemClickListener(ChangeHairFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) { ChangeHairFeature.onAdapterItemClick(this.feature, baseQuickAdapter, view, i); }
}
