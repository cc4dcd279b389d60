/*
 * Runnable that captures one brush-size displayer and, on each run, passes it to the static
 * CutoutBaseFeature.BrushSizeDisplayerHelper.show, so showing can be posted or delayed.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;

public final class MosaicBrushSizeShowRunnable implements Runnable {
    public final FotorMosaicBrushSizeDisplayer displayer;

    @Override // java.lang.Runnable
    public final void run() {
        CutoutBaseFeature.BrushSizeDisplayerHelper.show(this.displayer);
    }

    public MosaicBrushSizeShowRunnable(FotorMosaicBrushSizeDisplayer fotorMosaicBrushSizeDisplayer) {
        this.displayer = fotorMosaicBrushSizeDisplayer;
    }
}
