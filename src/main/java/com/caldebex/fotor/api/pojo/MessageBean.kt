/*
 * Mutable message record that moves between Android components as a Parcelable. writeToParcel
 * flattens its nine fields in a fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in that same order. isLottieMedia and isMp4Media classify
 * resourceUrl by its file extension.
 */
package com.caldebex.fotor.api.pojo

import android.os.Parcel
import android.os.Parcelable

class MessageBean : Parcelable {
    /**
     * Defaults to "0" rather than "", but the Parcel constructor overwrites it, and readString may
     * give null.
     */
    var id: String? = "0"

    var taskId: String? = ""

    var draftId: String? = ""

    var content: String? = ""

    var title: String? = ""

    var iconUrl: String? = ""

    var jumpUrl: String? = ""

    var createTime: Long = 0

    var resourceUrl: String? = null

    /**
     * 是否是动画特效
     */
    val isLottieMedia: Boolean
        get() = resourceUrl?.endsWith(".zip", true) ?: false

    /**
     * Like isLottieMedia, this ignores case, so "clip.MP4" counts as mp4; a null resourceUrl makes
     * both checks false.
     */
    val isMp4Media: Boolean
        get() = resourceUrl?.endsWith(".mp4", true) ?: false

    constructor() {

    }


    /**
     * createTime is the only Long and sits between jumpUrl and resourceUrl. Adding or moving a
     * field on only one side shifts every later read and corrupts the rebuilt message.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        taskId = parcel.readString()
        draftId = parcel.readString()
        content = parcel.readString()
        title = parcel.readString()
        iconUrl = parcel.readString()
        jumpUrl = parcel.readString()
        createTime = parcel.readLong()
        resourceUrl = parcel.readString()
    }

    /**
     * draftId and resourceUrl are left out of the printed text.
     */
    override fun toString(): String {
        return "MessageBean(id=$id, taskId=$taskId, content=$content, title=$title, iconUrl=$iconUrl, jumpUrl=$jumpUrl, createTime=$createTime)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(taskId)
        parcel.writeString(draftId)
        parcel.writeString(content)
        parcel.writeString(title)
        parcel.writeString(iconUrl)
        parcel.writeString(jumpUrl)
        parcel.writeLong(createTime)
        parcel.writeString(resourceUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageBean> {
        override fun createFromParcel(parcel: Parcel): MessageBean {
            return MessageBean(parcel)
        }

        override fun newArray(size: Int): Array<MessageBean?> {
            return arrayOfNulls(size)
        }
    }


}
