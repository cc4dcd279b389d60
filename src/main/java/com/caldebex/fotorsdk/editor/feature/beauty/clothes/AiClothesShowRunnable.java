/*
 * Runnable that calls AiClothesFeature.showPanel on the stored feature when run, so showing the
 * panel can be deferred.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

public final class AiClothesShowRunnable implements Runnable {

    public final AiClothesFeature feature;

    public AiClothesShowRunnable(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        AiClothesFeature.showPanel(this.feature);
    }
}
