package com.caldebex.fotor.aigc.api.pojo

/**
 * The overridden text is also passed to VideoOpt's constructor, so both hold the same value.
 */
data class QualityOpt(
        val id: Int,
        override val text: String): VideoOpt(text)

/** Whether id names one of the video qualities the generators offer (1 = 720p, 2 = 360p, 3 = 1080p). */
fun Int.isValidVideoQuality(): Boolean = this == 1 || this == 2 || this == 3
