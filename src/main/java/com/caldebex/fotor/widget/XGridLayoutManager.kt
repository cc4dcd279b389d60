// For the Discover and batch lists: a GridLayoutManager that logs and drops the
// adapter-inconsistency crash RecyclerView can raise while a list is replaced during layout.
package com.caldebex.fotor.widget

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class XGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("XGridLayoutManager", "onLayoutChildren: ", e)
        }
    }
}
