/*
 * Draws a dimmed overlay with a rounded hole cut over a target rectangle, plus a text bubble
 * placed above or below that hole, and steps through a list of tips. setTipEntities starts at the
 * first tip. showTip and refreshContent then set the text, the step dots and the bubble position,
 * while onDraw punches the hole at mEditRect. Taps outside the hole reach advance(), which asks
 * onGuideClickListener whether to continue and then either hides the view or shows the next tip.
 * TipEntity.create builds a tip from a view's global visible rect, shifted up by the status bar
 * height.
 */
package com.caldebex.fotor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.DialogHomeExpendGuideBinding

class AigcExpendGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var mBinding: DialogHomeExpendGuideBinding
    /**
     * Index into tipEntities; updateStepIndicator only lights a dot for values 0 through 3.
     */
    private var tipIndex: Int = 0
    private var tipEntities: MutableList<TipEntity>? = null
    var tipEntity: TipEntity? = null
    var mEditRect: RectF? = null

    var mXfermode: PorterDuffXfermode? = null
    private lateinit var pathEffect: DashPathEffect
    var mEditPaint: Paint? = null
    var mBlurPaint: Paint? = null
    private var mBitmap: Bitmap? = null


    init {
        initView()
    }

    private fun initView() {
        // CLEAR mode is what erases the dim color inside the hole in onDraw.
        mXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Dashes of 4dp on and 4dp off, used for the hole fill and its outline.
        pathEffect =
            DashPathEffect(floatArrayOf(dp(4).toFloat(), dp(4).toFloat()), 0f)
        mEditPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mEditPaint!!.style = Paint.Style.FILL

        mBlurPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mBlurPaint!!.isFilterBitmap = true

        // FrameLayout skips onDraw by default, so without this the dim layer and hole would never
        // be painted.
        setWillNotDraw(false)

        // Inflated without a parent; the root only gets its layout params when addView runs below.
        mBinding = DialogHomeExpendGuideBinding.inflate(LayoutInflater.from(context))
        // Reached through performClick in onTouchEvent, so only touches outside the hole get here.
        setOnClickListener {
            // 下一步
            advance()
        }
        mBinding.ivNext.setOnClickListener {
            advance()
        }
        // Swallow clicks on the bubble so they don't advance the guide
        mBinding.viewBg.setOnClickListener {
        }


        addView(mBinding.root)
    }

    /**
     * Returns early when safeClick(500) is false. With both a listener and a tip, the listener's
     * result decides: false keeps the current tip. True hides the view if the tip has
     * dismissOnComplete, and otherwise steps forward if a later tip exists. For example, with
     * three tips at index 0 and dismissOnComplete false, true moves to index 1. Without a
     * listener, the view hides only when there is no tip or it has dismissOnComplete.
     */
    private fun advance() {
        if (!FastClickUtils.safeClick(500)) {
            return
        }
        if (onGuideClickListener != null && tipEntity != null) {
            val next: Boolean = onGuideClickListener!!.onClick(
                tipEntity!!.tag,
                false
            )
            if (next && tipEntity!!.dismissOnComplete) {
                visibility = GONE
            } else if (next && tipIndex < tipEntities!!.size - 1) {
                tipIndex++
                showTip(tipEntities!![tipIndex])
            }
        } else {
            if (tipEntity == null || tipEntity!!.dismissOnComplete) {
                visibility = GONE
            }
        }
    }

    private fun showTip(entity: TipEntity) {
        visibility = VISIBLE
        tipEntity = entity
        // Copies showRect so drawing uses its own RectF, separate from the entity's Rect.
        mEditRect = RectF(tipEntity!!.showRect)
        refreshContent(null)
    }

    private fun updateStepIndicator() {
        mBinding.view1.isSelected = tipIndex == 0
        mBinding.view2.isSelected = tipIndex == 1
        mBinding.view3.isSelected = tipIndex == 2
        mBinding.view4.isSelected = tipIndex == 3
    }

    /**
     * Needs tipEntity to be set, because the next line dereferences it with !!.
     */
    fun refreshContent(bitmap: Bitmap?) {
        mBitmap = bitmap
        mEditRect = RectF(tipEntity!!.showRect)
        val entity = tipEntity
        mBinding.tvGuideTitle.text = entity?.tag
        mBinding.tvGuideDesc.text = entity?.desc
        // The last tip, marked by dismissOnComplete, shows a close icon instead of the next arrow.
        mBinding.ivNext.setImageResource(if ((entity != null && entity.dismissOnComplete)) R.drawable.ic_new_user_guide_close else R.drawable.drawable_new_user_guide_next)
        updateStepIndicator()
        updateBubblePosition(entity)
        LogUtils.d(entity.toString())
    }

    private fun updateBubblePosition(entity: TipEntity?) {
        if (entity != null) {
            val layoutParams =
                mBinding.viewBg.layoutParams as ConstraintLayout.LayoutParams
            // Above the target, topMargin = rect.top - 33dp - bubble height, e.g. 600 - 99 - 200 =
            // 301 px. measuredHeight is zero before the bubble's first measure pass.
            if (entity.descShowRectTop) {
                layoutParams.topMargin =
                    (entity.showRect?.top ?: 0) - dp(33f) - mBinding.viewBg.measuredHeight
            } else {
                layoutParams.topMargin = (entity.showRect?.bottom ?: 0) + dp(33f)
            }
            mBinding.viewBg.layoutParams = layoutParams
            val arrowLayoutParams =
                mBinding.ivArrow.layoutParams as ConstraintLayout.LayoutParams
            // When the bubble sits above the target, the arrow hangs below it and is rotated to
            // point down.
            if (entity.descShowRectTop) {
                mBinding.ivArrow.rotation = 180f
                arrowLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                arrowLayoutParams.topToBottom = mBinding.viewBg.id
            } else {
                mBinding.ivArrow.rotation = 0f
                arrowLayoutParams.bottomToTop = mBinding.viewBg.id
                arrowLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            mBinding.ivArrow.layoutParams = arrowLayoutParams

        }
    }

    /**
     * Only toggles the button; taps on the overlay itself still call advance.
     */
    fun setNextEnable(enable: Boolean) {
        mBinding.ivNext.isEnabled = enable
    }

    var onGuideClickListener: OnGuideClickListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offscreen layer makes CLEAR erase only the dim color drawn here, not what lies
        // beneath the view; restoreToCount composites it back.
        val layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        canvas.drawColor(Color.parseColor("#CB000000"))
        val radius =
            tipEntity?.cornerRadius ?: SizeUtils.dp2px(8f)
        // A radius over 8dp insets the hole by 8dp on each side and first draws a 14dp translucent
        // white ring on the full rect, e.g. radius 16dp gives space 8dp. At 8dp or less, space is
        // 0 and no ring is drawn.
        val space: Int =
            if (radius > SizeUtils.dp2px(8f)) SizeUtils.dp2px(8f) else 0
        if (radius > SizeUtils.dp2px(8f)) {
            mEditPaint!!.style = Paint.Style.STROKE
            mEditPaint!!.strokeWidth = SizeUtils.dp2px(14f).toFloat()
            mEditPaint!!.xfermode = null
            mEditPaint!!.color = Color.parseColor("#26FFFFFF")
            canvas.drawRoundRect(
                mEditRect!!, radius.toFloat(), radius.toFloat(), mEditPaint!!
            )
        }
        // Paint state is reset on each draw because the ring branch may have left STROKE style and
        // a white color.
        mEditPaint!!.style = Paint.Style.FILL
        mEditPaint!!.xfermode = mXfermode
        mEditPaint!!.color = Color.TRANSPARENT
        mEditPaint!!.pathEffect = pathEffect
        canvas.drawRoundRect(
            mEditRect!!.left + space,
            mEditRect!!.top + space,
            mEditRect!!.right - space,
            mEditRect!!.bottom - space,
            radius.toFloat(),
            radius.toFloat(),
            mEditPaint!!
        )
        // Draws a 1px dashed outline over the same inset rect with xfermode cleared, so it paints
        // instead of erasing.
        mEditPaint!!.style = Paint.Style.STROKE
        mEditPaint!!.xfermode = null
        // -0x1 is opaque white in ARGB.
        mEditPaint!!.color = -0x1
        mEditPaint!!.strokeWidth = 1f
        mEditPaint!!.pathEffect = pathEffect
        canvas.drawRoundRect(
            mEditRect!!.left + space,
            mEditRect!!.top + space,
            mEditRect!!.right - space,
            mEditRect!!.bottom - space,
            radius.toFloat(),
            radius.toFloat(),
            mEditPaint!!
        )
        canvas.restoreToCount(layer)
    }

    /**
     * Returning false inside the hole lets touches fall through to the views below. Every event
     * outside it, down and up alike, calls performClick, and safeClick in advance limits how often
     * that steps the guide.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val blocked: Boolean = mEditRect != null
                && mEditRect!!.contains(event.x, event.y)
        if (!blocked) {
            performClick()
        }
        return !blocked
    }

    /**
     * An empty list is stored but shows nothing and leaves visibility unchanged.
     */
    fun setTipEntities(tipEntities: MutableList<TipEntity>) {
        this.tipEntities = tipEntities
        if (tipEntities.isEmpty()) {
            return
        }
        tipIndex = 0
        showTip(tipEntities[tipIndex])
    }

    interface OnGuideClickListener {
        /**
         * Return true to let advance dismiss or move to the next tip.
         */
        fun onClick(tag: String?, next: Boolean): Boolean
    }

    class TipEntity {
        var desc: String? = null
        var tag: String? = null
        var showRect: Rect? = null
        var descShowRectTop: Boolean = true
        var dismissOnComplete: Boolean = true
        /**
         * The default equals the 8dp threshold in onDraw, so default tips get no ring and no
         * inset.
         */
        var cornerRadius: Int = SizeUtils.dp2px(8f)

        override fun toString(): String {
            return "TipEntity{" +
                    "desc='" + desc + '\'' +
                    ", tag='" + tag + '\'' +
                    ", descShowRectTop=" + descShowRectTop +
                    '}'
        }

        companion object {
            /**
             * The rect is the view's global visible rect with top and bottom both lowered by the
             * status bar height, e.g. top 300 with a 72 px bar becomes 228.
             */
            fun create(
                view: View,
                desc: String?,
                tag: String?,
                showRectTop: Boolean,
                cornerRadius: Int,
                dismissOnComplete: Boolean
            ): TipEntity {
                val entity = TipEntity()
                val alarmRect = Rect()
                view.getGlobalVisibleRect(alarmRect)
                alarmRect.top -= BarUtils.getStatusBarHeight()
                alarmRect.bottom -= BarUtils.getStatusBarHeight()
                entity.desc = desc
                entity.tag = tag
                entity.showRect = alarmRect
                entity.descShowRectTop = showRectTop
                entity.cornerRadius = cornerRadius
                entity.dismissOnComplete = dismissOnComplete
                LogUtils.d(alarmRect)
                return entity
            }
        }
    }
}
