/*
 * Describes a floor's size as a sizeType string plus height and width, and is parcelled inside
 * Floor. Floor.getSizeType searches sizeType for substrings and compares width and height only
 * when no substring matches. Its writeToParcel and CREATOR must keep the same field order, since
 * Floor calls them inline with no length or flag.
 */
package com.caldebex.fotor.aigc.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

data class FloorSize(var sizeType: String? = "", var height:Int = 0, var width:Int = 0):INonProguard, Parcelable {

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<FloorSize> = object : Parcelable.Creator<FloorSize> {
            // Reads sizeType, height, width in the order writeToParcel writes them; note the
            // constructor takes height before width.
            override fun createFromParcel(parcel: Parcel): FloorSize {
                val sizeType = parcel.readString()
                val height = parcel.readInt()
                val width = parcel.readInt()
                return FloorSize(sizeType, height, width)
            }

            override fun newArray(size: Int): Array<FloorSize?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Compares all three fields, consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloorSize) return false

        if (sizeType != other.sizeType) return false
        if (height != other.height) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sizeType?.hashCode() ?: 0
        result = 31 * result + height.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }


    override fun toString(): String {
        return "FloorSize(sizeType=$sizeType, height=$height, width=$width)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(sizeType)
            writeInt(height)
            writeInt(width)
        }
    }
}
