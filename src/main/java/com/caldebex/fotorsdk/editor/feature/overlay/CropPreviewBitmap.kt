/*
 * Replaces the item's bitmap with the output of a crop filter, built from that bitmap and the
 * item's crop parameters.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import com.caldebex.fotorsdk.editor.filter.CropFilter

internal fun OverlayCanvasConfig.Item.cropPreviewBitmap(overlayFeature: OverlayFeature) {
    val cropFilter = CropFilter(overlayFeature, mBitmap, cropParms)
    mBitmap = cropFilter.process()
}
