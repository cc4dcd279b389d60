package com.caldebex.fotor.utils

import com.caldebex.fotorsdk.api.pojo.ClearDataManageBody
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashLoader.openOrCloseClear(open: Boolean, callBack: Runnable?, errorCallback: Runnable?) {
    try {
        val response =
            FotorApiManager.getInstance().api.manageClearData(ClearDataManageBody(open))
        if (response.isSuccess) {
            creditInfoLive()
            // Callbacks always run on the main thread. Only on success is creditInfoLive() called,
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
