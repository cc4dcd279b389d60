/*
 * Routes clicks to the static ResizeInputFragment.onCloseClick. It passes the fragment given at
 * construction and the clicked view, so each listener instance serves one fragment.
 */
package com.caldebex.fotorsdk.editor.feature.resize;

import android.view.View;

public final class ResizeInputClickListener implements View.OnClickListener {
    public final ResizeInputFragment fragment;

    public ResizeInputClickListener(ResizeInputFragment resizeInputFragment) {
        this.fragment = resizeInputFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResizeInputFragment.onCloseClick(this.fragment, view);
    }
}
