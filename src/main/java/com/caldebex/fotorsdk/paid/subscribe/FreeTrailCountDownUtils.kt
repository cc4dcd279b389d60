/*
 * Tracks a per-user free-trial deadline and turns the time left into hour, minute and second
 * strings for the UI. The shared instance reads the user's first entry time and a server-to-device
 * clock offset from preferences in init. When no entry time is stored, refreshFirstSight fetches
 * both from the server instead, and either path then calls startCountDownTimer. Once scheduled, a
 * timer calls calculateCountDown every second on its own thread. That method posts the strings to
 * countDownTextLiveData or, after the deadline, posts an event and true to finishedLiveData and
 * drops the timer. The timer fields are locked on the instance in startCountDownTimer,
 * stopCountDown and isCountingDown.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.event.CountDownFinishedEvent
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.formatTimeSimple
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FreeTrailCountDownUtils {
    private var countDownTimer: Timer? = null
    private var countDownTask: TimerTask? = null
    private var countDownFinished = false //倒计时是否结束了
    val countDownTextLiveData = MutableLiveData<List<String>>()
    val finishedLiveData = MutableLiveData<Boolean>()
    /**
     * Epoch milliseconds of the user's first sight, or 0 when none is stored; set by init,
     * isEnterSubscribePage and refreshFirstSight.
     */
    var firstEnterTime: Long = 0
    /**
     * Offset added to elapsedRealtime to estimate server time; it is persisted under
     * serverAndLocalTimeDiff so init can restore it.
     */
    private var serverTimeDiff: Long = 0

    /**
     * Preference key holding the current user's first entry time.
     */
    private fun buildEnterTimeKey() = ("firstEnterime_" + Session.getAllUid()).apply {
        Log.d(TAG, "getUserEnterTimeKey() called enterKey=$this")
    }

    // 259200000 ms = 3 days
    private fun hasTimeoutGet() = (UserGroupHelper.getInstance().getRecentDaysGroup() > 259200000L).apply {
        Log.d(TAG, "timeOutisGeted() called isTimeoutGet=$this ")
    }

    /**
     * If the server Date header parsed to S while elapsedRealtime read E, the offset is S−E, so 30
     * s later this returns S plus 30000.
     */
    val localRealTime: Long
        get() = SystemClock.elapsedRealtime() + serverTimeDiff

    fun calculateCountDown() {
        val timeOutTime = UserGroupHelper.getInstance().getRecentDaysGroup()
        val localRealTime = localRealTime
        // Milliseconds left before the deadline; this is negative once the deadline has passed.
        val diffTime = timeOutTime - localRealTime

        // With no first entry time, the finish signals are sent and the timer is cleared, but the
        // method does not return here and the code below still runs.
        if (firstEnterTime <= 0) {
            Log.d(TAG, "caculateCountTimer() called 没有获取到 firstEnterTime timer=$countDownTimer ")
            EventBus.getDefault().post(CountDownFinishedEvent())
            finishedLiveData.postValue(true)
            countDownTimer?.cancel()
            countDownTask?.cancel()
            countDownTimer = null
            countDownTask = null
            countDownFinished = true
        }

        // Past the deadline, the method returns before posting any text, so observers keep the
        // last strings they received.
        if (diffTime < 0) {
            LogUtils.d(
                TAG,
                "caculateCountTimer() called 倒计时结束了 timeOutTime=${formatTimeSimple(timeOutTime)} " +
                        "localRealTime=${formatTimeSimple(localRealTime)} firstEnterTime=${formatTimeSimple(firstEnterTime)} " +
                        "timer=$countDownTimer "
            )
            EventBus.getDefault().post(CountDownFinishedEvent())
            finishedLiveData.postValue(true)
            countDownTimer?.cancel()
            countDownTask?.cancel()
            countDownTimer = null
            countDownTask = null
            countDownFinished = true
            return
        }

        // Only the hour, minute and second divisors are read, and hours are not capped at 24, so
        // 30 hours left shows as "30".
        val divTime = intArrayOf(24 * 3600 * 1000, 3600 * 1000, 60 * 1000, 1000, 1)

        // 小时
        val hi = diffTime / divTime[1]
        val hiMinTime = diffTime - hi * divTime[1]
        // 分钟
        val mi = hiMinTime / divTime[2]
        val miSecTime = hiMinTime - mi * divTime[2]
        // 秒
        val sec = miSecTime / divTime[3]

        // Uses postValue because this runs on the Timer thread, not the main thread.
        countDownTextLiveData.postValue(
            listOf(
                "%02d".format(hi),
                "%02d".format(mi),
                "%02d".format(sec)
            )
        )
    }

    fun init() {
        Log.d(TAG, "init() called ")
        // The offset is loaded first so that localRealTime is correct before any countdown starts.
        serverTimeDiff = SPUtils.getInstance().getLong("serverAndLocalTimeDiff")
        // isEnterSubscribePage already assigns firstEnterTime from the same key, so the next line
        // re-reads the same value.
        if (isEnterSubscribePage()) {
            firstEnterTime = SPUtils.getInstance().getLong(buildEnterTimeKey())
            Log.d(TAG, "init() called firstEnterTime=${formatTimeSimple(firstEnterTime)}")
            startCountDownTimer()
        } else {
            refreshFirstSight()
        }
    }

    fun isEnterSubscribePage(): Boolean {
        val long = SPUtils.getInstance().getLong(buildEnterTimeKey(), 0L)
        Log.d(TAG, "isEnterSubscribePage() called long=$long ")
        firstEnterTime = long
        return long > 0
    }

    /**
     * Returns false if the week/original-year offer applies or the user is not in A/B group B.
     * Otherwise it returns true only when the estimated server time is past the deadline and
     * hasTimeoutGet holds.
     */
    fun shouldShowFreeTrail(): Boolean {
        if (FOSubscribeHelper.isShowWeekProAndOriginYearPro()) return false
        if (!RemoteConfigManager.getInstance().isAbTestGroupB()) return false
        // 当前时间是否过期
        val timeOutTime = UserGroupHelper.getInstance().getRecentDaysGroup()
        val currentTime = localRealTime
        // 全局的免费试用是否过期
        return currentTime > timeOutTime && hasTimeoutGet()  //这个用户已经超出了领取的时间了
    }

    /**
     * Because this returns false, restartTimerIfNeeded never starts a timer, and
     * startCountDownTimer only cancels the existing one.
     */
    fun isCountDownEnabled(): Boolean {
        return false
    }

    fun restartTimerIfNeeded() {
        if (isCountDownEnabled() && countDownTimer == null) {
            startCountDownTimer()
        }
    }

    /**
     * Coroutines run on the main dispatcher. Exceptions that escape the try block go to
     * ExceptionHandler, and with a plain Job such a failure also cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job() + ExceptionHandler() + CoroutineName("SplashLoader"))
    fun refreshFirstSight(isEnterSubscribePage: Boolean = false, callBack: Runnable? = null) {
        LogUtils.d(TAG, "refreshFirstSight() called with: isEnterSubscribePage = $isEnterSubscribePage, callBack = $callBack ${Log.getStackTraceString(Throwable())}")
        // The server is only asked when no first entry time is stored for this user; otherwise the
        // callback runs at once.
        if (this.isEnterSubscribePage().not()) {
            //如果已经请求过了。不再重复请求或者不是Ab test 的B 就不用往下走了
            if (RemoteConfigManager.getInstance().isAbTestGroupB().not()) {
                callBack?.run()
                Log.d(TAG, "refreshFirstSight() called with: 如果已经请求过了。不再重复请求或者不是Ab test 的B 就不用往下走了")
                return
            }
            scope.launch {
                try {
                    // The server is told whether the request comes from the subscribe page or from
                    // launch.
                    val type = if (isEnterSubscribePage) "sub-page" else "launch-page"
                    val rep = FotorApiManager.getInstance().storeApi.getFirstSightTime(type)
                    val serverTimeStamp = Date.parse(rep.headers()["date"])
                    val data = rep.body()?.data
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // Pairs the server's Date header time with the current elapsedRealtime, so
                    // localRealTime can later add the time elapsed since then.
                    serverTimeDiff = serverTimeStamp - elapsedRealtime
                    SPUtils.getInstance().put("serverAndLocalTimeDiff", serverTimeDiff)
                    Log.d(TAG, "refreshFirstSight() called response=$rep data=$data")
                    // Only a positive time is stored. A null body or a non-positive value falls
                    // through to the callback at the end.
                    if (data != null && data.firstSightTime > 0) {
                        firstEnterTime = data.firstSightTime
                        Log.d(TAG, "refreshFirstSight() called 写入首次进入时间：${buildEnterTimeKey()} firstEnterTime=${formatTimeSimple(firstEnterTime)}")
                        SPUtils.getInstance().put(buildEnterTimeKey(), firstEnterTime)
                        // The callback runs before the timer starts and before the dialog
                        // decision.
                        callBack?.run()
                        startCountDownTimer()
                        // 如果弹窗的话
                        if (firstEnterTime > 0
                        ) {
                            // The dialog is shown when the request came from launch, or when the
                            // first sight differs from now by more than 10 s. For example, a
                            // subscribe-page request with first sight 5 s ago shows nothing.
                            if (isEnterSubscribePage.not() ||
                                Math.abs(firstEnterTime - localRealTime) > 10000L
                            ) {
                                FreetrailCountDownDialog.requestShow()
                            }
                        }
                        Log.d(
                            TAG,
                            "refreshFirstSight() called firstEnterTime=${formatTimeSimple(firstEnterTime)} diffTime=$serverTimeDiff"
                        )
                        return@launch
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "refreshFirstSight() called e=$e")
                    e.printStackTrace()
                }
                // Reached when the response has no usable time or when an exception was caught, so
                // the caller still gets its callback.
                callBack?.run()
            }
        } else {
            callBack?.run()
            Log.d(TAG, "refreshFirstSight() called with: 如果已经请求过了。不再重复请求或者不是Ab test 的B 就不用往下走了")
        }
    }

    /** A countdown timer runs and has not reached its end. */
    fun isCountingDown(): Boolean = synchronized(this) { countDownTimer != null && !countDownFinished }

    /** Stops a running countdown timer (startCountDownTimer starts a new one). */
    fun stopCountDown() {
        synchronized(this) {
            countDownTimer?.cancel()
            countDownTask?.cancel()
            countDownTimer = null
            countDownTask = null
        }
    }

    /**
     * Clears only the in-memory value; the preference keeps it, so the next isEnterSubscribePage
     * or init call restores it.
     */
    fun resetFirstEnterTime() {
        firstEnterTime = 0
    }

    fun startCountDownTimer() {
        synchronized(this) {
            LogUtils.d(TAG, "startCountDownTimer() called")
            // The previous timer and task are cancelled first, so there are never two ticking at
            // once.
            countDownTimer?.cancel()
            countDownTask?.cancel()
            // With the countdown disabled, the cancelled fields are left as they are and nothing
            // new is scheduled.
            if (isCountDownEnabled().not()) {
                return
            }
            countDownTimer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    calculateCountDown()
                }
            }
            countDownTask = task
            try {
                // A delay of 0 and a period of 1000 make the first tick immediate, then one tick
                // each second.
                countDownTimer?.schedule(task, 0, 1000)
                countDownFinished = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d("Timer", "Timer and TimerTask scheduled timer=$countDownTimer")
        }
    }

    companion object {
        private const val TAG = "FreeTrailCountDownUtils"
        /**
         * Created once, on first getInstance call, under a lock, so every caller shares one
         * countdown state.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FreeTrailCountDownUtils() }

        @JvmStatic
        fun getInstance(): FreeTrailCountDownUtils = lazyInstance
    }

    /**
     * Logs uncaught coroutine failures from scope instead of rethrowing them.
     */
    private class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            LogUtils.w(TAG, "null() called with: coroutineContext = $context, throwable = $throwable")
        }
    }
}
