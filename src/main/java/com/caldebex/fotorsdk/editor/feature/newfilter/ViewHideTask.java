/*
 * When run, removes the held view from layout with GONE rather than INVISIBLE, so it takes no
 * space.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.view.View;

/**
 * Runnable that hides the captured slider view.
 */
public final class ViewHideTask implements Runnable {

    public final View view;

    public ViewHideTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}
