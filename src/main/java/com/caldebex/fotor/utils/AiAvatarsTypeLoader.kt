/*
 * Fetches AI avatar types through the shared API manager's suspending call and returns its list
 * response as is.
 */
package com.caldebex.fotor.utils

import com.caldebex.fotorsdk.api.pojo.AiAvatarsTypeResp
import com.caldebex.fotorsdk.api.pojo.BaseResponseListBean
import com.caldebex.fotorsdk.utils.FotorApiManager

suspend fun loadAiAvatarsTypeResult(): BaseResponseListBean<AiAvatarsTypeResp> {
    return FotorApiManager.getInstance().api.getAiAvatarsType("", true)
}
