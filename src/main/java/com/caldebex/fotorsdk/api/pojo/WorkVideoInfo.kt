/*
 * Carries one work's video asset: media URLs, processing status, frame size and an audio flag,
 * moved between components as a Parcelable with hand-written serialization. Its status string
 * drives the conversion-failed and transcoding flags.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class WorkVideoInfo(
    var convert: String? = "",
    var cover: String? = "",
    var mp3: String? = "",
    var sprite: String? = "",
    var status: String? = "",
    var url: String? = "",
    var waveform_img: String? = "",
    var waveform_json: String? = "",
    var originImageUrl: String? = "",
    var workId: String? = "",
    var width: Int = 0,
    var height: Int = 0,
    var enableAudio: Boolean = true
) : Parcelable {
    /**
     * Arguments follow primary-constructor order, which must match the write order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    /**
     * Exact, case-sensitive comparison, so a null or other status makes this false, as it does
     * isTransCoding.
     */
    val isConvertFail: Boolean
        get() = status == "convert_fail"

    val isTransCoding: Boolean
        get() = status == "transcoding"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(convert)
        parcel.writeString(cover)
        parcel.writeString(mp3)
        parcel.writeString(sprite)
        parcel.writeString(status)
        parcel.writeString(url)
        parcel.writeString(waveform_img)
        parcel.writeString(waveform_json)
        parcel.writeString(originImageUrl)
        parcel.writeString(workId)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // enableAudio is written as a whole Int, 1 or 0, and the reader treats any non-zero value
        // as true.
        parcel.writeInt(if (enableAudio) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<WorkVideoInfo> {
        override fun createFromParcel(parcel: Parcel): WorkVideoInfo {
            return WorkVideoInfo(parcel)
        }

        override fun newArray(size: Int): Array<WorkVideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
