/*
 * Carries a paged list of AI background packages, split into figure and product lists, across
 * Android parcels. At each level, writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order. Nested packages and background entries are
 * rebuilt through their own CREATOR objects, so the three levels must stay aligned field by field.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

class AiBackgroundResp(
        val figureList: List<AiBackgroundPackage>? = emptyList(),
        val productList: List<AiBackgroundPackage>? = emptyList(),
        val total: Int = 0,
        val totalPage: Int = 0
) : Parcelable {
    /**
     * Reads two typed lists and then two ints, matching writeToParcel; a list written as null
     * comes back as null rather than empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(AiBackgroundPackage.CREATOR),
            parcel.createTypedArrayList(AiBackgroundPackage.CREATOR),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(figureList)
        parcel.writeTypedList(productList)
        parcel.writeInt(total)
        parcel.writeInt(totalPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks up the companion named CREATOR to rebuild instances, and createFromParcel
     * simply delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AiBackgroundResp> {
        override fun createFromParcel(parcel: Parcel): AiBackgroundResp {
            return AiBackgroundResp(parcel)
        }

        override fun newArray(size: Int): Array<AiBackgroundResp?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One package groups its background entries with a sort number, a name and localized
     * attributes.
     */
    data class AiBackgroundPackage(
            val id: String? = "",
            val sortNo: Int = 0,
            val backGroundList: List<BackGroundList>? = emptyList(),
            val i18nAttr: List<I18nAttr>? = null,
            val name: String? = ""
    ) : Parcelable {
        /**
         * The read order is string, int, two typed lists, then string, the same order
         * writeToParcel uses; swapping any pair on one side alone would misread every later field.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt(),
                parcel.createTypedArrayList(BackGroundList.CREATOR),
                parcel.createTypedArrayList(I18nAttr.CREATOR),
                parcel.readString() ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(sortNo)
            parcel.writeTypedList(backGroundList)
            parcel.writeTypedList(i18nAttr)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AiBackgroundPackage> {
            override fun createFromParcel(parcel: Parcel): AiBackgroundPackage {
                return AiBackgroundPackage(parcel)
            }

            override fun newArray(size: Int): Array<AiBackgroundPackage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One background entry with its display text, image, optional model parameters, strength and
     * marker.
     */
    data class BackGroundList(
            val id: String? = "",
            val content: String? = "",
            val contentScreen: String? = "",
            val imageUrl: String? = "",
            val aiModelParams: AiModelParams? = null,
            val sortNo: Int = 0,
            val strength: Float = 0f,
            val title: String? = "",
            val mark: String? = "",
            val position: String? = "",
            val i18nAttr: List<I18nAttr>? = null
    ): Parcelable {
        // i18nAttr is not written to the parcel, so it is restored as null
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(AiModelParams::class.java.classLoader),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                null) {
        }

        /**
         * Writes ten fields in the exact order the Parcel constructor reads them; aiModelParams
         * goes through writeParcelable, so a null value is written and read back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(content)
            parcel.writeString(contentScreen)
            parcel.writeString(imageUrl)
            parcel.writeParcelable(aiModelParams, flags)
            parcel.writeInt(sortNo)
            parcel.writeFloat(strength)
            parcel.writeString(title)
            parcel.writeString(mark)
            parcel.writeString(position)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BackGroundList> {
            override fun createFromParcel(parcel: Parcel): BackGroundList {
                return BackGroundList(parcel)
            }

            override fun newArray(size: Int): Array<BackGroundList?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Compares mark with "new" ignoring case, so "NEW" or "New" gives true, while a null or
         * empty mark gives false.
         */
        fun isNew() : Boolean {
            return "new".equals(mark, true)
        }
    }
}
