/*
 * Holds a navigation tab response: a language plus a list of tab items. Each item is Parcelable
 * and writes its five fields in a fixed order. The parcel constructor reads them back in that same
 * order, so the two must change together. A byte carries the boolean.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.ui.SqPq.MediaUiStringConstants
import com.caldebex.base.fomediation.utils.INonProguard

class NavigationTabResp : INonProguard {
    var language: String? = ""
    var list: List<Item>? = null

    class Item() : INonProguard, Parcelable {
        var id: String? = null
        var title: String? = null
        var hot: Boolean = false
        var language: String? = null
        var type: String? = null

        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            title = parcel.readString()
            // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
            hot = parcel.readByte() != 0.toByte()
            language = parcel.readString()
            type = parcel.readString()
        }

        /**
         * Equality and hashCode both cover id, title, hot and type but not language. Items that
         * differ only in language are therefore equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Item

            if (id != other.id) return false
            if (title != other.title) return false
            if (hot != other.hot) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + hot.hashCode()
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        /**
         * Derived from type rather than from the hot field, so the two can disagree.
         */
        val isHot: Boolean
            get() = "hot" == type

        val isNew: Boolean
            get() = MediaUiStringConstants.newKeyword == type

        override fun toString(): String {
            return "Item(id=$id, title=$title, hot=$hot, language=$language, type=$type)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeByte(if (hot) 1 else 0)
            parcel.writeString(language)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android's Parcelable contract requires this object to be named CREATOR so that Items can
         * be rebuilt from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }
}
