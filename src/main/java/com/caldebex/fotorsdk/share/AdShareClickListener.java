/*
 * Forwards every click it receives to the AdShareFragmentB it was built with, through that
 * fragment's handleClick method.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class AdShareClickListener implements View.OnClickListener {
    private final AdShareFragmentB fragment;

    public AdShareClickListener(AdShareFragmentB fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.handleClick(v);
    }
}
