/*
 * Holds a challenge's detail data (timing fields, contribution limit, status, info, ranking,
 * rewards and counters) and lets it travel between Android components as a Parcelable. Each class
 * writes its fields to a Parcel in a fixed order, and its CREATOR reads them back in exactly that
 * order, so the two sides must be changed together. Nullable nested objects and nullable list
 * elements are preceded by an int flag, 0 for null and 1 for present, and the payload is written
 * only after a 1. The status helpers compare the raw status string against fixed values.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Any field added, removed or reordered here must be changed in both writeToParcel and
 * CREATOR.createFromParcel at the same position, or every later read will take the wrong bytes.
 */
data class ChallengeDetailResp(
    var bonus: String? = "",
    var contribute_last_time: Long = 0, 
    var contribute_limit: Int = 0, 
    var end_time: Long = 0, 
    var id: String? = "", 
    var creative_type: List<String>? = listOf(),
    var info: Info? = null,
    var ranking: List<Ranking?>? = listOf(),
    var review_last_time: Long = 0,
    var review_start_time: Long = 0,
    var rewards: List<Reward?>? = listOf(),
    var start_time: Long = 0,
    var status: String? = null,
    var countdownTimeMs:Long=0,
    var comp_info: CompInfo? = null,
) : Parcelable {
    /**
     * All four counters are non-null Ints, so they are written directly in declaration order with
     * no presence flag.
     */
    data class CompInfo(var work_num:Int,var user_num:Int,var hot_num:Int,var new_num:Int):Parcelable{
        override fun describeContents()= 0;

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(work_num)
            dest.writeInt(user_num)
            dest.writeInt(hot_num)
            dest.writeInt(new_num)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompInfo> {
                // Named arguments are evaluated in the order they are written here, so the reads
                // run in the same order as the writes in writeToParcel.
                override fun createFromParcel(src: Parcel) = CompInfo(

                    work_num = src.readInt(),
                    user_num = src.readInt(),
                    hot_num = src.readInt(),
                    new_num = src.readInt()
                )

                override fun newArray(size: Int): Array<CompInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The nullable String fields need no flag of their own, because Parcel.writeString accepts
     * null and readString returns it again.
     */
    data class Info(
        var competition_period: String? = "", 
        var bread_crumb: String? = "", 
        var cover_image: String? = "", 
        var description: String? = "", 
        var env: String? = "", 
        var label: String? = "", 
        var organizer: String? = "", 
        var reward_description: List<String>? = listOf(),
        var rule: List<String>? = listOf(),
        var share: Share? = Share(),
        var subject: String? = "",
        var bonus: String? = ""
    ) : Parcelable {
        data class Share(
            var cover_image: String? = "", 
            var pre_challenge: String? = "", 
            var pre_other_work: String? = "", 
            var pre_owner_work: String? = "", 
            var pre_twitter: String? = ""
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cover_image)
                out.writeString(pre_challenge)
                out.writeString(pre_other_work)
                out.writeString(pre_owner_work)
                out.writeString(pre_twitter)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Share> {
                    override fun createFromParcel(src: Parcel) = Share(

                        cover_image = src.readString(),
                        pre_challenge = src.readString(),
                        pre_other_work = src.readString(),
                        pre_owner_work = src.readString(),
                        pre_twitter = src.readString()
                    )

                    override fun newArray(size: Int): Array<Share?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(competition_period)
            out.writeString(bread_crumb)
            out.writeString(cover_image)
            out.writeString(description)
            out.writeString(env)
            out.writeString(label)
            out.writeString(organizer)
            // A null list written with writeStringList comes back as null from
            // createStringArrayList, and a non-null list comes back as an ArrayList.
            out.writeStringList(reward_description)
            out.writeStringList(rule)
            // share cannot be asked to write itself when it is null, so a flag is written first;
            // null gives just 0, and the reader then skips Share entirely.
            if (share == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                share!!.writeToParcel(out, flags)
            }
            out.writeString(subject)
            out.writeString(bonus)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Info> {
                // Each read must line up with the matching write above, including the 0/1 flag
                // read just before Share.
                override fun createFromParcel(src: Parcel): Info {
                    return Info(

                        competition_period = src.readString(),
                        bread_crumb = src.readString(),
                        cover_image = src.readString(),
                        description = src.readString(),
                        env = src.readString(),
                        label = src.readString(),
                        organizer = src.readString(),
                        reward_description = src.createStringArrayList(),
                        rule = src.createStringArrayList(),
                        share = if (src.readInt() == 0) null else Share.CREATOR.createFromParcel(src),
                        subject = src.readString(),
                        bonus = src.readString()
                    )
                }

                override fun newArray(size: Int): Array<Info?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The nullable top is flagged. For example, top = 3 writes 1 then 3, while top = null writes
     * only 0.
     */
    data class Ranking(var top: Int? = 0, var works: List<String>? = listOf()) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            if (top == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(top!!)
            }
            out.writeStringList(works)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Ranking> {
                // The flag is read first, and the value is read only when the flag is not 0, which
                // matches the one or two ints written.
                override fun createFromParcel(src: Parcel): Ranking {
                    return Ranking(

                        top = if (src.readInt() == 0) null else src.readInt(),
                        works = src.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<Ranking?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Reward(var credits: Credits? = Credits(), var type: String? = "") : Parcelable {
        /**
         * The comparison puts the literal first, so a null type gives false instead of throwing.
         * It matches only the exact string, not the longer work variant below.
         */
        fun isDailyShareChanllenge(): Boolean {
            return "first_share_challenge" == type
        }

        /**
         * Exact equality, so a type of "first_share_challenge" does not satisfy this check, and
         * the reverse holds for the method above.
         */
        fun isDailyShareWork(): Boolean {
            return "first_share_challenge_work" == type
        }

        data class Credits(
            var quantity: Int = 0, 
            var unit: String? = "", 
            var unit_number: Int? = 0
        ) : Parcelable {
            override fun describeContents() = 0

            /**
             * quantity is a non-null Int and is written bare, while unit_number is nullable and
             * gets a 0/1 flag before its value.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(quantity)
                out.writeString(unit)
                if (unit_number == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(unit_number!!)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Credits> {
                    override fun createFromParcel(src: Parcel) = Credits(

                        quantity = src.readInt(),
                        unit = src.readString(),
                        unit_number = if (src.readInt() == 0) null else src.readInt()
                    )

                    override fun newArray(size: Int): Array<Credits?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * credits defaults to a new Credits, but it can still be set to null, so it is flagged
         * before its nested fields are written.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (credits == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                credits!!.writeToParcel(out, flags)
            }
            out.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Reward> {
                override fun createFromParcel(src: Parcel): Reward {
                    return Reward(

                        credits = if (src.readInt() == 0) null else Credits.CREATOR.createFromParcel(src),
                        type = src.readString()
                    )
                }

                override fun newArray(size: Int): Array<Reward?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Kotlin's nullable String.equals returns false when status is null, and the match is
     * case-sensitive.
     */
    fun isFinish(): Boolean {
        return status.equals("finished")
    }

    fun isInProgress(): Boolean {
        return status.equals("in_progress")
    }

    /**
     * Maps the status to an event name. Any status not listed, including null, yields an empty
     * string.
     */
    fun statusEventName(): String {
        if (status == "in_progress") return "entry_open"
        if (status == "in_selection") return "In_selection"
        if (status == "finished") return "ended"
        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format read back by CREATOR below; the primitive Long and
     * Int fields have no flag because they cannot be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bonus)
        out.writeLong(contribute_last_time)
        out.writeInt(contribute_limit)
        out.writeLong(end_time)
        out.writeString(id)
        out.writeStringList(creative_type)
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info!!.writeToParcel(out, flags)
        }
        // A nullable list of nullable items is written as a list flag, then the size, then a flag
        // per element. For example, [r, null] writes 1, 2, 1, the fields of r, then 0.
        if (ranking == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ranking!!.size)
            for (item in ranking!!) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        out.writeLong(review_last_time)
        out.writeLong(review_start_time)
        // Rewards use the same layout as ranking: list flag, size, then per-item flag and payload.
        if (rewards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewards!!.size)
            for (item in rewards!!) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        out.writeLong(start_time)
        out.writeString(status)
        out.writeLong(countdownTimeMs)
        // comp_info is written last, so it is also the last value CREATOR reads.
        if(comp_info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            comp_info!!.writeToParcel(out, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeDetailResp> {
            // Named arguments run in source order, so this sequence of reads mirrors writeToParcel
            // field for field.
            override fun createFromParcel(src: Parcel): ChallengeDetailResp {
                return ChallengeDetailResp(

                    bonus = src.readString(),
                    contribute_last_time = src.readLong(),
                    contribute_limit = src.readInt(),
                    end_time = src.readLong(),
                    id = src.readString(),
                    creative_type = src.createStringArrayList(),
                    info = if (src.readInt() == 0) null else Info.CREATOR.createFromParcel(src),
                    ranking = if (src.readInt() == 0) null else {
                        // The size written before the elements decides how many item flags are
                        // read. It also sets the ArrayList's initial capacity.
                        val size = src.readInt()
                        val list = ArrayList<Ranking?>(size)
                        for (i in 0 until size) {
                            val item: Ranking?
                            if (src.readInt() == 0) {
                                item = null
                            } else {
                                item = Ranking.CREATOR.createFromParcel(src)
                            }
                            list.add(item)
                        }
                        list
                    },
                    review_last_time = src.readLong(),
                    review_start_time = src.readLong(),
                    rewards = if (src.readInt() == 0) null else {
                        // Mirrors the ranking loop. Each element is read as a flag plus an
                        // optional Reward, and null slots stay null so the list length matches the
                        // written size.
                        val size = src.readInt()
                        val list = ArrayList<Reward?>(size)
                        for (i in 0 until size) {
                            val item: Reward?
                            if (src.readInt() == 0) {
                                item = null
                            } else {
                                item = Reward.CREATOR.createFromParcel(src)
                            }
                            list.add(item)
                        }
                        list
                    },
                    start_time = src.readLong(),
                    status = src.readString(),
                    countdownTimeMs = src.readLong(),
                    comp_info = if (src.readInt() == 0) null else CompInfo.CREATOR.createFromParcel(src),
                )
            }

            // Used by the framework when it un-parcels arrays; the slots start as null and are
            // filled by the caller.
            override fun newArray(size: Int): Array<ChallengeDetailResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
