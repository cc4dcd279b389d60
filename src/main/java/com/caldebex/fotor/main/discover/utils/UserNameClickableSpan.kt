/*
 * Clickable span for a user name that opens PersonalActivity with the item's account uid, and
 * draws the name in the fotor blue colour without an underline.
 */
package com.caldebex.fotor.main.discover.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.photoeffectstudio.R

class UserNameClickableSpan(private val context: Context, private val item: WorksItem) : ClickableSpan() {
    override fun onClick(widget: View) {
        PersonalActivity.startActivity(context, item.account_info?.uid)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // These are set after super, so they replace the default link colour and underline.
        ds.color = context.getColor(R.color.fotor_blue)
        ds.isUnderlineText = false
    }
}
