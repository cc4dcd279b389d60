/*
 * Describes a style label with localized attributes, the ids of its styles and a selection flag,
 * and it is Parcelable. Only the id goes through a parcel, so the receiving copy has null lists
 * and false flags. equals, hashCode and toString cover the four constructor fields and leave
 * hasNewStyles out.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class AiGeneratorStyleLabel(
    val id: String? = "",
    val i18nAttr: List<I18nAttr>? = null,
    var styleId: MutableList<String>? = null,
    var selected: Boolean = false
) : Parcelable {

    /**
     * Declared in the body, so no equality, hashing, printing or parceling sees it.
     */
    var hasNewStyles = false

    companion object CREATOR : Parcelable.Creator<AiGeneratorStyleLabel> {

        /**
         * Id value that marks the custom label, checked by isCustom.
         */
        val id_custom = "custom"

        override fun createFromParcel(parcel: Parcel): AiGeneratorStyleLabel {
            return AiGeneratorStyleLabel(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorStyleLabel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Restores only the id; every other field takes its default.
     */
    constructor(parcel: Parcel) : this(parcel.readString())


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiGeneratorStyleLabel) return false

        if (id != other.id) return false
        if (i18nAttr != other.i18nAttr) return false
        if (styleId != other.styleId) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Uses the same four fields as equals so equal labels hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (i18nAttr?.hashCode() ?: 0)
        result = 31 * result + (styleId?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "AiGeneratorStyleLabel(id=$id, i18nAttr=$i18nAttr, styleId=$styleId, selected=$selected)"
    }

    /**
     * Must stay in step with the parcel constructor, which reads just this one string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    fun isCustom(): Boolean {
        return id == id_custom
    }

}
