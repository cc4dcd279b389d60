/*
 * Loads, page by page, the users a profile follows, reusing the paging and event handling of
 * PersonalFollowersViewModel. fetchPage asks for 20 entries after the stored cursor. onResponse
 * saves next_id as the next cursor and flags the signed-in user's entry.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.Follow
import com.caldebex.fotorsdk.api.pojo.PersonalFollowingResp
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.utils.FotorApiManager

class PersonalFollowingViewModel(app: Application) : PersonalFollowersViewModel(app) {

    override suspend fun fetchPage(): PageResponse {
        val resp = FotorApiManager.getInstance().api.getFollowing(userId, getNextId(), 20)
        return object : PageResponse(resp) {

            override fun getPageItems(): List<Follow> = (baseModel!!.data as PersonalFollowingResp).follows!!

            // Paging ends when data is missing, follows is null, or follows is empty.
            override fun isEnd(): Boolean = baseModel?.data == null ||
                (baseModel!!.data as PersonalFollowingResp).follows == null ||
                (baseModel!!.data as PersonalFollowingResp).follows!!.isEmpty()

            // A null or empty next_id leaves no cursor after this page.
            override fun isLastPageOnly(): Boolean = (baseModel!!.data as PersonalFollowingResp).next_id.isNullOrEmpty()

            override fun getTotalCount(): Int = Int.MAX_VALUE
        }
    }

    override fun onResponse(resp: PageResponse) {
        setNextId((resp.baseModel!!.data as PersonalFollowingResp).next_id)
        items.forEach {
            if (it.uid == Session.getActiveSession()?.uid) {
                it.isSelf = true
            }
        }
    }

    override fun followUserEvent(event: StringFlagEvent) {
        // The parent's handling applies to lists other than the active user's.
        if (!isActiveUser()) {
            super.followUserEvent(event)
            return
        }
        // A follow reloads from the start. An unfollow removes only the matching row.
        if (event.flag) {
            resetHasLoaded()
            loadData(false, true)
        } else {
            items.forEachIndexed { index, Follow ->
                if (Follow.uid == event.message) {
                    Follow.follow_status = event.flag
                    removeItem(index)
                    // Returning from followUserEvent stops the loop once the list has been
                    // changed.
                    return
                }
            }
        }
    }
}
