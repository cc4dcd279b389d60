/*
 * Groups before and after resources, config parameters and an id, all nullable.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class ProofInfo(
    val afterRes: AfterRes?,
    val beforeRes: BeforeRes?,
    val configParams: ConfigParams?,
    val id: String?
) : INonProguard
