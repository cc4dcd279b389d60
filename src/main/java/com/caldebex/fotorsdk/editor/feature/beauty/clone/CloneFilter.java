/*
 * Replays a saved list of clone strokes on an offscreen CloneCanvasView and returns the result at
 * the source bitmap's size. process sizes the view from CloneSaveParams, loads a preview-sized
 * copy of the source, then applies each CloneParams in list order.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import android.graphics.Bitmap;
import android.os.Looper;

import com.caldebex.fotorsdk.filter.BaseFilter;

public final class CloneFilter extends BaseFilter {
    private final CloneSaveParams saveParams;

    public CloneFilter(BaseFilter.FilterCallback callback, Bitmap srcBitmap, Bitmap dstBitmap,
            CloneSaveParams params) {
        super(callback, srcBitmap, dstBitmap);
        this.saveParams = params;
    }

    @Override
    public Bitmap process() {
        // Threads other than the main one have no Looper unless one is prepared, so one is set up
        // before a View is built here.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        final CloneCanvasView canvasView = new CloneCanvasView(context);
        canvasView.setCanvasSize(saveParams.getCanvasWidth(), saveParams.getCanvasHeight());

        final Bitmap previewBitmap = Bitmap.createScaledBitmap(srcBitmap, saveParams.getPreviewBitmapWidth(),
                saveParams.getPreviewBitmapHeight(), true);
        canvasView.setBitmaps(previewBitmap, previewBitmap);
        for (CloneParams saveParam : saveParams.getParamsList()) {
            canvasView.setupBySaveParams(saveParam);
            // Exports after each stroke; the bitmap returned by this call is not kept.
            canvasView.exportBitmap();
        }
        final Bitmap bitmap = canvasView.exportBitmap();
        // If nothing is exported, dstBitmap is returned as it was.
        if (bitmap != null) {
            // Scales the export back to the source size, e.g. a 540x720 export becomes 1080x1440
            // for a 1080x1440 source.
            dstBitmap = Bitmap.createScaledBitmap(bitmap, srcBitmap.getWidth(), srcBitmap.getHeight(), true);
        }
        return dstBitmap;
    }
}
