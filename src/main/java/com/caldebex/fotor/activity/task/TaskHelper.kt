/*
 * Submits task-completion reports to the credits API and dispatches the outcome. submitTask()
 * checks connectivity and fetches a report key. TaskReportSubscriber then serializes the
 * completion data to JSON, encrypts it with that key and sends it to either the sign-task or the
 * regular task endpoint. The nested subscribers route the result to onTaskSucceeded() or
 * onTaskFailed(). Failure clears the task-center fields shared through TaskCenterActivity and
 * delivers an ApiException through the optional LiveData; reportTask() exposes the same flow
 * through TaskCompletionReporter.
 */
package com.caldebex.fotor.activity.task

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.api.ModelSubscriberV1
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.SignTaskCompleteEntity
import com.caldebex.fotorsdk.api.SignTaskCompleteRequestBody
import com.caldebex.fotorsdk.api.TaskCompleteEntity
import com.caldebex.fotorsdk.event.FreeSaveCountFinishedEvent
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.ArtEncryptUtils
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.TaskCompletedEvent
import com.tradplus.ads.CreditsTaskApi
import com.tradplus.ads.TaskCompletionReporter
import org.openudid.OpenUDID_manager
import org.simple.eventbus.EventBus
import java.util.TimeZone

object TaskHelper : TaskCompletionReporter {

    /**
     * Order matters: TaskAdapter and this object refer to entries by position (1, 2, 4–7, 9,
     * 12–15), so inserting or reordering entries changes which icon or invite rule applies.
     */
    private val taskTypes: List<String> = listOf(
        "fotor_work_share_tiktok",   //0
        "fotor_work_share_twitter",
        "fotor_work_share_instagram",//2
        "goart_work_share_reddit",
        "fotor_non_vip_ad",          //4
        "fotor_ad",
        "fotor_ins_follow_ins",      //6
        "fotor_app_share",
        "fotor_vip_sign_in",         //8
        "bind_email",
        "bind_email_receive",        //10
        "fotor_work_share_facebook",
        "fotor_first_subscription_year",
        "fotor_trial_first_renewal",
        "fotor_trial",
        "fotor_app_share_invitation", //15
        "fotor_app_message_permission",
        "fotor_follow_discord",
        "fotor_twitter_follow_twitter"
    )

    fun getTaskTypes() = taskTypes

    fun isOldUserCredits(type: String): Boolean = type == "fotor_old_user_credits"

    fun isMessagePermission(type: String) : Boolean = type == "fotor_app_message_permission"

    /**
     * Runs the caller's callback first, then posts a TaskCompletedEvent. The login-guide query
     * treats the type as an invite when it contains "invite" or the index-15 share-invitation
     * type, passing -2 for the latter and -1 otherwise. Share-invite types also increment their
     * share record count between the two SplashLoader calls.
     */
    private fun onTaskSucceeded(callback: (() -> Unit)?, activityId: String, taskType: String) {
        callback?.invoke()
        EventBus.getDefault().post(TaskCompletedEvent(activityId))
        LoginOrBindGuideHelper.mInstance.queryLoginGuideCount(App.instance,
            taskType.contains("invite") || taskType.contains(taskTypes[15]),
            if (taskType.contains(taskTypes[15])) -2 else -1)
        SplashLoader.getInstance().B()

        if (SplashLoader.getInstance().isInviteShareType(taskType)) {
            SplashLoader.getInstance().incrementShareRecordTimes(taskType)
        }
        SplashLoader.getInstance().f()
    }

    /**
     * Prefers the type stored in TaskCenterActivity.currentTaskType and falls back to handleType
     * only when that is empty. When offline, it shows the failure toast and sends nothing.
     */
    fun retryPendingTask(handleType: String) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShort(R.string.my_task_fail)
        } else {
            var realType = TaskCenterActivity.currentTaskType
            realType = realType.ifEmpty { handleType }
            submitTask(realType)
        }
    }

    /**
     * Because the shared state is cleared first, a later retryPendingTask() uses its own
     * handleType rather than the failed task's type.
     */
    private fun onTaskFailed(taskType: String, data: MutableLiveData<Throwable>?, code: String?, message: String?) {
        resetTaskCenterState()
        postRefreshIfNeeded(taskType)
        data?.postValue(ApiException(code, message))
    }

    private fun postRefreshIfNeeded(taskType: String) {
        if (SplashLoader.getInstance().isFreeDownloadShareType(taskType)) {
            EventBus.getDefault().post(FreeSaveCountFinishedEvent(false))
        }
    }

    /**
     * Receives the key for a task report and submits the report encrypted with it: sign tasks
     * through [CreditsTaskApi.completeSignTask], other tasks through [CreditsTaskApi.completeTask].
     */
    class TaskReportSubscriber(
        private val taskType: String,
        private val errorData: MutableLiveData<Throwable>? = null,
        private val isSignTask: Boolean,
        private val callback: (() -> Unit)? = null,
        private val activityId: String
    ) :
        ModelSubscriberV1<String>() {

        /**
         * A null or empty key ends the flow silently: no request is sent, and neither the callback
         * nor the error LiveData fires.
         */
        override fun onSuccess(key: String?) {
            if (key != null && key.isNotEmpty()) {
                val userUid = Session.getAllUid()
                val deviceId = PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context)
                val payTime = System.currentTimeMillis()
                // The old-user credits type is identified by the stored device ID; every other
                // type uses the OpenUDID.
                val openId =
                    if (isOldUserCredits(taskType)) deviceId else OpenUDID_manager.getOpenUDID()
                val uid = userUid ?: ""
                // Sign tasks send openId unencrypted next to the encrypted body and include the
                // device time zone. Regular tasks put openId inside the encrypted JSON and send
                // only the ciphertext.
                if (isSignTask) {
                    val timeZone = TimeZone.getDefault().id
                    val taskCompleteItem = SignTaskCompleteEntity(timeZone, payTime, uid, taskType)
                    val jsonRaw: String = GsonUtils.toJson(taskCompleteItem)
                    val nonce = ArtEncryptUtils.encrypt2(jsonRaw, key)
                    CreditsTaskApi.completeSignTask(
                        SignTaskCompleteRequestBody(
                            openId,
                            nonce
                        )
                    ).subscribe(SignTaskSubscriber(callback, activityId, taskType, errorData))
                } else {
                    val taskCompleteItem = TaskCompleteEntity(openId, payTime, uid, taskType)
                    val jsonRaw: String = GsonUtils.toJson(taskCompleteItem)

                    val nonce = ArtEncryptUtils.encrypt2(jsonRaw, key)
                    CreditsTaskApi.completeTask(nonce)
                        .subscribe(TaskCompleteSubscriber(callback, activityId, taskType, errorData))
                }
            }
        }

        override fun onFailure(code: String?, message: String?) {
            onTaskFailed(taskType, errorData, code, message)
        }

        class TaskCompleteSubscriber(
            private val callback: (() -> Unit)? = null,
            private val activityId: String,
            private val taskType: String,
            private val errorData: MutableLiveData<Throwable>? = null
        ) : ModelSubscriberV1<String>() {

            override fun onSuccess(data: String?) {
                onTaskSucceeded(callback, activityId, taskType)
            }

            override fun onFailure(code: String?, message: String?) {
                onTaskFailed(taskType, errorData, code, message)
            }
        }

        class SignTaskSubscriber(
            private val callback: (() -> Unit)? = null,
            private val activityId: String,
            private val taskType: String,
            private val errorData: MutableLiveData<Throwable>? = null,
        ) : ModelSubscriberV1<Any>() {
            override fun onSuccess(data: Any?) {
                onTaskSucceeded(callback, activityId, taskType)
                // Refreshes the subscription state on the main thread three seconds after the
                // success handling.
                ThreadUtils.getMainHandler().postDelayed(
                    {
                        refreshVipState()
                    }, 3000L
                )
            }

            companion object {
                private fun refreshVipState() {
                    SubscribeManager.getInstance().refreshState(App.instance)
                }
            }

            override fun onFailure(code: String?, message: String?) {
                onTaskFailed(taskType, errorData, code, message)
            }

        }
    }

    /**
     * Adapts the Runnable-based interface to submitTask()'s defaults: not a sign task, offline
     * toast enabled, and no error LiveData.
     */
    override fun reportTask(type: String, runnable: Runnable?) {
        submitTask(type, callback = {
            runnable?.run()
        })
    }

    /**
     * These are shared static fields of TaskCenterActivity, cleared on every failure path.
     */
    fun resetTaskCenterState() {
        TaskCenterActivity.currentTaskType = ""
        TaskCenterActivity.currentActivityId = ""
        TaskCenterActivity.currentScheme = ""
    }

    /**
     * When data is supplied and the device is offline, an error is always posted to it. With
     * notifyOffline true, the toast is shown and no request is made. With notifyOffline false, the
     * key fetch still goes ahead while offline. The activity ID is read from TaskCenterActivity at
     * call time and carried through to the TaskCompletedEvent.
     */
    fun submitTask(type: String, isSignTask: Boolean = false,
                   notifyOffline: Boolean = true, data: MutableLiveData<Throwable>? = null,
                   callback: (() -> Unit)? = null) {
        if (!NetworkUtils.isConnected() && data != null) {
            data.postValue(ApiException("网络异常"))
        }
        
        if (notifyOffline && !NetworkUtils.isConnected()) {
            ToastUtils2.showShort(R.string.my_task_fail)
            postRefreshIfNeeded(type)
        } else {
            val activityId = TaskCenterActivity.currentActivityId
            CreditsTaskApi.fetchReportKey()
                .subscribe(TaskReportSubscriber(type, data, isSignTask, callback, activityId))
        }
    }
}
