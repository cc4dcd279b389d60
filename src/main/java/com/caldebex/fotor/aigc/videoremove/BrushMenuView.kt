/*
 * Shows a two-icon toggle between brush and eraser and reports the chosen mode to one listener. A
 * click on the mode already selected, or within 200 ms of the previous click, is ignored.
 * Otherwise it updates curMode, slides the selection indicator and dims the other icon before
 * notifying the listener.
 */
package com.caldebex.fotor.aigc.videoremove

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ViewBrushMenuBinding

/**
 * Description: 选择画笔的视图
 *
 */
class BrushMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var binding: ViewBrushMenuBinding? = null
    private var brushChangeListener: OnBrushChangeListener? = null

    /**
     * Starts at brush with the indicator at offset 0. The click handlers compare against it to
     * drop clicks on the tool already selected.
     */
    private var curMode: Int = MODE_BRUSH

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated here with this view as parent, so binding is null until inflation from XML
        // finishes.
        binding = ViewBrushMenuBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundResource(R.drawable.shape_bg_ai_fill_paint_eraser)

        binding!!.ivBrush.setOnClickListener {
            if (curMode == MODE_BRUSH || FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            curMode = MODE_BRUSH
            startChangeModeAnim(true)
            brushChangeListener?.onChanged(curMode)
        }

        binding!!.ivEraser.setOnClickListener {
            if (curMode == MODE_ERASER || FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            curMode = MODE_ERASER
            startChangeModeAnim(false)
            brushChangeListener?.onChanged(curMode)
        }
    }

    /**
     * Any running indicator animation is cancelled first, so quick toggles start from the current
     * position. The indicator moves to 0 or 36 dp, the selected icon gets full alpha and the other
     * gets 0.5.
     */
    private fun startChangeModeAnim(isBrushMode: Boolean) {
        binding!!.viewSelected.clearAnimation()
        val animator = binding!!.viewSelected.animate()
        animator.cancel()
        animator
            .translationX(if (isBrushMode) 0.dp().toFloat() else 36.dp().toFloat())
            .start()
        binding!!.ivBrush.alpha = if (isBrushMode) 1f else 0.5f
        binding!!.ivEraser.alpha = if (!isBrushMode) 1f else 0.5f
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnModelChangedListener(listener: OnBrushChangeListener) {
        brushChangeListener = listener
    }

    interface OnBrushChangeListener {
        fun onChanged(mode: Int)
    }

    companion object {
        const val MODE_BRUSH = 0
        const val MODE_ERASER = 1
    }
}
