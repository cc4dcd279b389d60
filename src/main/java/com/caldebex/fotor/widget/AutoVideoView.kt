package com.caldebex.fotor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView whose size can be set from outside: after [setVideoSize] it measures to that size
 * (e.g. the card the result video is shown in) instead of the video's own size.
 */
class AutoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    private var fixedWidth = 0
    private var fixedHeight = 0

    fun setVideoSize(width: Int, height: Int) {
        fixedWidth = width
        fixedHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
