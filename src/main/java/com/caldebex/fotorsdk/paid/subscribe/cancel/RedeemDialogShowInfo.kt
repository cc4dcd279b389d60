/*
 * Holds everything the redeem dialog shows and passes it through a Bundle as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, because the Parcel
 * carries no field names.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel

import android.os.Parcel
import android.os.Parcelable

data class RedeemDialogShowInfo(val title: String?,
                                val subTitle: String?,
                                val intros: ArrayList<IntroInfo>?,
                                var topDrawable: Int?,
                                var proType: Int?,
                                var isFree: Boolean,
                                var leftText: String? = "",
                                var rightText: String? = "") : Parcelable {

    /**
     * Reads the fields in exactly the order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(IntroInfo.CREATOR),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() == 1,
            parcel.readString(),
            parcel.readString())

    companion object CREATOR : Parcelable.Creator<RedeemDialogShowInfo> {

        override fun createFromParcel(source: Parcel): RedeemDialogShowInfo {
            return RedeemDialogShowInfo(source)
        }

        override fun newArray(size: Int): Array<RedeemDialogShowInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        // writeTypedList also accepts a null list, and createTypedArrayList in the constructor
        // gives that null back.
        dest.writeTypedList(intros)
        // Null is written as 0, so after a round trip topDrawable and proType read back as 0, not
        // null.
        dest.writeInt(topDrawable ?: 0)
        dest.writeInt(proType ?: 0)
        // The Boolean travels as 1 or 0, and the constructor treats only 1 as true.
        dest.writeInt(if (isFree) 1 else 0)
        dest.writeString(leftText)
        dest.writeString(rightText)
    }


}
