/*
 * Holds a nullable list of Items, so callers must handle both null and empty.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiChangerGroupResp(
    val list: List<Items>?
) : INonProguard
