/*
 * Asks the API for an unlock-download order for the work, then hands the outcome to main-thread
 * code. A successful response goes to createDownloadCall. A non-success response or any thrown
 * exception goes to onFailure on a new WorkDownloadCallback. The request itself runs in the
 * caller's coroutine context.
 */
package com.caldebex.fotor.main.discover.utils

import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.api.pojo.CreateFcOrderReq
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates an "unlock_download" order for the work and continues on the main thread.
 */
suspend fun downloadWorkItem(item: WorksItem, activity: FragmentActivity, utils: WorkViewBindingUtils) {
    try {
        val bean = FotorApiManager.getInstance().api.createFcOrder(CreateFcOrderReq("unlock_download", item.work_id, "0"))
        if (bean.isSuccess) {
            withContext(Dispatchers.Main) {
                createDownloadCall(activity, bean, item, utils)
            }
        } else {
            withContext(Dispatchers.Main) {
                WorkDownloadCallback(item, utils).onFailure()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Failures in the request or in the success path are logged and routed to the same
        // onFailure call as an unsuccessful response.
        withContext(Dispatchers.Main) {
            WorkDownloadCallback(item, utils).onFailure()
        }
    }
}
