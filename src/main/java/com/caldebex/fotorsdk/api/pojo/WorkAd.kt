package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

/**
 * A promoted item from the server: shown as a card inside the community work lists (for the
 * categories that category names, or every one when it is empty or "all") or as a banner.
 * url is the image, or the video when isVideo; tapping opens appTargetUrl. Larger sortNo first.
 */
data class WorkAd(
    var id: String? = null,
    var title: String? = null,
    var mark: String? = null,
    var url: String? = null,
    var cover: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var isVideo: Boolean = false,
    var audio: Boolean? = null,
    var appTargetUrl: String? = null,
    var bgColor: String? = null,
    var category: String? = null,
    var sortNo: Int = 0,
    var isDiscoverBanner: Boolean = false,
) : INonProguard, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(mark)
        parcel.writeString(url)
        parcel.writeString(cover)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeByte(if (isVideo) 1 else 0)
        parcel.writeValue(audio)
        parcel.writeString(appTargetUrl)
        parcel.writeString(bgColor)
        parcel.writeString(category)
        parcel.writeInt(sortNo)
        parcel.writeByte(if (isDiscoverBanner) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkAd> {
        override fun createFromParcel(parcel: Parcel): WorkAd = WorkAd(parcel)

        override fun newArray(size: Int): Array<WorkAd?> = arrayOfNulls(size)
    }
}
