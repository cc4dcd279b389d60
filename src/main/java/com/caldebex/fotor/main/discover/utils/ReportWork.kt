/*
 * Sends a report for a work after a half-second pause, then hands the response or any exception to
 * reportWorkResult or handleReportFailure on the main thread.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.api.pojo.ReportWorkReq
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun WorkViewBindingUtils.reportWork(reportType: Int, item: WorksItem) {
    try {
        delay(500)
        val model =
            FotorApiManager.getInstance().api.reportWork(ReportWorkReq(reportType, item.work_id))
        withContext(Dispatchers.Main) {
            // This call sits inside the try, so an exception thrown here is also passed to
            // handleReportFailure.
            reportWorkResult(model, item)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            handleReportFailure(e, item)
        }
    }
}
