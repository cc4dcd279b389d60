package com.tradplus.ads

/** EventBus event: the user's avatar changed to the picture at [a]. */
class r00(private val url: String?) {
    fun a(): String? = url
}
