/*
 * Click listener that captures a SimpleShareFragment and a tips view at construction, then calls
 * SimpleShareFragment.onTipsViewClick with both plus the view that was actually clicked, which may
 * differ from the captured one.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class SimpleShareFragmentViewClickListener implements View.OnClickListener {
    public final SimpleShareFragment fragment;
    public final View tipsView;

    public SimpleShareFragmentViewClickListener(SimpleShareFragment simpleShareFragment, View view) {
        this.fragment = simpleShareFragment;
        this.tipsView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimpleShareFragment.onTipsViewClick(this.fragment, this.tipsView, view);
    }
}
