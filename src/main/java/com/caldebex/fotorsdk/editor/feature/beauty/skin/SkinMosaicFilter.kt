/*
 * Blends a beauty-processed result into the photo only where the user brushed. `process()` first
 * makes sure the reusable result buffer exists and runs the parent `process()` with it in place.
 * It then draws each stroke onto an off-screen mask bitmap, with CLEAN strokes erasing mask
 * coverage. Finally, inside an isolated layer, it composites `this.dstBitmap` through that mask
 * onto a writable copy of the source. Any failure or an empty stroke list returns `srcBitmap` as
 * it is.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.MosaicFilter
import com.caldebex.libcge.CGEImageProcessor

/**
 * 美肤涂抹滤镜：按涂抹路径把美肤结果混合到原图
 */
class SkinMosaicFilter(callback: BaseFilter.FilterCallback?, srcBitmap: Bitmap?, dstBitmap: Bitmap?, params: SkinParams?, listener: CGEImageProcessor.ResultListener?, shouldDropCache: Boolean) : MosaicFilter(callback, srcBitmap, dstBitmap, params, listener, shouldDropCache) {
    /**
     * Returns srcBitmap unchanged when the path list is null or empty or when any exception is
     * thrown; otherwise it returns the blended result.
     */
    override fun process(): Bitmap {
        // The cast sits outside the try block, so params that are not `SkinParams` throw to the
        // caller instead of falling back to `srcBitmap`.
        val params = getParams() as SkinParams
        val w = srcBitmap.width
        val h = srcBitmap.height
        Log.i("MosaicFilter", "doFilter src size = $w,$h")

        try {
            val mosaicPathList = params.mosaicPathList
            // A null or empty list skips all drawing and reaches the final `return srcBitmap`.
            if (mosaicPathList != null && mosaicPathList.isNotEmpty()) {
                // The skin result buffer is reused across calls and is allocated only when it is
                // missing or recycled, so it exists before super.process() runs.
                if (dstBitmap == null || dstBitmap.isRecycled) {
                    dstBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                }
                super.process()
                // A mutable source is drawn into directly, so the returned bitmap can be the same
                // object as srcBitmap; an immutable one is first copied as ARGB_8888.
                val dstBitmap = if (srcBitmap.isMutable) srcBitmap!! else srcBitmap.copy(Bitmap.Config.ARGB_8888, true)!!
                // 填充路径
                val path = Glide.get(context).bitmapPool.get(w, h, Bitmap.Config.ARGB_8888)
                // `mosaicCanvas` draws only into the mask bitmap, while `canvas` draws into the
                // bitmap that is returned.
                val mosaicCanvas = Canvas(path)
                val canvas = Canvas(dstBitmap)
                val bitmapPaint = Paint()
                val maskPaint = Paint()
                val mosaicPaint = Paint()
                maskPaint.isAntiAlias = true
                maskPaint.isDither = true
                mosaicPaint.style = Paint.Style.STROKE
                mosaicPaint.strokeJoin = Paint.Join.ROUND
                mosaicPaint.strokeCap = Paint.Cap.ROUND
                mosaicPaint.color = Color.RED
                mosaicPaint.isAntiAlias = true
                mosaicPaint.isFilterBitmap = true
                // The copy keeps the round stroke shape and anti-aliasing. `DST_OUT` removes mask
                // alpha under the stroke, so a CLEAN item erases only strokes drawn before it in
                // list order.
                val cleanPaint = Paint(mosaicPaint)
                cleanPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                canvas.save()
                // path缩放到和原图比例一致
                val widthScale = w * 1.0f / params.maskWidth
                val heightScale = h * 1.0f / params.maskHeight
                val strokeScale = Math.min(heightScale, widthScale)
                val matrix = Matrix()
                matrix.postScale(widthScale, heightScale)
                for (item in mosaicPathList) {
                    if (MosaicPath.TYPE_CLEAN == item.type) {
                        cleanPaint.strokeWidth = item.size * strokeScale
                        // The blur radius is 10% of the scaled width, which feathers the brush
                        // edge.
                        cleanPaint.maskFilter = BlurMaskFilter(item.size * strokeScale * 0.1f, BlurMaskFilter.Blur.NORMAL)
                        // Copying keeps `item.path` in mask coordinates, so later calls can scale
                        // it again.
                        val dstPath = Path(item.path)
                        dstPath.transform(matrix)
                        mosaicCanvas.drawPath(dstPath, cleanPaint)
                    } else {
                        mosaicPaint.strokeWidth = item.size * strokeScale
                        mosaicPaint.maskFilter = BlurMaskFilter(item.size * strokeScale * 0.1f, BlurMaskFilter.Blur.NORMAL)
                        val dstPath = Path(item.path)
                        dstPath.transform(matrix)
                        mosaicCanvas.drawPath(dstPath, mosaicPaint)
                    }
                }
                // 图层混合绘制
                val sc = canvas.saveLayer(null, null)
                // 画蒙层
                canvas.drawBitmap(path, 0f, 0f, bitmapPaint)
                // 启用蒙层混合
                maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                // 在蒙层范围内画美肤结果
                canvas.drawBitmap(this.dstBitmap, 0f, 0f, maskPaint)
                canvas.restoreToCount(sc)
                return dstBitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is reached when there are no strokes or after an exception has been printed.
        return srcBitmap
    }
}
