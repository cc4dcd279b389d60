/*
 * Stateless click listener that hands each clicked view to ResizeInputFragment.noOpClick. One
 * instance can serve many views.
 */
package com.caldebex.fotorsdk.editor.feature.resize;

import android.view.View;

public final class ResizeInputStaticClickListener implements View.OnClickListener {
    public ResizeInputStaticClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResizeInputFragment.noOpClick(view);
    }
}
