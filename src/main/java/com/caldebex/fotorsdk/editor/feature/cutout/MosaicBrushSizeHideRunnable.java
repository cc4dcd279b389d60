/*
 * Runnable that captures one brush-size displayer and, on each run, passes it to the static
 * CutoutBaseFeature.BrushSizeDisplayerHelper.hide, so hiding can be posted or delayed.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;

public final class MosaicBrushSizeHideRunnable implements Runnable {
    public final FotorMosaicBrushSizeDisplayer displayer;

    @Override // java.lang.Runnable
    public final void run() {
        CutoutBaseFeature.BrushSizeDisplayerHelper.hide(this.displayer);
    }

    public MosaicBrushSizeHideRunnable(FotorMosaicBrushSizeDisplayer fotorMosaicBrushSizeDisplayer) {
        this.displayer = fotorMosaicBrushSizeDisplayer;
    }
}
