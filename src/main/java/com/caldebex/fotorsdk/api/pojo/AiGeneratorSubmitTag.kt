/*
 * Describes one tag attached to a submit request by its type id, tag id and title. It is parcelled
 * inside the tag list of AiGeneratorSubmitBean, and its three strings are read and written in the
 * same order.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

class AiGeneratorSubmitTag : INonProguard, Parcelable {

    var typeId: String? = null
    var tagId: String? = null
    var title: String = ""

    constructor()

    constructor(parcel: Parcel) : this() {
        typeId = parcel.readString()
        tagId = parcel.readString()
        // title is never null when written, so the string read back equals it; toString() only
        // keeps the non-null type.
        title = parcel.readString().toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeId)
        parcel.writeString(tagId)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<AiGeneratorSubmitTag> {
        override fun createFromParcel(parcel: Parcel): AiGeneratorSubmitTag {
            return AiGeneratorSubmitTag(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorSubmitTag?> {
            return arrayOfNulls(size)
        }
    }
}
