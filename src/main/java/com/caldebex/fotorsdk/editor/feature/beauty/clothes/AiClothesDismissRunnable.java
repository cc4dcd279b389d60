/*
 * Runnable that calls AiClothesFeature.dismiss on the stored feature when run, so the dismissal
 * can be posted or deferred.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

public final class AiClothesDismissRunnable implements Runnable {

    public final AiClothesFeature feature;

    public AiClothesDismissRunnable(AiClothesFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        AiClothesFeature.dismiss(this.feature);
    }
}
