/*
 * Builds a clickable span that opens a work's detail page with comments shown, passing along the
 * source and the view that was clicked. It is drawn without a background or underline.
 */
package com.caldebex.fotor.main.discover.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotor.main.discover.WorksDetailActivity
import com.caldebex.fotorsdk.api.pojo.WorksItem

class WorkDetailClickSpan(
    private val view: TextView,
    private val source: String?,
    private val item: WorksItem?,
    private val sourceView: View?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val curActivity = view.context
        // Already on a detail page: let that page handle the click instead of opening a new one
        if (!source.isNullOrEmpty() && source.contains("_detail")) {
            (curActivity as? WorksDetailActivity)?.onDetailTextClick()
            return
        }
        // Reached only when source is empty or lacks "_detail". The view's context must be a
        // FragmentActivity for this cast to succeed.
        WorksDetailActivity.launch(
                curActivity as FragmentActivity, item, null, source, sourceView, showComment = true
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = Color.TRANSPARENT
        ds.isUnderlineText = false
    }
}
