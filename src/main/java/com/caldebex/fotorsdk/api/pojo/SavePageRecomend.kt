/*
 * Describes one recommendation item as a Parcelable. The Parcel constructor reads the seven
 * nullable strings in the same order writeToParcel writes them. CREATOR delegates to that
 * constructor, so the two lists must stay aligned field by field.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class SavePageRecomend(
    var after_compare_image: String?,
    var before_compare_image: String?,
    var id: String?,
    var image: String?,
    var image_type: String?,
    var name: String?,
    var scheme: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Never null: a missing id becomes an empty string, so all items without an id yield the same
     * value.
     */
    val uniqId: String
        get() = id ?: ""

    /**
     * True only for an exact, case-sensitive "contrast"; null or any other value gives false.
     */
    val isCompareType: Boolean
        get() = "contrast" == image_type

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(after_compare_image)
        parcel.writeString(before_compare_image)
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(image_type)
        parcel.writeString(name)
        parcel.writeString(scheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavePageRecomend> {
        override fun createFromParcel(parcel: Parcel): SavePageRecomend =
            SavePageRecomend(parcel)

        override fun newArray(size: Int): Array<SavePageRecomend?> =
            arrayOfNulls(size)
    }
}
