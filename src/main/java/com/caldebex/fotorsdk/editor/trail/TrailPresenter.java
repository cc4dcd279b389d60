/*
 * Contract the activity drives: it forwards lifecycle events and user actions such as save, share,
 * apply and collect, reads type, resource and change state, and can retry or release loading.
 */
package com.caldebex.fotorsdk.editor.trail;

import com.caldebex.fotorsdk.editor.trail.features.TrailFeature;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;

public interface TrailPresenter {
    TrailFeatureType getType();

    void collectResource();

    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveClick();

    void onStart();

    void onStop();

    void shareResult();

    void onApplyClick();

    TrailFeature getFeature();

    int getResItemId();

    boolean hasChanges();

    void retryLoad();

    void release();
}
