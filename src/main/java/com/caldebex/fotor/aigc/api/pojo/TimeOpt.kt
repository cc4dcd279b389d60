package com.caldebex.fotor.aigc.api.pojo

/**
 * sec and text are set separately, so the label is not derived from sec.
 */
data class TimeOpt(
        val sec: Int,
        override val text: String) : VideoOpt(text)

/** Whether sec is one of the video lengths the generators offer (4 or 8 seconds). */
fun Int.isValidVideoTime(): Boolean = this == 4 || this == 8
