/*
 * Shows a before/after comparison of two bitmaps over a tiled pattern background, with a white
 * divider that sweeps across the view while playing. Images come either from setBitmaps or from
 * loadAfterImage, which loads the effect image with Glide, then the origin image, and then reports
 * to onEffectLoadListener. The view tag holds the current task id, so late Glide results for an
 * older task are dropped. Each bitmap gets a center-crop matrix, recomputed when the view is
 * measured or resized, when a new image arrives and when playback starts. While playing, onDraw
 * reads afterRect, which the animator updates; when the animator ends the view shows only the
 * after image again and onEffectPlayListener is told.
 */
package com.caldebex.fotorsdk.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import kotlin.math.abs

class DiffEffectView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called when loadAfterImage finishes: with the task id 500 ms after the origin image arrives,
     * or with an empty string when no origin URL was given.
     */
    interface OnEffectLoadListener {
        fun onEffectLoaded(taskId: String?)
    }

    /**
     * Called from onAnimationEnd with the view tag as a string; the cancel listener does not call
     * it.
     */
    interface OnEffectPlayListener {
        fun onEffectPlayed(taskId: String?)
    }

    var onEffectLoadListener: OnEffectLoadListener? = null
    var onEffectPlayListener: OnEffectPlayListener? = null

    var taskId: String? = null

    var placeholderRes: Int = 0
    var afterDrawImage: Bitmap? = null

    var afterImage: Bitmap? = null
    var beforeImage: Bitmap? = null
    /**
     * Set by playAnimation and cleared when the animator ends or is cancelled; onDraw and the rect
     * updates branch on it, and playAnimation returns early while it is set.
     */
    private var playing = false

    var placeholderColor: Int = Color.parseColor("#181B1A")
    private val paint = Paint()
    val lineRect: Rect = Rect()
    var allRectF = RectF()
    /**
     * Area from the left edge to the divider where the after image shows while playing; its right
     * edge is the divider's x position, and it has zero width when not playing.
     */
    var afterRect = RectF()

    var mAfterPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mBeforePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }

    var mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.textSize = SizeUtils.dp2px(14f).toFloat()

        it.setShadowLayer(
            SizeUtils.dp2px(1f).toFloat(),
            SizeUtils.dp2px(1f).toFloat(),
            SizeUtils.dp2px(1f).toFloat(),
            Color.GRAY
        )
    }

    var drawText = true

    private val beforeMatrix = Matrix()
    private val afterMatrix = Matrix()

    /**
     * Post-concatenated onto afterMatrix to build clipMatrix; the shown code only sets it to a
     * scale of 1, so the after image keeps its afterMatrix placement.
     */
    private val scaleMatrix = Matrix().also {
        it.setScale(1f, 1f)
    }
    private val clipMatrix = Matrix()

    private val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Decoded from the app assets each time the view is constructed; the shader repeats it on both
     * axes to fill the background that onDraw paints first.
     */
    private val patternBitmap: Bitmap =
        context.assets.open("artresouce/background_remover_origin_shape.png").use { BitmapFactory.decodeStream(it) }
    private val patternShader: BitmapShader =
        BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

    val afterText = "after"
    val beforeText = "before"

    /**
     * In animator units, one sweep of the divider covers animationSize, so one back-and-forth
     * cycle spans 2 units; animationRepeat is the number of cycles.
     */
    val animationSize = 1f
    val animationTime = 1000L
    val animationRepeat = 2
    val linearInterpolator = LinearInterpolator()
    val decelerateInterpolator = DecelerateInterpolator()
    val accelerateInterpolator = AccelerateInterpolator()
    /**
     * Runs from 0 to 4, which is animationRepeat (2) cycles of 2 units each; playAnimation sets
     * its duration and listeners.
     */
    var valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f * 4)

    init {
        shaderPaint.shader = patternShader
    }

    /**
     * Rebuilds the rects from the measured size. While playing, the divider position in
     * afterRect.right is kept so a relayout does not make it jump; otherwise the after region
     * collapses to zero width.
     */
    private fun updateRects() {
        lineRect.set(0, 0, measuredWidth + SizeUtils.dp2px(1f), measuredHeight)
        allRectF.set(0f, 0f, measuredWidth * 1f, measuredHeight * 1f)
        if (isPlaying()) {
            afterRect.set(0f, 0f, afterRect.right, measuredHeight * 1f)
        } else {
            afterRect.set(0f, 0f, 0f, measuredHeight * 1f)
        }
        computeImageMatrix(beforeImage, beforeMatrix)
        computeImageMatrix(afterImage, afterMatrix)
    }

    // Center-crop the image into the view bounds.
    private fun computeImageMatrix(image: Bitmap?, matrix: Matrix) {
        val width = allRectF.width()
        val height = allRectF.height()
        // A missing image counts as 1x1, so the scale divisions below never divide by zero.
        val imageWidth = image?.width ?: 1
        val imageHeight = image?.height ?: 1
        var scale: Float
        var translateX: Float = 0f
        var translateY: Float = 0f
        // Compares aspect ratios by cross-multiplying: a relatively wider image is fitted to the
        // height with its sides cropped, otherwise it is fitted to the width with top and bottom
        // cropped. Example: view 1000x500, image 400x400 gives 200000 vs 400000, so the else
        // branch runs: scale 2.5, translateY (500 - 1000) * 0.5 = -250.
        if (imageWidth * height > width * imageHeight) {
            scale = 1f * height / imageHeight
            translateX = (width - imageWidth * scale) * 0.5f
        } else {
            scale = 1f * width / imageWidth
            translateY = (height - imageHeight * scale) * 0.5f
        }
        matrix.reset()
        matrix.setScale(scale, scale)
        // The offset is rounded to whole pixels, but the scale is not.
        matrix.postTranslate(Math.round(translateX).toFloat(), Math.round(translateY).toFloat())
    }

    /**
     * Returns the input unchanged when it is null, recycled or empty. Otherwise it returns a new
     * ARGB_8888 copy with transparent pixels over black, so they do not show the pattern; the
     * caller still owns the input bitmap.
     */
    private fun copyWithBackground(image: Bitmap?): Bitmap? {
        if (image == null || image.isRecycled || image.width <= 0 || image.height <= 0) {
            return image
        }
        val newBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.BLACK)
        canvas.drawBitmap(image, 0f, 0f, mAfterPaint)
        return newBitmap
    }

    /**
     * Second step of loadAfterImage: loads the origin image at half the screen width and only then
     * reports the load. An empty or null URL does nothing, so no callback fires.
     */
    private fun loadOrigin2(taskId: String?, originUrl: String?) {
        if (originUrl == null || originUrl.length <= 0) {
            return
        }
        LogUtils.d("DiffEffectView","loadOrigin() called with: taskId = $taskId, originUrl = $originUrl")
        Glide.with(this)
            .asBitmap()
            .load(originUrl)
            .override(ScreenUtils.getScreenWidth() / 2)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The tag is changed by every loadAfterImage call, so a result for an earlier
                    // task is ignored here.
                    if (tag == taskId) {
                        beforeImage = resource
                        computeImageMatrix(beforeImage, beforeMatrix)
                        postDelayed({ onEffectLoadListener?.onEffectLoaded(taskId) }, 500)
                    }
                }
            })
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * playing is cleared here as well as in the cancel listener, so the flag is false even if the
     * animator was never started.
     */
    fun cancelAnimation() {
        playing = false
        valueAnimator.cancel()
    }

    /**
     * The fields are cleared before the bitmaps are recycled, so a later onDraw cannot reach a
     * recycled bitmap through them.
     */
    fun recycleBitmaps() {
        var editedBitmap = beforeImage
        var the = afterDrawImage

        beforeImage = null
        afterDrawImage = null

        if (editedBitmap != null && !editedBitmap.isRecycled) {
            editedBitmap.recycle()
        }
        if (the != null && !the.isRecycled) {
            the.recycle()
        }
    }

    /**
     * The effect bitmap is shown through its black-backed copy while the origin bitmap is used as
     * given; the alpha fade from 0 to 1 also redraws the view.
     */
    fun setBitmaps(effectBitmap: Bitmap, originBitmap: Bitmap) {
        afterImage = copyWithBackground(effectBitmap)
        computeImageMatrix(afterImage, afterMatrix)
        alpha = 0f
        animate()
            .alpha(1f)
            .start()
        beforeImage = originBitmap
        computeImageMatrix(beforeImage, beforeMatrix)
    }

    fun loadAfterImage(taskId: String?, afterUrl: String?, originUrl: String?) {
        // Set before the request starts so both Glide callbacks can tell whether this task is
        // still current.
        tag = taskId
        Glide.with(this)
            .asBitmap()
            .load(afterUrl)
            .placeholder(if (placeholderRes <= 0) R.color.color_181b1a else placeholderRes)
            .error(if (placeholderRes <= 0) R.color.color_181b1a else placeholderRes)
            .override(ScreenUtils.getScreenWidth() / 2)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // A result for a task that has since been replaced is discarded before
                    // touching any field.
                    if (tag != taskId) {
                        return
                    }
                    afterImage = resource
                    computeImageMatrix(afterImage, afterMatrix)
                    postInvalidate()
                    // Chains the origin load after the after image, so with an origin URL the
                    // listener fires only once both are loaded.
                    if (!originUrl.isNullOrEmpty()) {
                        loadOrigin2(taskId, originUrl)
                    } else {
                        onEffectLoadListener?.onEffectLoaded("")
                    }
                }
            })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The tiled pattern is drawn under everything, so it shows through any transparent pixels
        // and any area the cropped images leave uncovered.
        canvas.drawRect(0f,0f,width.toFloat(),height.toFloat(),shaderPaint)
        // While playing, the before image fills the view and the after image is drawn only inside
        // afterRect, so the after image is left of the divider and the before image is right of
        // it.
        if (playing) {
            beforeImage?.let {
                canvas.drawBitmap(
                    beforeImage!!,
                    beforeMatrix,
                    mAfterPaint
                )
            }

            if (afterRect.left > -0.1f) {
                // save and restore keep the clip from reaching the divider line drawn next.
                canvas.save()
                clipMatrix.set(afterMatrix)
                clipMatrix.postConcat(scaleMatrix)
                canvas.clipRect(afterRect)
                afterImage?.let {
                    canvas.drawBitmap(
                        afterImage!!,
                        clipMatrix,
                        mAfterPaint
                    )
                }
                canvas.restore()
            }

            if (afterRect.left > -0.1f) {
                canvas.drawLine(
                    afterRect.right,
                    0f,
                    afterRect.right,
                    afterRect.bottom,
                    mLinePaint
                )
                // Label positions are computed but the labels are not drawn.
                val beforeTextX = afterRect.right - SizeUtils.dp2px(8f) - mTextPaint.measureText(afterText)
                val beforeTextY = afterRect.bottom - SizeUtils.dp2px(16f)
                val afterTextX = afterRect.right + SizeUtils.dp2px(8f)
                val afterTextY = afterRect.bottom - SizeUtils.dp2px(16f)
            }
        } else {
            // When idle, only the after image shows, or the flat placeholder color until one is
            // loaded.
            if (afterImage == null) {
                canvas.drawColor(placeholderColor)
            } else {
                afterImage?.let {
                    canvas.drawBitmap(
                        afterImage!!,
                        afterMatrix,
                        mAfterPaint
                    )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Log.d(
            "DiffEffectView",
            "onMeasure() called with: measuredWidth = $measuredWidth, measuredHeight = $measuredHeight"
        )
        // Recomputes rects and matrices on every measure pass, not only on size changes.
        updateRects()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d(
            "DiffEffectView",
            "onSizeChanged() called with: w = $w, h = $h, oldw = $oldw, oldh = $oldh"
        )

        // Same steps as updateRects, but using the new size passed in rather than the measured
        // size.
        lineRect.set(0, 0, w + SizeUtils.dp2px(1f), h)
        allRectF.set(0f, 0f, w * 1f, h * 1f)
        if (isPlaying()) {
            afterRect.set(0f, 0f, afterRect.right, h * 1f)
        } else {
            afterRect.set(0f, 0f, 0f, h * 1f)
        }
        computeImageMatrix(beforeImage, beforeMatrix)
        computeImageMatrix(afterImage, afterMatrix)
    }

    fun playAnimation() {
        if (playing) return
        // The flag is set before updateRects so that afterRect keeps its current right edge
        // instead of collapsing.
        playing = true
        updateRects()
        valueAnimator.apply {
            // 1000 * 2 * 2 * 2 = 8000 ms for the whole 0..4 run.
            duration = animationTime * 2 * 2 * animationRepeat
            addUpdateListener { value: ValueAnimator ->
                // Sweep the divider back and forth across the view.
                var scaleValue = animationSize - (value.animatedValue as Float) % (animationSize * 2)
                // Traced values: an animated value of 0 gives 1, 0.5 gives 0.5, 1 gives 0, 1.5
                // gives -0.5 (abs 0.5), and 2 gives 1 again. The linear interpolator passes this
                // through unchanged, so the divider starts at the right edge, reaches the left
                // edge and returns, twice over 0..4.
                val rectValue = linearInterpolator.getInterpolation(abs(scaleValue))
                // For example, with a width of 1000 and rectValue 0.5, the divider sits at x 500.
                afterRect.right = allRectF.width() * rectValue
                afterRect.bottom = allRectF.bottom
                // A scale of 1 about the center leaves clipMatrix equal to afterMatrix.
                scaleMatrix.setScale(
                    1f, 1f,
                    width.toFloat() / 2f, height.toFloat() / 2f
                )
                postInvalidate()
            }
            addListener(object : AnimationEndListener() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    // Clears the Animator listeners registered on this shared animator, so the
                    // next playAnimation does not stack another end listener on top of this one.
                    valueAnimator.removeAllListeners()
                    playing = false
                    afterRect.set(0f, 0f, 0f, allRectF.width())
                    postInvalidate()
                }

                override fun onAnimationEnd(animation: Animator) {
                    valueAnimator.removeAllListeners()
                    playing = false
                    afterRect.set(0f, 0f, 0f, allRectF.width())
                    postInvalidate()
                    // Reports the view tag, which holds the task id set by the last
                    // loadAfterImage.
                    onEffectPlayListener?.onEffectPlayed(tag?.toString())
                }

            })
        }

        valueAnimator.start()
    }

    companion object

}
