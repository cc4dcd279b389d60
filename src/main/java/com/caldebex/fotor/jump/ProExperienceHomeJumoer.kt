/*
 * Opens the Pro experience screen. from is kept only as "payment_success" or "non_member", and any
 * other or missing value becomes "scheme"; type passes through. context must be an Activity.
 */
package com.caldebex.fotor.jump

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.caldebex.fotor.main.ProExperienceActivity

class ProExperienceHomeJumoer(action: String, type: JumpType) : BaseJumper(action, type) {

    override fun generateIntent(context: Context?): Intent? {
        val from = mUri.getQueryParameter("from")
        val subscribe = mUri.getQueryParameter("type")

        val fromResult = if (from == "payment_success"
            || from == "non_member"
        ) {
            from
        } else {
            "scheme"
        }

        return ProExperienceActivity.createIntent(context as Activity, fromResult, subscribe)

    }
}
