/*
 * Paged list of creation details with posted and unposted counts, kept as nullable strings with
 * defaults.
 */
package com.caldebex.fotorsdk.api.pojo

data class AICreationsResp(
    /**排序id*/
    val next_id: String? = "",
    /**已发布数量*/
    val post_creative_num: String? = "0",
    /**未发布数量*/
    val un_post_creative_num: String? = "0",
    /**数据列表*/
val works: List<AiGeneratorCreativeDetail>? = null,
)
