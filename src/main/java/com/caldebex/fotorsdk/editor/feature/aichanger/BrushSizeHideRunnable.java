/*
 * Runnable that passes the displayer given at construction to
 * AiChangerFeature.BrushSizeChangeListener.hideDisplayer each time it runs, so the hide step can
 * be queued as a task.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;

public final class BrushSizeHideRunnable implements Runnable {
    public final FotorMosaicBrushSizeDisplayer displayer;

    public BrushSizeHideRunnable(FotorMosaicBrushSizeDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override
    public final void run() {
        AiChangerFeature.BrushSizeChangeListener.hideDisplayer(this.displayer);
    }
}
