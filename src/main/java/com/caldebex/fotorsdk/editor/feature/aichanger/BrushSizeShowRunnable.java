/*
 * Runnable that passes the displayer given at construction to
 * AiChangerFeature.BrushSizeChangeListener.showDisplayer each time it runs, so the show step can
 * be queued as a task.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import com.caldebex.fotorsdk.editor.widget.FotorMosaicBrushSizeDisplayer;

public final class BrushSizeShowRunnable implements Runnable {
    public final FotorMosaicBrushSizeDisplayer displayer;

    public BrushSizeShowRunnable(FotorMosaicBrushSizeDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override
    public final void run() {
        AiChangerFeature.BrushSizeChangeListener.showDisplayer(this.displayer);
    }
}
