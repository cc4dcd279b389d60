/*
 * A selector between two options: two text labels and a selection view that slides under the
 * active one. mode is 0 for the first label and 1 for the second. Taps go through the click
 * handlers, which ignore taps on the current mode and fast repeats, move the selection at once and
 * notify the listener. selectMode1 and selectMode2 change the mode in code without notifying, and
 * post the move so measured widths are available. The active label has alpha 1 and the other 0.6.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.AiGeneratorModeBinding
import com.caldebex.fotorsdk.utils.FastClickUtils

/**
 * 在两种模式之间切换的选择控件
 */
class AigcModeView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Null until onFinishInflate; every method except setNewBadgeVisible dereferences it with !!
     * and throws if it is called earlier.
     */
    private var binding: AiGeneratorModeBinding? = null

    /**
     * Starts at 0, but the selection visuals are only applied by a tap or a select call.
     */
    private var mode = 0

    private var listener: OnModeChangedListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating with this as the parent attaches the layout's children directly to this
        // RelativeLayout.
        binding = AiGeneratorModeBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_ai_generator_mode)
        clipChildren = false
        binding!!.tvMode1.setOnClickListener {
            onMode1Clicked(it)
        }
        binding!!.tvMode2.setOnClickListener {
            onMode2Clicked(it)
        }
    }

    private fun onMode1Clicked(view: View) {
        if (mode == 0) {
            return
        }
        // The fast-click check runs only after the same-mode check, so taps on the active label
        // never reach it. If it reports a fast click, the tap is dropped without changing the
        // mode.
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        mode = 0
        updateMode(true)
        if (listener != null) {
            listener!!.onChanged(mode)
        }
    }

    private fun onMode2Clicked(view: View) {
        if (mode == 1) {
            return
        }
        if (FastClickUtils.isFastClick(200)) {
            return
        }
        mode = 1
        updateMode(false)
        listener?.onChanged(mode)
    }

    private fun moveSelectionToMode1() {
        binding!!.viewSelected.translationX = 0f
        val viewSelected: View = binding!!.viewSelected
        val params = viewSelected.layoutParams as LayoutParams
        params.addRule(ALIGN_RIGHT, -1)
        params.width = binding!!.tvMode1.measuredWidth
        viewSelected.layoutParams = params
    }

    private fun moveSelectionToMode2() {
        // The view is shifted right by its own current width, taken before the resize below. For
        // example, a 150 px selection moves 150 px, then takes tvMode2's measured width.
        binding!!.viewSelected.translationX = binding!!.viewSelected.width * 1f
        val viewSelected: View = binding!!.viewSelected
        val params = viewSelected.layoutParams as LayoutParams
        params.addRule(ALIGN_RIGHT, -1)
        params.width = binding!!.tvMode2.measuredWidth
        viewSelected.layoutParams = params
    }

    /**
     * checked true means mode 0: the selection returns to translation 0 and takes tvMode1's width
     * and full alpha. false moves it right by its width for mode 1.
     */
    private fun updateMode(checked: Boolean) {
        binding!!.viewSelected.clearAnimation()
        val viewSelected: View = binding!!.viewSelected
        if (checked) {
            binding!!.viewSelected.translationX = 0f
        } else {
            binding!!.viewSelected.translationX = binding!!.viewSelected.width * 1f
        }
        binding!!.tvMode1.alpha = if (checked) 1f else 0.6f
        binding!!.tvMode2.alpha = if (checked) 0.6f else 1f
        val params = viewSelected.layoutParams as LayoutParams
        params.addRule(ALIGN_RIGHT, -1)
        val textView: View = if (checked) binding!!.tvMode1 else binding!!.tvMode2
        params.width = textView.measuredWidth
        viewSelected.layoutParams = params
    }

    fun getMode() = mode

    fun selectMode1() {
        mode = 0
        // The move waits until after layout, so measuredWidth isn't read as 0 before the first
        // measure pass. The listener isn't called.
        binding!!.viewSelected.post { moveSelectionToMode1() }
        binding!!.tvMode1.alpha = 1f
        binding!!.tvMode2.alpha = 0.6f
    }

    fun selectMode2() {
        mode = 1
        binding!!.viewSelected.post { moveSelectionToMode2() }
        binding!!.tvMode1.alpha = 0.6f
        binding!!.tvMode2.alpha = 1f
    }

    fun setNewBadgeVisible(visible: Boolean) {
        // This is the only method that tolerates a null binding; before inflation the call does
        // nothing.
        if (binding != null) {
            binding!!.ivNew.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setOnModelChangedListener(listener: OnModeChangedListener) {
        this.listener = listener
    }

    /**
     * A fun interface, so callers can pass a lambda that receives the new mode, 0 or 1.
     */
    fun interface OnModeChangedListener {
        fun onChanged(mode: Int)
    }
}
