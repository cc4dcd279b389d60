package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** One page of tutorials and the page number the server answered for. */
data class TutorialPageData(
    val pageNo: Int = 0,
    val list: List<TutorialData>? = null
) : INonProguard
