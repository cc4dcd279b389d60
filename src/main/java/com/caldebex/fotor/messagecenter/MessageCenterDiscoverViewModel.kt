/*
 * Loads a page of interactive and community messages from the credits service, using nextId as the
 * paging cursor, and passes success or failure to SimpleListViewModel. On success, each message
 * and each of its aggregations is stamped with one server time. The cursor then advances to the
 * last item's id. A login-expired response code also hands the current session to LoginHelper.
 */
package com.caldebex.fotor.messagecenter

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.viewmodel.SimpleListViewModel
import com.caldebex.fotor.api.pojo.MessageEntity
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ResponseCodes
import kotlinx.coroutines.launch
import java.util.Date

class MessageCenterDiscoverViewModel(application: Application) :
    SimpleListViewModel<MessageEntity>(application) {

    companion object {}

    override fun executeLoading(isRefresh: Boolean, activity: FragmentActivity) {
        netWorkScope.launch {
            checkLoginStatus()
            val messageService = ApiManager.getInstance().getCreditsService()
            // The request uses the current cursor whatever isRefresh is. The cursor moves only
            // after a successful, non-empty page.
            val requireQueryId = nextId
            val baseResult = messageService.getMessageListV2("interactive,community", requireQueryId)

            if (baseResult.isSuccessful) {
                val resp = baseResult.body()
                if (resp == null) {
                    onCommonFailed(null)
                } else if (!resp.isSuccess()) {
                    onCommonFailed(resp.code)
                    // Failure is reported to the list first, and only then are expired logins
                    // routed to LoginHelper.
                    if (ResponseCodes.isLoginExpired(resp.code)) {
                        LoginHelper.sessionExpired(activity, Session.getActiveSession(), Session.tryToGetAccessToken())
                    }
                } else {
                    // Server time: "server-time" header, else the "date" header, else the local clock
                    var serverTime = baseResult.headers()["server-time"]?.takeIf { it.isNotEmpty() }?.toLong() ?: -1L
                    // A zero or negative header value counts as missing, so "0" falls through to
                    // the date header.
                    if (serverTime <= 0) {
                        val serverDateString = baseResult.headers()["date"]
                        serverTime = if (serverDateString.isNullOrEmpty()) -1 else Date.parse(serverDateString)
                    }
                    // Date.parse can still leave -1 when the date header is empty. Only then is
                    // the device clock used.
                    if (serverTime < 0) {
                        serverTime = System.currentTimeMillis()
                    }
                    val msgList = resp.data as? MutableList<MessageEntity>
                    msgList?.forEach {
                        it.serverTime = serverTime
                        it.aggregations?.forEach {
                            it.serverTime = serverTime
                        }
                    }
                    // Stamping happens before onCommonSuccess, so the list receives entities that
                    // already carry serverTime.
                    onCommonSuccess(resp, isRefresh)
                    if (resp.data is MutableList<*> && (resp.data as MutableList<MessageEntity>).isNotEmpty()) {
                        val lastQueryId = (resp.data as MutableList<MessageEntity>).last().id
                        // A null last id resets the cursor to an empty string, while an empty page
                        // leaves it unchanged.
                        nextId = lastQueryId ?: ""
                    }
                }
            } else {
                onCommonFailed(null)
            }
        }
    }

}
