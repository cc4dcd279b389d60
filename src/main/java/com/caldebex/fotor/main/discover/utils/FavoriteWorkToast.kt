/*
 * Shows a success toast whose text follows item.is_favorite: favorites_success when true,
 * unfavorites_success when false, and nothing when utils has no context.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R

fun favoriteWorkToast(utils: WorkViewBindingUtils, item: WorksItem) {
    utils.context?.run {
        showCommunityToast(if (item.is_favorite) R.string.favorites_success else R.string.unfavorites_success)
    }
}
