/*
 * Runnable that calls the static ColorSplashFeature.showStrengthPanel for the captured feature. It
 * pairs with ColorSplashClearTask, which hides the panel.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class ColorSplashResetTask implements Runnable {
    public final ColorSplashFeature feature;

    public ColorSplashResetTask(ColorSplashFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        ColorSplashFeature.showStrengthPanel(this.feature);
    }
}
