/*
 * Shows a before/after comparison: the before bitmap fills the view, the after bitmap is drawn
 * over it only left of a vertical divider at lineX, and the user drags a round handle to move that
 * divider. Both bitmaps are loaded asynchronously with Glide and drawn through one shared matrix.
 * updateImageMatrix recomputes that matrix from the before bitmap whenever it arrives or the view
 * size changes. onSizeChanged, initLineX and onTouchEvent keep lineRect and touchIconRect in step
 * with lineX, and onDraw reads them to paint the divider, the handle and two corner labels, each
 * label clipped to its own side.
 */
package com.caldebex.fotor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.main.ProExperienceActivity
import com.caldebex.photoeffectstudio.R
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
class ExperienceDiffView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Notified with the clamped divider x, in view pixels, after each drag move and before the
     * view redraws.
     */
    interface MoveListener {

        fun onLineMoved(x: Float)

    }

    /**
     * Drawn across the whole view; its size alone sets the shared matrix, so afterImage lines up
     * with it only if both bitmaps have the same size.
     */
    var beforeImage: Bitmap? = null
    /**
     * Drawn with the same matrix as beforeImage but clipped to the left of lineX.
     */
    var afterImage: Bitmap? = null

    var moveListener: MoveListener? = null
    val afterStr: String
    val beforeStr: String
    var mAfterPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mBeforePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var mTextBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mAfterTextRect: Rect = Rect()
    var mBeforeTextRect: Rect = Rect()
    private var logTag: String = "ExperienceDiffView"

    /**
     * Divider position in view pixels; it starts at half the app screen width, so it sits mid-view
     * only when the view spans the screen.
     */
    var lineX: Float = ScreenUtils.getAppScreenWidth() / 2f
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val touchIcon: Bitmap
    /**
     * Half the side of the handle square: touchIconRect reaches this far on each side of lineX and
     * of the vertical centre, so the handle is 56dp across.
     */
    val sizeTouchIcon = SizeUtils.dp2px(28f)
    private val touchIconRect = Rect();
    val lineRect = Rect()

    /**
     * Set to the full view bounds in onSizeChanged and used for fitting the images, clamping the
     * divider and clipping the after image.
     */
    var allRectF = RectF()
    val marginText = SizeUtils.dp2px(8f)
    private val textPadding = SizeUtils.dp2px(12f)
    private val edgeInset = SizeUtils.dp2px(2f)
    private val cornerRadius = SizeUtils.dp2px(3f).toFloat()
    private val rightClipRect = Rect()
    private val leftClipRect = Rect()
    private val afterLabelRect = RectF()
    private val beforeLabelRect = RectF()

    init {
        linePaint.color = Color.parseColor("#ffffff")
        mTextPaint.color = Color.WHITE
        logTag += hashCode()
        afterStr = resources.getString(R.string.experience_after)
        beforeStr = resources.getString(R.string.experience_before)
        mTextPaint.textSize = SizeUtils.sp2px(11f).toFloat()
        mTextBackgroundPaint.color = Color.parseColor("#4d121314")
        touchIcon = BitmapFactory.decodeResource(resources, R.drawable.diff_view_touch_icon)
    }

    /**
     * Scales the bitmap to cover the view while keeping its aspect ratio, then centres it, so the
     * overflowing side is cropped evenly. Example: view 1080x720, bitmap 1000x500; 1000*720 >
     * 1080*500, so scale = 720/500 = 1.44, the scaled width is 1440 and dw = (1080-1440)/2 = -180.
     * While there is no before bitmap, a 1x1 size is used.
     */
    private fun updateImageMatrix() {

        val widthScale = 1f
        val heightScale = 1f
        // 原图坐标转换到View的scale和偏移
        val scale: Float
        val vw = allRectF.width()
        val vh = allRectF.height()
        val w = (beforeImage?.width?:1)
        val h = (beforeImage?.height?:1)
        // Comparing cross products avoids division; true when the bitmap is relatively wider than
        // the view, so its height sets the scale.
        if (w * vh > vw * h) {
            scale = vh * heightScale / h
        } else {
            scale = vw * widthScale / w
        }
        val dw: Float
        val dh: Float
        if (w * vh > vw * h) {
            // h占满，左右居中
            dw = (vw - w * scale) * 0.5f
            dh = 0f
        } else {
            // w占满，上下偏半
            dw = 0f
            dh = (vh - h * scale) * 0.5f
        }
        // The offsets are rounded to whole pixels and applied after the scale, so they are in view
        // coordinates.
        imageMatrix.reset()
        imageMatrix.setScale(scale, scale)
        imageMatrix.postTranslate(Math.round(dw).toFloat(), Math.round(dh).toFloat())

    }

    /**
     * Moves the divider to x without notifying moveListener. It uses the current height, so if it
     * is called before layout the handle sits at the top until onSizeChanged rebuilds both rects
     * from lineX.
     */
    fun initLineX(x: Float) {
        Log.d(logTag, "initLinX() called with: lineX = $x")

        lineX = x
        lineRect.set(x.toInt(), 0, x.toInt() + SizeUtils.dp2px(1f), height)
        touchIconRect.set(
            x.toInt() - sizeTouchIcon,
            height / 2 - sizeTouchIcon,
            x.toInt() + sizeTouchIcon,
            height / 2 + sizeTouchIcon
        )


        postInvalidate()
    }

    /**
     * Starts both loads independently, and whichever finishes first is drawn alone. The matrix is
     * recomputed only when the before bitmap arrives, because that bitmap alone defines the fit.
     */
    fun loadImagesFromResources(afterResId: Int, beforeResId: Int) {
        Glide.with(context).asBitmap().load(afterResId).centerCrop().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                afterImage = resource
                postInvalidate()
            }
        })
        Glide.with(context).asBitmap().load(beforeResId).centerCrop().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                beforeImage = resource
                updateImageMatrix()
                postInvalidate()
            }
        })

    }

    /**
     * Same as loadImagesFromResources but for URL strings. Exceptions thrown while starting the
     * requests are caught and dropped, and the view then keeps whatever bitmaps it already had.
     */
    fun loadImagesFromUrls(after: String, before: String) {

        try {
            Glide.with(context).asBitmap().load(after).centerCrop().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    afterImage = resource
                    postInvalidate()

                }

            })
            Glide.with(context).asBitmap().load(before).centerCrop().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    beforeImage = resource
                    updateImageMatrix()
                    postInvalidate()

                }

            })
        } catch (e: Exception) {
        }



    }

    /**
     * Shared by both bitmaps, so the after image lines up pixel for pixel with the before image
     * beneath it.
     */
    private val imageMatrix: Matrix = Matrix()
    private val darkenXfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both the after bitmap and the after label are confined to the area left of the divider.
        leftClipRect.set(0, 0, lineX.toInt(), height)

        Log.d(logTag, "onDraw() called with: afterimg = $afterImage matrix=${imageMatrix}")

        beforeImage?.let {
            canvas.drawBitmap(it, imageMatrix, mBeforePaint)
        }
        // Drawing inside a separate layer limits the two clips to the after bitmap; restoring the
        // layer drops the clips before the line and the handle are drawn.
        val afterLayer = canvas.saveLayer(null, null)

        canvas.clipRect(leftClipRect)
        canvas.clipRect(allRectF)
        afterImage?.let { canvas.drawBitmap(it, imageMatrix, mAfterPaint) }

        canvas.restoreToCount(afterLayer)

        // The line is drawn in two pieces. Each piece reaches 20% of the handle's height into
        // touchIconRect, so the handle drawn next covers both ends and the middle of the line is
        // never painted.
        lineRect.bottom = touchIconRect.top + (touchIconRect.height() * 0.2).toInt()
        lineRect.top = 0
        canvas.drawRect(lineRect, linePaint)

        lineRect.top = touchIconRect.bottom - (touchIconRect.height() * 0.2).toInt()
        lineRect.bottom = height
        canvas.drawRect(lineRect, linePaint)
        //draw touch icon
        canvas.drawBitmap(touchIcon, null, touchIconRect, mAfterPaint)

        // Each label gets its own layer and clip, so the divider cuts through a label crossing it
        // and each label shows only on its own side.
        val count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        canvas.clipRect(leftClipRect)
        mTextPaint.getTextBounds(afterStr, 0, afterStr.length, mAfterTextRect)
        // Label box: 8dp from the top-left corner, 25dp tall, and as wide as the text plus 12dp of
        // padding on each side.
        afterLabelRect.set(
            marginText * 1F,
            marginText.toFloat(),
            marginText + textPadding * 2F + mAfterTextRect.width(),
            marginText.toFloat() + SizeUtils.dp2px(25f)
        )
        canvas.drawRoundRect(afterLabelRect, cornerRadius, cornerRadius, mTextBackgroundPaint)
        // Distance from the vertical centre of the font box to the baseline; adding it to half the
        // box height centres the text vertically in the 25dp box.
        val baseline =
            (mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top) / 2 - mTextPaint.fontMetrics.bottom
        val offsetTop = (SizeUtils.dp2px(25f) / 2) + baseline
        canvas.drawText(
            afterStr,
            marginText * 1F + textPadding,
            offsetTop * 1F + marginText,
            mTextPaint
        )
        //取左侧部分
        canvas.restoreToCount(count)
        val rcount = canvas.saveLayer(null, null)
        rightClipRect.set(lineX.toInt(),0, width, height)
        canvas.clipRect(rightClipRect)
        mTextPaint.getTextBounds(beforeStr, 0, beforeStr.length, mBeforeTextRect)
        // Mirrors the after label against the right edge: the box ends 8dp from the right, and the
        // text starts 12dp inside the box's left edge.
        beforeLabelRect.set(width - marginText - textPadding * 2F - mBeforeTextRect.width(), marginText.toFloat()
            , width.toFloat() - marginText * 1F,  marginText.toFloat() + SizeUtils.dp2px(25f))
        canvas.drawRoundRect(beforeLabelRect, cornerRadius, cornerRadius, mTextBackgroundPaint)
        canvas.drawText(
            beforeStr,
            width - marginText - textPadding * 1F - mBeforeTextRect.width(),
            offsetTop * 1F + marginText,
            mTextPaint
        )

        canvas.restoreToCount(rcount)
    }

    /**
     * Rebuilds the divider and handle rects from the current lineX for the new size, then refits
     * the image matrix to the new bounds.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d(
            logTag,
            "onSizeChanged() called with: w = $w, h = $h, oldw = $oldw, oldh = $oldh"
        )

        lineRect.set(lineX.toInt(), 0, lineX.toInt() + SizeUtils.dp2px(1f), h)
        touchIconRect.set(
            lineX.toInt() - sizeTouchIcon,
            height / 2 - sizeTouchIcon,
            lineX.toInt() + sizeTouchIcon,
            h / 2 + sizeTouchIcon
        )

        allRectF.set(0f, 0f, w * 1f, h * 1f)
        updateImageMatrix()
    }

    /**
     * A gesture is taken only if it starts on the handle: returning false on ACTION_DOWN means no
     * further events of that gesture reach this view. All other actions, including up, return
     * true.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            return touchIconRect.contains(event.x.toInt(), event.y.toInt())
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // On the first drag inside ProExperienceActivity, the tips layout is hidden and a
            // stored flag is cleared, so the tips are dismissed only once across launches.
            if (context is ProExperienceActivity &&
                SPUtils.getInstance().getBoolean("key_experience_tips_show", true)
            ) {
                SPUtils.getInstance().put("key_experience_tips_show", false)
                (context as ProExperienceActivity).hideTipsLayout()

            }
            lineX = event.x
            // Keeps the divider 2dp inside the view bounds. Example at 3x density on a 1080px-wide
            // view: x = 1200 becomes 1074, and x = 0 becomes 6.
            if (lineX > allRectF.right) {
                lineX = allRectF.right - SizeUtils.dp2px(2f)
            } else if (lineX <= allRectF.left) {
                lineX = allRectF.left + SizeUtils.dp2px(2f)
            }
            Log.d(logTag, "onTouchEvent() called with: lineX = $lineX width=$width")

            moveListener?.onLineMoved(lineX)
            lineRect.left = lineX.toInt()
            lineRect.right = (lineX + SizeUtils.dp2px(1f)).toInt()
            touchIconRect.set(
                (lineX - sizeTouchIcon).toInt(),
                height / 2 - sizeTouchIcon,
                (lineX + sizeTouchIcon).toInt(),
                height / 2 + sizeTouchIcon
            )
            postInvalidate()
        }
        return true
    }


}
