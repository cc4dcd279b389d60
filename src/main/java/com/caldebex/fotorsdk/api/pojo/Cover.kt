/*
 * Pairs an original image URL with an effect image URL, both optional, and parcels them as two
 * strings in constructor order.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class Cover(
    val originalImageURL: String? = null,
    val effectImageURL: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalImageURL)
        parcel.writeString(effectImageURL)
    }

    /**
     * Fixed 16:9 ratio, about 1.78. It is not a constructor parameter, so it is not parcelled and
     * not part of equals or copy.
     */
    val imageRatio = 16f / 9f

    companion object CREATOR : Parcelable.Creator<Cover> {
        override fun createFromParcel(parcel: Parcel): Cover {
            return Cover(parcel)
        }

        override fun newArray(size: Int): Array<Cover?> {
            return arrayOfNulls(size)
        }
    }
}
