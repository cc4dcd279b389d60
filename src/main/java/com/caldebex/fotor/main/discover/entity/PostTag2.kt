/*
 * Holds a selectable tag with an id, display text, optional link and creative types, and passes it
 * between Android components as a Parcelable. equals, hashCode and toString use the same six
 * fields, so tags compare by value, and containsSupportType filters tags against a comma-separated
 * list of type labels.
 */
package com.caldebex.fotor.main.discover.entity

import android.os.Parcel
import android.os.Parcelable

class PostTag2(
    val id: String? = null,
    text: String = "",
    var selected: Boolean = false,
    var selectable: Boolean = true,
    val url: String? = null,
    val creative_type: List<String>? = null
    ) : Parcelable {

    // 标签对应的资讯文案
    var text: String = text
        /**
         * Callers can only read text, which is set once from the constructor argument.
         */
        private set

    // True when either side is empty or any comma-separated label is a supported type
    fun containsSupportType(supportTypeLabel: String?): Boolean {
        if (supportTypeLabel.isNullOrEmpty() || creative_type.isNullOrEmpty()) {
            return true
        }
        // Labels are compared exactly, without trimming. With creative_type ["photo", "video"],
        // "gif,video" returns true, but "gif, video" and "gif" return false.
        val labelList = supportTypeLabel.split(",") ?: return true
        if (labelList.isNullOrEmpty()) return true
        labelList.forEach {
            if (creative_type?.contains(it) == true) return true
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because selected and selectable take part here, toggling either one changes the object's
     * equality and its hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostTag2) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (selected != other.selected) return false
        if (selectable != other.selectable) return false
        if (url != other.url) return false
        if (creative_type != other.creative_type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + text.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + selectable.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (creative_type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostTag2(id=$id, text=$text, selected=$selected, selectable=$selectable, url=$url, creative_type=$creative_type)"
    }

    /**
     * Both booleans are written as 1 or 0, and the field order must match the constructor call in
     * createFromParcel.
     */
    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(id)
        dst.writeString(text)
        dst.writeInt(if (selected) 1 else 0)
        dst.writeInt(if (selectable) 1 else 0)
        dst.writeString(url)
        dst.writeStringList(creative_type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostTag2> = PostTagCreator()
    }

    class PostTagCreator : Parcelable.Creator<PostTag2> {
        override fun createFromParcel(src: Parcel): PostTag2 {
            // Fields are read back in write order, and text can be asserted non-null because
            // writeToParcel writes the non-null text property.
            return PostTag2(src.readString(), src.readString()!!, src.readInt() != 0, src.readInt() != 0, src.readString(), src.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PostTag2?> {
            return arrayOfNulls(size)
        }
    }
}
