/*
 * Holds three nullable strings and is both Java-serializable and Parcelable. Parceling writes the
 * fields as strings and reads them back in the same fixed order.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

class AiGeneratorCreativeTag() : Serializable, Parcelable, INonProguard {
    var typeId: String? = null
    var tagId: String? = null
    var title: String? = null

    /**
     * Named CREATOR so the companion compiles to the static field the Parcelable framework looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<AiGeneratorCreativeTag> {
        override fun createFromParcel(parcel: Parcel): AiGeneratorCreativeTag {
            return AiGeneratorCreativeTag(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorCreativeTag?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads typeId, tagId and title in exactly the order writeToParcel writes them. Reordering
     * either side swaps the values.
     */
    constructor(parcel: Parcel) : this() {
        typeId = parcel.readString()
        tagId = parcel.readString()
        title = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeId)
        parcel.writeString(tagId)
        parcel.writeString(title)
    }
}
