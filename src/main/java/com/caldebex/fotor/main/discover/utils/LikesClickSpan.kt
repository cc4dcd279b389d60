/*
 * Builds a clickable span that opens a work's liker list and logs the click. updateDrawState
 * clears the background and underline, so the span looks like plain text.
 */
package com.caldebex.fotor.main.discover.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.caldebex.fotor.main.discover.view.WorkLikesListActivity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.pojo.WorksItem

class LikesClickSpan(
    private val view: TextView,
    private val source: String?,
    private val item: WorksItem?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        view.context?.let {
            // item must be non-null here, and its like count is passed along with the work id.
            WorkLikesListActivity.start(it, item!!.work_id, item.like_num)
        }
        SAHelper
                .getInstance()
                .trackDiscoverWorkEvent(WorkViewBindingUtils.getSaPosition(source), item?.work_id, "liker_list", item?.analyCreateType)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = Color.TRANSPARENT
        ds.isUnderlineText = false
    }
}
