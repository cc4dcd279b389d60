package com.caldebex.fotorsdk.editor.feature.changehair;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards the clicked position of the colour list to
 * ChangeHairFeature.selectColor for the captured feature.
 */
public final class ChangeHairItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ChangeHairFeature feature;

    public ChangeHairItemClickListener(ChangeHairFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) { this.feature.selectColor(i); }
}
