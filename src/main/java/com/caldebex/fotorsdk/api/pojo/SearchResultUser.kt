/*
 * Holds one user found by a search, with mutable fields defaulting to an empty string, zero or
 * false.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * Because every parameter has a default, the class can be built with no arguments; equals,
 * hashCode and copy cover only these parameters.
 */
data class SearchResultUser(var avatar: String? = "",
                            var createTime: Long = 0,
                            var desc: String? = "",
                            var followersNum: Int? = 0,
                            var group: String? = "",
                            var id: String? = "",
                            var isFollowed: Boolean? = false,
                            var otherIsFollowed: Boolean? = false,
                            var joinCommunityTime: Long = 0,
                            var likesNum: Int? = 0,
                            var uid: String? = "",
                            var updateTime: Long = 0,
                            var userLevel: String? = "",
                            var worksNum: Int? = 0): INonProguard {
    /**
     * This body property and the next two are left out of equals, hashCode and copy.
     */
    var deleted: Boolean = false
    var nickName: String? = ""
    var user_num: String? = ""
}
