/*
 * A TextView whose draw pass runs between the delegate's save and restore calls, configured from
 * XML attributes when they are given.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView

/**
 * 完全圆角 TextView
 *
 * 直接继承自TextView
 */
open class RoundedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), RoundedViewDelegate {

    override var _config = RoundedViewConfig()
    override var _temporarilyConfig: RoundedViewConfig? = null

    /**
     * attrs is null when the view is built in code, which leaves _config at its default.
     */
    init {
        attrs?.let { initAttributes(context, it) }
    }

    override fun draw(canvas: Canvas) {
        saveRoundedCanvas(canvas)

        super.draw(canvas)

        restoreRoundedCanvas(canvas)
    }
}
