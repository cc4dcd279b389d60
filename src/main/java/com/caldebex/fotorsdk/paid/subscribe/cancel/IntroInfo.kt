/*
 * Holds one intro row for the redeem dialog, an icon resource id and optional text, and makes it
 * Parcelable so a list of rows can travel inside a Bundle.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel

import android.os.Parcel
import android.os.Parcelable

data class IntroInfo(val icon: Int, val content: String?) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    companion object CREATOR : Parcelable.Creator<IntroInfo> {

        override fun createFromParcel(source: Parcel): IntroInfo {
            return IntroInfo(source)
        }

        override fun newArray(size: Int): Array<IntroInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(icon)
        dest.writeString(content)
    }
}
