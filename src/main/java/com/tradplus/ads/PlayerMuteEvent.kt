package com.tradplus.ads

/** EventBus event: the video players were muted ([isMute] true) or unmuted. */
class PlayerMuteEvent(private val mute: Boolean) {
    fun isMute(): Boolean = mute
}
