/*
 * Holds a user's profile text, counters, follow state and an optional list of works, and converts
 * to and from a Parcel. writeToParcel and createFromParcel must stay in the same field order: four
 * strings, the deleted flag, user_num, two counts, the follow flag, then a presence marker and, if
 * present, a size followed by each WorksItem. Any field added to one side must be added at the
 * same position on the other, or every later read is misaligned.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

import com.caldebex.base.fomediation.utils.INonProguard

class RecommendUserResp(
    var uid: String? = "",
    var avatar: String? = "",
    var nick_name: String? = "",
    var user_desc: String? = "",
    var deleted: Boolean = false,
    val user_num: String? = "",
    var fans_num: Int = 0,
    var works_num: Int = 0,
    var follow: Boolean = false,
    var works: MutableList<WorksItem>? = null
) : INonProguard, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(avatar)
        dest.writeString(nick_name)
        dest.writeString(user_desc)
        // Booleans travel as 1 or 0 ints, and reading treats any non-zero value as true.
        dest.writeInt(if (deleted) 1 else 0)
        dest.writeString(user_num)
        dest.writeInt(fans_num)
        dest.writeInt(works_num)
        dest.writeInt(if (follow) 1 else 0)
        // The 0/1 marker keeps a null list distinct from an empty one; an empty list writes 1 and
        // then size 0.
        if (works == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(works!!.size)
            works!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendUserResp> {
        override fun createFromParcel(parcel: Parcel): RecommendUserResp {
            return RecommendUserResp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                // a zero marker means the list was written as null
                if (parcel.readInt() != 0) {
                    // Each item is rebuilt by WorksItem.CREATOR, so WorksItem's own writeToParcel
                    // must emit exactly what that creator reads.
                    mutableListOf<WorksItem>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(WorksItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                })
        }

        override fun newArray(size: Int): Array<RecommendUserResp?> {
            return arrayOfNulls(size)
        }
    }
}
