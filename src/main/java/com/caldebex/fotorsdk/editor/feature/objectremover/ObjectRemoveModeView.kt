/*
 * A two-option toggle that keeps the selected index (0 or 1) in mode and draws the viewSelected
 * indicator under the chosen label. The indicator is resized to the label's width and shifted to
 * the label's left offset. selectMode jumps there on a posted runnable and does not notify the
 * listener. switchMode and checkAndChange animate the move over 200 ms and then call the listener.
 * Most methods dereference binding with !!, so they need onFinishInflate to have run first; the
 * dot and badge setters do nothing before that.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.ViewObjectRemoveModeBinding
import com.caldebex.fotorsdk.utils.FastClickUtils

class ObjectRemoveModeView(context: Context, set: AttributeSet?) : RelativeLayout(context, set) {
    /**
     * Selected index, 0 for the first label and 1 for the second, written by selectMode,
     * switchMode and checkAndChange.
     */
    private var mode = 0
    private var modeChangedListener: OnModeChangedListener? = null
    /**
     * Labels are applied only when at least two are stored, and entries past the second are
     * ignored.
     */
    private val modeTexts = ArrayList<String>(2)
    private var binding: ViewObjectRemoveModeBinding? = null

    companion object

    fun interface OnModeChangedListener {
        fun onChanged(mode: Int)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewObjectRemoveModeBinding.inflate(
                LayoutInflater.from(context), this
        )
        setBackgroundResource(R.drawable.bg_object_remove_mode)
        clipChildren = false
        // Both labels route through checkAndChange, so a tap on the already selected label is
        // ignored.
        binding!!.tvMode1.setOnClickListener{ checkAndChange(0) }
        binding!!.tvMode2.setOnClickListener{ checkAndChange(1) }
        refreshModeTexts()
        // The initial selection is the first mode, and no listener call is made.
        selectFirstMode()
    }

    /**
     * After replacing the labels, the current selection is reapplied so the indicator is
     * re-measured against the new label widths; with fewer than two texts the old labels stay on
     * screen.
     */
    fun setModeTexts(vararg texts: String) {
        modeTexts.clear()
        modeTexts.addAll(texts)
        refreshModeTexts()
        selectMode(mode)
    }

    fun getMode() = mode

    fun setOnModelChangedListener(listener: OnModeChangedListener) {
        modeChangedListener = listener
    }

    fun setMode1DotVisible(visible: Boolean) {
        binding?.ivMode1Dot?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMode2DotVisible(visible: Boolean) {
        binding?.ivMode2Dot?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNewBadgeVisible(visible: Boolean) {
        binding?.ivNew?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun selectFirstMode() = selectMode(0)
    fun selectSecondMode() = selectMode(1)

    /**
     * Jumps without animation or listener notification; the selected label gets full alpha and the
     * other is dimmed to 0.6.
     */
    private fun selectMode(index: Int) {
        mode = index
        val modeView = if (index == 0) binding!!.tvMode1 else binding!!.tvMode2
        // Posted so the label's width and left are read after layout; when called from
        // onFinishInflate they would still be 0.
        binding!!.viewSelected.post { moveSelectionTo(modeView) }
        modeView.alpha = 1f
        if (modeView == binding!!.tvMode1) {
            binding!!.tvMode2.alpha = 0.6f
        } else {
            binding!!.tvMode1.alpha = 0.6f
        }
    }

    /**
     * Unlike checkAndChange, this always animates and notifies, even when the mode is unchanged,
     * and applies no click throttle.
     */
    fun switchMode(isFirst: Boolean) {
        mode = if (isFirst) 0 else 1
        animateSelection(isFirst)
        modeChangedListener?.onChanged(mode)
    }

    fun checkAndChange(intended: Int) {
        if (mode == intended) return
        // A tap rejected by the 200 ms fast-click check leaves mode untouched.
        if (FastClickUtils.isFastClick(200)) return
        mode = intended
        animateSelection(mode == 0)
        modeChangedListener?.onChanged(mode)
    }

    /**
     * The indicator copies the label's width and its left offset within this layout; a label at
     * left 120 px with width 80 px gives an indicator 80 px wide translated by 120.
     */
    fun moveSelectionTo(modeView: TextView) {
        val viewSelected = binding!!.viewSelected
        val params = viewSelected.layoutParams as ViewGroup.MarginLayoutParams
        params.width = modeView.width
        viewSelected.layoutParams = params
        binding!!.viewSelected.translationX = modeView.left.toFloat()
    }

    private var animator: ValueAnimator? = null
    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    /**
     * Start and target values are captured once, and both width and translation are interpolated
     * linearly from them.
     */
    private fun animateSelection(selectFirst: Boolean) {
        if (binding == null) return
        // Cancelling first stops the old update listener from fighting the new one over the same
        // view.
        cancelAnimator()
        val modeView = if (selectFirst) binding!!.tvMode1 else binding!!.tvMode2
        val startWidth = binding!!.viewSelected.width
        val targetWidth = modeView.width
        val startXTranslation = binding!!.viewSelected.translationX
        val targetXTranslation = modeView.left.toFloat()
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator!!.apply {
            duration = 200
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // For example, a start width of 80 and a target of 100 at fraction 0.5 give a
                // width of 90.
                val width = (targetWidth - startWidth) * fraction
                binding!!.viewSelected.let{ view ->
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.width = (startWidth + width).toInt()
                    view.layoutParams = params
                    view.translationX = startXTranslation + (targetXTranslation - startXTranslation) * fraction
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This also runs on cancel, so a cancelled animator drops its listeners as
                    // well.
                    animator?.removeAllUpdateListeners()
                    animator?.removeAllListeners()
                }
            })
            start()
            // Label alphas switch at once rather than following the animation.
            binding!!.tvMode1.alpha = if (selectFirst) 1f else 0.6f
            binding!!.tvMode2.alpha = if (selectFirst) 0.6f else 1f
        }
    }

    override fun onDetachedFromWindow() {
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    private fun refreshModeTexts() {
        // The binding check lets setModeTexts be called before inflation; the stored texts are
        // applied later from onFinishInflate.
        if (modeTexts.size >= 2 && binding != null) {
            binding!!.tvMode1.text = modeTexts[0]
            binding!!.tvMode2.text = modeTexts[1]
        }
    }
}
