/*
 * Runnable that, when run, calls showNoFaceOpenDialog on the held RetouchSkinFeature with the held
 * FragmentActivity, both fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import androidx.fragment.app.FragmentActivity;

public final class RetouchSkinQueryRunnable implements Runnable {
    public final RetouchSkinFeature feature;
    public final FragmentActivity activity;

    public RetouchSkinQueryRunnable(RetouchSkinFeature retouchSkinFeature, FragmentActivity fragmentActivity) {
        this.feature = retouchSkinFeature;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        this.feature.showNoFaceOpenDialog(this.activity);
    }
}
