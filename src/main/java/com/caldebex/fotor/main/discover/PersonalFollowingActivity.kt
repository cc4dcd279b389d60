/*
 * Reuses the follower-list screen to list whom a user follows. It supplies its own view model and
 * picks the title and empty-state text by checking whether the requested user id matches the
 * active session's uid.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.main.discover.viewmodel.PersonalFollowingViewModel
import com.caldebex.fotorsdk.account.Session
import com.caldebex.photoeffectstudio.R

class PersonalFollowingActivity : PersonalFollowerActivity() {
    /**
     * Returns false for every viewed user, so the own-profile wording below comes from comparing
     * uids instead.
     */
    override fun isSelfPage(): Boolean {
        return false
    }

    companion object {
        fun createIntent(context: Context, userId: String?): Intent {
            // Goes through the parent's intent helper but targets this subclass, so the following
            // list opens rather than the follower list.
            return PersonalFollowerActivity.createIntentForClass(context, userId, PersonalFollowingActivity::class.java)
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // If there is no session and no view model, both values are null and compare equal, so the
        // self wording is shown.
        val uidLocal = Session.getActiveSession()?.uid
        val userId = mViewModel?.getUserIdForRequest()
        if (uidLocal == userId) {
            binding.layoutEmpty.tvEmptyDesc.setText(R.string.personal_followed_list_empty_tip_self)
        } else {
            binding.layoutEmpty.tvEmptyDesc.setText(R.string.personal_followed_list_empty_tip)
        }
    }

    override fun createViewModel(): PersonalFollowingViewModel {
        return ViewModelProvider(this).get(PersonalFollowingViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        val uidLocal = Session.getActiveSession()?.uid
        val userId = mViewModel?.getUserIdForRequest()
        if (uidLocal == userId) {
            binding.tvTitle.text = getString(R.string.personal_followed_list_title_self)
        } else {
            binding.tvTitle.text = getString(R.string.personal_followed_list_title)
        }
    }
}
