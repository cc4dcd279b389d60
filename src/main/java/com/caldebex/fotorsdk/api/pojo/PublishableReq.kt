/*
 * Carries paging fields (last_id, limit) with challenge and source filters.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.fotorsdk.api.AiFeatureUtils

/**
 * creative_type defaults to getFeatureTypes() split on commas, evaluated on each construction.
 */
data class PublishableReq(
    val creative_type: List<String>? = AiFeatureUtils.getFeatureTypes().split(","),
    val last_id: String? = "",
    val limit: Int,
    val challenge_id: String? = "",
    val from: String
)
