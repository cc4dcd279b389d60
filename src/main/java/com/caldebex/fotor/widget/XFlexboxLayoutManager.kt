// For the post editor's tag lists: a FlexboxLayoutManager that logs and drops the
// adapter-inconsistency crash RecyclerView can raise while a list is replaced during layout.
package com.caldebex.fotor.widget

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class XFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("XFlexboxLayoutManager", "onLayoutChildren: ", e)
        }
    }
}
