/*
 * Extends SkinPainter for object removal, recording each inserted result image as an undo entry.
 * It also adds an "experience" mode built around a rectangle. setImage sizes experienceRectF as
 * fixed fractions of the fitted bitmap, and computeExperienceRect shifts it by the centering
 * offset into view coordinates. A move gesture inside that region runs experienceCallBack 500 ms
 * later on the main thread and sets experienceFinished. From then on composeResult no longer
 * composes.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.editor.feature.beauty.PaintSizeProvider
import com.caldebex.fotorsdk.editor.feature.beauty.skin.SkinPainter
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

open class ObjectRemovePainter : SkinPainter, ViewCamera.BrushViewportListener, PaintSizeProvider {
    private var experienceFinished: Boolean = false
    val experienceRectFPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    /**
     * This default rectangle is used until setImage receives a path bitmap.
     */
    var experienceRectF: RectF = RectF(100f, 100f, 200f, 200f)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, false)

    override fun setImage(srcBitmap: Bitmap?, bokehBitmap: Bitmap?, isBitmapChanged: Boolean) {
        super.setImage(srcBitmap, bokehBitmap, isBitmapChanged)
        val pathBitmap = mPathBitmap
        if (pathBitmap != null) {
            // For example, a 1000x800 view and a 2000x1000 bitmap give scale = min(0.5, 0.8) =
            // 0.5, so the rectangle's left edge is 2000 * 0.5 * 0.673 = 673.
            val scale = min((width * 1f) / mPathBitmap!!.width, (height * 1f) / mPathBitmap!!.height)
            experienceRectF.set(
                    pathBitmap.width * scale * 0.673f,
                    pathBitmap.height * scale * 0.174f,
                    pathBitmap.width * scale * 0.916f,
                    pathBitmap.height * scale * 0.732f
            )
        }
    }

    /**
     * Without a path bitmap this returns the experienceRectF field itself; otherwise it returns an
     * offset copy.
     */
    fun computeExperienceRect(): RectF {
        if (mPathBitmap == null) {
            return experienceRectF
        }
        val imageRatio = 1f * width / height
        val bitmapRatio = 1f * (mPathBitmap?.width ?: 1) / (mPathBitmap?.height ?: 1)
        val scale = min((width * 1f) / mPathBitmap!!.width, (height * 1f) / mPathBitmap!!.height)
        var lRight: Float
        var lTop: Float
        // A view ratio below the bitmap ratio centers the bitmap vertically, excluding
        // mBottomMargin. For example, a 1000x800 view (1.25) with a 2:1 bitmap, scale 0.5 and
        // margin 0 gives lTop = (800 - 500) / 2 = 150.
        if (imageRatio < bitmapRatio) {
            lRight = 0f
            lTop = (height - mBottomMargin - scale * mPathBitmap!!.height) / 2
        } else {
            lRight = (width - scale * mPathBitmap!!.width) / 2
            lTop = 0f
        }
        val rectF = RectF(experienceRectF)
        rectF.offset(lRight, lTop)
        return rectF
    }

    fun hasObjectRemovePath(): Boolean {
        // True when any undo entry is an object-remove picture.
        return mUndoPathList.find { it.type == MosaicPath.TYPE_OBJECT_REMOVE_PIC } != null
    }

    /**
     * The decoded file becomes the new source image and is pushed as an undo entry; the redo list
     * and pending paths are then cleared before observers are notified and a redraw is posted.
     */
    open fun insertObjectRemove2(filePath: String, objectRemoveV2: Boolean) {
        LogUtils.d(TAG, "insertObjectRemove() called with: filePath = $filePath")

        val bitmap = BitmapDecodeUtils.decodeFile(filePath)
        this.setImage(bitmap, null, false)
        val mosaicPath = MosaicPath()
        mosaicPath.type = MosaicPath.TYPE_OBJECT_REMOVE_PIC
        mosaicPath.imagePath = filePath
        mosaicPath.objectRemoveV2 = objectRemoveV2
        mUndoPathList.add(mosaicPath)

        mRedoPathList.clear()
        this.setDrawAll(true)
        mPathList.clear()
        this.pathChangedObserver.postValue(mUndoPathList)
        postInvalidate()
    }

    fun isBitmapBlank(): Boolean {
        if (mPathBitmap == null) {
            return false
        }
        // A freshly created bitmap has all pixels at zero, so this reports whether the path bitmap
        // is identical to an untouched one of the same size and config.
        val bitmap = Bitmap.createBitmap(mPathBitmap!!.width, mPathBitmap!!.height, mPathBitmap!!.config
                ?: Bitmap.Config.ARGB_8888)
        return bitmap.sameAs(mPathBitmap)
    }

    var experienceCallBack: (() -> Unit)? = null
    fun startExperience(function: () -> Unit) {
        setExperience(true)
        experienceCallBack = function
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every matching ACTION_MOVE launches its own delayed job. Only the first job to run finds
        // the callback, and later ones only set experienceFinished again.
        if (isExperience() && event.action == MotionEvent.ACTION_MOVE && computeExperienceRect().contains(event.x, event.y)) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    experienceCallBack?.invoke()
                    experienceCallBack = null
                    experienceFinished = true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    public override fun composeResult() {
        // In experience mode, the path canvas is clipped to experienceRectF without the centering
        // offset before composing.
        if (isExperience()) {
            // 体验状态下进行裁剪
            val path = Path()
            path.addRect(experienceRectF, Path.Direction.CW)
            mPathCanvas?.clipPath(path)
            // Once the experience has finished, composing is skipped in both branches.
            if (!experienceFinished)
                super.composeResult()
        } else {
            if (!experienceFinished)
                super.composeResult()
        }

    }

    /**
     * Always reports drawing as disabled for this painter.
     */
    override fun isDrawDisabled(): Boolean {
        return true
    }
}
