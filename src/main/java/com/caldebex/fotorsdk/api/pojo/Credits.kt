/*
 * Credit amount with a unit and a unit number, parcelled as int, string, int. The nested Creator
 * reads them back in that same order.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class Credits(
    val quantity: Int = 0,
    val unit: String? = "",
    val unit_number: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(quantity)
        out.writeString(unit)
        out.writeInt(unit_number)
    }

    class Creator : Parcelable.Creator<Credits> {
        override fun createFromParcel(parcel: Parcel): Credits {
            return Credits(parcel.readInt(),parcel.readString(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<Credits?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so Parcel can find Creator and rebuild Credits.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Credits> = Creator()
    }
}
