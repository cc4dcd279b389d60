package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * One page of a paged server result; T is the page's element container, usually a List.
 * nextId is the cursor of the next page for cursor-paged lists (empty or null at the end).
 */
class PageWrapper<T>(
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val total: Int = 0,
    val totalPage: Int = 0,
    val lastPage: Boolean = false,
    val hasNextPage: Boolean = false,
    val list: T? = null,
    val nextId: String? = null,
) : INonProguard
