/*
 * Deletes a work on the server, through the challenge endpoint when the item belongs to a
 * challenge and through the plain endpoint otherwise, then updates the UI on the main thread. On
 * success it dismisses the loading dialog, posts a StringHolderEvent with the work id, releases
 * the player and closes otherWindow. Every failure, including an unsuccessful response, ends in
 * the catch block. That block always closes the dialog and the window, then picks a toast by error
 * code.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotor.main.discover.FotorPlayerView
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

internal suspend fun WorkViewBindingUtils.deleteWorkRequest(item: WorksItem) {
    try {
        val resp = if (item.isChallenge()) {
            FotorApiManager.getInstance().api.deleteChallengeWork(item.challenge?.id ?: "", item.work_id ?: "")
        } else {
            FotorApiManager.getInstance().api.deleteWork(item.work_id ?: "")
        }
        withContext(Dispatchers.Main) {
            if (resp.isSuccess) {
                dismissLoadingDialog()
                EventBus.getDefault().post(StringHolderEvent(item.work_id))
                FotorPlayerView.release2()
            } else {
                // This is thrown inside the try, so an unsuccessful response reaches the catch
                // below, and otherWindow is closed there instead of on the next line.
                throw ApiException(resp.code, resp.msg)
            }
            otherWindow?.dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            dismissLoadingDialog()
            otherWindow?.dismiss()
            val context = context
            if (e is ApiException) {
                // Codes 744 and 425 only show a toast, while 2007 also posts the removal event and
                // releases the player, as on success.
                when (e.code) {
                    "744" -> {
                        if (context != null) {
                            context.showCommunityToast(R.string.work_delete_fail_reward)
                        }
                    }

                    "425" -> {
                        if (context != null) {
                            context.showCommunityToast(R.string.work_delete_fail_progress)
                        }
                    }

                    "2007" -> {
                        if (context != null) {
                            context.showCommunityToast(R.string.work_delete_fail_deleted)
                        }
                        // the work is already gone on the server, so drop it locally as well
                        EventBus.getDefault().post(StringHolderEvent(item.work_id))
                        FotorPlayerView.release2()
                    }

                    else -> if (ResponseCodes.isLoginExpired(e.code)) {
                        handleApiError(e)
                    } else if (context != null) {
                        context.showCommunityToast(R.string.work_delete_failed)
                    }
                }
            } else if (context != null) {
                context.showCommunityToast(R.string.work_delete_failed)
            }
        }
    }
}
