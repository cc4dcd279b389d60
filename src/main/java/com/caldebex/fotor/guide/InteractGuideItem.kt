/*
 * Guide step data passed to the fragments in their argument bundles as a Parcelable. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, so adding or moving a
 * field means changing both. Null strings for the non-null fields are read back as empty strings,
 * while res2Uri and position may stay null.
 */
package com.caldebex.fotor.guide

import android.os.Parcel
import android.os.Parcelable

data class InteractGuideItem(
    val title: String,
    val desc: String,
    val button: String,
    val isPro: Boolean,
    val res1Uri: String,
    val res2Uri: String?,
    val position: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(button)
        parcel.writeByte(if (isPro) 1 else 0)
        parcel.writeString(res1Uri)
        parcel.writeString(res2Uri)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractGuideItem> {
        override fun createFromParcel(parcel: Parcel): InteractGuideItem {
            return InteractGuideItem(parcel)
        }

        override fun newArray(size: Int): Array<InteractGuideItem?> {
            return arrayOfNulls(size)
        }
    }
}
