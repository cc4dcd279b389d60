/*
 * Models a response holding a list of background-removal packages plus the counts total and
 * totalPage, and lets the whole tree be sent through an Android Parcel. A BgRemoveResp holds
 * BgRemovePackage items, and each of those holds BackgroundImg items. Writing goes top-down: each
 * writeToParcel writes its own fields and passes its list to writeTypedList, which calls the
 * child's writeToParcel for each element. Reading mirrors this through each CREATOR and Parcel
 * constructor. Each constructor must read fields in exactly the order its writeToParcel writes
 * them, so a field that is added, removed or reordered must change in both places.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults only apply when Kotlin callers leave out arguments; the Parcel constructor always
 * passes every value it reads.
 */
class BgRemoveResp(val list: List<BgRemovePackage>? = emptyList(),
                   val total: Int = 0,
                   val totalPage: Int = 0) : Parcelable {

    /**
     * Unlike the outer class, this is a data class, so two packages with equal fields compare
     * equal.
     */
    data class BgRemovePackage(val backgroundImgList: List<BackgroundImg>? = emptyList(),
                               val enName: String? = "",
                               val id: String? = "",
                               val name: String? = "",
                               val sortNo: Int = 0,
                               val tag: String? = "") : Parcelable {

        /**
         * Nullable fields stay nullable through a round trip, because writeString and writeValue
         * record null and the matching reads give it back.
         */
        data class BackgroundImg(val backgroundColor: String? = "",
                                 val createTime: String? = "",
                                 val height: Int = 0,
                                 val id: String? = "",
                                 val imageType: String? = "",
                                 val name: String? = "",
                                 val opacity: Double? = 0.0,
                                 val sortNum: Int = 0,
                                 val state: Int = 0,
                                 val tag1: String? = "",
                                 val tag2: String? = "",
                                 val tag3: String? = "",
                                 val tagMeta: String? = "",
                                 val tags: String? = "",
                                 val thumbUrl: String? = "",
                                 val updateTime: String? = "",
                                 val url: String? = "",
                                 val vip: Boolean = false,
                                 val width: Int = 0) : Parcelable {
            /**
             * Reads run in declaration order, which matches the write order below; for example,
             * height is read right after createTime because it is written right after it.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Double::class.java.classLoader) as? Double,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readInt()) {
            }

            /**
             * The order here fixes the wire layout that the Parcel constructor above depends on.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(backgroundColor)
                parcel.writeString(createTime)
                parcel.writeInt(height)
                parcel.writeString(id)
                parcel.writeString(imageType)
                parcel.writeString(name)
                // writeValue is used instead of writeDouble so that a null opacity survives; the
                // constructor reads it back with readValue and a safe cast to Double.
                parcel.writeValue(opacity)
                parcel.writeInt(sortNum)
                parcel.writeInt(state)
                parcel.writeString(tag1)
                parcel.writeString(tag2)
                parcel.writeString(tag3)
                parcel.writeString(tagMeta)
                parcel.writeString(tags)
                parcel.writeString(thumbUrl)
                parcel.writeString(updateTime)
                parcel.writeString(url)
                // The Boolean is stored as one byte, 1 or 0; on reading, any nonzero byte counts
                // as true.
                parcel.writeByte(if (vip) 1 else 0)
                parcel.writeInt(width)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Android finds this object through the static CREATOR field to rebuild instances and
             * typed arrays from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<BackgroundImg> {
                override fun createFromParcel(parcel: Parcel): BackgroundImg {
                    return BackgroundImg(parcel)
                }

                override fun newArray(size: Int): Array<BackgroundImg?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * createTypedArrayList gives back null when the list was written as null, so a null
         * backgroundImgList round-trips as null, not empty.
         */
        constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(BackgroundImg.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This writes the element count and then each BackgroundImg, or a null marker if the
            // list is null.
            parcel.writeTypedList(backgroundImgList)
            parcel.writeString(enName)
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(sortNo)
            parcel.writeString(tag)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BgRemovePackage> {
            override fun createFromParcel(parcel: Parcel): BgRemovePackage {
                return BgRemovePackage(parcel)
            }

            override fun newArray(size: Int): Array<BgRemovePackage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The package list has to be read first, because writeToParcel writes it before total and
     * totalPage.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(BgRemovePackage.CREATOR),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each package writes its own nested image list here, so one call serializes the whole
        // tree.
        parcel.writeTypedList(list)
        parcel.writeInt(total)
        parcel.writeInt(totalPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * describeContents returns 0 at every level because none of these objects carries file
     * descriptors.
     */
    companion object CREATOR : Parcelable.Creator<BgRemoveResp> {
        override fun createFromParcel(parcel: Parcel): BgRemoveResp {
            return BgRemoveResp(parcel)
        }

        override fun newArray(size: Int): Array<BgRemoveResp?> {
            return arrayOfNulls(size)
        }
    }
}
