/*
 * Keeps the live reshape result in dstBitmap. applyScript runs the script generated from the
 * shared ShapeFilterParams, with its strength, on dstBitmap. The engine's callback then writes the
 * returned view id back into those params for ShapeFeature to read. process does no work and
 * returns dstBitmap, while the remaining methods replay, show or re-strength views by id, or copy
 * the source back.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.BaseFilter2
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.libcge.CGEImageProcessor
import com.caldebex.libcge.CGEScriptViewEngine

class ShapeFilter(
    callback: BaseFilter.FilterCallback?,
    bitmap: Bitmap?,
    resultBitmap: Bitmap?,
    filterParams: BaseParams?,
    listener: CGEImageProcessor.ResultListener?,
    keepSource: Boolean
) : BaseFilter2(callback, bitmap, resultBitmap, filterParams, listener, keepSource) {
    private val shapeScript = CGEScriptViewEngine()

    fun prepare() {
        // Applies ids 1 through viewId + 1 inclusive, so viewId 3 applies 1, 2, 3 and 4.
        replayViewIds(1, (params as ShapeFilterParams).viewId + 1)
    }

    override fun process(): Bitmap {
        return dstBitmap
    }

    fun applyScript() {
        val params = params as ShapeFilterParams
        shapeScript.runScript(params.genCreateScript(), params.strength, dstBitmap) { viewId ->
            updateViewId(params, viewId)
        }
    }

    fun copySourceToResult() {
        BitmapUtils.copyPixels(srcBitmap, dstBitmap)
    }

    fun replayViewIds(from: Int, to: Int) {
        // Both ends are inclusive: (4, 5) applies 4 and 5, and a from above to applies none.
        for (i in from..to) {
            shapeScript.applyViewId(i)
        }
    }

    fun showViewId(viewId: Int) {
        shapeScript.showViewId(dstBitmap, viewId)
    }

    fun refreshStrength() {
        (params as ShapeFilterParams?)?.let { params ->
            shapeScript.refreshViewId(params.viewId, params.strength, dstBitmap)
        }
    }

    companion object {
        @JvmStatic
        fun updateViewId(params: ShapeFilterParams, viewId: Int) {
            params.viewId = viewId
        }
    }
}
