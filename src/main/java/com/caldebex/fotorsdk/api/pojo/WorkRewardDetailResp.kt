/*
 * Holds the reward breakdown for a work, split into author, operation and total sections plus a
 * settlement status, and passes it between Android components through Parcel. Each type writes its
 * fields in a fixed order, and its CREATOR reads them back in exactly that order, so a type's
 * writeToParcel and createFromParcel must always be changed together. A nullable nested object or
 * list is preceded by an int flag, 0 for null and 1 for present. A list then carries its size and
 * a flag for each item. The outer helpers parse the total_award amount strings to tell which bonus
 * categories are present.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 作者+运营+总体分润数据
 */
data class WorkRewardDetailResp(var author_award: AuthorAward? = AuthorAward(),
                                var operation_award: OperationAward? = OperationAward(),
                                var total_award: TotalAward? = TotalAward(),
                                var settlement_status: Int = 0) : Parcelable {
    /** 作者分润数据结构 */
    data class AuthorAward(var author_award_info: List<AuthorAwardInfo?>? = emptyList(),
                           var total: String? = "",
                           var user_info: List<UserInfo?>? = emptyList()) : Parcelable {
        /**
         * One author reward entry. The type checks ignore case, so "PUBLISH" counts as publish,
         * and a null type matches none of the four checks.
         */
        data class AuthorAwardInfo(var total: String? = "",
                                   var type: String? = "",
                                   var operation_time: Long = 0L) : Parcelable {
            /** 是否是作者的发布分润 */
            fun isPublish() = "publish".equals(type, true)

            /** 是否是作者的全站热门 */
            fun isHot() = "hot".equals(type, true)

            /** 是否是作者的赛事分润 */
            fun isChallenge() = "challenge".equals(type, true)

            /** 是否是作者的赛道分润 */
            fun isWorkType() = "work_type".equals(type, true)

            /**
             * Writes total, then type, then operation_time. CREATOR reads back the same sequence,
             * so reordering one side breaks the other.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(total)
                parcel.writeString(type)
                parcel.writeLong(operation_time)
            }

            /**
             * Returns 0 because no field carries file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The companion is named CREATOR because Android's Parcelable machinery looks up a
             * static field with that name to rebuild instances.
             */
            companion object CREATOR : Parcelable.Creator<AuthorAwardInfo> {
                /**
                 * The reads map positionally to the constructor parameters total, type and
                 * operation_time.
                 */
                override fun createFromParcel(parcel: Parcel): AuthorAwardInfo {
                    return AuthorAwardInfo(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readLong())
                }

                /**
                 * Gives the array factory that Parcelable containers use when they restore arrays
                 * of this type.
                 */
                override fun newArray(size: Int): Array<AuthorAwardInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /** 获取作者的发布分润数据 */
        fun getPublishAwardInfo(): AuthorAwardInfo? {
            // Returns the first non-null entry whose type is publish. A null list, an empty list
            // or no match gives null, and any later duplicate entries are ignored.
            return author_award_info?.firstOrNull { it?.isPublish() == true }
        }

        /** 获取作者的全站热门分润数据 */
        fun getHotAwardInfo(): AuthorAwardInfo? {
            // Uses the same lookup as the publish case, matching the hot type.
            return author_award_info?.firstOrNull { it?.isHot() == true }
        }

        /** 获取作者的赛事分润数据 */
        fun getChallengeAwardInfo(): AuthorAwardInfo? {
            // Uses the same lookup, matching the challenge type.
            return author_award_info?.firstOrNull { it?.isChallenge() == true }
        }

        /** 获取作者的赛道分润数据 */
        fun getWorkTypeAwardInfo(): AuthorAwardInfo? {
            // Uses the same lookup, matching the work_type type.
            return author_award_info?.firstOrNull { it?.isWorkType() == true }
        }

        /**
         * For example, author_award_info = [a, null] writes 1, 2, 1, a's three fields, 0. An empty
         * list writes 1, 0 and a null list writes only 0, so null and empty lists stay distinct
         * after a round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // 列表格式: 是否为空标记, 长度, 每项的是否为空标记及内容
            val authorAwardInfo = author_award_info
            if (authorAwardInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(authorAwardInfo.size)
                for (info in authorAwardInfo) {
                    if (info == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // The nested entry is written inline with no class header. The reader
                        // therefore has to call AuthorAwardInfo.CREATOR directly at this position.
                        info.writeToParcel(parcel, flags)
                    }
                }
            }
            // total sits between the two lists, so both sides must keep it in this slot.
            parcel.writeString(total)
            // user_info uses the same flag, size and per-item flag layout as author_award_info.
            val userInfo = user_info
            if (userInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(userInfo.size)
                for (info in userInfo) {
                    if (info == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        info.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AuthorAward> {
            /**
             * Mirrors writeToParcel step by step: list flag, size, items, total, then the second
             * list.
             */
            override fun createFromParcel(parcel: Parcel): AuthorAward {
                var authorAwardInfo: ArrayList<AuthorAwardInfo?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    authorAwardInfo = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        // The item flag is read first; only when it is non-zero are the entry's
                        // fields consumed.
                        authorAwardInfo.add(if (parcel.readInt() == 0) null else AuthorAwardInfo.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                val total = parcel.readString()
                var userInfo: ArrayList<UserInfo?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    userInfo = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        userInfo.add(if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                // Missing lists come back as null rather than the constructor's empty-list
                // default, which keeps the null or empty state that was written.
                return AuthorAward(authorAwardInfo, total, userInfo)
            }

            override fun newArray(size: Int): Array<AuthorAward?> {
                return arrayOfNulls(size)
            }
        }

    }

    /** 运营收益数据结构 */
    data class OperationAward(var total: String? = "",
                              var uid_count: Int? = 0,
                              var user_info: List<UserInfo?>? = emptyList()) : Parcelable {
        /**
         * Writes total, an optional uid_count, then the user_info list in the same format
         * AuthorAward uses.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(total)
            // uid_count is a nullable Int, so it gets a flag. For example, 5 writes 1, 5 and null
            // writes 0.
            val uidCount = uid_count
            if (uidCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(uidCount)
            }
            val userInfo = user_info
            if (userInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(userInfo.size)
                for (info in userInfo) {
                    if (info == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        info.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OperationAward> {
            override fun createFromParcel(parcel: Parcel): OperationAward {
                val total = parcel.readString()
                // The flag is read first, and the value is read only when the flag is non-zero,
                // matching the one or two ints writeToParcel produced.
                val uidCount = if (parcel.readInt() == 0) null else parcel.readInt()
                var userInfo: ArrayList<UserInfo?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    userInfo = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        userInfo.add(if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                // A null uid_count or user_info stays null instead of taking the constructor
                // defaults.
                return OperationAward(total, uidCount, userInfo)
            }

            override fun newArray(size: Int): Array<OperationAward?> {
                return arrayOfNulls(size)
            }
        }

    }

    /** 总体收益数据结构 */
    data class TotalAward(var total: String? = "",
                          var total_basic: String? = "",
                          var total_challenge: String? = "",
                          var total_hot: String? = "",
                          var total_work_type: String? = "") : Parcelable {
        /**
         * Amounts are kept as strings and written in the order total, total_basic,
         * total_challenge, total_hot, total_work_type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(total)
            parcel.writeString(total_basic)
            parcel.writeString(total_challenge)
            parcel.writeString(total_hot)
            parcel.writeString(total_work_type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TotalAward> {
            override fun createFromParcel(parcel: Parcel): TotalAward {
                // The five reads fill the constructor parameters in declaration order, which is
                // the same order writeToParcel uses.
                return TotalAward(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<TotalAward?> {
                return arrayOfNulls(size)
            }
        }

    }

    /** 通用用户数据结构 */
    data class UserInfo(var avatar: String? = "",
                        var nick_name: String? = "",
                        var uid: String? = "",
                        var deleted: Boolean = false,
                        var official: Boolean = false,
                        val user_num: String? = "") : Parcelable {
        /**
         * Booleans are written as ints, 1 for true and 0 for false.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatar)
            parcel.writeString(nick_name)
            parcel.writeString(uid)
            parcel.writeInt(if (deleted) 1 else 0)
            parcel.writeInt(if (official) 1 else 0)
            parcel.writeString(user_num)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // Arguments follow declaration order: avatar, nick_name, uid, deleted, official,
                // user_num. Any non-zero int reads back as true.
                return UserInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * 是否有赛道全站热门赛制奖励信息
     */
    fun hasHotBoundsAward() = (total_award?.total_hot?.toDoubleOrNull() ?: 0.0) > 0.0

    /**
     * 是否有赛道赛事赛制奖励信息
     */
    fun hasChallengeBoundsAward() = (total_award?.total_challenge?.toDoubleOrNull() ?: 0.0) > 0.0

    /**
     * 是否有赛道题材赛制奖励信息
     */
    fun hasWorkTypeBoundsAward() = (total_award?.total_work_type?.toDoubleOrNull() ?: 0.0) > 0.0

    /**
     * 是否有赛别下赛制奖励信息
     */
    fun hasBoundsAward() = hasHotBoundsAward() || hasChallengeBoundsAward() || hasWorkTypeBoundsAward()

    /**
     * 是否已结算完成
     */
    fun isSettled() = settlement_status == 1

    /**
     * Each section is preceded by a presence flag. For example, a null operation_award writes a
     * single 0 and nothing else for that section.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val authorAward = author_award
        if (authorAward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authorAward.writeToParcel(parcel, flags)
        }

        val operationAward = operation_award
        if (operationAward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            operationAward.writeToParcel(parcel, flags)
        }

        val totalAward = total_award
        if (totalAward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalAward.writeToParcel(parcel, flags)
        }

        // settlement_status is always written last with no flag. isSettled treats only the value 1
        // as settled.
        parcel.writeInt(settlement_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkRewardDetailResp> {
        override fun createFromParcel(parcel: Parcel): WorkRewardDetailResp {
            // Kotlin evaluates arguments from left to right, so each flag is read just before its
            // own section, in the order writeToParcel wrote them.
            return WorkRewardDetailResp(
                    if (parcel.readInt() == 0) null else AuthorAward.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else OperationAward.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TotalAward.CREATOR.createFromParcel(parcel),
                    parcel.readInt())
        }

        /**
         * Supplies the array factory for restoring arrays of the outer response type.
         */
        override fun newArray(size: Int): Array<WorkRewardDetailResp?> {
            return arrayOfNulls(size)
        }
    }

}
