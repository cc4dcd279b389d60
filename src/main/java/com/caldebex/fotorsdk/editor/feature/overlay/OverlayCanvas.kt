/*
 * Shows a background photo fitted into the view, with a stack of image layers drawn on top of it,
 * and routes each touch either to pan and zoom of the whole picture or to moving one selected
 * layer. initSourceBitmap2 must run after layout and before anything else: it fits the source
 * bitmap, fills mBackgroundRect (all layer coordinates are relative to its top-left corner) and
 * sets up mViewCamera. With no layer selected, touches go to mViewCamera. Once a hit test selects
 * a layer, selectLayer2 gives that layer's mTouchMatrix to CommonTouchHelper as its texture
 * matrix. helperInvalidate then refreshes the layer's bounds, and onDraw snaps the layer to the
 * centre guides through mTouchDrawMatrix. The selection lives in selectedIndexObserver and
 * lastSelectIndex, and layer commands notify ActionListener after they change the stack or the
 * selection.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.os.Parcel
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.editor.databinding.strings.EditorStringConstants
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourCanvas
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourParams
import com.caldebex.fotorsdk.editor.filter.params.CropParams
import com.caldebex.fotorsdk.filter.params.EffectsParams
import com.caldebex.fotorsdk.utils.CommonTouchHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.utils.PolygonUtils
import com.google.firebase.abt.component.Myb.xkLRy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import kotlin.math.abs

class OverlayCanvas(context: Context, attrs: AttributeSet?) :
    ContourCanvas(context, attrs) {
    private val tag2 = "OverlayCanvas"
    /**
     * Background photo. While it is null, onDraw draws nothing of this class, so initSourceBitmap2
     * is what enables rendering.
     */
    var mSourceBitmap: Bitmap? = null
    /**
     * Mutable RGB_565 copy of the source with a tiled asset pattern painted over it. It is drawn
     * under the source, so it shows wherever the source is transparent.
     */
    var mOriginShapeBitmap: Bitmap? = null
    val mOverlayCanvasConfig = OverlayCanvasConfig()
    val mSourceBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fit-centre transform from source bitmap pixels to view pixels, built in initSourceBitmap2.
     */
    val mSourceMatrix = Matrix()
    /**
     * View bounds, refreshed on every onMeasure.
     */
    val canvasRect = RectF()
    /**
     * Source bitmap's fitted rectangle in view pixels. drawLayers translates to its top-left, so
     * every layer matrix and layer rect is expressed relative to this corner.
     */
    val mBackgroundRect = RectF()
    /**
     * Background rect after mCanvasMatrix, kept by helperInvalidate. The translation callback uses
     * its width and height as the limits a layer may reach.
     */
    val mBackgroundMatrixRect = RectF()
    /**
     * Texture matrix the touch helper works on while no layer is selected. selectLayer2 switches
     * back to it on deselection.
     */
    val mCanvasMatrix = Matrix()
    var commonTouchHelper: CommonTouchHelper? = CommonTouchHelper(mCanvasMatrix, false)
    val mViewCamera: ViewCamera = ViewCamera(this)
    /**
     * Camera viewport size. It is set to the view size and used in onDraw to shift back by half of
     * it.
     */
    var mCameraWidth = 0f;
    var mCameraHeight = 0f;
    /**
     * Slack in view pixels, added around the selection outline and the hit-test quad.
     */
    private val touchPadding = dp(6)
    /**
     * Part of the layer that must stay inside the background: dp(20) minus the padding, so dp(14)
     * in total.
     */
    private val edgeMargin = dp(20) - touchPadding
    init {
        // The lower zoom limit is 0.3 times the layer minimum, so 1/3 * 0.3 = 0.1.
        commonTouchHelper?.setCenterAnchorImage(true);
        commonTouchHelper?.setMinZoom(getLayerMinScale() * 0.3f)
        // Called for each translation step of the helper with the proposed dx/dy. If the current
        // layer would move too far past an edge of mBackgroundMatrixRect, the callback pushes the
        // texture matrix back to the limit and returns false.
        commonTouchHelper?.setTranslationSafeCallback { dx, dy ->
            val currentLayerItem = currentLayerItem
            LogUtils.d(tag2, "安全区判断 called with: dx = " + dx + ", dy = " + dy + " currentLayerItem.mMatrixRectF=${currentLayerItem?.mMatrixRectF} mBackgroundMatrixRect=${mBackgroundMatrixRect}")
            var isSafe = true
            var translationX = 0f
            var translationY = 0f
            if(currentLayerItem != null) {
                // Left edge past width minus margin. Example: width 1000, margin 42, left 950, dx
                // 20 gives 970 > 958, so the matrix is moved by 958 - 950 = 8.
                if(currentLayerItem.mMatrixRectF.left + dx!! >  mBackgroundMatrixRect.width() - edgeMargin) {
                    translationX =  mBackgroundMatrixRect.width() - edgeMargin-currentLayerItem.mMatrixRectF.left
                    commonTouchHelper?.textureMatrix?.postTranslate(translationX, 0f)
                    isSafe = false
                }
                // Right edge would drop below the margin, so the layer is shifted right until its
                // right edge sits exactly at edgeMargin.
                if(currentLayerItem.mMatrixRectF.right + dx < edgeMargin) {
                    translationX = edgeMargin - currentLayerItem.mMatrixRectF.right
                    commonTouchHelper?.textureMatrix?.postTranslate(translationX, 0f)
                    isSafe = false
                }

                // Same vertical rule as for the left edge: the top may not go below the background
                // height minus the margin.
                if(currentLayerItem.mMatrixRectF.top + dy!! > mBackgroundMatrixRect.height() - edgeMargin) {
                    translationY =  mBackgroundMatrixRect.height() - edgeMargin-currentLayerItem.mMatrixRectF.top
                    commonTouchHelper?.textureMatrix?.postTranslate(0f, translationY)
                    isSafe = false
                }
                // Bottom edge would fall above the margin, so the layer is moved down until its
                // bottom equals edgeMargin.
                if(currentLayerItem.mMatrixRectF.bottom + dy < edgeMargin) {
                    translationY =  edgeMargin - currentLayerItem.mMatrixRectF.bottom
                    commonTouchHelper?.textureMatrix?.postTranslate(0f, translationY)
                    isSafe = false
                }
            }
            LogUtils.d(tag2, "安全区判断 Triple: ${Triple(isSafe, translationX, translationY)}" )
            // false tells the helper this step crossed a limit. Any corrections above have already
            // been posted to textureMatrix.
            return@setTranslationSafeCallback isSafe
        }
    }
    fun isTouch() = touch;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. It gates the snapping in
     * fixToMidLine3, the guides in drawMidLines and the draw-matrix sync in helperInvalidate.
     */
    var touch = false;
    /**
     * Whether the vertical guide showed on the previous frame. This makes the vibration fire only
     * when the layer first moves into alignment, not on every frame it stays aligned.
     */
    var hasColLine = false;
    var hasRowLine = false;


    /**
     * Item at the selected index, or null when the index is negative. The index is not
     * range-checked against items.
     */
    val currentLayerItem: OverlayCanvasConfig.Item?
        get() = if (isNoLayerSelected()) {
            null
        } else {
            mOverlayCanvasConfig.items[selectedIndexObserver.value!!]
        }

    /**
     * The gesture callbacks set suerDownEvent and re-run the hit test. The hit test uses its
     * default select=true, so a press on empty space clears the selection.
     */
    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            LogUtils.d(tag2, "SimpleOnGestureListener onDown() called with: e = $e");
            return super.onDown(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            LogUtils.d(tag2, "SimpleOnGestureListener onSingleTapUp() called with: e = $e");
            suerDownEvent = true
            // A single tap re-hit-tests only while a layer is selected. With nothing selected, the
            // ACTION_DOWN path in onTouchEvent has already tried to select.
            if (!isNoLayerSelected()) {
                findLayerIndex(e);
            }
            return super.onSingleTapUp(e)
        }

        // A press that is held briefly hit-tests and selects (or deselects) unconditionally.
        override fun onShowPress(e: MotionEvent) {
            LogUtils.d(tag2, "SimpleOnGestureListener onShowPress() called with: e = $e");
            super.onShowPress(e)
            suerDownEvent = true
            findLayerIndex(e);
        }

        // A long press selects the layer under the finger, or clears the selection on a miss.
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            suerDownEvent = true
            findLayerIndex(e)
            LogUtils.d(tag2, "SimpleOnGestureListener onLongPress() called with: e = $e");
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            LogUtils.d(tag2, "SimpleOnGestureListener onSingleTapConfirmed() called with: e = $e");
            return super.onSingleTapConfirmed(e)
        }

        // Returning true consumes double taps, so they cause no hit test or selection change.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            LogUtils.d(tag2, " SimpleOnGestureListener onDoubleTap() called with: e = $e")
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            LogUtils.d(tag2, "SimpleOnGestureListener onDoubleTapEvent() called with: e = $e");
            return super.onDoubleTapEvent(e)
        }

        override fun onContextClick(e: MotionEvent): Boolean {
            LogUtils.d(tag2, EditorStringConstants.onContextClickMessage + e);
            return super.onContextClick(e)
        }

    }

    val gestureDetector = GestureDetector(context, gestureListener)

    /**
     * Index last applied by selectLayer2. Repeat calls with the same index return early.
     */
    var lastSelectIndex = -1;
    /**
     * Set true by the press, tap and long-press callbacks; reset to false on ACTION_DOWN and on
     * ACTION_UP/ACTION_CANCEL.
     */
    var suerDownEvent = false;

    /**
     * Scale bounds shared by the touch-up check (1/3 to 3) and the camera's maximum zoom.
     */
    fun getLayerMaxScale() = 3f;
    fun getLayerMinScale() = 1f / 3;
    var actionListener: ActionListener? = null
    /**
     * Host callbacks: onLayerMoved after a reorder, onSelectionChanged after the selected index
     * changes, and onLayersChanged after the stack or the selection changes.
     */
    interface ActionListener {
        fun onLayerMoved(index: Int)

        fun onLayersChanged()

        fun onSelectionChanged()
    }

    /**
     * 用于检查脱落、描边效果的参数
     */
    override fun getCurrentLayerParams(isNeedCheck: Boolean): ContourParams? {
        // When checking is requested, the selected layer's own contour params are returned, or
        // null with no selection. Otherwise the base canvas decides.
        if (isNeedCheck) {
            return currentLayerItem?.mContourParams
        }
        return super.getCurrentLayerParams(isNeedCheck);
    }

    /**
     * Draws the pattern copy first and the real source on top, both with mSourceMatrix, so the two
     * align pixel for pixel.
     */
    private fun drawOriginShape(canvas: Canvas) {
        mOriginShapeBitmap?.apply {
            canvas.drawBitmap(this, mSourceMatrix, mSourceBitmapPaint)
        }
        mSourceBitmap?.apply {
            canvas.drawBitmap(this, mSourceMatrix, mSourceBitmapPaint)
        }
    }

    /**
     * Draws every layer bottom to top in list order, so later items cover earlier ones.
     * findLayerIndex hit-tests in the reverse order.
     */
    private fun drawLayers(canvas: Canvas) {
        canvas.save()
        // Shifts the origin to the background's top-left, because layer matrices are relative to
        // that corner.
        canvas.translate(mBackgroundRect.left, mBackgroundRect.top)
        mOverlayCanvasConfig.items.forEachIndexed { index, item ->
            if (item.mBitmap != null) {
                canvas.save()
                // The flip is rebuilt every frame from flipScaleX/flipScaleY around the bitmap
                // centre. Flipping only flips the signs, and nothing else needs to update the
                // matrix.
                item.mFlipMatrix.reset()
                item.mFlipMatrix.postScale(
                    item.flipScaleX,
                    item.flipScaleY,
                    item.mBitmap!!.width / 2f,
                    item.mBitmap!!.height / 2f
                )
                // Order is mMatrix, then rotation, then the live touch transform. The flip is
                // pre-concatenated, so it acts on raw bitmap pixels before anything else.
                val matrix = Matrix()
                matrix.postConcat(item.mMatrix)
                matrix.postConcat(item.mRotationMatrix)
                matrix.postConcat(item.mTouchDrawMatrix)
                matrix.preConcat(item.mFlipMatrix)
                // The configured background rect is moved into local coordinates, so a layer is
                // cut off at the photo's edges.
                val clipRect = RectF(mOverlayCanvasConfig.mBackgroundRect)
                clipRect.offset(-mBackgroundRect.left, -mBackgroundRect.top)
                canvas.clipRect(clipRect)
                canvas.drawBitmap(item.mBitmap!!, matrix, item.mPaint)
                // For contour layers, the shared ContourCanvas state is switched to overlay mode.
                // bindParams is called only when the params object differs, which avoids rebinding
                // on each frame.
                if (item.hasContour()) {
                    isOverlay = true
                    defaultScale = 1f
                    needRecordPath = true
                    if (mParams != item.mContourParams) {
                        bindParams(item.mContourParams)
                    }
                    drawContour(item.mBitmap!!, canvas, matrix, item.mPaint.alpha)
                }
                canvas.restore()
            }
            //选中状态增加边框
            val saveLayerCount = canvas.saveLayer(null, null)
            // The outline uses the same matrix without the flip. A flip about the bitmap centre
            // maps the bitmap bounds onto themselves, so the outline is unchanged.
            if (index == selectedIndexObserver.value) {
                val matrix = Matrix()
                matrix.postConcat(item.mMatrix)
                matrix.postConcat(item.mRotationMatrix)
                matrix.postConcat(item.mTouchDrawMatrix)
                // The product of the scales of mMatrix and mTouchDrawMatrix. Dividing the
                // padding by it keeps the outline touchPadding pixels out on screen. Example: sx 2
                // and 12px padding gives 6 bitmap pixels.
                val sx = item.mMatrix.mapRadius(1f) * item.mTouchDrawMatrix.mapRadius(1f)
                val outLinePadding2 = touchPadding
                val rectF =
                    RectF(0f, 0f, 1f * item.mBitmap!!.width, 1f * item.mBitmap!!.height)
                rectF.left -= ((outLinePadding2) / sx)
                rectF.top -= ((outLinePadding2) / sx)
                rectF.right += ((outLinePadding2) / sx)
                rectF.bottom += ((outLinePadding2) / sx)
                val leftTop = mapPoint(matrix, rectF.left, rectF.top)
                val leftBottom = mapPoint(matrix, rectF.left, rectF.bottom)
                val rightTop = mapPoint(matrix, rectF.right, rectF.top)
                val rightBottom = mapPoint(matrix, rectF.right, rectF.bottom)
                // The quad starts with a zero-length segment at leftTop and then runs leftBottom,
                // rightBottom, rightTop, back to the start.
                itemRectPath.reset()
                itemRectPath.moveTo(leftTop.x, leftTop.y)
                itemRectPath.lineTo(leftTop.x, leftTop.y)
                itemRectPath.lineTo(leftBottom.x, leftBottom.y)
                itemRectPath.lineTo(rightBottom.x, rightBottom.y)
                itemRectPath.lineTo(rightTop.x, rightTop.y)
                itemRectPath.close()
                canvas.drawPath(itemRectPath, mSelectRectPaint)
            }
            canvas.restoreToCount(saveLayerCount)
        }
        canvas.restore()
    }

    /**
     * Draws dashed guides across the whole view when the selected layer's centre is within
     * midLineThreshold of the background centre on that axis. This happens only while a finger is
     * down.
     */
    private fun drawMidLines(canvas: Canvas) {
        val currentLayerItem = currentLayerItem
        if (touch && currentLayerItem != null) {
            val rectF = currentLayerItem.mMatrixRectF
            LogUtils.d(
                tag2,
                "drawMidleifNeed() called with: rectF = $rectF mBackgroundRect=$mBackgroundRect",
                "rectF.centerX()=${rectF.centerX()} rectF.centerY()=${rectF.centerY()} mBackgroundRect.centerX()=${mBackgroundRect.centerX()} mBackgroundRect.centerY()=${mBackgroundRect.centerY()}"
            )
            midLinePaint.pathEffect = midLinePathEffect
            // Both centres are compared in background-local units: centerX minus left is half the
            // background width. Example: width 900 gives 450, and a layer centre of 440 is off by
            // 10, which is at most 15, so the guide shows.
            if (abs(rectF.centerX() - (mBackgroundRect.centerX() - mBackgroundRect.left)) <= midLineThreshold) {
                canvas.drawLine(width / 2f, 0f, width / 2f, height * 1f, midLinePaint)
                // Vibrates for 30 ms only on the frame where alignment starts.
                if (!hasColLine) {
                    VibrateUtils.vibrate(30L)
                }
                hasColLine = true
            } else {
                hasColLine = false
            }
            if (abs(rectF.centerY() - (mBackgroundRect.centerY() - mBackgroundRect.top)) <= midLineThreshold) {
                canvas.drawLine(
                    0f, height / 2f, width * 1f, height / 2f, midLinePaint
                )
                if (!hasRowLine) {
                    VibrateUtils.vibrate(30L)
                }
                hasRowLine = true
            } else {
                hasRowLine = false
            }
            // The dash effect is removed after drawing, so it does not remain on the shared paint.
            midLinePaint.pathEffect = null
        }
    }

    /**
     * Runs on every frame during a touch. The draw matrix is reset from mTouchMatrix, and if the
     * centre is within the threshold, only the draw matrix is shifted onto the centre. The raw
     * touch matrix keeps following the finger, so the layer can be pulled out of the snap again.
     */
    private fun fixToMidLine3() {
        val currentLayerItem = currentLayerItem
        if (touch && currentLayerItem != null) {
            val mapRect = RectF()
            LogUtils.d(
                tag2,
                "fixToMidLine() called mTouchDrawMatrix=${currentLayerItem.mTouchDrawMatrix} mTouchMatrix=${currentLayerItem.mTouchMatrix}"
            )
            currentLayerItem.mTouchDrawMatrix.set(currentLayerItem.mTouchMatrix)
            LogUtils.d(
                tag2,
                "fixToMidLine() called mTouchDrawMatrix=${currentLayerItem.mTouchDrawMatrix} mTouchMatrix=${currentLayerItem.mTouchMatrix}"
            )
            // The centre comes from mTouchMatrix, not the snapped draw matrix. Snapping therefore
            // depends on where the finger actually put the layer.
            currentLayerItem.mTouchMatrix.mapRect(mapRect, currentLayerItem.mRectF)
            val defaultScale = currentLayerItem.defaultScale
            LogUtils.d(
                tag2,
                "fixToMidLine() called x=${abs(mapRect.centerX() - (mBackgroundRect.centerX() - mBackgroundRect.left))} absY=${abs(mapRect.centerY() - (mBackgroundRect.centerY() - mBackgroundRect.top))}"
            )
            // Example: background-local centre 450 and layer centre 460 differ by 10, so a
            // translate of -10 lands the drawn layer exactly on 450.
            if (abs(mapRect.centerX() - (mBackgroundRect.centerX() - mBackgroundRect.left)) <= midLineThreshold) {
                currentLayerItem.mTouchDrawMatrix.postTranslate(
                    -mapRect.centerX() + (mBackgroundRect.centerX() - mBackgroundRect.left), 0f
                )
                LogUtils.d(
                    tag2,
                    "fixToMidLine() called postTranslateX=${-mapRect.centerX() + (mBackgroundRect.centerX() - mBackgroundRect.left)}"
                )
            }
            if (abs(mapRect.centerY() - (mBackgroundRect.centerY() - mBackgroundRect.top)) <= midLineThreshold * 1f) {
                currentLayerItem.mTouchDrawMatrix.postTranslate(
                    0f, -mapRect.centerY() + (mBackgroundRect.centerY() - mBackgroundRect.top)
                )
                LogUtils.d(
                    tag2,
                    "fixToMidLine() called postTranslateY=${-mapRect.centerY() + (mBackgroundRect.centerY() - mBackgroundRect.top)}"
                )
            }
        }
    }

    /**
     * Always returns true, so this view receives the whole gesture stream once ACTION_DOWN
     * arrives.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        // Starts a new touch, which turns on snapping and guides in onDraw.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            suerDownEvent = false
            touch = true
        }

        // With nothing selected, the down position is hit-tested first. A hit selects the layer
        // here, so the check below already sends this same ACTION_DOWN to the touch helper instead
        // of the camera.
        if (isNoLayerSelected()) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                findLayerIndex(ev)
                commonTouchHelper?.setActionX(ev.x)
                commonTouchHelper?.setActionY(ev.y)
            }
        }
        // The selection decides who owns the gesture: the camera moves the whole view, and the
        // helper transforms the selected layer.
        if (isNoLayerSelected()) {
            mViewCamera.onTouchEvent(ev);
        } else {
            //处理移动、放大缩小、旋转
            commonTouchHelper?.onTouchEvent(ev, helperInvalidate) {
                Log.d(tag2, "onTouchEvent() called TouchUp")
                val currentLayerItem = currentLayerItem
                if (currentLayerItem != null) {
                    LogUtils.d(tag2, "fixToMidLine() called mTouchDrawMatrix=${currentLayerItem.mTouchDrawMatrix} mTouchMatrix=${currentLayerItem.mTouchMatrix}")
                    currentLayerItem.mTouchMatrix.set(currentLayerItem.mTouchDrawMatrix)
                }
                commonTouchHelper?.checkTouchUpSafe(getLayerMinScale(), getLayerMaxScale(),
                    helperInvalidate,
                    commonTouchHelper?.centerImageX?.toFloat() ?: 0f,
                    commonTouchHelper?.centerImageY?.toFloat() ?: 0f)
            }
        }

        // The gesture detector sees every event after the transform handlers, so its tap and press
        // callbacks can change the selection after the helper has processed the event.
        gestureDetector.onTouchEvent(ev)

        //点击其他子图层时切换选中
        if (!isNoLayerSelected() && ev.action == MotionEvent.ACTION_DOWN && ev.pointerCount < 2) {
            // Hit-tests without selecting, so a miss does not clear the current selection. Only a
            // hit on a different layer switches to it.
            val findlayer = findLayerIndex(ev, false)
            if (findlayer > -1 && selectedIndexObserver.value != findlayer) {
                selectLayer2(findlayer);
            }
        }
        // Ending the touch and redrawing once removes the guides and stops fixToMidLine3 from
        // overriding the draw matrix.
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            suerDownEvent = false
            touch = false
            postInvalidate();
        }
        return true
    }

    /**
     * Outline paint for the selected layer: a 2 px stroke, always 2 px whatever the layer scale.
     */
    val mSelectRectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4BD2FB")
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    val itemRectPath = Path()

    val rectPaintSpace = 10f

    /**
     * Drawing order: background, then layers, then guides, all inside one camera transform.
     * fixToMidLine3 runs before drawLayers, so the snapped matrix is drawn in the same frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mSourceBitmap == null) {
            return;
        }
        mViewCamera.applyTransform(canvas, 0f);
        // After the camera transform, the canvas is shifted by half the camera size, which is the
        // view size from initSourceBitmap2.
        canvas.translate(-mCameraWidth / 2f, -mCameraHeight / 2);
        fixToMidLine3()
        drawOriginShape(canvas)

        drawLayers(canvas)

        drawMidLines(canvas)
        mViewCamera.restoreTransform(canvas);
    }

    /**
     * Hands a cut-out result to the selected layer. needDrawAll is set even with no selection, but
     * a redraw is posted only when a layer received the bitmap.
     */
    fun setCutoutBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        val currentLayerItem = currentLayerItem
        needDrawAll = true;
        if (currentLayerItem != null) {
            currentLayerItem.setCutoutBitmap(bitmap)
            postInvalidate()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        LogUtils.d(
            tag2,
            "onMeasure() called with: widthMeasureSpec = $widthMeasureSpec, heightMeasureSpec = $heightMeasureSpec",
            "measuredWidth=$measuredWidth  measuredHeight=$measuredHeight",
        )
        // Kept as the full measured area with its origin at 0,0.
        canvasRect.set(0f, 0f, measuredWidth * 1f, measuredHeight * 1f)
    }

    /**
     * touch结束辅助点修正
     */
    val helperInvalidate = Runnable {
        // With no selection, the background rect is remapped through the canvas matrix, and the
        // helper pivots around the background centre.
        if (isNoLayerSelected()) {
            mCanvasMatrix.mapRect(mBackgroundMatrixRect, mBackgroundRect)
            commonTouchHelper?.setCenterImageX(mBackgroundMatrixRect.centerX().toInt());
            commonTouchHelper?.setCenterImageY(mBackgroundMatrixRect.centerY().toInt());
            LogUtils.d(
                tag2,
                "run() called commonTouchHelper?.centerImageX=${commonTouchHelper?.centerImageX} commonTouchHelper?.centerImageY=${commonTouchHelper?.centerImageY}",
                "mCanvasMatrix=$mCanvasMatrix",
                "canvasRect=$canvasRect,canvasMatrixRect=$mBackgroundMatrixRect"
            )
        } else {
            val currentLayerItem = currentLayerItem
            if (currentLayerItem != null) {
                // Falls back to the untransformed background rect when no mapped rect has been
                // computed yet, so the translation callback gets real limits.
                if (mBackgroundMatrixRect.width() <= 0) {
                    mBackgroundMatrixRect.set(mBackgroundRect)
                }
                // Refreshes the layer's bounds in background-local units. The translation
                // callback, the guides and duplicateLayer all read these bounds.
                currentLayerItem.mTouchMatrix.mapRect(currentLayerItem.mMatrixRectF, currentLayerItem.mRectF)
                // The layer counts as changed once its left or top edge moves more than 3 px from
                // the original rect. Example: left 100 to 102.5 is not a change, but 100 to 104
                // is.
                currentLayerItem.isChanged = (abs(currentLayerItem.mMatrixRectF.left - currentLayerItem.mRectF.left) > 3f ||
                        abs(currentLayerItem.mMatrixRectF.top - currentLayerItem.mRectF.top) > 3f)
                // The helper's pivot follows the layer centre, so later scaling and the touch-up
                // check work around the layer itself.
                commonTouchHelper?.setCenterImageX(currentLayerItem.mMatrixRectF.centerX().toInt());
                commonTouchHelper?.setCenterImageY(currentLayerItem.mMatrixRectF.centerY().toInt());
                LogUtils.d(
                    tag2,
                    "图层:${selectedIndexObserver.value}",
                    "run() called commonTouchHelper?.centerImageX=${commonTouchHelper?.centerImageX} commonTouchHelper?.centerImageY=${commonTouchHelper?.centerImageY}",
                    "currentLayerItem.mTouchMatrix=${currentLayerItem.mTouchMatrix}",
                    "currentLayerItem.mRectF=${currentLayerItem.mRectF},currentLayerItem.mMatrixRectF=${currentLayerItem.mMatrixRectF}"
                )
                // Outside a touch, the draw matrix is synced directly, because fixToMidLine3 only
                // runs while touching.
                if (!isTouch()) {
                    currentLayerItem.mTouchDrawMatrix.set(currentLayerItem.mTouchMatrix)
                }
            }
        }
        postInvalidate()
    }

    /**
     * degrees is absolute, and only the difference from the stored degree is post-rotated.
     * Example: stored 30 and new 45 add 15 degrees about the centre of the untransformed mRectF.
     */
    fun rotateLayer(degrees: Int, progress: Int) {
        val currentLayerItem = currentLayerItem ?: return
        currentLayerItem.degreeProgress = progress
        val newDegreeToAdd = degrees - currentLayerItem.degree
        currentLayerItem.degree = degrees
        currentLayerItem.mRotationMatrix.postRotate(
            newDegreeToAdd.toFloat(),
            currentLayerItem.mRectF.centerX(),
            currentLayerItem.mRectF.centerY()
        )
        currentLayerItem.rotationX = currentLayerItem.mRectF.centerX()
        currentLayerItem.rotationY = currentLayerItem.mRectF.centerY()
        LogUtils.d(
            tag2,
            "genPreviewBitmap() 画布旋转中心点 called with: x = ${currentLayerItem.mRectF.centerX()}, y = ${currentLayerItem.mRectF.centerY()}"
        )
        postInvalidate()
    }

    /**
     * 查找要点击的选中图层
     */
    fun findLayerIndex(ev: MotionEvent, select: Boolean = true): Int {
        // Scans from the last item to the first, so the topmost drawn layer wins when layers
        // overlap.
        if (mOverlayCanvasConfig.items.size > 0) {
            for (i in mOverlayCanvasConfig.items.size - 1 downTo 0) {
                val item = mOverlayCanvasConfig.items[i]
                // Maps background-local coordinates to view coordinates. It applies the camera
                // scale about the view centre, subtracts the camera position and then adds the
                // background offset, so the test can use raw event x/y.
                val concatMatrix = Matrix()
                concatMatrix.preTranslate(width / 2f, height / 2f);
                concatMatrix.preScale(mViewCamera.getScale(), mViewCamera.getScale());
                concatMatrix.preTranslate(-mViewCamera.getPosition()[0], -mViewCamera.getPosition()[1]);
                concatMatrix.preTranslate(-width / 2f, -height / 2f);
                concatMatrix.preTranslate(mBackgroundRect.left, mBackgroundRect.top);

                // The layer's rect goes through its rotation and committed mTouchMatrix, then into
                // view space. mMatrix and the flip are not applied to mRectF here.
                val mapMatrix = Matrix()
                mapMatrix.postConcat(item.mRotationMatrix)
                mapMatrix.postConcat(item.mTouchMatrix)
                mapMatrix.postConcat(concatMatrix);

                val realX = ev.x
                val realY = ev.y

                val clickRectF = RectF();
                clickRectF.set(item.mRectF)

                val leftTop = mapPoint(mapMatrix, clickRectF.left, clickRectF.top)
                val leftBottom = mapPoint(mapMatrix, clickRectF.left, clickRectF.bottom)
                val rightTop = mapPoint(mapMatrix, clickRectF.right, clickRectF.top)
                val rightBottom = mapPoint(mapMatrix, clickRectF.right, clickRectF.bottom)
                // Each corner is pushed outward by touchPadding in view pixels, whatever the
                // layer's zoom, which makes small layers easier to hit.
                leftTop.x -= touchPadding;
                leftTop.y -= touchPadding;
                leftBottom.y += touchPadding;
                leftBottom.x -= touchPadding;
                rightBottom.y += touchPadding;
                rightBottom.x += touchPadding;
                rightTop.x += touchPadding;
                rightTop.y -= touchPadding;
                // The padded quad is also stored on the item. The hit decision below uses the
                // corner array.
                item.clickCheckpath.reset()
                item.clickCheckpath.moveTo(leftTop.x, leftTop.y)
                item.clickCheckpath.lineTo(leftTop.x, leftTop.y)
                item.clickCheckpath.lineTo(leftBottom.x, leftBottom.y)
                item.clickCheckpath.lineTo(rightBottom.x, rightBottom.y)
                item.clickCheckpath.lineTo(rightTop.x, rightTop.y)
                item.clickCheckpath.close()

                LogUtils.d(
                    tag2,
                    "checkSelectIndex() called with: eventx = ${ev.x} eventy=${ev.y} ",
                    "mBackgroundMatrixRect=$mBackgroundMatrixRect realX=$realX${xkLRy.kJWjMfgmIK}$realY",
                    "mBackgroundRect=$mBackgroundRect",
                    "leftTop=$leftTop rightTop=$rightTop leftBottom=$leftBottom rightBottom=$rightBottom"
                )

                // Corners are passed in perimeter order (LT, RT, RB, LB), so rotated quads are
                // tested correctly.
                if (PolygonUtils.isPointInPolygon(
                        PointF(realX, realY),
                        arrayOf(leftTop, rightTop, rightBottom, leftBottom)
                    )
                ) {
                    if (select) {
                        selectLayer2(i)
                    }
                    return i;
                }
            }
        }
        // A miss with select=true clears the selection through selectLayer2(-1).
        if (select) {
            selectLayer2(-1);
        }
        return -1
    }

    /**
     * Maps a single point through a matrix by way of a two-element array.
     */
    fun mapPoint(matrix: Matrix, x: Float, y: Float): PointF {
        val point = floatArrayOf(
            x, y
        )
        matrix.mapPoints(point)
        return PointF(point[0], point[1]);
    }

    /**
     * 校色命令
     */
    fun applyEffect(bitmap: Bitmap?, effectsParams: EffectsParams?, isProsServer: Boolean) {
        // Stores the effect result and the pro flag on the selected layer. A redraw is posted even
        // when nothing is selected.
        val currentLayerItem = currentLayerItem
        if (currentLayerItem != null) {
            currentLayerItem.setEffectBitmap(bitmap, effectsParams);
        }
        val currentLayerItem1 = this.currentLayerItem;
        if (currentLayerItem1 != null) {
            currentLayerItem1.isEffectPro = isProsServer;
        }
        postInvalidate();
    }


    /**
     * IO scope, used for loading layer images off the main thread.
     */
    val mCoroutineScope = CoroutineScope(Dispatchers.IO);

    fun addImage(uri: Uri?) {
        if (uri == null) {
            return
        }

        // Decoding runs on IO. Building and adding the item switch to Main, because they touch
        // view state and selection.
        mCoroutineScope.launch {
            val sourceBitmap: Bitmap
            try {
                // The load is sized to mBackgroundRect, so this relies on initSourceBitmap2 having
                // filled that rect. A load failure is printed, and no layer is added.
                sourceBitmap = Glide.with(context).asBitmap().load(uri).override(
                    mBackgroundRect.width().toInt(), mBackgroundRect.height().toInt()
                ).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The new layer's index is the current count, which places it at the top of the
                // stack.
                val new = OverlayCanvasConfig.Item(
                    uri, sourceBitmap, mOverlayCanvasConfig.items.size
                );
                mOverlayCanvasConfig.calculationLocation(new)
                mOverlayCanvasConfig.addItems(new)
                // A newly added layer becomes the selection, so the next drag moves it.
                selectLayer2(new.index)
                postInvalidate();
                actionListener?.onLayersChanged();
            }
        }
    }

    /**
     * -1 means no selection. It is written synchronously with setValue from the UI thread.
     */
    val selectedIndexObserver = MutableLiveData<Int>(-1)

    fun selectLayer2(index: Int) {
        // Re-selecting the current index is a no-op with no callbacks. selectLayer2(-1) while
        // already unselected also returns here.
        if (index == lastSelectIndex) {
            return;
        }
        selectedIndexObserver.value = index
        if(lastSelectIndex != index) {
            val currentLayerItem = currentLayerItem
            if (currentLayerItem != null) {
                // From now on, helper gestures transform this layer's committed matrix.
                commonTouchHelper?.setTextureMatrix(currentLayerItem.mTouchMatrix)
            } else {
                // With no layer, the helper goes back to transforming the canvas matrix.
                commonTouchHelper?.setTextureMatrix(mCanvasMatrix)
            }
        }

        lastSelectIndex = selectedIndexObserver.value!!
        LogUtils.d(tag2, "selectLayer() called with: index = $index")
        actionListener?.onSelectionChanged()
        actionListener?.onLayersChanged()
        postInvalidate()
    }

    /**
     * moveType: 1 top, 2 up one, 3 down one, 4 bottom. Any other value leaves toIndex at 0.
     */
    fun moveLayer(moveType: Int) {
        val currentLayerItem = currentLayerItem
        if (currentLayerItem == null || currentLayerItem.index < 0) {
            return;
        }
        var toIndex = 0;

        val currentIndex = currentLayerItem.index;
        when (moveType) {
            1 -> {//on top
                toIndex = mOverlayCanvasConfig.items.size - 1;
            }
            2 -> {//on level up
                toIndex = currentIndex + 1;
            }
            3 -> {//on level down
                toIndex = currentIndex - 1;
            }
            4 -> {//on bottom
                toIndex = 0;
            }
        }
        // Moves that would leave the list are ignored. Example: raising the topmost of 3 layers
        // gives toIndex 3, which equals the size.
        if (currentIndex < 0 || toIndex < 0 || currentIndex >= mOverlayCanvasConfig.items.size || toIndex >= mOverlayCanvasConfig.items.size) {
            return;
        }
        // Neighbours are swapped. Example: with 3 items, moving index 1 to the top targets 2, and
        // one swap does it.
        if (abs(currentIndex - toIndex) <= 1) {
            Collections.swap(mOverlayCanvasConfig.items, currentIndex, toIndex)
        } else {
            // Longer jumps remove the item and re-insert it at the end or the start. Example: with
            // 4 items, moving index 0 to the top puts it at index 3.
            mOverlayCanvasConfig.items.removeAt(currentIndex)
            when (moveType) {
                1 -> {//on top
                    mOverlayCanvasConfig.items.add(currentLayerItem);
                }
                4 -> {//on bottom
                    mOverlayCanvasConfig.items.add(0, currentLayerItem);
                }
            }
        }
        actionListener?.onLayerMoved(toIndex)
        // updateIndex runs after the list order changes and before the new position is selected.
        mOverlayCanvasConfig.updateIndex();
        // Keeps the moved layer selected at its new position. With toIndex equal to
        // lastSelectIndex, selectLayer2 returns early.
        selectLayer2(toIndex);
        postInvalidate();
    }

    fun duplicateLayer() {
        // Returns when more than 8 items exist.
        if (mOverlayCanvasConfig.items.size > 8) {
            return
        }
        //图层最多9
        val currentLayerItem = currentLayerItem
        if (currentLayerItem == null) {
            return;
        }
        // A Parcel write and read gives an independent Item. Rewinding to position 0 is required
        // before reading it back, and the parcel is recycled once the copy exists.
        val layerParcel = Parcel.obtain();
        currentLayerItem.writeToParcel(layerParcel, 0)
        layerParcel.setDataPosition(0)
        val new: OverlayCanvasConfig.Item = OverlayCanvasConfig.Item.createFromParcel(layerParcel);
        layerParcel.recycle()

        new.index = mOverlayCanvasConfig.items.size;
        mOverlayCanvasConfig.addItems(new);

        // Matrices are copied field by field with set. mEffectParams is assigned by reference, so
        // both layers point to the same params object.
        new.mMatrix.set(currentLayerItem.mMatrix);
        new.mEffectParams = currentLayerItem.mEffectParams;
        new.mTouchMatrix.set(currentLayerItem.mTouchMatrix)
        new.mTouchDrawMatrix.set(currentLayerItem.mTouchDrawMatrix)
        new.mRotationMatrix.set(currentLayerItem.mRotationMatrix)
        new.mFlipMatrix.set(currentLayerItem.mFlipMatrix)
        new.cropMatrix.set(currentLayerItem.cropMatrix)
        new.isChanged = true
        // The duplicate is offset 30 px right and down from the original, so both stay visible.
        new.mTouchMatrix.postTranslate(30f, 30f);
        new.mTouchMatrix.mapRect(new.mMatrixRectF, new.mRectF)
        // If the offset copy runs past the background's right or bottom edge, it is re-centred
        // instead. Example: 1000 by 800 background and right edge 1020 move the centre to 500,
        // 400.
        if (new.mMatrixRectF.right > mOverlayCanvasConfig.mBackgroundRect.width() || new.mMatrixRectF.bottom > mOverlayCanvasConfig.mBackgroundRect.height()) {
            new.mTouchMatrix.postTranslate(
                mOverlayCanvasConfig.mBackgroundRect.width() / 2f - new.mMatrixRectF.centerX(),
                mOverlayCanvasConfig.mBackgroundRect.height() / 2f - new.mMatrixRectF.centerY()
            )
            new.mTouchMatrix.mapRect(new.mMatrixRectF, new.mRectF)
        }
        // Syncs the draw matrix with the final touch matrix, because no touch is in progress to do
        // it.
        new.mTouchDrawMatrix.set(new.mTouchMatrix)
        selectLayer2(new.index)
        postInvalidate();
        actionListener?.onLayersChanged();
    }

    /**
     * Guide paint: 1dp, the same blue as the selection outline, dashed only while drawMidLines
     * runs.
     */
    private val midLinePaint = Paint().apply {
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
        isAntiAlias = true
        color = Color.parseColor("#4BD2FB")
    }
    private val midLinePathEffect = DashPathEffect(
        floatArrayOf(
            SizeUtils.dp2px(2f).toFloat(), SizeUtils.dp2px(2f).toFloat()
        ), 0f
    )
    /**
     * Snap and guide distance in background-local pixels, before camera zoom.
     */
    private val midLineThreshold = 15

    /**
     * Deletes the selected index, passing -1 when it is null. The selection is then cleared by
     * writing the observer and lastSelectIndex directly, and listeners are notified in the same
     * order as in selectLayer2.
     */
    fun deleteLayer() {
        mOverlayCanvasConfig.delete(selectedIndexObserver.value ?: -1);
        postInvalidate();
        selectedIndexObserver.value = -1;
        lastSelectIndex = -1
        actionListener?.onSelectionChanged()
        actionListener?.onLayersChanged();
    }

    /**
     * Toggles the sign. drawLayers turns flipScaleX into a mirror about the bitmap centre on the
     * next frame.
     */
    fun flipLayerHorizontal() {
        val currentLayerItem = currentLayerItem ?: return;
        currentLayerItem.flipScaleX = currentLayerItem.flipScaleX * -1
        postInvalidate();
    }

    fun flipLayerVertical() {
        val currentLayerItem = currentLayerItem ?: return;
        currentLayerItem.flipScaleY = currentLayerItem.flipScaleY * -1
        postInvalidate();
    }

    /**
     * Must run after layout, because the fit uses width and height. Layers, hit tests and addImage
     * all depend on mBackgroundRect, which this fills.
     */
    fun initSourceBitmap2(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        mViewCamera.setViewportListener { scale ->
            LogUtils.d(tag2, "setViewCameraListener() called scale=$scale")
        }
        // Example: at camera scale 2, a finger move of 40 px becomes 20 units, so the layer keeps
        // pace with the finger.
        commonTouchHelper?.setTranslationDelegate { dx, dy ->
            // 画布放大时按缩放比例换算平移量
            if (mViewCamera.getScale() > 1f) {
                Pair(dx / mViewCamera.getScale(), dy / mViewCamera.getScale())
            } else {
                Pair(dx, dy)
            }
        }
        this.mSourceBitmap = bitmap
        // Fit-centre: the smaller ratio keeps the whole bitmap visible. Example: a 1080x1920 view
        // and a 2000x1000 bitmap give 0.54 and 1.92, so the scale is 0.54.
        val scacleW = 1f * width / bitmap.width
        val scacleH = 1f * height / bitmap.height
        val realScale = Math.min(scacleW, scacleH);
        mSourceMatrix.postScale(realScale, realScale);
        var translateX = 0f
        var translateY = 0f
        // The axis with the larger ratio gets letterbox space. In the example, height wins, so
        // translateY = (1920 - 540) / 2 = 690.
        if (scacleH < scacleW) {
            translateX = (width - bitmap.width * realScale) / 2f
            translateY = 0f
        } else {
            translateX = 0f
            translateY = (height - bitmap.height * realScale) / 2f
        }
        mSourceMatrix.postTranslate(translateX, translateY)
        LogUtils.d(
            tag2,
            "initSourceBitmap() called with: bitmap = $bitmap mSourceMatrix=$mSourceMatrix"
        );

        // The fitted bounds become the background rect. In the example that is 0, 690, 1080, 1230.
        mSourceMatrix.mapRect(
            mBackgroundRect, RectF(0f, 0f, bitmap.width * 1f, bitmap.height * 1f)
        )
        mBackgroundMatrixRect.set(mBackgroundRect)
        // The config receives the same RectF object, not a copy, so both always see the same
        // bounds.
        mOverlayCanvasConfig.mBackgroundRect = mBackgroundRect

        mCameraWidth = width * 1f
        mCameraHeight = height * 1f
        // The camera content is the fitted photo size. Zoom is fixed at 1 for the start and runs
        // up to 3, with panning limited to the content.
        mViewCamera.setContentSize(bitmap.width * realScale, bitmap.height * realScale);
        mViewCamera.setScaleRange(1f, 1f, getLayerMaxScale());
        mViewCamera.setBoundaryEnabled(true);

        try {
            // If opening the asset fails after the copy, the exception is printed and the plain
            // copy stays as the underlay.
            mOriginShapeBitmap = bitmap.copy(Bitmap.Config.RGB_565, true)
            val canvas = Canvas(mOriginShapeBitmap!!)
            // The pattern tiles in both directions, so it covers bitmaps of any size.
            val shader = BitmapShader(
                context.assets.open("artresouce/background_remover_origin_shape.png").use {
                    BitmapFactory.decodeStream(it)
                }, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
            )
            canvas.drawRect(RectF(0f, 0f, bitmap.width * 1f, bitmap.height * 1f), Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.shader = shader
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        postInvalidate()
    }

    fun applyCropBitmap(
        bitmap: Bitmap?, isNeedRest: Boolean, cropParams: CropParams? = null
    ) {
        if (bitmap == null) {
            return;
        }

        val currentLayerItem = currentLayerItem
        if (currentLayerItem != null) {
            // The crop is applied only with a selection. The call below reads currentLayerItem
            // with !!, so a layer must be selected before calling this.
            currentLayerItem.setCropBitmap(bitmap, isNeedRest, cropParams);
        }
        // Re-checks the scale range using the crop rect's top-left as the centre, then runs
        // helperInvalidate to refresh bounds.
        commonTouchHelper?.checkTouchUpSafe(getLayerMinScale(), getLayerMaxScale(),
            helperInvalidate,
            this.currentLayerItem!!.cropMatrixRect.left,
            this.currentLayerItem!!.cropMatrixRect.top)

        needDrawAll = true;
        postInvalidate();
    }

    /**
     * Any negative index counts as no selection. The observer starts at -1, so the value is never
     * null here.
     */
    fun isNoLayerSelected() = selectedIndexObserver.value!! < 0

    /**
     * progress runs from 0 to 100 and maps to paint alpha with integer maths. Example: 50 gives
     * 12750 / 100 = 127.
     */
    fun setOpcity(progress: Int) {
        val currentLayerItem = currentLayerItem ?: return;
        currentLayerItem.opacityProgress = progress
        currentLayerItem.mPaint.alpha = progress * 255 / 100
        postInvalidate()
    }

    companion object
}
