/*
 * Runnable that calls the static ColorSplashFeature.hideStrengthPanel for the captured feature, so
 * hiding the panel can be posted or delayed.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class ColorSplashClearTask implements Runnable {
    public final ColorSplashFeature feature;

    public ColorSplashClearTask(ColorSplashFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        ColorSplashFeature.hideStrengthPanel(this.feature);
    }
}
