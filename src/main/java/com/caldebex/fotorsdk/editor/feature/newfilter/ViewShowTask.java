package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.view.View;

/**
 * Runnable that passes the captured view to NewFilterFeature.showSliderViewLater.
 */
public final class ViewShowTask implements Runnable {

    public final View view;

    public ViewShowTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        NewFilterFeature.showSliderViewLater(this.view);
    }
}
