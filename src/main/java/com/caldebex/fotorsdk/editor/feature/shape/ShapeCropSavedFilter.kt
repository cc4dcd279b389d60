/*
 * Renders a shape crop off screen at export size and returns the cropped result. process sizes a
 * pooled bitmap from the source width and the editor canvas's aspect ratio, then calls
 * measureSize. measureSize inflates a ShapeCropCanvas into the activity window on the main thread
 * and sizes it to the target. A posted block converts the saved matrix and camera values to the
 * new size, draws into the bitmap, removes the view and signals a lock. process waits for that
 * signal, then crops first to the canvas safeRect and then to the content bounds.
 */
package com.caldebex.fotorsdk.editor.feature.shape

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.collage.svgutils.BitmapUtils2
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.google.android.material.tabs.IL.hJvJFQtGwalJoh
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.min

class ShapeCropSavedFilter(callback: BaseFilter.FilterCallback?, bitmap: Bitmap?, backupBitmap: Bitmap?,
                           parms: BaseParams?, disposable: Boolean) :
        BaseFilter(callback, bitmap, backupBitmap, parms, disposable) {

    private val tag = "ShapeSavedFilter"
    /**
     * Assigned in measureSize and read by process only after measureSize returns.
     */
    lateinit var shapeCropCanvas: ShapeCropCanvas

    lateinit var shapeParms: ShapeParms
    /**
     * Monitor shared by the posted drawing block and the waiting coroutine; drawn is only changed
     * and checked while holding it.
     */
    val lock = Object()

    /**
     * Evaluated at construction, so the source bitmap must already exist. The output is 1/0.8
     * times as wide as the source, so 800 px becomes 1000.
     */
    var targetWidth = getSourceBitmap().width / 0.8f

    /**
     * Starting value only; process replaces it using the canvas aspect ratio.
     */
    var targetHeight = getSourceBitmap().height


    override fun process(): Bitmap {
        shapeParms = params as ShapeParms
        // Keeps the editor canvas's aspect ratio: a 500x400 canvas gives scaleH 0.8, so a target
        // 1000 wide is 800 high.
        val scaleH = shapeParms.canvasHeight * 1f / shapeParms.canvasWidth
        targetHeight = (targetWidth * scaleH).toInt()
        val bg = Glide.get(context).bitmapPool.get(targetWidth.toInt(), targetHeight, Bitmap.Config.ARGB_8888)
        measureSize(bg)
        LogUtils.d(tag, "doFilter() called 完成")
        // Left and top round up while right and bottom truncate, so the crop stays inside
        // safeRect; for example, 10.2 to 90.8 becomes 11 to 90.
        var resultBitmap = BitmapUtils.cropBitmap(bg, Rect(
                ceil(shapeCropCanvas.safeRect.left.toDouble()).toInt(),
                ceil(shapeCropCanvas.safeRect.top.toDouble()).toInt(),
                shapeCropCanvas.safeRect.right.toInt(),
                shapeCropCanvas.safeRect.bottom.toInt()
        ))

        val rect = Rect()
        BitmapUtils2.analyzer.cropToContent(resultBitmap!!, rect)
        // cropToContent fills rect; a zero width keeps the safeRect crop.
        if (rect.width() > 0) {
            resultBitmap = BitmapUtils.cropBitmap(resultBitmap, rect)
        }

        return resultBitmap ?: bg
    }

    // Lays out the canvas on the main thread and blocks until it has drawn into the bitmap.
    private fun measureSize(bitmap: Bitmap) {
        // runBlocking holds the calling thread until the block, including the wait below,
        // completes, so process only uses the bitmap after it has been drawn.
        runBlocking(Dispatchers.Main) {
            val decorView = (context as FotorEditorActivity).window.decorView as ViewGroup
            // When a root is given, inflate attaches the layout to the decor view and returns that
            // root, so the canvas is found by id inside it.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_shape_crop, decorView)
            shapeCropCanvas = view?.findViewById<ShapeCropCanvas>(R.id.shape_crop_canvas)
                    ?: throw NullPointerException("empty view")

            // An INVISIBLE view still takes part in measure and layout, so the canvas gets its
            // size without appearing on screen.
            shapeCropCanvas.visibility = View.INVISIBLE

            val mLayoutParas = shapeCropCanvas.layoutParams
            shapeCropCanvas.showBlackWhiteGrid = false
            mLayoutParas!!.width = targetWidth.toInt()
            mLayoutParas!!.height = targetHeight
            shapeCropCanvas.layoutParams = mLayoutParas
            LogUtils.d(tag, "doFilter() called 设置和测量 width=${shapeCropCanvas.width} height=${shapeCropCanvas.height}")


            // Waiting moves to a background thread so the main thread stays free to lay out the
            // canvas and run the posted block. Waiting on the main thread would keep that block
            // from ever running.
            withContext(Dispatchers.Default) {
                var drawn = false
                // This block runs later on the main thread, after the new layout params set above.
                shapeCropCanvas.post {
                    val svgFilePath = shapeParms.svgFilePath
                            ?: throw NullPointerException("empty svg")

                    shapeCropCanvas.setSourceBitmap(getSourceBitmap())
                    shapeCropCanvas.setResource(svgFilePath)

                    val rate1 = 1.0f * targetWidth / shapeParms.canvasWidth
                    val rate2 = 1.0f * targetHeight / shapeParms.canvasHeight
                    // Scale from the editor canvas to the target: 1000x800 over 500x400 gives 2
                    // and 2, so scale is 2.
                    val scale = min(rate1, rate2)

                    val copy = Matrix(shapeParms.mSourceMatrix)
                    val sourceValues = FloatArray(9)
                    shapeParms.mSourceMatrix.getValues(sourceValues)
                    // The saved translation is multiplied by scale and divided by the ratio of
                    // this canvas's fitScale to the saved one, so tx 10 with scale 2 and ratio 2
                    // gives 10.
                    val transX = sourceValues[Matrix.MTRANS_X] * scale / (shapeCropCanvas.fitScale / shapeParms.mFitScale)

                    val transY = sourceValues[Matrix.MTRANS_Y] * scale / (shapeCropCanvas.fitScale / shapeParms.mFitScale)

                    // setTranslate turns copy into a pure translation, so only the offset of the
                    // saved matrix carries over.
                    copy.setTranslate(transX, transY)
                    LogUtils.d(tag, "setTranslate() called realTransX=$transX realTransY=$transY scale=$scale offsetFitScale=${(shapeCropCanvas.fitScale / shapeParms.mFitScale)},parms.mFitScale=${shapeParms.mFitScale}${hJvJFQtGwalJoh.xKZifMMqdhWz}${shapeCropCanvas.fitScale},scaleW=$rate1,scaleH=$rate2")
                    shapeCropCanvas.mSourceMatrix = copy
                    // The saved view scale is relative to fitScale, so it is rebased on this
                    // canvas's fitScale. The position below gets the same conversion as the
                    // translation.
                    shapeCropCanvas.mViewCamera.setScale(shapeCropCanvas.fitScale * shapeParms.mViewScale)
                    shapeCropCanvas.mViewCamera.getPosition()[0] = shapeParms.mViewPos[0] * scale / (shapeCropCanvas.fitScale / shapeParms.mFitScale)
                    shapeCropCanvas.mViewCamera.getPosition()[1] = shapeParms.mViewPos[1] * scale / (shapeCropCanvas.fitScale / shapeParms.mFitScale)
                    // Draws straight into the pooled bitmap, which process crops afterwards.
                    shapeCropCanvas.draw(Canvas(bitmap))
                    LogUtils.d(tag, "doFilter() called width=${shapeCropCanvas.width} height=${shapeCropCanvas.height} scaleW=${rate1} scaleH=$rate2",
                            "parms=$shapeParms",
                            "viewscale=${shapeCropCanvas.mViewCamera.getScale()} fitscale=${shapeCropCanvas.fitScale}",
                            "相对缩放：scale=$scale",
                            "matrix=${shapeParms.mSourceMatrix} ${shapeCropCanvas.mSourceMatrix}")

                    (shapeCropCanvas.parent as ViewGroup).removeView(shapeCropCanvas)
                    synchronized(lock) {
                        // Set while holding the lock, so the waiter cannot miss the notify.
                        drawn = true
                        lock.notify()
                        LogUtils.d(tag, "measureSize() called 唤醒")
                    }
                }
                synchronized(lock) {
                    LogUtils.d(tag, "measureSize() called 挂起")
                    // The loop rechecks drawn, so it returns at once if the block ran before the
                    // wait began, and it ignores spurious wakeups.
                    while (!drawn) lock.wait()
                }
            }
        }
    }
}
