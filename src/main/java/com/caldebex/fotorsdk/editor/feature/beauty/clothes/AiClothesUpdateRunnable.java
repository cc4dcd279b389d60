/*
 * Runnable that calls AiClothesFeature.updateList on the stored feature when run, so the update
 * can be posted or deferred.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

public final class AiClothesUpdateRunnable implements Runnable {

    public final AiClothesFeature feature;

    public AiClothesUpdateRunnable(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        AiClothesFeature.updateList(this.feature);
    }
}
