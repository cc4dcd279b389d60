/*
 * Runnable that, when run, passes the held feature and FragmentActivity to
 * AbstractFeature.runWithActivity; both references are fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import androidx.fragment.app.FragmentActivity;

public final class AbstractFeatureActivityRunnable implements Runnable {
    public final AbstractFeature feature;
    public final FragmentActivity activity;

    public AbstractFeatureActivityRunnable(AbstractFeature abstractFeature, FragmentActivity fragmentActivity) {
        this.feature = abstractFeature;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        AbstractFeature.runWithActivity(this.feature, this.activity);
    }
}
