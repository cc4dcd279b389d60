/*
 * Describes one avatar style: identity, gender, charging type, cover and preview video URLs, and
 * tags marking it as recommended or new. It travels through a Parcel and derives a cover URL, a
 * video file name and badge flags from its fields.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 　　@Description: 头像Model类
 */
data class AiAvatarStyle(
    val id: String?,
    val name: String?,
    val gender: String?,
    val chargingType: String?,
    val cover: String?,
    val cover3to4Url: String?,
    var typeId: String?,
    var isSelect: Int = 0,
    var videoUrl: String? = "",
    var tag: ArrayList<String>? = arrayListOf(),
    var isNewRead: Boolean = false,
) : Parcelable {
    /**
     * Reads the ten values in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(gender)
        parcel.writeString(chargingType)
        parcel.writeString(cover)
        parcel.writeString(cover3to4Url)
        parcel.writeString(typeId)
        parcel.writeInt(isSelect)
        parcel.writeString(videoUrl)
        parcel.writeStringList(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the text after the last dot. For "a/b/clip.mp4", start is 8 and the last slash is 3,
     * giving "mp4". A URL with no dot, or with a dot only in a directory name, gives null, and a
     * trailing dot gives an empty string.
     */
    private fun getUrlExtension(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return null
        }
        val start = url.lastIndexOf(".")
        // This reduces to url.length, so the extension runs to the end of the string.
        val end = start + url.length - start
        return if (end > start && start > url.lastIndexOf("/")) {
            return url.substring(start + 1, end)
        } else {
            null
        }
    }

    /**
     * Returns null when videoUrl is null or empty, or has no dot after its last slash.
     */
    fun genVideoFileName(): String? {
        val extension = getUrlExtension(videoUrl)
        return if (extension.isNullOrEmpty()) {
            null
        } else {
            "$id.$extension"
        }
    }

    /**
     * Prefers the 3:4 cover and falls back to cover when it is null or empty.
     */
    fun getCoverUrl(): String? {
        return if (cover3to4Url.isNullOrEmpty()) {
            cover
        } else {
            cover3to4Url
        }
    }

    companion object CREATOR : Parcelable.Creator<AiAvatarStyle> {
        override fun createFromParcel(parcel: Parcel): AiAvatarStyle {
            return AiAvatarStyle(parcel)
        }

        override fun newArray(size: Int): Array<AiAvatarStyle?> {
            return arrayOfNulls(size)
        }
    }

    fun isHot(): Boolean {
        // A null tag list makes both this and isNew false.
        return tag?.find { it == "recommend" } != null
    }

    fun isNew(): Boolean {
        return tag?.find { it == "new" } != null
    }

    fun showNew(): Boolean {
        // The new badge shows only until isNewRead becomes true.
        return !isNewRead && isNew()
    }
}
