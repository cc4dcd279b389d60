/*
 * Pages through a user's followers 20 at a time with a nullable cursor, and lets the viewer follow
 * a listed user. followUser sends the request on netWorkScope and shows a loading dialog around
 * it. On success it marks the item as followed and reports code 0 with the item's position through
 * followResultLiveData; if the request fails, it reports code 4. Invalid input goes to
 * followErrorLiveData instead. A successful follow is broadcast as a StringFlagEvent, which
 * followUserEvent handlers use to update matching rows. onResponse flags the signed-in user's own
 * row as isSelf.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.Follow
import com.caldebex.fotorsdk.api.pojo.FollowUserReq
import com.caldebex.fotorsdk.api.pojo.PersonalFollowerResp
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

open class PersonalFollowersViewModel(app: Application) : BasePersonalListViewModel<Follow>(app) {
    /**
     * Nullable cursor: it starts as "" and may become null when the server sends no next_id.
     */
    private var nextId: String? = ""
    /**
     * Each notifier carries a status code and a list position: 0 for success and 4 for failure.
     */
    private val followResultLiveData = MutableLiveData<ViewModelNotifier<Int>>()
    private val followErrorLiveData = MutableLiveData<ViewModelNotifier<Int>>()

    override fun resetState() {
        nextId = ""
    }

    @Subscriber
    open fun followUserEvent(event: StringFlagEvent) {
        // Updates the first row with the event's uid, notifies that index, and stops.
        items.forEachIndexed { index, it ->
            if (it.uid == event.message) {
                it.follow_status = event.flag
                postItemChanged(index)
                return
            }
        }
    }

    fun followUser(item: Follow?) {
        // The position is taken before validation and is -1 when the item is not in the current
        // snapshot.
        val position = getItemsSnapshot().indexOf(item)
        if (item == null || item.uid.isNullOrEmpty()) {
            followErrorLiveData.postValue(ViewModelNotifier(4, position))
            return
        }

        netWorkScope.launch {
            // postValue is used because this coroutine runs in netWorkScope rather than on the
            // main thread.
            _showLoadingDialog.postValue(true)
            var resp: BaseResponseBean<Any>? = null
            try {
                resp = FotorApiManager.getInstance().api.followUser(FollowUserReq(item.uid))
            } catch (ex: Throwable) {
                Log.e("BasePersonalListViewModel", "followUser: ", ex)
                withContext(Dispatchers.Main) {
                    handleError(ex)
                }
            } finally {
                // The dialog is hidden whether the call succeeded or threw.
                _showLoadingDialog.postValue(false)
            }
            // After an exception resp stays null, so a thrown error and a non-success reply both
            // report code 4 here.
            if (resp != null && resp.isSuccess) {
                item.showFollowFlag = true
                item.follow_status = true
                followResultLiveData.postValue(ViewModelNotifier(0, position))
                // Lets every StringFlagEvent subscriber update the rows for this uid.
                EventBus.getDefault().post(StringFlagEvent(true, item.uid))
            } else {
                followResultLiveData.postValue(ViewModelNotifier(4, position))
            }
        }
    }

    override fun loadData(showLoading: Boolean, showProgress: Boolean) {
        if (userId.isNullOrEmpty()) {
            // No user id: only report the list state instead of loading.
            postListState(if (showLoading) 2 else 1)
            return
        }
        super.loadData(showLoading, showProgress)
    }

    override suspend fun fetchPage(): PageResponse {
        val model = FotorApiManager.getInstance().api.getFollowers(userId, nextId, 20)
        return object : PageResponse(model) {
            override fun getPageItems(): List<Follow> {
                val data = model!!.data as PersonalFollowerResp
                return data.followers!!
            }

            override fun isEnd(): Boolean {
                val data = model?.data as PersonalFollowerResp?
                return data?.followers == null || data.followers!!.isEmpty()
            }

            // The last page is signalled by an empty next_id, separately from isEnd's empty-list
            // check.
            override fun isLastPageOnly(): Boolean {
                val data = model!!.data as PersonalFollowerResp
                return data.next_id.isNullOrEmpty()
            }

            override fun getTotalCount(): Int {
                // The total does not come from the response.
                return Integer.MAX_VALUE
            }
        }
    }

    override fun onResponse(resp: PageResponse) {
        val data = resp.baseModel!!.data as PersonalFollowerResp
        // Stored as is, so null stays null here, unlike the favorites list, which maps it to "".
        this.nextId = data.next_id
        // Scans every item loaded so far, not just the new page, against the current session's
        // uid.
        items.forEach {
            if (it.uid == Session.getActiveSession()?.uid) {
                it.isSelf = true
            }
        }
    }

    fun getFollowResultLiveData(): MutableLiveData<ViewModelNotifier<Int>> {
        return followResultLiveData
    }

    fun getFollowErrorLiveData(): MutableLiveData<ViewModelNotifier<Int>> {
        return followErrorLiveData
    }

    /**
     * Protected accessors let subclasses read or replace the paging cursor.
     */
    protected fun getNextId(): String? {
        return nextId
    }

    protected fun setNextId(nextId: String?) {
        this.nextId = nextId
    }
}
