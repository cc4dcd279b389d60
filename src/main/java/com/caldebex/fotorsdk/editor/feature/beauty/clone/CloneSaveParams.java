/*
 * Parameters of a saved clone edit, tagged BEAUTY_CLONE, which CloneFilter reads to rebuild the
 * result. The canvas size is given to the offscreen view, the preview size is what the source is
 * scaled to before replay, and the list order is the order strokes are applied.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.util.List;

public final class CloneSaveParams extends BaseParams {
    /**
     * The list is kept as passed in, not copied, so later changes to the caller's list show here.
     */
    private final List<CloneParams> paramsList;
    private final int canvasWidth;
    private final int canvasHeight;

    private final int previewBitmapWidth;
    private final int previewBitmapHeight;

    public CloneSaveParams(List<CloneParams> paramsList,
            int canvasWidth, int canvasHeight, int previewBitmapWidth, int previewBitmapHeight) {
        super(ParamsType.BEAUTY_CLONE);
        this.paramsList = paramsList;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.previewBitmapWidth = previewBitmapWidth;
        this.previewBitmapHeight = previewBitmapHeight;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public List<CloneParams> getParamsList() {
        return paramsList;
    }

    public int getPreviewBitmapHeight() {
        return previewBitmapHeight;
    }

    public int getPreviewBitmapWidth() {
        return previewBitmapWidth;
    }
}
