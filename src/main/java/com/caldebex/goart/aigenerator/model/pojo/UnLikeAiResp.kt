package com.caldebex.goart.aigenerator.model.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * Reply to a dislike toggle: whetherStep is true when the work is now disliked, false when the
 * dislike was taken back, null when nothing changed.
 */
class UnLikeAiResp : INonProguard {
    var taskId: String? = null
    var whetherStep: Boolean? = null

    fun stepSuccess(): Boolean = whetherStep == true

    fun cancelStepSuccess(): Boolean = whetherStep == false
}
