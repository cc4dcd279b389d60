package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail

/** EventBus event about one work (its creative detail): lists of works reload, and screens may offer to post it. */
class WorkDownloadedEvent(private val work: AiGeneratorCreativeDetail) {
    fun work(): AiGeneratorCreativeDetail = work
}
