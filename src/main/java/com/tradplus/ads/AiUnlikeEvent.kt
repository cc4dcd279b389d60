package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail

/** EventBus event: the "unlike" feedback on a generated work was set (true) or taken back (false). */
class AiUnlikeEvent(private val detail: AiGeneratorCreativeDetail, private val unliked: Boolean) {
    fun creativeDetail(): AiGeneratorCreativeDetail = detail

    fun isUnliked(): Boolean = unliked
}
