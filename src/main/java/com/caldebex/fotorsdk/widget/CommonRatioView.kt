/*
 * A selectable ratio tile that inflates common_ratio_view and holds an icon, a label and pro
 * badges. The constructor finds the child views before assigning pressColor, whose setter builds a
 * ColorStateList: pressColor in the selected state and white otherwise, applied to the icon tint
 * and the label. The pro flag and the remote unlock state decide which of proView and proMark is
 * visible. ratioWidth, ratioHeight and imageIconRes request a redraw when set. getCommonWidth
 * returns a width computed once from the screen size.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager

class CommonRatioView : FrameLayout {

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
        paint.color = Color.WHITE

        // FrameLayout skips onDraw by default, and this call turns drawing back on.
        setWillNotDraw(false)

        LayoutInflater.from(context).inflate(R.layout.common_ratio_view, this)
        imageResView = this.findViewById(R.id.ratio_imageview)
        proMark = this.findViewById(R.id.proMark)
        ratioTextView = this.findViewById(R.id.ratio_text)
        proView = this.findViewById(R.id.pro_icon)


        //获取属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonRatioView)

        // Assigning here runs the pressColor setter, which is why the child views must already be
        // found. The property initializer alone never builds colorStateList.
        pressColor = typedArray.getColor(R.styleable.CommonRatioView_ratio_pressed_color, resources.getColor(R.color.fotor_blue))

        typedArray.recycle()
    }

    fun isPro() = pro

    /**
     * Each assignment goes through its setter, so a call posts two invalidations.
     */
    fun setRatio(width: Float, height: Float) {
        this.ratioWidth = width
        this.ratioHeight = height
    }


    val ratioRect = RectF()

    fun updateProViews() {
        // proView shows only for a pro tile whose pro features are unlocked, and proMark shows
        // only for a pro tile that is still locked.
        proView?.isVisible = pro && !isProShown
        proMark?.isVisible = isProShown
    }

    var ratioHeight = 1F
        set(value) {
            field = value
            postInvalidate()
        }
    var ratioWidth = 1F
        set(value) {
            field = value
            postInvalidate()
        }

    var ratioText = ""
        set(value) {
            field = value
            ratioTextView?.text = value
        }

    var pro = false
        set(value) {
            field = value

            updateProViews()
        }

    val isProShown: Boolean
        get() {
            // Example: pro true while the remote config reports locked gives true; pro false
            // always gives false, whatever the config says.
            return if (!pro) false else (!RemoteConfigManager.getInstance().isProUnlocked())
        }

    var imageIconRes: Int = 0
        set(value) {
            field = value

            // 0 or a negative value keeps the previous image but still requests a redraw.
            if (value > 0) {
                imageResView?.setImageResource(value)
            }

            postInvalidate()
        }

    /**
     * The initializer sets the field directly, bypassing the setter.
     */
    var pressColor = resources.getColor(R.color.fotor_blue)
        set(pressed) {
            field = pressed
            this.colorStateList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(pressed, Color.WHITE)
            )

            imageResView?.imageTintList = this.colorStateList
            ratioTextView?.setTextColor(this.colorStateList)
        }
    var colorStateList: ColorStateList? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    var imageResView: ImageView? = null
    var ratioTextView: TextView? = null
    var proView: ImageView? = null
    var proMark: View? = null

    companion object {
        /**
         * Evaluated once, when the class loads. Example: a 1080px screen at density 3 gives (1080
         * − 210) / 6.7 = 129.85, so 129.
         */
        private val defaultRatioWidth =
            ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(70F)) / 6.7F).toInt()

        /**
         * 返回一个通用的宽度
         * */
        @JvmStatic
        fun getCommonWidth(): Int {
            return defaultRatioWidth
        }
    }
}
