/*
 * Carries an image's width, height and location array between Android components as a Parcelable.
 * The fields are written and read in the same order.
 */
package com.caldebex.goart.imagepreview

import android.os.Parcel
import android.os.Parcelable

class PreViewAttr(
        val width: Int,
        val height: Int,
        val location: IntArray,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = PreViewAttrCreator()
    }

    /**
     * Reads in the same order that writeToParcel writes. A null array becomes a two-element zero
     * array.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.createIntArray() ?: IntArray(2)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeIntArray(location)
    }

    class PreViewAttrCreator : Parcelable.Creator<PreViewAttr> {
        override fun createFromParcel(source: Parcel): PreViewAttr {
            return PreViewAttr(source)
        }

        override fun newArray(size: Int): Array<PreViewAttr?> {
            return arrayOfNulls(size)
        }
    }
}
