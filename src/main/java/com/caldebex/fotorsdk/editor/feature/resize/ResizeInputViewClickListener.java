/*
 * Binds one ResizeInputFragment to a view's click events, forwarding both the fragment and the
 * clicked view to a static handler on the fragment class.
 */
package com.caldebex.fotorsdk.editor.feature.resize;

import android.view.View;

/**
 * Calls ResizeInputFragment.toggleLock, unlike ResizeFeatureClickListener, which sends clicks to
 * ResizeFeature.onLockClick.
 */
public final class ResizeInputViewClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so the fragment stays reachable for as long as a view holds
     * this listener.
     */
    public final ResizeInputFragment fragment;

    public ResizeInputViewClickListener(ResizeInputFragment resizeInputFragment) {
        this.fragment = resizeInputFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResizeInputFragment.toggleLock(this.fragment, view);
    }
}
