/*
 * Runnable that calls AiClothesFeature.refreshList on the stored feature when run, so the refresh
 * can be posted or deferred.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

public final class AiClothesRefreshRunnable implements Runnable {

    public final AiClothesFeature feature;

    public AiClothesRefreshRunnable(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        AiClothesFeature.refreshList(this.feature);
    }
}
