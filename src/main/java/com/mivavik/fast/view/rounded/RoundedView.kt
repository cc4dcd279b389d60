/*
 * A plain View whose draw pass runs between the delegate's save and restore calls, configured from
 * XML attributes when they are given.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * 完全圆角 View
 *
 * 直接继承自View
 */
open class RoundedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), RoundedViewDelegate {

    override var _config = RoundedViewConfig()
    override var _temporarilyConfig: RoundedViewConfig? = null

    init {
        attrs?.let { initAttributes(context, it) }
    }

    /**
     * Both delegate calls bracket super.draw on the same canvas, so they must stay paired.
     */
    override fun draw(canvas: Canvas) {
        saveRoundedCanvas(canvas)

        super.draw(canvas)

        restoreRoundedCanvas(canvas)
    }
}
