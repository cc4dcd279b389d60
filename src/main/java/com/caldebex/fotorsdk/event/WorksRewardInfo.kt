/*
 * Pairs a nullable WorksItem with an optional reward list defaulting to null.
 */
package com.caldebex.fotorsdk.event

import com.caldebex.fotorsdk.api.pojo.Reward
import com.caldebex.fotorsdk.api.pojo.WorksItem

class WorksRewardInfo(
    val item: WorksItem?, val rewards: List<Reward>? = null
) {
}
