package com.caldebex.fotor.widget.listview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A vertical LinearLayout that shows every row of its [adapter] at once (for short lists inside
 * a scrolling page, where a RecyclerView would not scroll on its own).
 */
class LinearListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val rebuild: () -> Unit = { fillRows() }

    var adapter: LinearListAdapter? = null
        set(value) {
            field?.unregisterObserver(rebuild)
            field = value
            value?.registerObserver(rebuild)
            fillRows()
        }

    init {
        orientation = VERTICAL
    }

    private fun fillRows() {
        removeAllViews()
        val rows = adapter ?: return
        for (i in 0 until rows.getCount()) {
            addView(rows.getView(i))
        }
    }
}
