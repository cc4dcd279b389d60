/*
 * Describes a reward as optional credits plus a type string, offers checks for specific type
 * values, and round-trips through a Parcel.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class Reward(
    val credits: Credits? = null,
    val type: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 marker comes before credits, so the reader knows whether Credits data follows.
        if (credits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            credits.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    /**
     * Each check compares type with one fixed string, so a null type matches none of them.
     */
    fun isCommunityFirstlyReward() = type == "community_first_post"
    fun isCommunityDailyReward() = type == "community_common_post"
    fun isChallengeFirstlyReward() = type == "first_contribute"

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            return Reward(
                if (parcel.readInt() == 0) null else Credits.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }
}
