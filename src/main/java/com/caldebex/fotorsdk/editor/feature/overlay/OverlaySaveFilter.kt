/*
 * Renders the overlay edit for saving. It draws the source image into a pooled bitmap, then draws
 * each overlay item on top in list order. For each item it loads the image at output size, may
 * apply an effect script through the renderer, rescales its layout from the preview size to the
 * output size, may crop it, and works out its rotation pivot. It then builds one matrix that
 * places the image, which is also used for any contour. Items are changed in place on a copy of
 * the config, while the original config keeps the preview sizes that the ratios are measured
 * against.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import kotlinx.coroutines.launch

import kotlinx.coroutines.runBlocking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourCanvas
import com.caldebex.fotorsdk.editor.filter.CropFilter
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory
import com.caldebex.fotorsdk.plugins.PackDataSource
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.libcge.CGEImageProcessor
import kotlinx.coroutines.Dispatchers
class OverlaySaveFilter(
    private val callback: BaseFilter.FilterCallback?,
    srcBitmap: Bitmap?,
    targetBitmap: Bitmap?,
    params: BaseParams?,
    useCache: Boolean,
    private val renderer: CGEImageProcessor?
) : BaseFilter(callback, srcBitmap, targetBitmap, params, useCache) {


    override fun process(): Bitmap {
        // The output takes the source's size and ARGB_8888 from Glide's pool, and the source is
        // drawn first as the base layer under all overlays.
        val bitmap = Glide.get(context).bitmapPool.get(
            srcBitmap.width,
            srcBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap);
        canvas.drawBitmap(srcBitmap, 0f, 0f, null)
        val overlayParams = params as OverlayParams
        // The copy gets the output size as its background, while overlayCanvasConfig keeps the
        // preview background; their width ratio scales every item (a 2000 px output over a 500 px
        // preview gives 4).
        val config = overlayParams.overlayCanvasConfig!!.createConfig()
        config.mBackgroundRect = RectF(0f, 0f, bitmap.width * 1f, bitmap.height * 1f)
        canvas.save();
        // The background rect starts at (0,0), so this translation moves nothing here.
        canvas.translate(config.mBackgroundRect.left, config.mBackgroundRect.top)
        config.items.forEachIndexed { index, overlayCanvasItem ->
            val futureTarget = runBlocking(Dispatchers.IO) {
                val target = Glide.with(this@OverlaySaveFilter.context)
                    .asBitmap()
                    .load(overlayCanvasItem.mUri)
                    .override(
                        config.mBackgroundRect.width().toInt(),
                        config.mBackgroundRect.height().toInt()
                    )
                    .submit()
                val bmp = target.get()
                overlayCanvasItem.mBitmap = bmp
                target
            }
            // Only effected items that have effect params are run through the renderer; the output
            // bitmap is pooled at the loaded bitmap's size and config.
            if (overlayCanvasItem.isEffected && overlayCanvasItem.mEffectParams !=null) {
                val params = overlayCanvasItem.mEffectParams
                var script = params?.genScript()
                // The script is wrapped in a temporary layer block that blends the result at
                // displayBlend opacity.
                if (params!!.blend <= 1f) { //配置透明度
                    script = "layer tmp start;" + script + "layer tmp swap;blend layer tmp opacity " + params.displayBlend + ";layer tmp end;"
                }
                val assetSource = PackDataSource.create(
                    context,
                    params.featurePack,
                ) as PackDataSource.AssetSource
                // The renderer's texture loader is pointed at the effect's feature pack at
                // ORIGINAL asset level before the source bitmap is set.
                renderer!!.setTextureLoader(
                    TextureLoaderFactory.createLoaderForLevel(
                        context,
                        assetSource,
                        AssetsLevel.ORIGINAL
                    )
                )
                renderer!!.setSourceData(overlayCanvasItem.mBitmap, false, false);
                val effectedBmp = Glide.get(context).bitmapPool
                    .get(overlayCanvasItem.mBitmap!!.width, overlayCanvasItem.mBitmap!!.height, overlayCanvasItem.mBitmap!!.config)
                renderer!!.applyScriptAsync(
                    script,
                    effectedBmp,
                    null,
                )
                overlayCanvasItem.mOrginEffectBitmap = effectedBmp
            }
            val widthRatio =
                config.mBackgroundRect.width() * 1.0f / overlayParams.overlayCanvasConfig!!.mBackgroundRect.width()
            val scaleRatio =
                config.mBackgroundRect.width() * 1.0f / overlayParams.overlayCanvasConfig!!.mBackgroundRect.width()

            // The item is repositioned for the output size first, and cutout handling uses the
            // same ratio, before any crop replaces the item's bitmap.
            config.calculationLocation(overlayCanvasItem, true, scaleRatio)

            overlayCanvasItem.handleCutout(widthRatio)

            if (overlayCanvasItem.cropParms != null) {
                runBlocking {
                    // CropFilter.process runs synchronously here, and its result replaces the
                    // item's bitmap for all later steps.
                    val cropFilter = CropFilter(callback, overlayCanvasItem.mBitmap, overlayCanvasItem.cropParms)
                    overlayCanvasItem.mBitmap = cropFilter.process()
                }
            }

            // keep the touch scale, rescale the touch translation to the output size
            val touchScale = FloatArray(9).also { overlayCanvasItem.mTouchMatrix.getValues(it) }[0]
            // Only scale (index 0) and translation (indices 2 and 5) survive. Arguments are read
            // before setTranslate runs, so tx=10, touchScale=2 and widthRatio=4 give
            // translateRatio 2, then 20, then postScale gives 40 = 10*4 with the scale kept at 2.
            val translateRatio = widthRatio / touchScale
            overlayCanvasItem.mTouchMatrix.setTranslate(
                FloatArray(9).also { overlayCanvasItem.mTouchMatrix.getValues(it) }[2] * translateRatio,
                FloatArray(9).also { overlayCanvasItem.mTouchMatrix.getValues(it) }[5] * translateRatio
            )
            overlayCanvasItem.mTouchMatrix.postScale(
                touchScale,
                touchScale
            )
            // The rotation is rebuilt from degree around a pivot found in output coordinates.
            overlayCanvasItem.mRotationMatrix.reset()

            val dst = overlayParams.overlayCanvasConfig!!.items[index]
            val scale = overlayCanvasItem.cropRect.width() / dst.cropRect.width()
            // The pivot depends on the case. A cropped item uses the centre of its bitmap bounds
            // after mMatrix. A cutout uses the centre of its content bounds. Any other item uses
            // the centre of mRectF.
            val (cx, cy) = if (overlayCanvasItem.isCroped) {
                val curRectF = RectF()
                val currentRectf = RectF(0f, 0f, overlayCanvasItem.mBitmap!!.width * 1f, overlayCanvasItem.mBitmap!!.height * 1f)
                overlayCanvasItem.mMatrix.mapRect(curRectF, currentRectf)
                curRectF.centerX() to curRectF.centerY()
            } else if (overlayCanvasItem.isCutouted) {
                // The cut bitmap is scaled to fit the source size, so 1000x800 over 500x500 gives
                // min(2, 1.6) = 1.6 before its content bounds are measured.
                var s = Math.min(
                    overlayCanvasItem.sourBitmapWidth * 1f / overlayCanvasItem.mCutBitmap!!.width,
                    overlayCanvasItem.sourBitmapHeight * 1f / overlayCanvasItem.mCutBitmap!!.height
                )
                val rectF = StickerCropUtils.getContentBounds(
                    BitmapUtils.scaleBitmap(
                        overlayCanvasItem.mCutBitmap,
                        s,
                        s
                    )
                )
                val curRectF = RectF()
                overlayCanvasItem.mMatrix.mapRect(
                    curRectF,
                    rectF
                )
                overlayCanvasItem.isCutouted = false
                // The mapped content rect is moved so its top-left meets cutoutRect's top-left,
                // and its centre becomes the pivot.
                curRectF.offset(
                    -(curRectF.left - overlayCanvasItem.cutoutRect.left),
                    -(curRectF.top - overlayCanvasItem.cutoutRect.top)
                )
                overlayCanvasItem.isCutouted = true
                curRectF.centerX() to curRectF.centerY()
            } else {
                overlayCanvasItem.mRectF.centerX() to overlayCanvasItem.mRectF.centerY()
            }
            LogUtils.d("genPreviewBitmap() 旋转中心点 called with: x = ${cx}, y = ${cy}")
            overlayCanvasItem.mRotationMatrix.postRotate(
                overlayCanvasItem.degree.toFloat(),
                cx,
                cy
            )

            overlayCanvasItem.mBitmap?.let {
                canvas.save()
                overlayCanvasItem.mFlipMatrix.reset()
                overlayCanvasItem.mFlipMatrix.postScale(
                    overlayCanvasItem.flipScaleX,
                    overlayCanvasItem.flipScaleY,
                    overlayCanvasItem.mBitmap!!.width / 2f,
                    overlayCanvasItem.mBitmap!!.height / 2f
                )
                // The combined matrix applies the flip first, then mMatrix, rotation and touch,
                // because preConcat puts the flip before everything else.
                val matrix = Matrix()
                matrix.postConcat(overlayCanvasItem.mMatrix)
                matrix.postConcat(overlayCanvasItem.mRotationMatrix)
                matrix.postConcat(overlayCanvasItem.mTouchMatrix)
                matrix.preConcat(overlayCanvasItem.mFlipMatrix)
                if (overlayCanvasItem.isEffected){
                    overlayCanvasItem.setEffectBitmap(overlayCanvasItem.mOrginEffectBitmap, overlayCanvasItem.mEffectParams)
                }
                canvas.drawBitmap(
                    overlayCanvasItem.mBitmap!!, matrix, overlayCanvasItem.mPaint
                )

                // The contour is drawn with the same matrix and the paint's alpha, so it sits on
                // the drawn image.
                if (overlayCanvasItem.hasContour()) {
                    val contourCanvas = ContourCanvas(context, null).apply {
                        isOverlay = true
                        defaultScale = 1f
                        bitmapScale = widthRatio
                        bindParams(overlayCanvasItem.mContourParams)
                        savePath = overlayCanvasItem.mContourParams.mPath
                    }
                    contourCanvas.drawContour(overlayCanvasItem.mBitmap!!, canvas,  matrix, overlayCanvasItem.mPaint.alpha)
                }
                canvas.restore()
            }
            // The Glide request for this item's load is released once the item has been drawn.
            Glide.with(this@OverlaySaveFilter.context).clear(futureTarget)

        }

        return bitmap
    }
}
