/*
 * Wraps a WorksItem with fixed featured and pinned flags and a changeable selection flag.
 */
package com.caldebex.fotorsdk.event

import com.caldebex.fotorsdk.api.pojo.WorksItem

class WorksItemState(
    var item: WorksItem?,
    val isFeatured: Boolean = false,
    var isSelected: Boolean = false,
    val isPinned: Boolean = false
)
