package com.tradplus.ads

/** EventBus event: the video players were muted ([a] true) or unmuted. */
class w24(private val mute: Boolean) {
    fun a(): Boolean = mute
}
