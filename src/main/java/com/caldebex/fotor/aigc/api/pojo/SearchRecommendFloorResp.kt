/*
 * Search recommendation response that carries a nullable list of Floor sections.
 */
package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class SearchRecommendFloorResp(
        var list: List<Floor>?
) : INonProguard
