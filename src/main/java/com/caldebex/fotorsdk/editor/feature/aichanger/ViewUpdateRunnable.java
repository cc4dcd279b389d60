/*
 * Runnable that passes its stored view to AiChangerFeature.onHideClick each time it is run.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

public final class ViewUpdateRunnable implements Runnable {
    public final View mView;

    public ViewUpdateRunnable(View view) {
        this.mView = view;
    }

    @Override
    public final void run() {
        AiChangerFeature.onHideClick(this.mView);
    }
}
