/*
 * Loads a paged message list and decides whether to show a card asking the user to turn on
 * notifications. Loading runs in netWorkScope: a refresh clears the nextId cursor, each successful
 * page moves it to the last item's id, and the first item of a refreshed page is saved per user as
 * the newest read id. The card's state lives in SharedPreferences as a close flag and a counter;
 * init increments the counter, closePushSwitch resets it, and onResume reads it and posts the
 * card's visibility to closeLiveData.
 */
package com.caldebex.fotor.messagecenter

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.viewmodel.SimpleListViewModel
import com.caldebex.fotor.api.pojo.MessageBean
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.paid.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageCenterViewModel(app: Application) : SimpleListViewModel<MessageBean>(app) {

    /**
     * Whether to show the push card view.
     */
    val closeLiveData = MutableLiveData<Boolean>()

    private val pageSize = 10

    var messageType = ""

    init {
        // Counts ViewModel creations while the card is closed and notifications stay off; with no
        // stored counter, the default of -1 means the first counted creation stores 0.
        var times = SPUtils.getInstance().getInt("key_close_push_switch_time", -1)
        close = SPUtils.getInstance().getBoolean("key_close_push_switch_cose");
        if (close && !NotificationUtils.areNotificationsEnabled()) {
            SPUtils.getInstance().put("key_close_push_switch_time", times + 1)
        }
    }

    private fun resetCloseState() {
        SPUtils.getInstance().put("key_close_push_switch_time", 0);
        close = false;
        SPUtils.getInstance().put("key_close_push_switch_cose", false)
    }

    fun closePushSwitch() {
        // The reset comes first so the counter starts again from 0; then the card is marked closed
        // both in memory and in preferences.
        resetCloseState()
        close = true
        currentClose = true
        SPUtils.getInstance().put("key_close_push_switch_cose", true)
        closeLiveData.postValue(false);
    }

    override fun executeLoading(isRefresh: Boolean, activity: FragmentActivity) {
        netWorkScope.launch {
            // 是否已登录
            checkLoginStatus()

            // 是否刷新
            if (isRefresh) {
                // A refresh restarts from the first page; otherwise the previous page's last id is
                // the cursor.
                nextId = ""
            }

            val bean = ApiManager.getInstance().creditsService.getMessageList(nextId, messageType)
            if (bean.isSuccess) {
                onCommonSuccess(bean, isRefresh);
                val list = bean.data
                // An empty page returns before nextId changes, so the cursor stays where it was.
                if (list.isNullOrEmpty()) {
                    return@launch
                }

                //第一条数据就是最新的一条
                if (isRefresh) {
                    withContext(Dispatchers.IO) {
                        SPUtils.getInstance().put(
                            "local_read_max_id" + Session.getAllUid(),
                            bean.data?.get(0)?.id
                        )
                    }
                }
                nextId = bean.data?.last()?.id ?: ""

            } else {
                onCommonFailed(bean.code)
                ToastUtils2.showLongResource(ResponseCodes.getErrorStringId(activity, bean.code))
                if (ResponseCodes.isLoginExpired(bean.code)) {
                    LoginHelper.sessionExpired(activity, Session.getActiveSession(), Session.tryToGetAccessToken())
                }
            }
        }
    }

    /**
     * Updates the push card visibility when the page resumes.
     */
    fun onResume() {
        var times = SPUtils.getInstance().getInt("key_close_push_switch_time", 0)
        // For example, a counter of 0 or of 10 or more allows the card, while a counter of 3 does
        // not. The card shows only when notifications are off and currentClose is false.
        var needShow = times >= pageSize || times == 0
        var show = false
        if (!NotificationUtils.areNotificationsEnabled() && needShow && !currentClose) {
            show = true
        } else {
            // Once the counter reaches pageSize without the card showing, the close state is
            // cleared back to 0.
            if (times >= pageSize) {
                resetCloseState()
            }
        }
        LogUtils.d("onResume() called times=${times} show=${show}")
        closeLiveData.postValue(show)
    }

}
