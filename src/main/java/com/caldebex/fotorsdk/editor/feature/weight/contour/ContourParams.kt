/*
 * Holds the contour settings for one edit, and can be sent through a Parcel. Only contourItem,
 * selectedColor, bitmapWidth and size are written, in that order, and the Parcel constructor reads
 * them back in the same order.
 */
package com.caldebex.fotorsdk.editor.feature.weight.contour

import android.graphics.Path
import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.api.pojo.ContourItem

class ContourParams() : Parcelable {
    var mPath: Path? = null
    var contourItem: ContourItem? = null
    var bitmapWidth: Int = 0
    /**
     * Int.MIN_VALUE stands for no colour. Unless the palette holds that value, setParams finds no
     * match and clears the colour selection.
     */
    var selectedColor: Int = Int.MIN_VALUE
    /**
     * -1 means unset, and setParams then leaves the slider untouched.
     */
    var size: Float = -1f

    constructor(parcel: Parcel) : this() {
        contourItem = parcel.readParcelable(ContourItem::class.java.classLoader)
        selectedColor = parcel.readInt()
        bitmapWidth = parcel.readInt()
        size = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(contourItem, flags)
        parcel.writeInt(selectedColor)
        parcel.writeInt(bitmapWidth)
        parcel.writeFloat(size)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContourParams> {
        override fun createFromParcel(parcel: Parcel): ContourParams = ContourParams(parcel)
        override fun newArray(size: Int): Array<ContourParams?> = arrayOfNulls(size)
    }
}
