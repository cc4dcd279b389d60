/*
 * Holds a user's counters and paging values, all defaulting to zero or false. Only position,
 * userId, following and blocked can change after construction.
 */
package com.caldebex.fotorsdk.event

class UserStatsInfo(
    var position: Int = 0,
    var userId: String = "",
    val totalCount: Int = 0,
    val offset: Int = 0,
    val limit: Int = 0,
    val pageNumber: Int = 0,
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val shareCount: Int = 0,
    val viewCount: Int = 0,
    var following: Boolean = false,
    var blocked: Boolean = false
)
