/*
 * Holds one video removal task as returned by the server, plus fields the client sets later: mask
 * URL, wait time, start timestamp and three local video paths. It implements Parcelable, so
 * writeToParcel and the Parcel constructor must stay in step field by field. status_preview drives
 * the three preview state checks. The local paths and maskUrl decide hasLocalFiles and
 * taskPreviewed.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.caldebex.base.fomediation.utils.INonProguard

data class AiVideoRemoveTaskResp(
    val clearTime: Long = 0L,
    val createTime: Long = 0L,
    val deleted: Boolean = false,
    val originalVideoPreViewUrl: String? = "",
    val originalVideoUrl: String? = "",
    val status: Int = 0,
    val status_preview: Int = 0,    //状态（预览流程使用）：0-初始化，1-成功，2-失败
    val taskId: String? = "",
    val uid: String? = "",
    val videoUrl: String? = "",
    val video_preview_url: String? = "",
    val previewCoverPath: String? = "",
    val coverPath: String? = "",
    var maskUrl: String? = "",
    var waitTime: Long = 0,
    var startTimestampUs: Long = 0,
    var localOriginVideo: String? = null,
    var localCutVideo: String? = null,
    var localPreviewVideo: String? = null
) : Parcelable, INonProguard {
    /**
     * Reads values in exactly the order and types writeToParcel writes them; adding, removing or
     * reordering a field on only one side shifts every later value. Any nonzero byte becomes
     * deleted = true.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readLong(),
        0 != source.readByte().toInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readLong(),
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(clearTime)
        dest.writeLong(createTime)
        // Writes deleted as a single byte, 1 or 0, which the Parcel constructor turns back into a
        // Boolean.
        dest.writeByte((if (deleted) 1 else 0).toByte())
        dest.writeString(originalVideoPreViewUrl)
        dest.writeString(originalVideoUrl)
        dest.writeInt(status)
        dest.writeInt(status_preview)
        dest.writeString(taskId)
        dest.writeString(uid)
        dest.writeString(videoUrl)
        dest.writeString(video_preview_url)
        dest.writeString(previewCoverPath)
        dest.writeString(coverPath)
        dest.writeString(maskUrl)
        dest.writeLong(waitTime)
        dest.writeLong(startTimestampUs)
        dest.writeString(localOriginVideo)
        dest.writeString(localCutVideo)
        dest.writeString(localPreviewVideo)
    }

    fun isPreviewTaskWaiting(): Boolean = 0 == status_preview

    fun isPreviewTaskSuccess(): Boolean = 1 == status_preview

    /**
     * Any value above 1 counts as failure, so 2 or 3 both fail; a negative status_preview matches
     * none of the three checks.
     */
    fun isPreviewTaskFailure(): Boolean = status_preview > 1

    /**
     * True only when all three local paths are neither null nor empty; a single null or empty path
     * makes it false.
     */
    fun hasLocalFiles(): Boolean {
        return !TextUtils.isEmpty(localOriginVideo) && !TextUtils.isEmpty(localCutVideo)
                && !TextUtils.isEmpty(localPreviewVideo)
    }

    /**
     * Also requires a non-empty maskUrl on top of all three local files.
     */
    fun taskPreviewed(): Boolean {
        return !TextUtils.isEmpty(maskUrl) && hasLocalFiles()
    }

    /**
     * The companion is named CREATOR so it provides the static CREATOR field that Parcelable
     * unparceling looks up.
     */
    companion object CREATOR : Parcelable.Creator<AiVideoRemoveTaskResp> {
        override fun createFromParcel(source: Parcel): AiVideoRemoveTaskResp = AiVideoRemoveTaskResp(source)

        override fun newArray(size: Int): Array<AiVideoRemoveTaskResp?> = arrayOfNulls(size)
    }
}
