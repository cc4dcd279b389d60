/*
 * Click listener that passes the clicked view and the captured SimpleShareFragment to the static
 * SimpleShareFragment.onViewClick handler.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class SimpleShareFragmentClickListener implements View.OnClickListener {
    public final SimpleShareFragment fragment;

    public SimpleShareFragmentClickListener(SimpleShareFragment simpleShareFragment) {
        this.fragment = simpleShareFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimpleShareFragment.onViewClick(this.fragment, view);
    }
}
