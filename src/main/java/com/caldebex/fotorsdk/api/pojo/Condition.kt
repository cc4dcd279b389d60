/*
 * Three optional values made Parcelable by hand so that null survives the trip: each is written as
 * a presence flag followed by its value only when present.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class Condition(
    val like_num: Int? = null,
    val like_display_flag: Boolean? = null,
    val unlock_prompt_fc: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (like_num == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(like_num)
        }

        if (like_display_flag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean travels as an Int, 1 for true and 0 for false, and is read back as true
            // for any nonzero value.
            out.writeInt(if (like_display_flag) 1 else 0)
        }

        if (unlock_prompt_fc == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(unlock_prompt_fc)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Condition> {
            override fun createFromParcel(si: Parcel): Condition {
                // Reads must follow the write order exactly; each flag read decides whether a
                // second Int follows, e.g. 0 gives null, while 1 then 5 gives 5.
                return Condition(
                    if (si.readInt() == 0) null else si.readInt(),
                    if (si.readInt() == 0) null else si.readInt() != 0,
                    if (si.readInt() == 0) null else si.readInt()
                )
            }

            override fun newArray(size: Int): Array<Condition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
