// For the Discover lists: a StaggeredGridLayoutManager that logs and drops the
// adapter-inconsistency crash RecyclerView can raise while a list is replaced during layout.
package com.caldebex.fotor.widget

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class XStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("XStaggeredGridLayoutManager", "onLayoutChildren: ", e)
        }
    }
}
