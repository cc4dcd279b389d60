/*
 * Coordinates main-screen popups. currentShowDialog holds the popup on screen, and
 * currentNeedShowDialog tells observers which popup to show next. checkAndAddDelay queues
 * home-only popup types raised while the app is not on the home page, in first-in order without
 * duplicates. checkShowDelayedDialog later releases them one per call. The LiveData values are set
 * directly, so these setters must run on the main thread; one instance is shared through
 * getInstance.
 */
package com.caldebex.fotorsdk.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.tradplus.ads.SdkApp

class MainPopDialogManager {
    enum class PopType {
        server_protocol,
        gdpr,
        pop_ad,//广告
        pop_update,//升级弹窗
        pop_file_permission,//文件访问权限申请
        pop_notify_permission,//通知权限申请
        pop_try_pro_feature,
        pop_discount_subscribe,//优惠订阅弹窗
        pop_what_new,//新功能通知
        pop_deeplink,
        pop_credits,
    }

    /*** 当前显示的弹窗 */
    val currentShowDialog: MutableLiveData<PopType?> = MutableLiveData<PopType?>(null)
    /**
     * Written only by showNextDialog.
     */
    val currentNeedShowDialog: MutableLiveData<PopType?> = MutableLiveData<PopType?>(null)

    //不能即时弹窗提示的阻断弹窗
    private val onlyShowHomePage = listOf<PopType>(
        PopType.pop_ad, PopType.pop_discount_subscribe, PopType.pop_try_pro_feature, PopType.pop_what_new
    )

    //不能即时弹窗提示的阻断弹窗
    private fun onlyShowDialogInHomePage(type: PopType): Boolean {
        return onlyShowHomePage.contains(type)
    }

    private fun showNextDialog(nextType: PopType) {
        Log.d(TAG, "showNextDialog() called with: nextType = $nextType")
        // If the requested type is already on screen, nothing is signalled.
        if (currentShowDialog.value === nextType) {
            return
        }
        currentNeedShowDialog.value = nextType
    }

    fun addToDelayDialog(popType: PopType) {
        // Skips duplicates; checkAndAddDelay also queues through here.
        if (!waitCheckShow.contains(popType)) {
            waitCheckShow.add(popType)
        }
    }

    /**
     * Oldest entry first; released by checkShowDelayedDialog, cleared per type by
     * removeDelayDialog.
     */
    private val waitCheckShow: ArrayList<PopType> = ArrayList<PopType>()
    fun checkAndAddDelay(popType: PopType, activity: Context): Boolean {
        Log.d(
            TAG,
            "checkAndAddDelay() called with: popType = $popType, activity = $activity"
        )
        // The application context must be an SdkApp or the cast throws. Returning true tells the
        // caller to hold the popup. For example, pop_ad off the home page is queued and returns
        // true, while pop_update always returns false.
        if (!(activity.applicationContext as SdkApp).isInHomePage() && onlyShowDialogInHomePage(popType)) {
            addToDelayDialog(popType)
            return true
        }
        return false
    }

    fun checkShowDelayedDialog() {
        LogUtils.d(TAG, "checkShowDelayedDialog() called")
        // Each call releases at most one popup, the oldest; an empty queue does nothing.
        if (waitCheckShow.size > 0) {
            val removeAt = waitCheckShow.removeAt(0) ?: return
            showNextDialog(removeAt)
        }
    }

    fun checkShowNextDialog() {
        LogUtils.d(TAG, "checkShowNextDialog() called")
        val removeAt = checkShowedDialog.firstOrNull()
    }

    fun hasDelayedDialog(type: PopType): Boolean {
        return waitCheckShow.contains(type)
    }

    private val checkShowedDialog: ArrayList<PopType> = ArrayList<PopType>()
    fun recordShowedDialog(nextType: PopType) {
    }

    fun removeDelayDialog(popType: PopType) {
        // Removes every matching entry; with the duplicate check in addToDelayDialog there is at
        // most one.
        waitCheckShow.removeAll { it == popType }
    }

    fun setCurrentShowDialog(currentShowDialog: PopType?) {
        // Sets the LiveData value directly, so this must be called on the main thread.
        this.currentShowDialog.value = currentShowDialog
        Log.d(
            TAG, "setCurrentShowdialog() called with: popType = $currentShowDialog"
        )
    }

    companion object {
        private const val TAG = "MainPopDialogManager"
        /**
         * Created on the first getInstance call; the second null check inside the lock stops two
         * threads that both saw null from each creating one.
         */
        private var instance: MainPopDialogManager? = null

        fun getInstance(): MainPopDialogManager {
            if (instance == null) {
                synchronized(MainPopDialogManager::class.java) {
                    if (instance == null) {
                        instance = MainPopDialogManager()
                    }
                }
            }
            return instance!!
        }
    }
}
