/*
 * Click listener bound to one AdShareFragmentB; each click calls the static
 * AdShareFragmentB.onCopyClick with that fragment and the clicked view.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class AdShareFragmentBCopyClickListener implements View.OnClickListener {
    public final AdShareFragmentB fragment;

    public AdShareFragmentBCopyClickListener(AdShareFragmentB adShareFragmentB) {
        this.fragment = adShareFragmentB;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdShareFragmentB.onCopyClick(this.fragment, view);
    }
}
