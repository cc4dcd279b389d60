/*
 * Holds one user entry in a follow list: profile fields plus mutable follow, follower, display and
 * deletion flags. Every parameter has a default, so a no-argument construction works.
 */
package com.caldebex.fotorsdk.api.pojo

data class Follow(val avatar_url: String? = "",
                  val create_time: Long = 0,
                  var follow_status: Boolean = false,
                  var follower_status: Boolean = false,
                  val id: String? = "",
                  val nickname: String? = "",
                  val uid: String? = "",
                  var showFollowFlag: Boolean = false,
                  var isSelf: Boolean = false,
                  var deleted: Boolean = false,
                  var official: Boolean = false,
                  val user_num: String? = "")
