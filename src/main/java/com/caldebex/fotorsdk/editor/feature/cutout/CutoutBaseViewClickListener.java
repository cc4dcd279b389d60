/*
 * Stateless click listener that passes only the clicked view to the static
 * CutoutBaseFeature.onViewClicked.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class CutoutBaseViewClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CutoutBaseFeature.onViewClicked(view);
    }
}
