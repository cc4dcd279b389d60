/*
 * Describes one aspect ratio choice: its id, title, ratio string, image URL and whether it is
 * selected. It can be passed as Serializable or as a Parcelable. The selection flag travels with
 * the other values, so a copy restored from a parcel keeps the selected state it had when written.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

class AiGeneratorToolRatio : Serializable, Parcelable, INonProguard {

    var id: String? = null
    var title: String? = null
    var ratio: String? = null
    var imgUrl: String? = null
    var isSelected = false

    constructor()

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        ratio = parcel.readString()
        imgUrl = parcel.readString()
        // Read as a byte, where any non-zero value means selected.
        isSelected = parcel.readByte().toInt() != 0
    }

    /**
     * Writes in the same order the Parcel constructor reads: id, title, ratio, imgUrl, isSelected.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(ratio)
        parcel.writeString(imgUrl)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiGeneratorToolRatio> {
        override fun createFromParcel(parcel: Parcel): AiGeneratorToolRatio {
            return AiGeneratorToolRatio(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorToolRatio?> {
            return arrayOfNulls(size)
        }
    }
}
