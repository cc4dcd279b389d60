/*
 * Click listener that holds one AdShareFragmentB and forwards each click, with the clicked view,
 * to that fragment's onBackClick method.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class AdShareFragmentBBackClickListener implements View.OnClickListener {
    public final AdShareFragmentB fragment;

    public AdShareFragmentBBackClickListener(AdShareFragmentB adShareFragmentB) {
        this.fragment = adShareFragmentB;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
