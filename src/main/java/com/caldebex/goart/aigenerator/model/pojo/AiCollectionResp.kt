package com.caldebex.goart.aigenerator.model.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * Reply to a like (collect) toggle: whetherCollection is true when the work is now collected,
 * false when it was removed, null when nothing changed.
 */
class AiCollectionResp : INonProguard {
    var taskId: String? = null
    var whetherCollection: Boolean? = null

    fun collectionSuccess(): Boolean = whetherCollection == true

    fun cancelCollectionSuccess(): Boolean = whetherCollection == false
}
