/*
 * Forwards every click on the view it is attached to into the given fragment's onAdClick, passing
 * along the clicked view.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class AdShareFragmentClickListener implements View.OnClickListener {
    private final AdShareFragmentB fragment;

    public AdShareFragmentClickListener(AdShareFragmentB paramAdShareFragment) {
        this.fragment = paramAdShareFragment;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.onAdClick(paramView);
    }

}
