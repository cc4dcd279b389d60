/*
 * Carries a video template's nullable id and title through Android Parcels.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class VideoTempInfo(val id: String? ,  val title: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written first and then the title. createFromParcel reads its two strings back in
     * that order, so swapping either side would mix up id and title.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoTempInfo> {
            override fun createFromParcel(parcel: Parcel): VideoTempInfo {
                return VideoTempInfo(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<VideoTempInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
