/*
 * Blacklists a work's author as a suspend extension on WorkViewBindingUtils. It calls the
 * blacklist API with the author's uid. On success it posts a DeleteWorkByUidEvent on the EventBus,
 * then on the main thread calls FotorPlayerView.release2 and shows a toast naming the author. A
 * failed response is thrown as an ApiException, so it takes the same catch path as any other
 * error.
 */
package com.caldebex.fotor.main.discover.utils

import androidx.fragment.app.FragmentActivity
import com.caldebex.fotor.main.discover.FotorPlayerView
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.BlackListReq
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.DeleteWorkByUidEvent
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

//扩展函数，加入黑名单
internal suspend fun WorkViewBindingUtils.addBlackList(item: WorksItem, activity: FragmentActivity) {
    //加入黑名单
    try {
        val resp = FotorApiManager.getInstance().api.addToBlacklist(BlackListReq(item.account_info?.uid))
        if (resp.isSuccess) {
            EventBus.getDefault().post(DeleteWorkByUidEvent(item.account_info?.uid))
            withContext(Dispatchers.Main) {
                FotorPlayerView.release2()
                (context)?.let {
                    it.showCommunityToast(activity.getString(R.string.dislike_success, item.account_info?.nickname))
                }
            }
        } else throw ApiException(resp.code, resp.msg)
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            // Only an ApiException gives the user feedback: an expired login goes to
            // handleApiError, and any other code shows the generic error toast. Other exceptions
            // are only printed.
            if (e is ApiException) {
                if (ResponseCodes.isLoginExpired(e.code)) {
                    withContext(Dispatchers.Main) {
                        handleApiError(e)
                    }
                } else {
                    context?.let {
                        it.showCommunityToast(
                            StringUtils.getString(R.string.response_error_code_999)
                        )
                    }
                }
            }
            dismissLoadingDialog()
        }
    } finally {
        // This runs on success and on failure alike, so the loading dialog is closed whatever the
        // outcome.
        withContext(Dispatchers.Main) {
            dismissLoadingDialog()
        }
    }
}
