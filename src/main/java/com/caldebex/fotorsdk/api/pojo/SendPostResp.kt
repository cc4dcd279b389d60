/*
 * Carries the result of sending a post (rewards, the created work and video size and URL) between
 * components as an Android Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same order: a 0/1 presence flag before reward and work, the list size before the rewards, then
 * width, height and URL.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcelable

data class SendPostResp(
    var reward: List<Reward>? = null,
    val work: WorksItem? = null,
    // ✅ 支持视频发送
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
    var videoUrl: String? = ""
) : Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SendPostResp> = object : Parcelable.Creator<SendPostResp> {
                        override fun createFromParcel(parcel: android.os.Parcel): SendPostResp {
                                // A nonzero flag means a list was written, so the size follows and
                                // that many Reward entries are read in sequence; flag 1 with size
                                // 0 gives an empty list, not null.
                                val reward = if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        List(size) { Reward.CREATOR.createFromParcel(parcel) }
                                } else null

                                val work = if (parcel.readInt() != 0) {
                                        WorksItem.CREATOR.createFromParcel(parcel)
                                } else null

                                // These three are read without flags, matching the unconditional
                                // writes at the end of writeToParcel.
                                val width = parcel.readInt()
                                val height = parcel.readInt()
                                val url = parcel.readString()
                                return SendPostResp(reward, work, width, height, url)
                        }

                        override fun newArray(size: Int): Array<SendPostResp?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
                // Flag 0 marks a null list, kept apart from an empty list, which writes 1 and then
                // size 0.
                if (reward == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(reward!!.size)
                        reward!!.forEach { it.writeToParcel(dest, flags) }
                }

                if (work == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        work.writeToParcel(dest, flags)
                }

                dest.writeInt(videoWidth)
                dest.writeInt(videoHeight)
                // A null videoUrl is written as a null string and comes back as null.
                dest.writeString(videoUrl)
        }
}
