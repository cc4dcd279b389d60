package com.caldebex.fotor.utils

import com.caldebex.fotorsdk.api.pojo.ClearDataManageBody
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 清理开关回调
 *
 * @param callBack 正常回调运行
 */
fun runOpenOrCloseClear(callBack: Runnable?) {
    callBack?.run()
    // The callback runs first; the debug-only toast still shows when callBack is null.
    if (EnvironmentSwitch.isDebug()) {
        ToastUtils2.showShortFormatted("清理开关已打开")
    }
}

suspend fun SplashLoader.openOrCloseClear(open: Boolean, callBack: Runnable?, errorCallback: Runnable?) {
    try {
        val response =
            FotorApiManager.getInstance().api.manageClearData(ClearDataManageBody(open))
        if (response.isSuccess) {
            B(null, null, null)
            // Callbacks always run on the main thread. Only on success are the credits reloaded (B),
            // before callBack; a failed response or any exception runs errorCallback.
            withContext(Dispatchers.Main) {
                callBack?.run()
            }
        } else {
            withContext(Dispatchers.Main) {
                errorCallback?.run()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            errorCallback?.run()
        }
    }
}
