/*
 * Models a list of titled groups of styles and a separate fotorApp flag, and lets both be written
 * to and rebuilt from an Android Parcel. An Item can list the ids of its styles whose showNew() is
 * true, or just report whether any are. Item writes id, a null marker, a count and each style,
 * then title, so createFromParcel must read in exactly that order.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

class FaceSwapConfig : INonProguard {

    var configs: ArrayList<Item>? = null

    data class Item(val id: String?, val styles: List<Style>?, val title: String?) : INonProguard, Parcelable {

        /**
         * Declared in the body, so equals, hashCode, copy and the parcel all ignore it, and it
         * comes back as false after a restore.
         */
        var groupNewRead = false

        fun getNewStyleIds(): ArrayList<String> {
            // The capacity falls back to 1 when styles is null, and the list is then returned
            // empty.
            val styleIdS = ArrayList<String>(styles?.size ?: 1)
            styles?.filter { it.showNew() }?.forEach { it -> styleIdS.add(it.id) }
            return styleIdS
        }

        fun getNotEmptyTitle() = title ?: ""

        /**
         * A null style list counts as having no new styles.
         */
        fun hasNewStyles(): Boolean = styles?.any { it.showNew() } ?: false

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            if (styles == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(styles.size)
                for (style in styles) {
                    style.writeToParcel(out, flags)
                }
            }
            out.writeString(title)
        }

        /**
         * Naming the companion CREATOR makes it the static CREATOR field that the Parcel reader
         * looks up.
         */
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                val id = parcel.readString()
                // a leading 0 marks a null style list
                val styles = if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    ArrayList<Style>(count).apply {
                        for (i in 0 until count) {
                            // Each style is rebuilt by Style.CREATOR, which must consume exactly
                            // what Style.writeToParcel wrote.
                            this.add(Style.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val title = parcel.readString()
                return Item(id, styles, title)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class Default(var fotorApp: Boolean = false) : Parcelable {

        constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte())

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (fotorApp) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                // Reads the int that writeToParcel wrote; any nonzero value gives true.
                return Default(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }
    }
}
