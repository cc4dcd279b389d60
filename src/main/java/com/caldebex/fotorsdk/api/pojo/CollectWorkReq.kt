/*
 * Request body with a work id and collect flag: 1 collects, 0 cancels.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class CollectWorkReq(
    var collect: Int,
    var work_id: String?
) : INonProguard {
    companion object {
        val coll_cancel = 0
        val coll = 1
    }
}
