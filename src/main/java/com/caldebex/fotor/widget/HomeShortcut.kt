/*
 * Sizes the three shortcut views of the inflated binding, setting widths and start margins
 * interpolated by a close factor. layoutShortcuts derives two candidate item widths from the
 * container width and the child count, then blends them by closeFactor. It runs once on the first
 * layout and again on each setCloseFactor call, deferred by a post while the view still has no
 * size.
 */
package com.caldebex.fotor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.databinding.ViewHomeShortcutBinding
import com.tradplus.ads.DensityUtils
import kotlin.math.ceil

internal class HomeShortcut : LinearLayout {
    private val edgeMargin = DensityUtils.dpToPxF(16f)
    private val spacing = 10f.dp()
    private val compactSpacing = 13f.dp()
    private val editorSize = 40f.dp()
    private val trailingMargin = 16f.dp()

    private var fullItemWidth = 0
    private var compactItemWidth = 0

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    )

    /**
     * Blend weight between the two widths: 0 gives compactItemWidth with spacing, 1 gives
     * fullItemWidth with compactSpacing, and values in between interpolate linearly.
     */
    private var closeFactor = 1f

    fun setCloseFactor(value: Float) {
        closeFactor = value

        // A view with no size yet would give meaningless widths, so the work is posted to a later
        // main-thread turn instead.
        if (width * height > 0) {
            layoutShortcuts()
        } else {
            post {
                layoutShortcuts()
            }
        }
    }

    var binding: ViewHomeShortcutBinding? = null
        private set

    private var needsLayout = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewHomeShortcutBinding.inflate(LayoutInflater.from(context), this)
        setOnClickListener { onShortcutClick(it) }
    }

    // Clicks on the container are consumed without any action.
    private fun onShortcutClick(v: View) {
    }

    /**
     * Both widths divide the space left after margins and gaps by childCount - 1, so at least two
     * children are needed. Example in pixels, with width 1080, 4 children, edgeMargin 48, spacing
     * 30, compactSpacing 39, editorSize 120 and trailingMargin 48: compact = ceil(756/3) = 252 and
     * full = ceil(906/3) = 302. At closeFactor 0.5 the item width is 277 and the margin is
     * ceil(34.5) = 35.
     */
    private fun layoutShortcuts() {
        compactItemWidth =
            ceil(((width - edgeMargin * 2 - (childCount - 2) * spacing) - editorSize - trailingMargin) / (childCount - 1)).toInt()
        fullItemWidth =
            ceil((width - edgeMargin * 2 - (childCount - 2) * compactSpacing) / (childCount - 1)).toInt()

        val currentItemWidth = ceil(
            (this.compactItemWidth + (this.fullItemWidth - this.compactItemWidth) * closeFactor)
        ).toInt()
        val currentItemMargin = ceil(
            (this.spacing + (this.compactSpacing - this.spacing) * closeFactor)
        ).toInt()

        // Only the first item uses the fixed edge margin; the other two use the interpolated gap.
        // updateLayoutParams reassigns the params, which requests a new layout.
        binding?.viewHomeEditor?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = currentItemWidth
            marginStart = ceil(edgeMargin).toInt()
        }
        binding?.viewHomeAiPhoto?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = currentItemWidth
            marginStart = currentItemMargin
        }
        binding?.viewHomeAiVideo?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = currentItemWidth
            marginStart = currentItemMargin
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Runs only on the first layout pass; later size changes are applied only through
        // setCloseFactor.
        if (needsLayout) {
            needsLayout = false
            layoutShortcuts()
        }
    }
}
