/*
 * Rebuilds the reshape result from saved strokes. For each ShapeInfo in
 * ShapeSaveParams.scriptList, it sets the brush size from sizeProgress and splits the stored
 * points. It then runs the generated script for each point on dstBitmap, and the engine's callback
 * advances the private stroke params' viewId. One saved strength applies to every stroke.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.BaseFilter2
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.libcge.CGEImageProcessor
import com.caldebex.libcge.CGEScriptViewEngine

class ShapeSaveFilter(
    callback: BaseFilter.FilterCallback?,
    bitmap: Bitmap?,
    resultBitmap: Bitmap?,
    filterParams: BaseParams?,
    listener: CGEImageProcessor.ResultListener?,
    keepSource: Boolean
) : BaseFilter2(callback, bitmap, resultBitmap, filterParams, listener, keepSource) {
    private val shapeScript = CGEScriptViewEngine()
    private val stroke = ShapeFilterParams()
    /**
     * Counts points across all strokes and is never reset, so the every-second-point check spans
     * stroke boundaries.
     */
    private var stepCount = 0

    override fun process(): Bitmap {
        // Without a supplied result, a blank ARGB_8888 bitmap the size of the source is used.
        if (dstBitmap == null) {
            dstBitmap = Bitmap.createBitmap(srcBitmap.width, srcBitmap.height, Bitmap.Config.ARGB_8888)
        }
        val saveParams = params as ShapeSaveParams
        stroke.strength = saveParams.strength
        for (info in saveParams.scriptList) {
            stroke.setSizeByProgress(info.sizeProgress)
            // Stroke points are stored as a '&'-separated list
            val points = info.pointList.split("&").filter { it.isNotEmpty() }
            // First view id of this stroke, at least 1 even before any script has run.
            val start = Math.max(stroke.viewId, 1)
            for (point in points) {
                stepCount++
                stroke.setPoint(point)
                shapeScript.runScript(stroke.genCreateScript(), stroke.strength, dstBitmap) {
                    viewId -> setParamsViewId(viewId)
                }
                // After every second point, views from start up to but excluding the current
                // viewId are applied, so start 1 and viewId 3 apply 1 and 2.
                if (stepCount % 2 == 0) {
                    val end = stroke.viewId
                    for (i in start until end) {
                        shapeScript.applyViewId(i)
                    }
                }
            }
        }
        return dstBitmap
    }

    private fun setParamsViewId(viewId: Int) {
        stroke.viewId = viewId
    }
}
