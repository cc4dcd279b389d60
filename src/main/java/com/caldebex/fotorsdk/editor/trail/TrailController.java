/*
 * Declares what a trail feature controller offers: lifecycle hooks from create to destroy, apply,
 * cancel, save, share and collect actions, effect loading, and queries for its feature, type, id
 * and modified state.
 */
package com.caldebex.fotorsdk.editor.trail;

import androidx.annotation.NonNull;

import com.caldebex.fotorsdk.editor.trail.features.TrailFeature;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;

public interface TrailController {

    void onApply();

    @NonNull
    TrailFeature getFeature();

    void save();

    void share();

    void loadEffects();

    void onCollect();

    @NonNull
    TrailFeatureType getType();

    int getFeatureId();

    void cancel();

    boolean isModified();

    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
