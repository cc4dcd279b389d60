package com.caldebex.fotorsdk.entity

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.fotorsdk.api.ApiUrls

/**
 * What a recommended entry shows as its guide: a lottie animation, a before/after pair or a video.
 * type "nothing" (or none) means it has no guide. File paths are relative to the static host.
 */
class MainRecommendFunc() : Parcelable, INonProguard {
    var type: String? = null
    var video: String? = null
    var lottieFile: String? = null
    var beforUrl: String? = null
    var afterUrl: String? = null

    val lottieFileUrl: String?
        get() = lottieFile?.let { ApiUrls.getStaticHost() + it }

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        video = parcel.readString()
        lottieFile = parcel.readString()
        beforUrl = parcel.readString()
        afterUrl = parcel.readString()
    }

    fun hasRecommendGuide(): Boolean {
        return !type.isNullOrEmpty() && type != "nothing"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(video)
        parcel.writeString(lottieFile)
        parcel.writeString(beforUrl)
        parcel.writeString(afterUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MainRecommendFunc> {
        override fun createFromParcel(parcel: Parcel): MainRecommendFunc = MainRecommendFunc(parcel)

        override fun newArray(size: Int): Array<MainRecommendFunc?> = arrayOfNulls(size)
    }
}
