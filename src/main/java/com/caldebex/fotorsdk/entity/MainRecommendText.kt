package com.caldebex.fotorsdk.entity

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

/**
 * The texts of a recommended entry: its name and the text drawn over its cover.
 */
class MainRecommendText() : Parcelable, INonProguard {
    var entranceName: String = ""
    var subEntranceName: String? = null
    var coverText: String? = null
    /** The cutout guide's title and the text naming the cutout elements. */
    @JvmField
    var official: String? = null
    @JvmField
    var cutoutElements: String? = null

    constructor(parcel: Parcel) : this() {
        entranceName = parcel.readString() ?: ""
        subEntranceName = parcel.readString()
        coverText = parcel.readString()
        official = parcel.readString()
        cutoutElements = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entranceName)
        parcel.writeString(subEntranceName)
        parcel.writeString(coverText)
        parcel.writeString(official)
        parcel.writeString(cutoutElements)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MainRecommendText> {
        override fun createFromParcel(parcel: Parcel): MainRecommendText = MainRecommendText(parcel)

        override fun newArray(size: Int): Array<MainRecommendText?> = arrayOfNulls(size)
    }
}
