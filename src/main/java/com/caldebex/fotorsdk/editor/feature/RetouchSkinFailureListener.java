/*
 * Failure listener that hands every exception from the failed task to onRequestFailed of the
 * RetouchSkinFeature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.google.android.gms.tasks.OnFailureListener;

public final class RetouchSkinFailureListener implements OnFailureListener {
    public final RetouchSkinFeature feature;

    public RetouchSkinFailureListener(RetouchSkinFeature retouchSkinFeature) {
        this.feature = retouchSkinFeature;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.feature.onRequestFailed(exc);
    }
}
