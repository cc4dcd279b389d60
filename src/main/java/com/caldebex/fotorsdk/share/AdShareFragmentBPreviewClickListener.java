/*
 * Click listener bound to one AdShareFragmentB; each click calls the static
 * AdShareFragmentB.onPreviewClick with that fragment and the clicked view.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class AdShareFragmentBPreviewClickListener implements View.OnClickListener {
    public final AdShareFragmentB fragment;

    public AdShareFragmentBPreviewClickListener(AdShareFragmentB adShareFragmentB) {
        this.fragment = adShareFragmentB;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdShareFragmentB.onPreviewClick(this.fragment, view);
    }
}
