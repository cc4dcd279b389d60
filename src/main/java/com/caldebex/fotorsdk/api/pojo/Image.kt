/*
 * Describes an image by its width, height, three URL strings and a type string, and is Parcelable
 * so it can be passed between Android components.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class Image(
    var height: Int = 0,
    var image_url: String? = "",
    var preview_url: String? = "",
    var thumbnail_url: String? = "",
    var type: String? = "",
    var width: Int = 0,
) : Parcelable {

    /**
     * Writes height, the four strings, then width, and createFromParcel must read them back in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run{
        writeInt(height)
        writeString(image_url)
        writeString(preview_url)
        writeString(thumbnail_url)
        writeString(type)
        writeInt(width)
    }

    override fun describeContents() = 0

    /**
     * Only an exact, case-sensitive match on "original" returns true, so null gives false.
     */
    fun isOriginalImage() = type == "original"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Image>(size)
        }
    }
}
