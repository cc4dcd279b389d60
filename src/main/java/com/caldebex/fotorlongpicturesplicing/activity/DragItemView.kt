/*
 * Shows one image of a vertical splice list, scaled to fit the screen width minus dp(52), with a
 * top and a bottom crop band held in clipTopRect and clipBottomRect in scaled-bitmap pixels.
 * setImage runs checkScale2, which works out the scale and default band heights, then
 * resetClipRects, which reuses the bands stored on the bound SplicingImage or writes defaults back
 * to it; the layout height is then the scaled height minus both bands. Stored bands are only
 * reused if setItem ran before setImage. The owner sets dragTouchIndex to 1 (top edge) or 3
 * (bottom edge) and feeds events to handleTouchEvent. That method moves the chosen edge, mirrors
 * it into bindItem, resizes the view and reports each step to DragListener.
 */
package com.caldebex.fotorlongpicturesplicing.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorlongpicturesplicing.R
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.blankj.utilcode.util.BarUtils
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.dp
import kotlin.math.abs

class DragItemView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * Raw screen coordinates of the last handled event. lastEventY advances by the applied step,
     * not by the finger position.
     */
    private var lastTouchX = 0f
    private var lastEventY = 0f

    var dragListener: DragListener? = null
    /**
     * Index in the list. Item 0 gets no default top band and may keep a stored top band of zero
     * height.
     */
    var position = 0
    //是否是列表里的最后一项
    var lastItem = false

    /**
     * mOriginBitmap is the bitmap as set. mSourceBitmap is what onDraw paints: the same bitmap
     * after setImage, or a scaled copy after updateScale.
     */
    var mSourceBitmap: Bitmap? = null
    var mOriginBitmap: Bitmap? = null
    /**
     * Bitmap height after fitting it to the width. Every clip rect lives in the range 0 to this
     * value.
     */
    var maxBitmapHeight = 0f
    var lastUri: Uri? = null

    var bindItem:SplicingImage? = null

    private var scaleX = 1f
    private var scaleY = 1f
    /**
     * -1 means no edge is being dragged, 1 is the top band edge and 3 is the bottom band edge. It
     * is set from outside and cleared on up or cancel.
     */
    var dragTouchIndex = -1
    val defaultBottomClip = dp(44f)
    /**
     * The dp(69) value only holds until checkScale2 recomputes it from the screen and status bar
     * sizes.
     */
    private var topClipHeight = dp(69f)
    private var bottomClipHeight = 0f

    /**
     * Raw-screen bounds. Once the finger passes the bottom (while dragging the bottom edge) or the
     * top (while dragging the top edge), the edge moves by a fixed 8 px per event.
     */
    val maxParentRect = Rect()
    private val arrowMatrix = Matrix()
    private val bitmapMatrix = Matrix()
    private val boundsRect = RectF()

    private val fullRect = RectF()
    val mBitmapRect = RectF()
    val clipTopRect = Rect(0, 0, ScreenUtils.getScreenWidth(), 0)
    val clipBottomRect = Rect()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.fotor_blue)
        style = Paint.Style.STROKE
        strokeWidth = dp(4).toFloat()
    }
    /**
     * Only its centre is used, to centre arrowMatrix on the top and bottom edges of mExtendRect.
     */
    private val arrowRect = RectF(0f, 0f, dp(30).toFloat(), dp(10).toFloat())
    val dragMatrix = Matrix()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = context.getColor(R.color.fotor_blue)
    }

    /**
     * Set to the full view bounds in onSizeChanged and stroked when the view is selected.
     */
    val mExtendRect = RectF()

    init {
        scaleX = 1f
        scaleY = 1f
        dragTouchIndex = -1
    }

    /**
     * Sets the default band heights, the fit scale, the clips and the layout height, in that
     * order, because resetClipRects reads maxBitmapHeight and topClipHeight. Does nothing until a
     * bitmap is set.
     */
    private fun checkScale2(){
        val originBitmap = this.mOriginBitmap
        if (originBitmap == null) {
            return
        }
        val imageScale = ScreenUtils.getAppScreenWidth().toFloat() / ScreenUtils.getAppScreenHeight()
        val deFaultClipHeight: Float =
            (defaultBottomClip * imageScale) / .4658152f

        val nagbarH = DeviceUtils.getNavigationBarHeight(context)
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // The navigation bar height is added to the bottom band only when the screen height
        // exceeds the app height by more than the status bar alone.
        val  extHeight = if (ScreenUtils.getScreenHeight() - ScreenUtils.getAppScreenHeight() >
            statusBarHeight
        ) {
            nagbarH
        } else {
            0
        }
        bottomClipHeight = (deFaultClipHeight + extHeight)
        val bottomClipHeight1 = bottomClipHeight

        topClipHeight =
            (deFaultClipHeight + statusBarHeight).toInt()
        val topClipHeight1 = topClipHeight
        LogUtils.d(
            TAG,
            "checkScale()  position=$position called bottomClipHeight=$bottomClipHeight1 topClipHeight=$topClipHeight1" +
                    " StatusUtils.getNavigationBarHeight(context)=$nagbarH" +
                    " StatusUtils.getStatusBarHeight(context)=$statusBarHeight"
        )

        mBitmapRect.set(0f, 0f, originBitmap.width * 1f, originBitmap.height * 1f)

        // Example: a 1080 px screen at density 3 leaves 1080 - 156 = 924 px. A 2000x3000 bitmap
        // then gets scale 0.462 and maxBitmapHeight 1386.
        val scale = (ScreenUtils.getScreenWidth() - dp(52f))/ mBitmapRect.width()
        maxBitmapHeight = mBitmapRect.height()*scale
        resetClipRects()

        Log.d(TAG, "setImage() called with: scale = $scale needHeight=$maxBitmapHeight position=$position")
        bitmapMatrix.reset()
        bitmapMatrix.postScale(scale, scale)

        // Throws if no layout params have been assigned yet, so the view must already have params
        // from its parent or adapter.
        val param = layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

        // A zero or negative height is only logged, never corrected.
        param.height = maxBitmapHeight.toInt() -  clipTopRect.height()-  clipBottomRect.height()
        Log.d(TAG, "updateHeight() called height=${param.height} maxBitmapHeight=$maxBitmapHeight clipTopRect=$clipTopRect clipBottomRect=$clipBottomRect position=$position")
        if (param.height <= 0) {
            LogUtils.e(
                TAG,
                "updateHeight() called height=${param.height} maxBitmapHeight=$maxBitmapHeight clipTopRect=$clipTopRect clipBottomRect=$clipBottomRect position=$position"
            )
        }
        setLayoutParams(param)
        // Applies the stored scale factors again, so mSourceBitmap becomes a scaled copy of the
        // origin bitmap.
        updateScale(scaleX, scaleY)
    }

    private fun drawArrow(canvas: Canvas?) {
        canvas ?: return
        canvas.run {
            save()
            setMatrix(arrowMatrix)
            arrowMatrix.reset()
            restore()
        }
    }

    /**
     * Takes the clip rects from the bound item, or falls back to the default clips.
     */
    private fun resetClipRects() {
        val pendingTopRect = bindItem?.clipTopRect
        val pendBottomRect = bindItem?.clipBottomRect
        LogUtils.d(TAG, "resetTopClipRect() called pendingTopRect=$pendingTopRect pendBottomRect=$pendBottomRect position=$position")
        // A stored top band is accepted if it has width and either this is item 0 or its height is
        // positive. Otherwise a non-first item with a zero top band gets the default instead.
        if (pendingTopRect != null && pendingTopRect.width() > 0
            && (position == 0 || pendingTopRect.height() > 0)
        ) {
            clipTopRect.set(pendingTopRect)
        } else {
            // Default top band: topClipHeight tall only when enough room remains. Example: 1386 -
            // 132 - 300 = 954 is more than minClipHeight (180 at density 3), so the band is 300
            // px; otherwise it has zero height.
            if (position > 0 && (maxBitmapHeight - defaultBottomClip -topClipHeight) > minClipHeight) {
                clipTopRect.set(0, 0, ScreenUtils.getScreenWidth() - dp(52f), topClipHeight)
            } else {
                clipTopRect.set(0, 0, ScreenUtils.getScreenWidth() - dp(52f), 0)
            }
            // Writing the default back to the item means later binds take the first branch.
            bindItem?.clipTopRect?.set(clipTopRect)
        }

        // Same rule for the bottom band: the last item may keep a zero-height stored band.
        if (pendBottomRect != null && pendBottomRect.width() > 0 && (lastItem || pendBottomRect.height() > 0)) {
            clipBottomRect.set(pendBottomRect)
        } else {
            if (!lastItem) {
                // For items other than the last, the band spans from maxBitmapHeight -
                // bottomClipHeight to the bottom when room remains. Otherwise it is an empty band
                // at maxBitmapHeight.
                clipBottomRect.set(0, (maxBitmapHeight - if ((maxBitmapHeight - defaultBottomClip -topClipHeight) > minClipHeight) bottomClipHeight else 0f).toInt(), ScreenUtils.getScreenWidth() - dp(52f), maxBitmapHeight.toInt())
            } else {
                clipBottomRect.set(0, maxBitmapHeight.toInt(), ScreenUtils.getScreenWidth() - dp(52f), maxBitmapHeight.toInt())
            }
            bindItem?.clipBottomRect?.set(clipBottomRect)
        }

        updateViewHeight()
        if (lastItem && clipBottomRect.height() > 0) {
            LogUtils.e(TAG, "resetTopClipRect() called clipBottomRect=$clipBottomRect clipTopRect=$clipTopRect position=${position} bindItem=${bindItem}")
        }
        LogUtils.d(TAG, "resetTopClipRect() called clipBottomRect=$clipBottomRect clipTopRect=$clipTopRect position=${position}")
    }

    /**
     * Without an origin bitmap only the factors are stored. They are applied on the next
     * checkScale2.
     */
    fun updateScale(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        val bitmap = mOriginBitmap ?: return
        mSourceBitmap =
            BitmapUtils.scaleBitmap(bitmap, this.scaleX, this.scaleY)

        invalidate()
    }

    /**
     * Clears only this view's bands. The bands on bindItem stay, so the next resetClipRects takes
     * them again.
     */
    fun reset2(){
        Log.d(TAG, "reset() called position=$position")
        clipTopRect.setEmpty()
        clipBottomRect.setEmpty()
        lastUri = null
    }

    /**
     * Called by the owner, not by the framework. The result always comes from View.onTouchEvent.
     * ACTION_DOWN only records positions and does not choose an edge.
     */
    fun handleTouchEvent(event: MotionEvent):Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(
                    TAG,
                    "onTouchEvent() called with: event = $event event.x=${event.x} event.y=${event.y}  position=$position maxParentRect=$maxParentRect"
                )
                invalidate()
                lastTouchX = event.rawX
                lastEventY = event.rawY
                downRawY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragTouchIndex < 0) {
                    return super.onTouchEvent(event)
                }
                val moveX = event.rawX - lastTouchX
                var moveY = (event.rawY - lastEventY).toInt()
                var atBound = false
                // Keep moving by a fixed step while the finger is outside the parent bounds
                if (dragTouchIndex == 3 && maxParentRect.height() > 0 && event.rawY >= maxParentRect.bottom) {
                    moveY = 8
                    atBound = true
                } else if (dragTouchIndex == 1 && maxParentRect.height() > 0 && event.rawY <= maxParentRect.top) {
                    moveY = -8
                    atBound = true
                }

                // Steps above 60 px are only logged and still applied.
                if (abs(moveY) > 60) {
                    LogUtils.w(
                        TAG,
                        "onTouchEvent() called clipTopRect=$clipTopRect clipBottomRect=$clipBottomRect " +
                            "moveY2=$moveY event.rawY=${event.rawY} lastEventY=$lastEventY",
                        "position==$position",
                        "maxParentRect=$maxParentRect",
                        "(event.rawY - lastEventY).toInt()=${(event.rawY - lastEventY).toInt()}"
                    )
                }
                val param = layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                if (1 ==  dragTouchIndex) {
                    // The top edge may move if its new bottom stays non-negative and at least
                    // minClipHeight above the bottom band. Any upward step that leaves it above 0
                    // is also allowed. Example: with bottom 300 and bottom band top 1254, the
                    // limit is 1074, so +20 gives 320; a -350 step would reach -50 and is refused.
                    val minBottom = clipBottomRect.top - minClipHeight
                    if (minBottom > (clipTopRect.bottom + moveY) && (clipTopRect.bottom + moveY) >= 0 ||
                        (moveY < 0)&& (clipTopRect.bottom +moveY > 0)) {
                        clipTopRect.bottom += moveY
                        bindItem?.clipTopRect?.set(clipTopRect)
                        updateViewHeight()
                        dragListener?.onDragMove(moveY*1.0f, position, dragTouchIndex, atBound)
                    }
                } else if (3 == dragTouchIndex) {
                    val maxTop = clipTopRect.bottom + minClipHeight
                    // The bottom edge may move if its new top stays minClipHeight below the top
                    // band and under its own bottom, or if the step is downward and does not pass
                    // its bottom.
                    if (maxTop <= (clipBottomRect.top + moveY) && (clipBottomRect.top + moveY) < clipBottomRect.bottom ||
                        (moveY > 0) && (clipBottomRect.top + moveY <= clipBottomRect.bottom)) {
                        clipBottomRect.top += moveY
                        bindItem?.clipBottomRect?.set(clipBottomRect)

                        updateViewHeight()
                        // For the bottom edge, the listener only hears about moves on the last
                        // item or at the parent bound.
                        if (lastItem || atBound)
                            dragListener?.onDragMove(moveY*1.0f, position, dragTouchIndex, atBound)

                    }
                }
                // The height is recomputed and applied even when the step was refused.
                param.height = (maxBitmapHeight - clipBottomRect.height() - clipTopRect.height()).toInt()
                LogUtils.d(TAG, "updateHeight() called clipTopRect=$clipTopRect clipBottomRect=$clipBottomRect height=${param.height}  position=$position maxbitmapHeight=$maxBitmapHeight",
                    "(event.rawY - lastEventY).toInt()=${(event.rawY - lastEventY).toInt()} moveY=$moveY")
                if (param.height <= 0) {
                    LogUtils.e(
                        TAG,
                        "updateHeight() called clipTopRect=$clipTopRect clipBottomRect=$clipBottomRect height=${param.height}  position=$position maxbitmapHeight=$maxBitmapHeight"
                    )
                }
                setLayoutParams(param)

                Log.d(
                    TAG,
                    "onTouchEvent() called with: moveX = $moveX moveY=$moveY event.rawY =${event.rawY} lastEventY=$lastEventY  position=$position"
                )

                if (dragTouchIndex > -1) {
                    postInvalidate()
                    lastTouchX = event.rawX
                    // Adding the integer step instead of taking rawY keeps the fractional
                    // remainder for the next event. At a bound it adds exactly 8.
                    lastEventY += moveY.toFloat()
                }

            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Clearing dragTouchIndex sends later moves to the default handling until the
                // owner picks an edge again.
                lastTouchX = 0f
                dragListener?.onTouchUp()
                lastEventY = 0f
                dragTouchIndex = -1
                postInvalidate()
            }
            else -> {
                return super.onTouchEvent(event)
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Only updates the item's record. The view's own layout height is set by the callers.
     */
    fun updateViewHeight() {
        val viewHeight = (maxBitmapHeight - clipTopRect.height() - clipBottomRect.height())
        bindItem?.viewHeight = viewHeight
    }

    /**
     * values[0] is the matrix's x scale, which equals the fit scale because bitmapMatrix holds
     * only a uniform scale.
     */
    val matrixScale: Float
        get() {
            val values = FloatArray(9)
            bitmapMatrix.getValues(values)
            return values[0]
        }
    private var downRawY: Int = 0

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘图的代码放这里
        canvas.run {
            save()
            // Shifting up by the top band height hides the top band above the canvas. The bottom
            // band falls below the view because the height excludes it.
            translate(0f, -clipTopRect.height().toFloat())
            mSourceBitmap?.let {
                // Both the scaled copy from updateScale and the fit scale in bitmapMatrix apply.
                drawBitmap(it, bitmapMatrix, null)
            }
            Log.d(
                TAG,
                "onDraw() called with: clipTopRect = $clipTopRect   position=$position clipBottomRect=$clipBottomRect  position=$position bitmapMatrix=$bitmapMatrix"
            )
            restore()
            // A selected view gets a stroke around its full bounds, and the arrow transform is
            // centred on the top edge and then on the bottom edge.
            if (isSelected) {
                drawRect(mExtendRect, strokePaint)
                arrowMatrix.setTranslate(
                    mExtendRect.centerX() - arrowRect.centerX(),
                    mExtendRect.top - arrowRect.centerY()
                )
                drawArrow(canvas)
                arrowMatrix.setTranslate(
                    mExtendRect.centerX() - arrowRect.centerX(),
                    mExtendRect.bottom - arrowRect.centerY()
                )
                drawArrow(canvas)
            }

            if (dragTouchIndex > -1 && EnvironmentSwitch.isDebug()) {
                val text = "测试代码：拖动中的提示"
                textPaint.textSize = 45f
                canvas.drawText(text, 0, 11, 50f, height / 2f, textPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != 0 && h != 0) {
            boundsRect.set(0f, 0f, w * 1f, h * 1f)
            fullRect.set(boundsRect)
            mExtendRect.set(fullRect)
            // Example: with h = 954 and maxBitmapHeight = 1386, the item stores about 0.688.
            if (maxBitmapHeight > 0 && h > 0) {
                bindItem?.heightRatio = (h*1f)/maxBitmapHeight
            }
            LogUtils.d(
                TAG,
                "onSizeChanged() called with: w = $w, h = $h, oldw = $oldw, oldh = $oldh" +
                    " clipBottomRect=$clipBottomRect maxBitmapHeight=$maxBitmapHeight position=$position clipTopRect=$clipTopRect",
                "bindItem=${bindItem}",
                "iteminfo= clipTopRect=${bindItem?.clipTopRect} clipBottomRect=${bindItem?.clipBottomRect}"
            )
        }
    }

    fun setImage(bitmap: Bitmap?) {
        // A null bitmap is ignored and the previous image stays.
        this.mOriginBitmap = bitmap?:return
        mSourceBitmap =
            mOriginBitmap
        checkScale2()
    }

    fun setItem(item: SplicingImage) {
        // Only stores the item. Its bands take effect on the next setImage.
        bindItem = item
    }


    interface DragListener {
        /**
         * x carries the vertical step in pixels, index the list position and drawIndex the dragged
         * edge (1 or 3).
         */
        fun onDragMove(x: Float, index: Int, drawIndex: Int, atBound: Boolean)
        fun onTouchUp()
    }

    companion object {
        /**
         * Smallest gap allowed between the two bands while dragging, and the room needed before a
         * default band is applied.
         */
        private val minClipHeight = dp(60f)
        /**
         * hashCode here is the companion object's, so every instance shares the same tag.
         */
        private val TAG: String = "${DragItemView::class.simpleName}${hashCode()}"
    }
}
