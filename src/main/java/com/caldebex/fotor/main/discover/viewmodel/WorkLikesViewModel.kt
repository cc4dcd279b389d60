/*
 * Loads a paged list of users tied to a work, either its likes or its reposts depending on
 * listType, and lets the viewer follow one of them. executeLoading picks the endpoint, asks for 20
 * users from the nextId cursor and passes a successful response to dataSuccess, which publishes it
 * to refreshData or moreData. The cursor is then advanced from the response. followUser reports
 * success through a UserFollowEvent and any failure through _throwableLiveData. targetId and
 * listType should be set before loading.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.viewmodel.SimpleListViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.CommentLikesUserResp
import com.caldebex.fotorsdk.api.pojo.FollowUserReq
import com.caldebex.fotorsdk.event.UserFollowEvent
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

class WorkLikesViewModel(application: Application) :
    SimpleListViewModel<CommentLikesUserResp.CommentLikesUser>(
        application
    ) {
    private val logTag: String = "WorkLikesViewModel"
    var targetId: String = ""
    var source: String = ""

    var listType: String? = null
    /**
     * True only for the exact value "list_type_repost"; null or any other value selects the likes
     * list.
     */
    val isRepostList: Boolean
        get() = "list_type_repost" == listType

    suspend fun dataSuccess(
        bean: BaseResponseBean<CommentLikesUserResp>?,
        isRefresh: Boolean
    ) {
        isRequesting = false
        LogUtils.d(logTag, "onSuccessed() called with: data = $bean")
        refreshObserver.postValue(false)
        errorObserver.postValue(false)
        var resultList: ArrayList<CommentLikesUserResp.CommentLikesUser>?
        if (isRepostList) {
            resultList = bean?.getData()?.reposteds
        } else {
            resultList = bean?.getData()?.likes
        }
        // A null or empty page still posts an empty list to whichever stream was requested, so
        // observers learn the load finished with nothing, e.g. refreshing a work with no likes
        // gives refreshData an empty list.
        if (!resultList.isNullOrEmpty()) {
            if (!isRefresh) {
                // LiveData.setValue must run on the main thread
                withContext(Dispatchers.Main) {
                    moreData.value = resultList
                }
            } else {
                refreshData.postValue(resultList)
            }
        } else if (isRefresh) {
            refreshData.postValue(emptyList())
        } else {
            moreData.postValue(emptyList())
        }
    }

    fun followUser(userId: String) {
        netWorkScope.launch {
            try {
                // Tracking runs before the request, so it records the attempt even when the follow
                // fails.
                SAHelper.getInstance().trackCommunityFollow("follow", source)
                _showLoadingDialog.postValue(true)
                val req = FollowUserReq(userId)
                val bean = FotorApiManager.getInstance().api.followUser(req)
                if (bean.isSuccess) {
                    EventBus.getDefault().post(UserFollowEvent(true, userId))
                } else {
                    // Turning a non-success code into ApiException sends it down the same catch
                    // path, which reports it and hides the loading dialog.
                    throw ApiException(bean.code, bean.msg)
                }
                _showLoadingDialog.postValue(false)
            } catch (throwable: Exception) {
                _throwableLiveData.postValue(throwable)
                _showLoadingDialog.postValue(false)
            }
        }
    }

    override fun executeLoading(isRefresh: Boolean, activity: FragmentActivity) {
        netWorkScope.launch {
            checkLoginStatus()
            if (isRefresh) {
                // Clearing the cursor makes a refresh start again from the first page.
                nextId = ""
            }
            val bean: BaseResponseBean<CommentLikesUserResp>
            if (!isRepostList) {
                //点赞列表请求
                bean = FotorApiManager.getInstance().api.workLikeList(targetId, nextId, 20)
            } else {
                //转载列表请求
                bean = FotorApiManager.getInstance().api.workRepostList(targetId, nextId, 20)
            }
            if (!bean.isSuccess) {
                // Returning here skips dataSuccess and leaves nextId at its previous value.
                onCommonFailed(bean.code)
                return@launch
            }
            dataSuccess(bean, isRefresh)
            nextId = bean.data.next_id ?: ""
            // A null next_id becomes "", and an empty cursor posts an empty moreData to mark the
            // end of the list, even right after a refresh.
            if (nextId.isNullOrEmpty()) {
                moreData.postValue(emptyList())
            }
        }
    }
}
