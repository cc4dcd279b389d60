/*
 * Runnable that passes the view given at construction to AiChangerFeature.showView whenever it
 * runs.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

public final class ViewNotifyRunnable implements Runnable {
    public final View view;

    public ViewNotifyRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AiChangerFeature.showView(this.view);
    }
}
