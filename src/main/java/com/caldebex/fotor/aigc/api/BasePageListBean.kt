package com.caldebex.fotor.aigc.api

import com.caldebex.base.fomediation.utils.INonProguard

/** One page of a list reply. */
class BasePageListBean<T> : INonProguard {
    var list: List<T>? = null
    var total: Int = 0
    var hasNextPage: Boolean = false
}
