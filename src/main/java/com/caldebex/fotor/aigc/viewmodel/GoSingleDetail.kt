/*
 * Queries the server for the first submitted task. It opens the detail screen only when that query
 * succeeds and returns data. The screen gets the submit list, the last submit bean and the tool
 * settings. A failed or empty response does nothing, with no error posted.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.net.Uri
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * description：跳转详请
 */
internal suspend fun AiGalleryViewModel.goSingleDetail(submitResults: List<AiGeneratorSubmitResp>, activity: BaseActivity,
                                             type: AiGeneratorToolType,
                                             ratio: AiGeneratorToolRatio,
                                             originPath: Uri,
                                             sketchLocation: String?,
                                             from: String,
                                             position: String,
                                             challengeId: String,
                                             titleSuffix: String) {
    // Only index 0 is read, so the list must hold at least one entry. A null task id is sent as an
    // empty string.
    ApiManager.getInstance().aiGeneratorService.getTaskInfo(submitResults[0].taskId
            ?: "").run {
        // Both the success flag and non-empty data are required before navigating.
        if (body()?.isSuccess == true && body()?.data?.isNotEmpty() == true) {
            // Only the activity launch is switched to the main dispatcher; the request above runs
            // on the caller's context.
            withContext(Dispatchers.Main) {
                //跳到详情
                AiCreativeDetailV2Activity.launch(
                    activity, submitResults as ArrayList<AiGeneratorSubmitResp>,
                    getLastSubmitBean(), type, ratio, originPath, sketchLocation
                        ?: "", from, position = position, challengeId = challengeId, titleSuffix = titleSuffix
                )
            }
        }
    }
}
