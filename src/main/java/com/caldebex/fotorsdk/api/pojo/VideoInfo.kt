/*
 * Holds a video's URL and pixel size and lets Android pass it between components as a Parcel.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Video info
 */
data class VideoInfo(val url: String? = "", val width: Int = 0, val height: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in the order url, width, height. createFromParcel reads them back in
     * this same order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoInfo> {
            override fun createFromParcel(parcel: Parcel): VideoInfo {
                return VideoInfo(parcel.readString(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<VideoInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
