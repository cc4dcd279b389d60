/*
 * Groups makeup effects under a category id and its names.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class AiMakeUpCategory(
    val categoryId: String? = "",
    val categoryName: String? = "",
    val categoryEnName: String? = "",
    var effectList: MutableList<AiMakeUpEntity>
) : INonProguard
