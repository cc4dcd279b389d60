package com.tradplus.ads

/** EventBus event: the number [a] of new feed posts (0 clears the mark). */
class rp1(private val count: Int) {
    fun a(): Int = count
}
