/*
 * Applies a list of recorded object-removal steps to the source bitmap and returns the final
 * image. process reads SkinParams, runs the step loop on Dispatchers.Default, waits for it,
 * decodes the last output file and deletes any temporary files. The loop walks mosaicPathList in
 * order. A picture entry marks the end of a step: a V2 entry supplies a ready-made image, while
 * any other picture entry gets a mask of the strokes recorded since the previous picture entry and
 * passes it to ObjectRemoveExecutor. resultPath carries each step's output into the next step, so
 * the order of the list matters.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.editor.feature.beauty.skin.SkinParams
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FileUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.UUID

class ObjectRemoveFilter(
    callback: BaseFilter.FilterCallback?,
    srcBitmap: Bitmap,
    dstBitmap: Bitmap?,
    params: BaseParams,
    needMask: Boolean,
) : BaseFilter(callback, srcBitmap, dstBitmap, params, needMask) {
    /**
     * Holds the running step loop so that release can cancel it.
     */
    var job: Deferred<Any>? = null
        private set
    private val lock = Object()
    /**
     * Shared by every path transform and reset before each use.
     */
    val matrix = Matrix()

    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND // 笔刷的图形样式
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    /**
     * Copies the round stroke settings from strokePaint; CLEAR mode makes the pixels under a clean
     * stroke transparent in the mask again.
     */
    val eraserPaint = Paint(strokePaint).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    lateinit var skinParams: SkinParams

    private val tag = "ObjectRemoveFilter"

    /**
     * Path of the latest image produced, updated after each picture entry.
     */
    var resultPath = "";
    /**
     * Input image for the next executor call; it starts as srcBitmap, so the first removal works
     * on the untouched source.
     */
    var resultBitmap: Bitmap = this.srcBitmap;
    // 需要在最后清除文件
    val tempFiles = ArrayList<File>()

    /**
     * Must run before anything reads skinParams, because the cast here is what initialises that
     * lateinit field.
     */
    override fun process(): Bitmap {
        skinParams = params as SkinParams
        job = excuteJob();

        runBlocking {
            job?.await()

        }

        LogUtils.d(tag, "doFilter() called")
        // Falls back to dstBitmap when decoding resultPath yields null.
        val result = BitmapDecodeUtils.decodeFile(resultPath) ?: dstBitmap
        LogUtils.d(tag, "resultPath =${resultPath} width=${result.width} height=${result.height}")
        // Deleted only after the final decode, because resultPath may point at one of these files.
        tempFiles.forEach { file ->
            file.delete()
        }
        return result

    }

    /**
     * The async is a child of runBlocking, so this function returns only after the loop has
     * finished.
     */
    private fun excuteJob() = runBlocking {
        async(Dispatchers.Default) {
            val executor =
                ObjectRemoveExecutor(context)
            var lastIndex = 0
            skinParams.mosaicPathList.forEachIndexed { index, mosaicPath ->
                if (mosaicPath.type == MosaicPath.TYPE_OBJECT_REMOVE_PIC) {
                    // A V2 entry needs no executor call. Its stored image becomes the current
                    // result, scaled to the source size if needed.
                    if (mosaicPath.objectRemoveV2) {
                        // 当前路径为ObjectV2 执行贴图操作
                        val originObjectRemoveBitmap =
                            BitmapFactory.decodeFile(mosaicPath.imagePath)
                        // 将图片放大到和bitmap一样大小
                        if (originObjectRemoveBitmap.width == srcBitmap.width && originObjectRemoveBitmap.height == srcBitmap.height) {
                            // 可能为一样大小 可以直接使用。
                            resultPath = mosaicPath.imagePath
                        } else {
                            val objectRemoveBitmap = BitmapUtils.resizeBitmap(
                                originObjectRemoveBitmap,
                                srcBitmap.width,
                                srcBitmap.height,
                                BitmapUtils.ResizeMode.NONE,
                                0,
                                true
                            )
                            // 写入到文件系统
                            val extensionName = FileUtil.getExtensionName(mosaicPath.imagePath)
                            val fileDir = FileUtil.getFileDir(mosaicPath.imagePath)
                            // Puts the resized copy beside the stored image with a random name and
                            // the same extension, then records it for deletion.
                            val file = File(fileDir!!, "${UUID.randomUUID()}.${extensionName}")
                            FileUtil.writeBitmapToFile(objectRemoveBitmap, file.path)
                            objectRemoveBitmap.recycle()
                            resultPath = file.path
                            tempFiles.add(file);
                        }

                        originObjectRemoveBitmap.recycle()
                        // Later strokes are replayed from this entry onward.
                        lastIndex = index
                    } else {
                        // Blank mask at source size. Strokes drawn in white mark the area to
                        // remove.
                        val drawingBitmap =
                            Bitmap.createBitmap(
                                srcBitmap.width,
                                srcBitmap.height,
                                Bitmap.Config.ARGB_8888
                            )
                        val drawingCanvas = Canvas(drawingBitmap)
                        LogUtils.d(
                            tag,
                            "doFilter() called with:lastIndex=${lastIndex} index = $index, mosaicPath = $mosaicPath "
                        )

                        // The range includes the previous picture entry at lastIndex, but the type
                        // check below skips that entry, so only strokes are drawn.
                        for (index2 in lastIndex..index) {
                            val mosaicPath = skinParams.mosaicPathList[index2]
                            // 画图
                            if (mosaicPath.type != MosaicPath.TYPE_OBJECT_REMOVE_PIC && mosaicPath.path != null) {
                                // objectRemoveBitmap 依赖 处理畸变后的 path
                                val originPath = mosaicPath.path

                                val path = Path(originPath)
                                matrix.reset()
                                // Paths were recorded in mask coordinates. For example, a
                                // 2000×1000 source with a 500×250 mask gives scaleW = scaleH = 4.
                                val scaleW = srcBitmap.width * 1.0F / mosaicPath.maskWidth
                                val scaleH = srcBitmap.height * 1.0F / mosaicPath.maskHeight
                                matrix.postScale(scaleW, scaleH)
                                LogUtils.d(
                                    tag,
                                    "doFilter() called with: pathScale= scaleW=$scaleW scaleH=$scaleH"
                                )
                                path.transform(matrix)

                                // 画path
                                when (mosaicPath.type) {
                                    MosaicPath.TYPE_SMUDGE -> {
                                        // Uses the smaller scale so the width does not stretch on
                                        // one axis. With the numbers above, a size of 10 becomes
                                        // 40 px.
                                        strokePaint.strokeWidth = mosaicPath.size * scaleW.coerceAtMost(scaleH)
                                        drawingCanvas.drawPath(path, strokePaint)
                                    }
                                    MosaicPath.TYPE_CLEAN -> {
                                        eraserPaint.strokeWidth = mosaicPath.size * scaleW.coerceAtMost(scaleH)
                                        drawingCanvas.drawPath(path, eraserPaint)
                                    }
                                    MosaicPath.TYPE_OBJECT_REMOVE_SELECTED -> {
                                        // 使用maxValue乘以0.08的方式
                                        strokePaint.strokeWidth =
                                            mosaicPath.size * srcBitmap.width.coerceAtLeast(srcBitmap.height) * 0.08f
                                        // The fill covers the enclosed selection. The style is set
                                        // back to STROKE afterwards so later smudge strokes stay
                                        // outlines.
                                        strokePaint.style = Paint.Style.FILL_AND_STROKE
                                        // save/restore keeps the objectRemoveScale scaling to this
                                        // one path only.
                                        drawingCanvas.save()
                                        drawingCanvas.scale(
                                            mosaicPath.objectRemoveScale,
                                            mosaicPath.objectRemoveScale
                                        )
                                        drawingCanvas.drawPath(path, strokePaint)
                                        drawingCanvas.restore()
                                        strokePaint.style = Paint.Style.STROKE
                                    }
                                }
                            }
                        }
                        // Chains the steps: the previous output, whether a V2 image or an earlier
                        // executor result, becomes the input for this removal.
                        if (resultPath.isNotEmpty()) {
                            resultBitmap = BitmapDecodeUtils.decodeFile(resultPath)
                        }

                        // Returns the path of the new image, which then feeds the next step or
                        // process.
                        resultPath = executor.executeInner(
                            resultBitmap, drawingBitmap,
                            true, false, false
                        )

                        // The mask is rebuilt for each step, so it is freed here.
                        drawingBitmap.recycle()
                        LogUtils.d(tag, "doFilter() called with: resultPath=$resultPath")
                        lastIndex = index
                    }
                }
            }
        }
    }

    override fun release() {
        super.release()
        // Cancels the step loop if it is still running.
        job?.cancel()
    }
}
