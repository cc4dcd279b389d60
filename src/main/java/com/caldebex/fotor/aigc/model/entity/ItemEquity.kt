/*
 * Holds the fixed details of one equity item, including its position, title, file, name and video
 * flag.
 */
package com.caldebex.fotor.aigc.model.entity

import com.caldebex.base.fomediation.utils.INonProguard

data class ItemEquity(
    val pos: Int,
    val title: String,
    val file: String,
    val tvName: String,
    val isVideo: Boolean,
    val resId: Int = 0
) : INonProguard
