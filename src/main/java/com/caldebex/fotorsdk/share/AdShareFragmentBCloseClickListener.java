package com.caldebex.fotorsdk.share;

import android.view.View;

/**
 * Forwards close clicks to AdShareFragmentB.onBackClick (what its close button does) for the captured fragment.
 */
public final class AdShareFragmentBCloseClickListener implements View.OnClickListener {
    public final AdShareFragmentB fragment;

    public AdShareFragmentBCloseClickListener(AdShareFragmentB adShareFragmentB) {
        this.fragment = adShareFragmentB;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
