/*
 * Builds a clickable span that opens a work's reposter list by reusing WorkLikesListActivity with
 * a repost list type, and logs the click. It is drawn without a background or underline.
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

class RepostsClickSpan(
    private val view: TextView,
    private val source: String?,
    private val item: WorksItem?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        view.context?.let {
            // The extra list type argument switches the screen to reposts, and reposted_num takes
            // the place of like_num. item must be non-null.
            WorkLikesListActivity.start(it, item!!.work_id, item.reposted_num, "list_type_repost")
        }
        SAHelper
                .getInstance()
                .trackDiscoverWorkEvent(WorkViewBindingUtils.getSaPosition(source), item?.work_id, "reposter_list", item?.analyCreateType)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = Color.TRANSPARENT
        ds.isUnderlineText = false
    }
}
