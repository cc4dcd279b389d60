package com.caldebex.fotor.jump

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.caldebex.fotor.main.ProExperienceActivity

/**
 * fotor://funtionExperience/tool?type=X opens the pro features list scrolled to feature X.
 */
class ProExperienceToJumoer(action: String, type: JumpType) : BaseJumper(action, type) {

    override fun generateIntent(context: Context?): Intent? {
        // context must be an Activity, as in ProExperienceHomeJumoer.
        return ProExperienceActivity.createIntent(context as Activity, "scheme", mUri.getQueryParameter("type"))
    }
}
