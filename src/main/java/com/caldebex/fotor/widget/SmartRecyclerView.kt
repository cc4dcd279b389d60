package com.caldebex.fotor.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with a fling speed factor ([setSpeed], 1 = normal) and [smoothScrollToItem],
 * which leaves the scroll to the layout manager (SmoothLinearLayoutManager centers the item).
 */
class SmartRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var speed = 1f

    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean =
        super.fling((velocityX * speed).toInt(), (velocityY * speed).toInt())

    fun smoothScrollToItem(position: Int) {
        if (position < 0) return
        smoothScrollToPosition(position)
    }
}
