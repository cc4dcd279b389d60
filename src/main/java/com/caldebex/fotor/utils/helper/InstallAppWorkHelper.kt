/*
 * Schedules one-time local notification jobs through WorkManager after an install. The day-based
 * jobs use as their delay the gap from now to a fixed clock hour one or two calendar days ahead.
 * The follow-up jobs use fixed delays of five and ten minutes. Each method enqueues new requests
 * without unique names, so calling it again queues duplicates. Every request uses App.instance as
 * the WorkManager context.
 */
package com.caldebex.fotor.utils.helper

import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.App
import com.mbridge.msdk.splash.f.PWY.iGxWq
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * 安排新安装用户的本地推送任务
 */
class InstallAppWorkHelper {

    companion object {

        @JvmStatic
        val instance: InstallAppWorkHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InstallAppWorkHelper()
        }
    }

    fun scheduleNewInstallPush() {
        val currentTime = System.currentTimeMillis()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Moving to tomorrow before setting 20:00:00 keeps the delay between about 20 and 44
        // hours; for example, at 21:30 the target is tomorrow at 20:00, a delay of 22.5 hours.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 20)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        val distanceTime = calendar.timeInMillis - currentTime

        Log.d(
            "InstallAppWorkHelper",
            "newInstallFeatureLocalPush() called distanceTime=" + distanceTime + iGxWq.vkgmpnOkqfD + currentTime + "calendar=" + calendar.timeInMillis
        )

        val request = OneTimeWorkRequest.Builder(InstallFeatureLocalPushWork::class.java)
            .setInitialDelay(distanceTime, TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(App.instance).enqueue(request)
    }

    fun scheduleFreeTrailPushes() {
        val currentTime = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime

        // The first free-trial job fires at 19:00 tomorrow; for example, at 10:00 now the delay is
        // 33 hours.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 19)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        val distanceTime = calendar.timeInMillis - currentTime

        val request =
            OneTimeWorkRequest.Builder(InstallFreeTrailLocalPushWork::class.java)
                .setInitialDelay(
                    distanceTime,
                    TimeUnit.MILLISECONDS
                )
                .addTag("new_install_free_trail_local_notify")
                .build()
        WorkManager.getInstance(App.instance).enqueue(request)

        // Resetting to the starting time before adding two days puts the second target at 19:00
        // the day after tomorrow, normally 24 hours after the first.
        calendar.timeInMillis = currentTime

        calendar.add(Calendar.DAY_OF_YEAR, 2)
        calendar.set(Calendar.HOUR_OF_DAY, 19)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        val secondDistanceTime = calendar.timeInMillis - currentTime

        val request2 =
            OneTimeWorkRequest.Builder(InstallFreeTrailLocalSecondPushWork::class.java)
                .setInitialDelay(
                    secondDistanceTime,
                    TimeUnit.MILLISECONDS
                )
                .addTag("new_install_free_trail_second_local_notify")
                .build()
        WorkManager.getInstance(App.instance).enqueue(request2)

        // The calendar already holds the second target here, so the logged calendar value is the
        // second job's time while distanceTime is the first job's delay.
        Log.d(
            "InstallAppWorkHelper",
            "newInstallFeatureLocalPush() called distanceTime=" + distanceTime + "currentTime=" + currentTime + "calendar=" + calendar.timeInMillis
        )

    }

    fun scheduleInstallFollowUpPushes() {
        val currentTime = System.currentTimeMillis()
        // Each call overwrites the stored install time with the current time.
        SPUtils.getInstance().put("install_time", currentTime)

        // 300000 ms is five minutes and 600000 ms is ten, both counted from this call, so the
        // second job runs about five minutes after the first.
        val request5min = OneTimeWorkRequest.Builder(InstallFiveMinsLocalPushWork::class.java)
            .setInitialDelay(
                300000L,
                TimeUnit.MILLISECONDS
            )
            .build()

        val request10min = OneTimeWorkRequest.Builder(InstallTenMinsLocalPushWork::class.java)
            .setInitialDelay(
                600000L,
                TimeUnit.MILLISECONDS
            )
            .build()

        WorkManager.getInstance(App.instance)
            .enqueue(request5min)
        WorkManager.getInstance(App.instance)
            .enqueue(request10min)
    }
}
