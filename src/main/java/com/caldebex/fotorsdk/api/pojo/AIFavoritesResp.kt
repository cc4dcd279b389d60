/*
 * Paged list of favorited creation details plus a total count, all nullable with defaults.
 */
package com.caldebex.fotorsdk.api.pojo

data class AIFavoritesResp(
    /**排序id*/
    val next_id: String? = "",
    /**收藏数量*/
    val total_record: String? = "0",
    /**数据列表*/
val works: List<AiGeneratorCreativeDetail>? = null,
)
