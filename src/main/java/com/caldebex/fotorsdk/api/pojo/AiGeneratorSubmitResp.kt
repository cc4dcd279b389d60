/*
 * Holds the server's reply to a submitted generation task: the task id, the queue wait, the
 * channel, the coin flag, timestamps and strength. Gson fills it from JSON, and it can also be
 * passed on as Serializable or as a Parcelable. Every field is non-null except taskId and
 * useChannel, so the parcel uses plain readLong, readInt and readFloat calls with no null markers.
 * Reads and writes must stay in the same order.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AiGeneratorSubmitResp : INonProguard, Serializable, Parcelable {

    /**
     * Gson fills waitTime from either the "waitTime" key or the "estimatedWaitingTime" key,
     * whichever appears in the JSON.
     */
    @SerializedName(
        value = "waitTime",
        alternate = ["estimatedWaitingTime"]
    ) // 等待时间
    var waitTime: Long = 0
    var taskId: String? = null
    var useChannel: String? = null
    var requestQueueTtl: Int = 0 // 请求队列最大过期时间
    var goartCastCoins = false
    var serverTime: Long = 0
    /**
     * Not set by any code here, but it is carried through the parcel along with serverTime.
     */
    var localUpdateTime: Long = 0

    /**
     * 强度
     */
    var strength: Float = 0f

    constructor()

    /**
     * Reads follow the write order: waitTime, taskId, useChannel, requestQueueTtl, goartCastCoins,
     * serverTime, localUpdateTime, strength.
     */
    constructor(parcel: Parcel) : this() {
        waitTime = parcel.readLong()
        taskId = parcel.readString()
        useChannel = parcel.readString()
        requestQueueTtl = parcel.readInt()
        // Stored as one byte, where 1 means true.
        goartCastCoins = parcel.readByte().toInt() != 0
        serverTime = parcel.readLong()
        localUpdateTime = parcel.readLong()
        strength = parcel.readFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(waitTime)
        parcel.writeString(taskId)
        parcel.writeString(useChannel)
        parcel.writeInt(requestQueueTtl)
        parcel.writeByte(if (goartCastCoins) 1 else 0)
        parcel.writeLong(serverTime)
        parcel.writeLong(localUpdateTime)
        // The last value written, so a new field added after it must also be read after strength.
        parcel.writeFloat(strength)
    }


    companion object CREATOR : Parcelable.Creator<AiGeneratorSubmitResp> {
        override fun createFromParcel(parcel: Parcel): AiGeneratorSubmitResp {
            return AiGeneratorSubmitResp(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorSubmitResp?> {
            return arrayOfNulls(size)
        }
    }
}
