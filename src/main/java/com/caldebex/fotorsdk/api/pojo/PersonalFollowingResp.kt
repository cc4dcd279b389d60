/*
 * Response page of followed users plus the id for the next page.
 */
package com.caldebex.fotorsdk.api.pojo

data class PersonalFollowingResp(
    val follows: List<Follow>? = null,
    val next_id: String? = ""
)
