/*
 * Holds one work's ID, sort key, media URLs, type string and selection flags, derives category
 * flags from the type string, and is passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order, since fields are read back by
 * position. isLocalVideo is not written to the parcel, so an instance rebuilt from a parcel always
 * has it false.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

class WorkEnablePublishResp(val isLocalVideo: Boolean = false) : Parcelable {

    // 唯一标识
    var workId: String? = ""
    var sortId: String? = ""

    var imageUrl: String? = ""

    // 视频链接
    var videoUrl: String? = ""

    // 原图地址
    var originImgUrl: String? = ""

    // 作品类型(textToImage、imageToImage、faceMimic、userVideo、editor、img2Video、text2Video)
    var type: String? = "textToImage"

    // customerStyleId，默认为空
    var aigcCustomerStyleId: String? = ""

    // 是否勾选
    var selected: Boolean = false

    var isCustomTemplateCreate = false

    var isPrompts = false

    var editorPostParams: EditorPostParams? = null

    /**
     * img2Video and text2Video works compare against imageUrl, while every other type, faceMimic
     * included, uses originImgUrl.
     */
    val compareImageUrl: String?
        get() = if (isImageVideo || isTextVideo) imageUrl else originImgUrl

    /**
     * True for faceMimic, img2Video and text2Video; userVideo and local videos are not counted.
     */
    val isAiVideo: Boolean
        get() = isFacemimic || isImageVideo || isTextVideo

    val isTextImage: Boolean
        get() = type == "textToImage"

    val isImageToImage: Boolean
        get() = type == "imageToImage"

    val isEditorType: Boolean
        get() = type == "editor"

    val isFacemimic: Boolean
        get() = type == "faceMimic"

    /**
     * A local video counts as a user video whatever type holds.
     */
    val isUserVideo: Boolean
        get() = type == "userVideo" || isLocalVideo

    val isImageVideo: Boolean
        get() = type == "img2Video"

    val isTextVideo: Boolean
        get() = type == "text2Video"

    /**
     * Reads fields in the order writeToParcel writes them, and each boolean comes back from a byte
     * where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this() {
        workId = parcel.readString()
        sortId = parcel.readString()
        imageUrl = parcel.readString()
        videoUrl = parcel.readString()
        originImgUrl = parcel.readString()
        type = parcel.readString()
        aigcCustomerStyleId = parcel.readString()
        selected = parcel.readByte() != 0.toByte()
        isCustomTemplateCreate = parcel.readByte() != 0.toByte()
        isPrompts = parcel.readByte() != 0.toByte()
        editorPostParams = parcel.readParcelable(EditorPostParams::class.java.classLoader)
    }

    /**
     * Leaves type at its default "textToImage", the other fields at their initial values, and
     * isLocalVideo false.
     */
    constructor(
        workId: String?,
        sortId: String?,
        imageUrl: String?,
        videoUrl: String? = null
    ) : this() {
        this.workId = workId
        this.sortId = sortId
        this.imageUrl = imageUrl
        this.videoUrl = videoUrl
    }

    // 是否有效
    fun valid(): Boolean {
        // Needs a non-empty workId plus at least one media URL: workId "a" with imageUrl "" and
        // videoUrl "v" is valid, while a null workId is not.
        return !workId.isNullOrEmpty() && (!imageUrl.isNullOrEmpty() || !videoUrl.isNullOrEmpty())
    }

    /**
     * Any new field must be added at the same position here and in the parcel constructor, or
     * later fields are read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(workId)
        parcel.writeString(sortId)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(originImgUrl)
        parcel.writeString(type)
        parcel.writeString(aigcCustomerStyleId)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeByte(if (isCustomTemplateCreate) 1 else 0)
        parcel.writeByte(if (isPrompts) 1 else 0)
        parcel.writeParcelable(editorPostParams, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<WorkEnablePublishResp> {

        override fun createFromParcel(parcel: Parcel): WorkEnablePublishResp {
            return WorkEnablePublishResp(parcel)
        }

        override fun newArray(size: Int): Array<WorkEnablePublishResp?> {
            return arrayOfNulls(size)
        }
    }
}
