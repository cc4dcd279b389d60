/*
 * Built from two stacked TextViews: the content, and a label under it whose text and end drawable
 * follow the expanded flag through updateToggle. setContentText measures the full text after
 * layout to decide whether the label is needed, then drives toggle to the requested state. toggle
 * switches maxLines, measures the new height and animates the content's layout height between the
 * old and new heights. It reports progress to the listener and returns the height to wrap_content
 * at the end.
 */
package com.caldebex.fotor.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A text that shows its first lines with an expand label under it; tapping the label opens the
 * whole text (or closes it again), animating the height unless the animation is cancelled.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnToggleListener {
        fun onToggle(expanded: Boolean)

        /** 0 when collapsed, 1 when fully expanded. */
        fun onToggleProgress(animPercent: Float)
    }

    private val contentView = TextView(context)
    private val toggleView = TextView(context)
    private var expanded = false
    private var cancelAnim = false
    private var expandDrawable: Drawable? = null
    private var collapseDrawable: Drawable? = null
    private var collapseLabel: String = ""
    private var toggleListener: OnToggleListener? = null
    private var animator: ValueAnimator? = null

    var expandLabel: String = ""
        set(value) {
            field = value
            updateToggle()
        }

    /** The content's text size in sp. */
    var textSize: Int = 14
        set(value) {
            field = value
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
            toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
        }

    init {
        orientation = VERTICAL
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        toggleView.gravity = Gravity.CENTER_VERTICAL
        toggleView.compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
        addView(toggleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The label flips the current state; toggle ignores a request equal to the current state.
        toggleView.setOnClickListener { toggle(!expanded) }
        contentView.maxLines = COLLAPSED_LINES
    }

    fun setContentText(text: CharSequence?, expanded: Boolean) {
        contentView.text = text
        // Lines are unlimited until the posted check, so lineCount counts every line of the new
        // text rather than just the collapsed three.
        contentView.maxLines = Int.MAX_VALUE
        // The label shows only when the text is longer than the collapsed lines.
        contentView.post {
            toggleView.visibility = if (contentView.lineCount > COLLAPSED_LINES) VISIBLE else GONE
            // Setting the flag to the opposite first gets toggle past its equality check, so the
            // requested state is always applied and reported, even when it matches the old one.
            this.expanded = !expanded
            toggle(expanded)
        }
    }

    fun setContentTextColor(color: Int) {
        contentView.setTextColor(color)
    }

    fun setExpandTextColor(color: Int) {
        toggleView.setTextColor(color)
    }

    fun setExpandDrawable(drawable: Drawable?) {
        expandDrawable = drawable
        updateToggle()
    }

    fun setCollapseDrawable(drawable: Drawable?) {
        collapseDrawable = drawable
        updateToggle()
    }

    fun setCollapseLabel(label: String) {
        collapseLabel = label
        updateToggle()
    }

    fun setToggleListener(listener: OnToggleListener?) {
        toggleListener = listener
    }

    fun setCancelAnim(cancel: Boolean) {
        cancelAnim = cancel
    }

    private fun toggle(expand: Boolean) {
        if (expand == expanded) return
        expanded = expand
        toggleListener?.onToggle(expand)
        // Cancelling a running animation also runs its end action, but startHeight is the height
        // still laid out, so a reversed toggle animates from wherever the previous one stopped.
        animator?.cancel()
        val startHeight = contentView.height
        contentView.maxLines = if (expand) Int.MAX_VALUE else COLLAPSED_LINES
        updateToggle()
        // A zero height means the content has not been laid out yet, so the state jumps without
        // animation and progress reports its end value at once.
        if (cancelAnim || startHeight == 0) {
            toggleListener?.onToggleProgress(if (expand) 1f else 0f)
            return
        }
        // Measuring at the current width with unbounded height, after maxLines has changed, gives
        // the height of the new state, for example all lines when expanding.
        contentView.measure(
            MeasureSpec.makeMeasureSpec(contentView.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val endHeight = contentView.measuredHeight
        animator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = ANIM_DURATION
            addUpdateListener {
                contentView.layoutParams.height = it.animatedValue as Int
                contentView.requestLayout()
                val fraction = it.animatedFraction
                // Progress is the animated fraction when expanding and its complement when
                // collapsing, so it runs 0 to 1 one way and 1 to 0 the other.
                toggleListener?.onToggleProgress(if (expand) fraction else 1f - fraction)
            }
            doOnEnd {
                // Back to wrap_content so later text or width changes size the content normally.
                contentView.layoutParams.height = LayoutParams.WRAP_CONTENT
                contentView.requestLayout()
            }
            start()
        }
    }

    private fun ValueAnimator.doOnEnd(action: () -> Unit) {
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) = action()
        })
    }

    private fun updateToggle() {
        toggleView.text = if (expanded) collapseLabel else expandLabel
        toggleView.setCompoundDrawablesWithIntrinsicBounds(
            null, null, if (expanded) collapseDrawable else expandDrawable, null
        )
    }

    private companion object {
        const val COLLAPSED_LINES = 3
        const val ANIM_DURATION = 250L
    }
}
