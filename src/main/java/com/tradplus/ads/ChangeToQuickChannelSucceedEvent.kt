package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp

/** EventBus event: the tasks that were moved to the quick channel; [tasks] returns them. */
class ChangeToQuickChannelSucceedEvent(private val tasks: List<AiGeneratorSubmitResp>) {
    fun tasks(): List<AiGeneratorSubmitResp> = tasks
}
