/*
 * Response to an AI generation request, passed between Android components as a Parcelable. The
 * Parcel constructor reads the three fields back in the same order that writeToParcel writes them,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.caldebex.fotorsdk.api

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

data class AiChangerGenResp(
    val goartCastCoins:  Boolean = false,
    val taskId: String? = "",
    val waitTime: Long = 0, // 本次任务的等待时间
) : INonProguard, Parcelable {

    /**
     * The Boolean is stored as a single byte of 1 or 0, and reading treats any non-zero byte as
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (goartCastCoins) 1 else 0)
        parcel.writeString(taskId)
        parcel.writeLong(waitTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AiChangerGenResp> {
        override fun createFromParcel(parcel: Parcel): AiChangerGenResp {
            return AiChangerGenResp(parcel)
        }

        override fun newArray(size: Int): Array<AiChangerGenResp?> {
            return arrayOfNulls(size)
        }
    }

}
