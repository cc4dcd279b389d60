/*
 * Response holding challenge tags and recommended tag strings, either possibly null.
 */
package com.caldebex.fotorsdk.api.pojo

data class PostRecommendResp(
    val challenge_tags: List<TagsItem>?,
    val recommend_tags: List<String>?
)
