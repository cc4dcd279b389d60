/*
 * When run, calls scrollWhenLaidOut on the captured feature with the index that was fixed at
 * construction.
 */
package com.caldebex.fotorsdk.editor.feature.shape;

public final class ShapeCropIndexRunnable implements Runnable {
    public final ShapeCropFeature feature;
    public final int index;

    public ShapeCropIndexRunnable(ShapeCropFeature feature, int index) {
        this.feature = feature;
        this.index = index;
    }

    @Override
    public final void run() {
        this.feature.scrollWhenLaidOut(this.index);
    }
}
