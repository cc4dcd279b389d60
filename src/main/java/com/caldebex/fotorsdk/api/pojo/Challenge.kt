/*
 * Holds one challenge's fields and converts them to and from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR reads them back in that same order. The status
 * string drives the isFinished and isInprogress checks.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

data class Challenge(var bread_crumb: String? = "",
                     var contribution_time: Long = 0,
                     var id: String? = "",
                     var ranking_top: Int? = 0,
                     var status: String? = "",
                     var competition_period: String? = "",
                     var tag: List<String>? = null) : INonProguard, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bread_crumb)
        out.writeLong(contribution_time)
        out.writeString(id)
        // ranking_top is written with a presence flag: 1 followed by the value, or 0 alone. This
        // lets null survive the round trip; for example, 5 is written as the ints 1, 5.
        ranking_top?.apply {
            out.writeInt(1)
            out.writeInt(this)
        } ?: out.writeInt(0)

        out.writeString(status)
        out.writeString(competition_period)
        out.writeStringList(tag)
    }

    /**
     * A null or unrecognised status makes both this check and isInprogress return false.
     */
    fun isFinished() = status == "finished"

    fun isInprogress() = status == "in_progress"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = object : Parcelable.Creator<Challenge> {

            // Reads must match writeToParcel's order exactly. The flag int is read first, and the
            // second int is read as ranking_top only when the flag is nonzero.
            override fun createFromParcel(parcel: Parcel): Challenge =
                    Challenge(parcel.readString(),
                            parcel.readLong(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.createStringArrayList())

            override fun newArray(size: Int): Array<Challenge?> = arrayOfNulls(size)
        }
    }
}
