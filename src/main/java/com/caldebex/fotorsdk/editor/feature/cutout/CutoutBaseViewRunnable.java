/*
 * Runnable that captures only a view and, on each run, passes it to the static
 * CutoutBaseFeature.showViewDelayed.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

public final class CutoutBaseViewRunnable implements Runnable {
    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        CutoutBaseFeature.showViewDelayed(this.view);
    }

    public CutoutBaseViewRunnable(View view) {
        this.view = view;
    }
}
