/*
 * Runnable that captures only a view and, on each run, passes it to the static
 * CutoutBaseFeature.showSecondView.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class CutoutBaseSecondViewRunnable implements Runnable {
    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        CutoutBaseFeature.showSecondView(this.view);
    }

    public CutoutBaseSecondViewRunnable(View view) {
        this.view = view;
    }
}
