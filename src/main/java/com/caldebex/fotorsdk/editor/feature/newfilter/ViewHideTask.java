package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.view.View;

/**
 * Runnable that passes the captured view to NewFilterFeature.hideSliderViewLater.
 */
public final class ViewHideTask implements Runnable {

    public final View view;

    public ViewHideTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        NewFilterFeature.hideSliderViewLater(this.view);
    }
}
