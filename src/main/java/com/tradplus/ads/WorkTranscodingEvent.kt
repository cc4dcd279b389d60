package com.tradplus.ads

/** EventBus event: the video of work [workId] is being transcoded; lists showing that work refresh it. */
class WorkTranscodingEvent(private val workId: String?) {
    fun workId(): String? = workId
}
