package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp

/** EventBus event: the tasks that were moved to the quick channel; [a] returns them. */
class ye0(private val tasks: List<AiGeneratorSubmitResp>) {
    fun a(): List<AiGeneratorSubmitResp> = tasks
}
