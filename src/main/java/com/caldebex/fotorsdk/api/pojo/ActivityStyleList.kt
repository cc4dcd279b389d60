/*
 * Holds one activity style's id, title, image URL and model parameters, which can pass between
 * Android components as a Parcelable or through Java serialization. writeToParcel writes id, title
 * and imageUrl, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. A field added to one side must go at the same position on the other.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

data class ActivityStyleList(
    var id: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var aiModelParams: AiModelParams? = null
) : INonProguard, Serializable, Parcelable {
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        imageUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityStyleList> {
        override fun createFromParcel(parcel: Parcel): ActivityStyleList {
            return ActivityStyleList(parcel)
        }

        override fun newArray(size: Int): Array<ActivityStyleList?> {
            return arrayOfNulls(size)
        }
    }
}
