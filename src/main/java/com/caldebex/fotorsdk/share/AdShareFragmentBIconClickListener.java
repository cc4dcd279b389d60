/*
 * Click listener bound to one AdShareFragmentB; each click calls the static
 * AdShareFragmentB.onIconClick with that fragment and the clicked view.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class AdShareFragmentBIconClickListener implements View.OnClickListener {
    public final AdShareFragmentB fragment;

    public AdShareFragmentBIconClickListener(AdShareFragmentB adShareFragmentB) {
        this.fragment = adShareFragmentB;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdShareFragmentB.onIconClick(this.fragment, view);
    }
}
