/*
 * Holds a news item's link, image resource and title.
 */
package com.caldebex.goart.nft.main.entity

import com.caldebex.base.fomediation.utils.INonProguard

data class NftNews(
    val url: String,
    val imageRes: Int,
    val title: String
) : INonProguard
