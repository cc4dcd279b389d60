/*
 * Holds a user's profile, with its counters kept as strings and read back as Ints through the peek
 * methods. An empty counter counts as 0. peekRepostedNum also turns null or unparsable text into
 * 0, while the other peek methods call toInt and throw NumberFormatException on text such as
 * "1.2k".
 */
package com.caldebex.fotorsdk.api.pojo

data class UserProfile(
        var like_num: String = "",
        var creative_num: String = "",
        val is_myself_home: Boolean = false,
        var name: String? = "",
        var works_num: String = "",
        var reposted_num: String? = "",
        var follow_num: String = "",
        var avatar: String = "",
        var favorite_num: String = "",
        var fans_num: String = "",
        var wins_num: String = "",
        var is_follow: Boolean = false,
        var user_desc: String? = "",
        val join_community_day: Long = 0,
        val account: String? = "",
        var meta_urls: ArrayList<SocialUrl>? = null,
        var other_is_follow: Boolean = false
) {
    /**
     * Example: "7" gives 7, while null or "abc" gives 0.
     */
    fun peekRepostedNum(): Int {
        return reposted_num?.toIntOrNull() ?: 0
    }

    /**
     * Non-empty text must be a plain integer within Int range: "42" gives 42, "" gives 0, and "42
     * " throws.
     */
    fun peekLikesNum(): Int {
        return if (like_num.isEmpty()) {
            0
        } else like_num.toInt()
    }

    fun peekFavoritesNum(): Int {
        return if (favorite_num.isEmpty()) {
            0
        } else favorite_num.toInt()
    }

    fun peekWinsNum(): Int {
        return if (wins_num.isEmpty()) {
            0
        } else wins_num.toInt()
    }

    fun peekFollowNum(): Int {
        return if (follow_num.isEmpty()) {
            0
        } else follow_num.toInt()
    }

    fun peekFansNum(): Int {
        return if (fans_num.isEmpty()) {
            0
        } else fans_num.toInt()
    }

    fun peekCreationsNum(): Int {
        return if (creative_num.isEmpty()) {
            0
        } else creative_num.toInt()
    }

    fun peekWorksNum(): Int {
        return if (works_num.isEmpty()) {
            0
        } else works_num.toInt()
    }
}
