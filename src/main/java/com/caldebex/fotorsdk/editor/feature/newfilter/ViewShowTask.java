/*
 * When run, sets the held view VISIBLE; it is the counterpart of ViewHideTask, which sets GONE.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.view.View;

/**
 * Runnable that shows the captured slider view.
 */
public final class ViewShowTask implements Runnable {

    public final View view;

    public ViewShowTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
