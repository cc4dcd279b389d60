package com.tradplus.ads

/** EventBus event: the number [count] of new feed posts (0 clears the mark). */
class FeedNewCountEvent(private val count: Int) {
    fun count(): Int = count
}
