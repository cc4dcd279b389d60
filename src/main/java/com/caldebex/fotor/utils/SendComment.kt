/*
 * Sends a new comment or a reply through the shared API client, trying up to three times with a
 * 200 ms pause before each attempt. On success it marks the returned data as sent (state 2) with
 * the item's local id and passes the response to the success callback. If every attempt fails or a
 * call throws, it marks the input item with state 3, shows a failure toast on the main thread
 * unless the code is "2009", and calls the failure callback.
 */
package com.caldebex.fotor.utils

import android.util.Log
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.SendCommentRequest
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SplashLoader.sendComment(
    sendCommentResp: SendCommentResp,
    successCallBack: (BaseResponseBean<SendCommentResp>?) -> Unit,
    failCallBack: (Throwable, SendCommentResp) -> Unit
) {
    var retry = 0// 重试次数
    var success = false
    var bean: BaseResponseBean<SendCommentResp>? = null
    try {
        // A thrown exception leaves the loop at once for the catch block, so only unsuccessful
        // responses are retried.
        while (retry < 3 && !success) {
            delay(200)
            // A null or empty comment_id means a top-level comment on the work; otherwise it is a
            // reply carrying comment_id and replies_id.
            bean = if (sendCommentResp.comment_id.isNullOrEmpty()) {
                // 发评论
                FotorApiManager.getInstance().api.postWorkComment(
                    SendCommentRequest(
                        sendCommentResp.content,
                        sendCommentResp.work_id,
                    )
                )
            } else {
                // 回复
                FotorApiManager.getInstance().api.replyComment(
                    SendCommentRequest(
                        sendCommentResp.comment_id,
                        sendCommentResp.content,
                        sendCommentResp.replies_id,
                    )
                )
            }
            if (bean!!.isSuccess) {
                success = true
                Log.d(tag, "sendComment() called 评论成功")
                // State 2 goes on the server's returned data, not on the input item.
                bean.data.apply {
                    sendState = 2
                    sendLocalId = sendCommentResp.localId
                }
                successCallBack.invoke(bean)
            } else {
                retry++
                Log.d(tag, "sendComment() called 评论评论失败，重试次数：$retry")
            }
        }

        if (!success) {
            sendCommentResp.apply {
                sendState = 3
                sendLocalId = sendCommentResp.localId
            }
            // bean is the response from the last attempt, so its code decides whether the toast is
            // shown.
            if (bean?.code != "2009") {
                withContext(Dispatchers.Main) {
                    ToastUtils2.showShort(R.string.comment_send_failed)
                }
            }
            failCallBack.invoke(ApiException(bean?.code, bean?.msg), sendCommentResp)
        }
    } catch (e: Exception) {
        sendCommentResp.apply {
            sendState = 3
            sendLocalId = sendCommentResp.localId
            // Here the failure callback runs before the toast, while on the response path the
            // toast comes first.
            failCallBack.invoke(e, sendCommentResp)
        }
        withContext(Dispatchers.Main) {
            if (e !is ApiException || e.code != "2009")
                ToastUtils2.showShort(R.string.comment_send_failed)
        }
    }
}
