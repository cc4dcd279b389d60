package com.caldebex.fotor.aigc.api.pojo

/**
 * The overridden text is also passed to VideoOpt's constructor, so both hold the same value.
 */
data class QualityOpt(
        val id: Int,
        override val text: String): VideoOpt(text)
