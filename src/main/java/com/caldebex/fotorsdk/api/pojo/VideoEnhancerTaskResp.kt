/*
 * Holds one enhancement task's server state and its local cache paths, and can be passed between
 * Android components as a Parcelable. The status code maps to three states: 0 is waiting, 1 is
 * success, and any other value is failure. The parcel constructor and writeToParcel must keep the
 * same field order. The CREATOR companion rebuilds instances through that constructor.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

data class VideoEnhancerTaskResp(
    val uid: String? = "", // 用户Id
    val taskId: String? = "", // 任务id
    val originalVideoUrl: String? = "", // 原始视频地址
    val videoUrl: String? = "", // 生成视频地址
    val status: Int = 0, // 状态 0：待定 1：成功
    var waitTime: Long = 0L, // 排队时间
    var localOption: String? = null,
    var localOriginVideo: String? = null, // 本地视频地址，判断是否已经下载
    var localCutVideo: String? = null, // 本地裁剪视频地址，判断是否已经下载
    var localPreviewVideo: String? = null, // 本地对比预览视频地址，判断是否已经下载
) : Parcelable, INonProguard {


    /**
     * Reads the fields in exactly the order writeToParcel writes them, with status read as an int
     * and waitTime as a long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readInt(),
        parcel.readLong(), parcel.readString(),
        parcel.readString(), parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * True only when all three local video paths are non-null and non-empty, so a single missing
     * path gives false.
     */
    fun hasLocalFiles(): Boolean {
        return !localOriginVideo.isNullOrEmpty() && !localCutVideo.isNullOrEmpty() && !localPreviewVideo.isNullOrEmpty()
    }

    /**
     * Any status other than 0 or 1, for example 2 or -1, counts as failure.
     */
    fun isTaskFailure(): Boolean {
        return status != 1 && status != 0
    }

    fun isTaskSuccess(): Boolean {
        return status == 1
    }

    fun isTaskWaiting(): Boolean {
        return status == 0
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(taskId)
        parcel.writeString(originalVideoUrl)
        parcel.writeString(videoUrl)
        parcel.writeInt(status)
        parcel.writeLong(waitTime)
        parcel.writeString(localOption)
        parcel.writeString(localOriginVideo)
        parcel.writeString(localCutVideo)
        parcel.writeString(localPreviewVideo)
    }

    companion object CREATOR : Parcelable.Creator<VideoEnhancerTaskResp> {
        override fun createFromParcel(parcel: Parcel): VideoEnhancerTaskResp {
            return VideoEnhancerTaskResp(parcel)
        }

        override fun newArray(size: Int): Array<VideoEnhancerTaskResp?> {
            return arrayOfNulls(size)
        }
    }
}
