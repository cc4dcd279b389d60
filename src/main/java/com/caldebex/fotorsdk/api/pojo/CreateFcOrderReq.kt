/*
 * Request for creating an order by type, work id and award; the companion holds the two known
 * order types.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class CreateFcOrderReq(var order_type: String?, var work_id: String?, var award: String?) :
    INonProguard {
    companion object {
        const val unlock_download = "unlock_download"
        const val unlock_prompt = "unlock_prompt"
    }
}
