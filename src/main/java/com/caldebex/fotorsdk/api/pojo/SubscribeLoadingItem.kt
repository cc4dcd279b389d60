package com.caldebex.fotorsdk.api.pojo

import androidx.annotation.DrawableRes

/**
 * One benefit row of the subscribe loading pages: its text and its icon.
 */
data class SubscribeLoadingItem(
    val title: String,
    @DrawableRes val icon: Int
)
