/*
 * Mutable holder for one search result tag, with empty or zero defaults.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class SearchResultTag(
    var id: String = "",
    var tag: String = "",
    var creativeType: String = "",
    var worksNum: Int = 0
) : INonProguard
