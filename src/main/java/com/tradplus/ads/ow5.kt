package com.tradplus.ads

/** EventBus event: the video of work [a] is being transcoded; lists showing that work refresh it. */
class ow5(private val workId: String?) {
    fun a(): String? = workId
}
