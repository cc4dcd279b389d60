/*
 * Suspends while the credits service fetches credit info for the device ID, then returns the
 * wrapped response.
 */
package com.caldebex.fotor

import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp

suspend fun fetchCreditInfo(deviceId: String): BaseModel<CreditInfoResp>{
    return ApiManager.getInstance().creditsService.getCreditsInfo(deviceId)
}
