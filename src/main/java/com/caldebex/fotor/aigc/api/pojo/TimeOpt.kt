package com.caldebex.fotor.aigc.api.pojo

/**
 * sec and text are set separately, so the label is not derived from sec.
 */
data class TimeOpt(
        val sec: Int,
        override val text: String) : VideoOpt(text)
