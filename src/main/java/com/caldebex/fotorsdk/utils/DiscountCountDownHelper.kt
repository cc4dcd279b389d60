/*
 * Runs a per-user, per-discount countdown of at most 48 hours and reports its progress to
 * observers through LiveData. The start and end times are kept in SPUtils, so they survive
 * restarts. Activities call registerListener, which starts the timer through startCountDownTimer
 * when the activity is new or the tracked key has changed. Starting computes and stores the end
 * time, reschedules the WorkManager reminders and swaps in a fresh Timer under the instance lock.
 * unregisterListener stops the timer once no activity remains.
 */
package com.caldebex.fotorsdk.utils

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.utils.helper.DiscountPushWork
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * 倒计时 辅助类
 *
 */
class DiscountCountDownHelper {

    companion object {
        const val TAG = "DiscountCountDownHelper"
        const val SP_KEY = TAG
        const val SP_KEY_END = "_end"
        /**
         * 172,800,000 ms, measured from the stored start time; a user-group time can only make the
         * end earlier.
         */
        val COUNT_DOWN_TIME = 48 * 60 * 60 * 1_000L
        const val COUNT_DOWN_COUNT_DAY = 2

        /**
         * Lazily built shared instance; SYNCHRONIZED mode means concurrent first access still
         * creates just one.
         */
        @JvmStatic
        val newInstance: DiscountCountDownHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DiscountCountDownHelper() }
    }

    /**
     * Replaced and read under the instance lock, so an outdated TimerTask can tell that it is no
     * longer current.
     */
    var timer: Timer? = null
    /**
     * A non-empty map keeps the timer alive (see unregisterListener); each value is the
     * startIfNeeded flag of that activity's last registration.
     */
    private val registerActivities = HashMap<FragmentActivity, Boolean>()
    /**
     * Posted each tick as hours, minutes and seconds left; hours are not capped at 24.
     */
    val countDownLiveData = MutableLiveData<Triple<Long, Long, Long>>()
    val countDownMillsLiveData = MutableLiveData<Long>()
    val countDownFinishLiveData = MutableLiveData<Boolean>()
    var disCountType = 1
    /**
     * Preference key of the discount the running timer tracks; null means no timer, so the next
     * registerListener restarts.
     */
    private var countdownSpKey: String? = null


    /**
     * 清除时间记录
     *
     */
    fun clearTimeRecord() {
        // Removal covers the start and "_end" keys of every discount and uid, since all begin with
        // the TAG prefix; a running timer keeps running.
        countdownSpKey = null
        SPUtils.getInstance().all.keys.forEach {
            if (it.startsWith(SP_KEY)) {
                Log.d(TAG, "clearTimeRecord() called with: key = $it")
                SPUtils.getInstance().remove(it, true)
            }
        }

    }

    /**
     * 当前是否处于倒计时期间
     *
     */
    fun isInCountDown(disCountId: String): Boolean {
        val key = getSpKey(disCountId)
        // SPUtils.getLong returns -1 for a missing key, which fails the countDown > 0 test.
        val countDown = SPUtils.getInstance().getLong(key)
        val currentTime = System.currentTimeMillis()
        // Checks only start to start + 48 h and ignores the user-group cap, so this can still be
        // true after isEndCountDown turns true.
        val inCountDown = (countDown > 0) && (countDown <= currentTime) && (currentTime <= countDown + COUNT_DOWN_TIME)
        Log.d(TAG, "setDiscountCountDown() called with: disCountId = $disCountId " +
                " currentTime= ${formatTimeSimple(currentTime)} " +
                "countDown=${formatTimeSimple(countDown)} ${"inCountDown"}")
        return inCountDown
    }

    /**
     * 是否还没有开始倒计时
     *
     */
    fun isNotStartCountDown(disCountId: String): Boolean {
        val key = getSpKey(disCountId)
        val countDown = SPUtils.getInstance().getLong(key)
        Log.d(TAG, "isNotStartCountDown() called with: disCountId = $disCountId " +
                "countDown=${formatTimeSimple(countDown)} ${""}")
        // Any stored start is a positive timestamp, so a negative value means no start was ever
        // saved for this user and id.
        return countDown < 0L
    }

    /**
     * 获取倒计时开始时间
     *
     */
    private fun getInitDownTime(disCountId: String): Long {
        val key = getSpKey(disCountId)
        val countDown = SPUtils.getInstance().getLong(key)
        Log.d(TAG, "getDiscountCountDown() called with: disCountId = $disCountId " +
                "countDown=${formatTimeSimple(countDown)}")
        return countDown
    }

    /**
     * 设置倒计时开始时间
     *
     */
    private fun setDiscountCountDown(disCountId: String) {
        val key = getSpKey(disCountId)
        val currentTime = System.currentTimeMillis()
        SPUtils.getInstance().put(key, currentTime)
        Log.d(TAG, "setDiscountCountDown() called with: disCountId = $disCountId " +
                "countDown=${formatTimeSimple(currentTime)}")
    }


    /**
     * 获取倒计时引用的key
     *
     */
    private fun getSpKey(disCountId: String): String {
        val uid = Session.getAllUid()
        // Format TAG_<id>_<uid> gives each user a separate countdown per discount; the end time
        // uses this key plus SP_KEY_END.
        val resultKey = "${TAG}_${disCountId}_${uid}"
        Log.d(TAG, "getSpKey() called with: disCountId = $disCountId uid=$uid resultKey=$resultKey")
        return resultKey
    }


    /**
     * 注册监听者
     *
     */
    fun registerListener(activity: FragmentActivity?, disCountId: String?, startIfNeeded: Boolean = false) {
        Log.d(TAG, "registerListener() called with: activity = $activity, disCountId = $disCountId registerActivities=$registerActivities")
        // A null activity or empty id is ignored without touching any state.
        if (activity == null || disCountId.isNullOrEmpty()) {
            return
        }
        if (EnvironmentSwitch.isDebug()) {
            Log.d(TAG, "registerListener: $countdownSpKey ${getSpKey(disCountId)} ${isInCountDown(disCountId)}")
        }
        // A second activity on the same discount just joins the running timer; a new activity or a
        // different key restarts it and its reminders.
        if (!isRegisterListener(activity) || countdownSpKey != getSpKey(disCountId)) {
            startCountDownTimer(disCountId, startIfNeeded)
        }
        // Recorded even when startCountDownTimer returned without a timer, so the activity still
        // counts in unregisterListener.
        registerActivities[activity] = startIfNeeded
    }

    /**
     * 是否有增加监听
     *
     */
    private fun isRegisterListener(activity: FragmentActivity?): Boolean {
        return null != activity && registerActivities.containsKey(activity)
    }

    /**
     * 开始倒计时
     * @param startIfNeeded 如果没开始，是否开启倒计时
     *
     */
    private fun startCountDownTimer(disCountId: String, startIfNeeded: Boolean) {
        // An already passed stored end reports finish at once, with no timer or reminders.
        if (isEndCountDown(disCountId)) {
            Log.d(TAG, "startCountDownTimer() called with: disCountId = $disCountId 已结束倒计时")
            countDownFinishLiveData.postValue(true)
            return
        }
        if (isNotStartCountDown(disCountId)) {
            // Without startIfNeeded, an unstarted countdown leaves everything untouched, including
            // the finish LiveData.
            if (!startIfNeeded) {
                return
            }
            // 还没开始倒计时。开始
            Log.d(TAG, "startCountDownTimer() called with: disCountId = $disCountId 还没开始倒计时。开始")
            setDiscountCountDown(disCountId)
        }
        // setValue must run on the main thread, so this path must be reached from it.
        countDownFinishLiveData.value = false
        // Example: a start at T gives T + 172,800,000 ms; if the user-group time is T + 10 h, that
        // earlier value wins.
        var endTime = getInitDownTime(disCountId) + COUNT_DOWN_TIME
        Log.d(TAG, "startCountDownTimer() called endTime=${formatTimeSimple(endTime)}")
        val userGroupEndTime = UserGroupHelper.getInstance().getDiscountRecentGroupTime()
        if (userGroupEndTime < endTime) {
            // 用户组的结束时间更早时，使用用户组的结束时间
            endTime = userGroupEndTime
        }
        // The stored capped end lets isEndCountDown answer later without any timer.
        setEndCountTime(disCountId, endTime)

        checkLocalPush(disCountId, endTime)

        val newTimer = Timer()
        // A replaced timer is cancelled here, and any of its ticks already running will see timer
        // !== newTimer.
        synchronized(this) {
            countdownSpKey = getSpKey(disCountId)
            timer?.cancel()
            timer = newTimer
        }
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                val currentTime = System.currentTimeMillis()
                // 时间差
                val advent = endTime - currentTime
                // Ticks every 20 ms on the Timer's own thread, hence postValue. Example: advent
                // 3,723,456 ms gives leftTime 3723, hour 1, minute 2, second 3, millis 456.
                if (advent > 0) {
                    val leftTime = advent / 1000
                    // 剩余小时
                    val hour = leftTime / 60 / 60
                    // 剩余分钟
                    val minute = leftTime / 60 % 60
                    // 剩余秒
                    val second = leftTime % 60
                    // 剩余毫秒
                    val millis = advent % 1000
                    countDownLiveData.postValue(Triple(hour, minute, second))
                    countDownMillsLiveData.postValue(millis)
                } else {
                    Log.d(TAG, "startCountDownTimer() called倒计时结束了")
                    // Only the current timer clears shared state and reports finish; an outdated
                    // task cancels just itself, so it cannot stop a newer timer.
                    synchronized(this@DiscountCountDownHelper) {
                        if (timer === newTimer) {
                            stopTimer()
                            countDownFinishLiveData.postValue(true)
                        } else {
                            cancel()
                        }
                    }
                }
            }
        }, 0L, 20)
    }

    /**
     * Uses the same monitor as the timer swap; clearing countdownSpKey makes the next
     * registerListener restart.
     */
    @Synchronized
    internal fun stopTimer() {
        timer?.cancel()
        timer = null
        countdownSpKey = null

    }


    /**
     * 检查并安排本地推送：结束前12小时和结束前30分钟各一次
     *
     */
    private fun checkLocalPush(disCountId: String, endTime: Long) {
        val pushWorkTag = "push_" + Session.getAllUid()
        val manager = WorkManager.getInstance(ToastUtils2.context)
        // Cancelling this user's tagged work first keeps restarts from stacking duplicate
        // reminders.
        manager.cancelAllWorkByTag(pushWorkTag)
        Log.d(TAG, "checkLocalPush() called with: disCountId = $disCountId, endTime = $endTime disCountType=$disCountType")
        // Each reminder is queued only while its moment is still ahead. Example: an end 20 h away
        // gives a 12-hour reminder after 8 h and a 30-minute one after 19.5 h; an end 6 h away
        // gives only the second, after 5.5 h.
        if (endTime - System.currentTimeMillis() > 12 * 60 * 60 * 1000) {
            val delayTime = endTime - (12 * 60 * 60 * 1000) - System.currentTimeMillis()
            Log.w(TAG, "checkLocalPush() called with: disCountId = $disCountId, endTime = $endTime delayTime=$delayTime")
            val builder = OneTimeWorkRequest.Builder(DiscountPushWork::class.java).addTag(pushWorkTag)
            val request = builder.setInputData(workDataOf("userGroupId" to disCountId, "type" to disCountType, "12Hour" to true, "endTime" to endTime))
                .setInitialDelay(delayTime, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(ToastUtils2.context).enqueue(request)
        }
        if (endTime - System.currentTimeMillis() > 30 * 60 * 1000) {
            val delayTime = endTime - (30 * 60 * 1000) - System.currentTimeMillis()
            Log.w(TAG, "checkLocalPush() called with: disCountId = $disCountId, endTime = $endTime delayTime=$delayTime")
            val builder = OneTimeWorkRequest.Builder(DiscountPushWork::class.java).addTag(pushWorkTag)
            val request = builder.setInputData(workDataOf("userGroupId" to disCountId, "type" to disCountType, "12Hour" to false, "endTime" to endTime))
                .setInitialDelay(delayTime, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(ToastUtils2.context).enqueue(request)
        }

    }

    /**
     * 活动倒计时是否结束了
     *
     */
    fun isEndCountDown(disCountId: String?): Boolean {
        // An empty id, or no stored end (read as -1), counts as not ended.
        if (disCountId.isNullOrEmpty()) {
            return false
        }
        val key = getSpKey(disCountId) + SP_KEY_END
        val endTime = SPUtils.getInstance().getLong(key)

        val currentTime = System.currentTimeMillis()
        Log.d(TAG, "isEndCountDown: disCountId=$disCountId key=$key" +
                "endTime=${formatTimeSimple(endTime)} currentTime=${formatTimeSimple(currentTime)}")

        if (endTime > 0) {
            return endTime < System.currentTimeMillis()
        }
        return false
    }

    /**
     * 保存倒计时结束的时间
     *
     */
    private fun setEndCountTime(disCountId: String, endTime: Long) {
        val key = getSpKey(disCountId) + SP_KEY_END
        Log.d(TAG, "setEndCountTime: key=$key")
        SPUtils.getInstance().put(key, endTime)
    }

    /**
     * 注销监听者
     *
     */
    fun unregisterListener(activity: FragmentActivity?) {
        Log.d(TAG, "unregisterListener() called with: activity = $activity")
        if (activity == null) {
            return
        }
        registerActivities.remove(activity)
        // Stored times remain after the last listener leaves, so a later registration resumes from
        // them.
        if (registerActivities.isEmpty()) {
            Log.d(TAG, "unregisterListener() called with: 倒计时结束")
            stopTimer()
        }
    }


}
