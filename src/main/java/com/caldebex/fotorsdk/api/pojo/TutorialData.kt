package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** One tutorial: its video, cover, texts, view count and the feature keys it teaches. */
data class TutorialData(
    val id: String? = null,
    val title: String? = null,
    val details: String? = null,
    val videoUrl: String? = null,
    val cover: Cover? = null,
    val watchNum: Long = 0,
    val funcKey: List<String>? = null
) : INonProguard
