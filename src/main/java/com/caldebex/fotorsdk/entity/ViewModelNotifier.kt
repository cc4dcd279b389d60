/*
 * Bundles a result code, an optional payload and a loadMore flag into one value.
 */
package com.caldebex.fotorsdk.entity

data class ViewModelNotifier<T>(
    var code: Int,
    var data: T? = null,
    var loadMore: Boolean = false
)
