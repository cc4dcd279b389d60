/*
 * Starts the discover search screen directly with the link's keyword, possibly null, and returns
 * null instead of an Intent; context must be a FragmentActivity.
 */
package com.caldebex.fotor.jump

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotor.main.discover.search.DiscoverSearchActivity

internal class SearchJumper(action: String?, type: JumpType?) : BaseJumper(action, type) {
    override fun generateIntent(context: Context?): Intent? {
        val keyword = mUri.getQueryParameter("keyword")
        DiscoverSearchActivity.launch(context as FragmentActivity, null, keyword)
        return null
    }
}
