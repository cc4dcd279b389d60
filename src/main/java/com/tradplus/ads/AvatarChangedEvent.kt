package com.tradplus.ads

/** EventBus event: the user's avatar changed to the picture at [avatarUrl]. */
class AvatarChangedEvent(private val url: String?) {
    fun avatarUrl(): String? = url
}
