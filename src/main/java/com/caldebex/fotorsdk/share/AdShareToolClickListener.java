/*
 * Click listener that pairs one FeatureItem with one AdShareFragmentB; each click passes both,
 * plus the clicked view, to AdShareFragmentB.onFeatureItemClick, so each feature item needs its
 * own instance.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

import com.caldebex.fotorsdk.tools.FeatureItem;

public final class AdShareToolClickListener implements View.OnClickListener {
    public final FeatureItem featureItem;
    public final AdShareFragmentB fragment;

    public AdShareToolClickListener(FeatureItem featureItem, AdShareFragmentB adShareFragmentB) {
        this.featureItem = featureItem;
        this.fragment = adShareFragmentB;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdShareFragmentB.onFeatureItemClick(this.featureItem, this.fragment, view);
    }
}
