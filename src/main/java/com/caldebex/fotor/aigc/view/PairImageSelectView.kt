/*
 * A ConstraintLayout with one or two image input slots, each showing either a loaded image or an
 * upload placeholder. The slot widths animate when pair mode or the second image changes.
 * setImages and setPairMode store state first, then call updateUI to toggle visibility and
 * colours, then call relayout to size the slots. The binding only exists after onFinishInflate, so
 * image loading, relayout and getImageViews do nothing until then. Taps are passed to
 * OperateListener, but the view clears the second image itself when its close button is pressed.
 */
package com.caldebex.fotor.aigc.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.databinding.ViewPairImageSelectBinding
import kotlin.math.max

/**
 * 图片输入区
 */
class PairImageSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The view never picks images itself; a caller reacting to these callbacks must call setImages
     * to show the result.
     */
    interface OperateListener {
        // 点击上传第一张图
        fun clickUploadImage()

        // 点击上传第二张图
        fun clickUploadImage2()

        // 删除第二张图片
        fun image2Closed()
    }

    private val TAG = "PairImageView"

    // 组图模式的间距
    private val layoutSpace = dp(10f)
    private val layoutMargin = dp(16f)
    /**
     * Width left for the two slots after both side margins and one gap. For example, at density 3
     * a 400px view gives 400 - 30 - 96 = 274px. It is zero-based until the view has been laid out.
     */
    private val imagesUsableWidth
        get() = this.width - layoutSpace - layoutMargin * 2f

    /**
     * 是否是组图模式
     */
    private var pairMode: Boolean = false

    private var imageUri: String? = null

    val image1Uri: String?
        get() = imageUri

    /**
     * Only setImages or the close button changes this.
     */
    var image2Uri: String? = null
        private set

    private var operateListener: OperateListener? = null


    /**
     * Holds at most one running resize. stopAnimator cancels it so the next relayout starts from
     * whatever widths are on screen at that moment.
     */
    private var layoutAnimator: ValueAnimator? = null

    private fun stopAnimator() {
        layoutAnimator?.cancel()
        layoutAnimator = null
    }

    private var binding: ViewPairImageSelectBinding? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating with this view as parent attaches the layout's children directly to it.
        binding = ViewPairImageSelectBinding.inflate(LayoutInflater.from(context), this)

        setPadding((layoutMargin), paddingTop, (layoutMargin), paddingBottom)
        clipToPadding = false
        binding!!.viewLottieUpload.setFailureListener {
        }
        binding!!.clImage.setOnClickListener {
            operateListener?.clickUploadImage()
        }
        binding!!.clImage2.setOnClickListener {
            operateListener?.clickUploadImage2()
        }
        // State is cleared before updateUI and relayout run, so both see no second image. The
        // listener is notified last.
        binding!!.ivImage2Close.setOnClickListener {
            image2Uri = null
            binding!!.ivImage2.setImageBitmap(null)
            updateUI()
            relayout()
            operateListener?.image2Closed()
        }
        // Deferred until after layout so the view and slot widths are measured. Widths snap to
        // their targets without animating.
        post {
            updateUI()
            relayout(animated = false)
        }
    }

    /**
     * A null or empty uri leaves that slot on its upload placeholder.
     */
    fun setImages(imageUri: String?, image2Uri: String?) {
        this.imageUri = imageUri
        this.image2Uri = image2Uri
        loadImage(imageUri, image2Uri)
        updateUI()
        relayout()
    }

    fun setOperateListener(listener: OperateListener) {
        this.operateListener = listener
    }

    fun setPairMode(pairMode: Boolean) {
        this.pairMode = pairMode
        updateUI()
        relayout()
    }

    private fun loadImage(imageUri: String?, image2Uri: String?) {
        if (binding == null) {
            return
        }

        Glide.with(context).load(imageUri).into(binding!!.ivImage)
        Glide.with(context).load(image2Uri).into(binding!!.ivImage2)
    }

    /**
     * The "MinWidth" and spaceWidth values are the current measured widths, used as animation
     * start points. In pair mode with a second image, each slot gets half the usable width. In
     * pair mode without one, slot 1 gets usable minus dp(72), leaving about dp(72) for slot 2.
     * Outside pair mode, slot 1 takes the full inner width; slot 2 then works out to minus the gap
     * and is clamped to 0.
     */
    private fun relayout(animated: Boolean = true) {
        if (binding == null) {
            return
        }
        stopAnimator()
        val image1Width: Float
        val image1MinWidth = binding!!.clImage.width.toFloat()
        if (pairMode) {
            if (!image2Uri.isNullOrEmpty()) {
                image1Width = imagesUsableWidth * 0.5f
            } else {
                image1Width = imagesUsableWidth - dp(72f)
            }
        } else {
            image1Width = width.toFloat() - layoutMargin * 2
        }
        val image2MinWidth = binding!!.clImage2.width.toFloat()
        val image2Width = max(imagesUsableWidth - image1Width, 0f)
        val spaceWidth = binding!!.space.width.toFloat()
        val spaceDestWidth = if (pairMode) {
            layoutSpace
        } else {
            0
        }
        // Interpolates linearly from start widths (value 0) to targets (value 1). For example, 300
        // to 137 at 0.5 gives 218.5, truncated to 218. Setting the weight to -1 leaves it unset,
        // so the explicit width applies.
        val applyOperation = { value: Float ->
            var current = binding!!.clImage
            var param = current.layoutParams as LayoutParams
            param.horizontalWeight = -1f
            var clImageWidth = ((image1Width - image1MinWidth) * value + image1MinWidth)
            param.width = clImageWidth.toInt()
            current.layoutParams = param

            current = binding!!.clImage2
            param = current.layoutParams as LayoutParams
            param.horizontalWeight = -1f
            var clImage2Width = (image2Width - image2MinWidth) * value + image2MinWidth
            param.width = clImage2Width.toInt()
            current.layoutParams = param

            var current1 = binding!!.space
            var param1 = current1.layoutParams as LayoutParams
            param1.horizontalWeight = -1f
            var spaceTargetWidth = (spaceDestWidth - spaceWidth) * value + spaceWidth
            param1.width = spaceTargetWidth.toInt()
            current1.layoutParams = param1
        }
        // Skips animation and applies the final widths in one step.
        if (!animated) {
            applyOperation(1f)
            return
        }

        layoutAnimator = ValueAnimator.ofFloat(0f, 1f)
        layoutAnimator!!.duration = 120
        // Clearing listeners on cancel or end stops the finished animator from keeping
        // applyOperation and the binding referenced.
        layoutAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                val a = animation as ValueAnimator
                a.removeAllListeners()
                a.removeAllUpdateListeners()
            }

            override fun onAnimationEnd(animation: Animator) {
                val a = animation as ValueAnimator
                a.removeAllListeners()
                a.removeAllUpdateListeners()
            }
        })
        layoutAnimator!!.addUpdateListener {
            applyOperation(it.animatedValue as Float)
        }
        layoutAnimator!!.start()
    }

    /**
     * Uses safe calls, so it is harmless before inflation. A filled second slot gets a dark
     * background and white text.
     */
    private fun updateUI() {
        if (!imageUri.isNullOrEmpty()) {
            binding?.viewLottieUpload?.visibility = View.GONE
            binding?.tvUploadText?.visibility = View.GONE
            binding?.ivImage?.visibility = View.VISIBLE
        } else {
            binding?.viewLottieUpload?.visibility = View.VISIBLE
            binding?.tvUploadText?.visibility = View.VISIBLE
            binding?.ivImage?.visibility = View.GONE
        }

        if (!image2Uri.isNullOrEmpty()) {
            binding?.ivUpload2?.visibility = View.GONE
            binding?.tvUploadText2?.visibility = View.GONE
            binding?.ivImage2?.visibility = View.VISIBLE
            binding?.clImage2?.setBackgroundColor(Color.parseColor("#141414"))
            binding?.tvUploadText2?.setTextColor(Color.WHITE)
        } else {
            binding?.ivUpload2?.visibility = View.VISIBLE
            binding?.tvUploadText2?.visibility = View.VISIBLE
            binding?.ivImage2?.visibility = View.GONE
            binding?.clImage2?.setBackgroundColor(Color.parseColor(StringConstants.emptyBackgroundColor))
            binding?.tvUploadText2?.setTextColor(Color.parseColor("#666666"))
        }

        // The close button shows only when both a second image exists and pair mode is on.
        binding?.ivImage2Close?.visibility = if (!image2Uri.isNullOrEmpty() && pairMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Returns the two slot containers, or null before inflation.
     */
    fun getImageViews(): List<View>? {
        if (binding == null) {
            return null
        }
        val clImage = binding!!.clImage
        val clImage2 = binding!!.clImage2
        return listOf(clImage, clImage2)
    }

    /**
     * Stops the upload Lottie animation when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.viewLottieUpload?.cancelAnimation()
    }
}
