/*
 * Holds one selectable style template and sends it between Android components as a Parcelable. The
 * tag checks sort styles into hot or new, and a fixed sentinel id marks the "add custom template"
 * entry. writeToParcel and CREATOR must handle the fields in the same order, with the same int
 * encodings, or the values read back shift into the wrong fields.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

data class Style(
        var id: String,
        var bigCoverImg: String?,
        var coverImg: String?,
        var effectImg: String?,
        var headImg: String?,
        var title: String?,
        var default: FaceSwapConfig.Default?,
        var gender: String?,
        var tag: String? = null,
        var customPath: String? = null,
        var selected: Boolean = false,
        var customTemplate: Boolean = false
) : INonProguard, Parcelable {

    /**
     * Empty strings fill the image, title and gender fields, default is null, and the remaining
     * fields keep their defaults.
     */
    constructor(id: String) : this(id, "", "", "", "", "", null, "")

    /**
     * Declared in the body, so equals, hashCode, copy and parceling all leave it out; a style read
     * from a parcel always has it false.
     */
    var isNewRead: Boolean = false

    /**
     * True only for the entry made by buildCustomAdd, or any style that shares its id.
     */
    fun isCustomTemplateAdd() = custom_add_template_id == id

    fun isHot() = tag == "hot"

    fun isNew() = tag == "new"

    /**
     * For example, tag "new" with isNewRead false gives true; marking it read gives false.
     */
    fun showNew() = !isNewRead && isNew()

    companion object {
        const val custom_add_template_id = "custom_add"

        fun buildCustomAdd(): Style = Style(custom_add_template_id)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Style> {
            override fun createFromParcel(source: Parcel): Style {
                // Reads follow the write order exactly; each boolean comes back as true for any
                // nonzero int.
                return Style(
                        id = source.readString()!!,
                        bigCoverImg = source.readString(),
                        coverImg = source.readString(),
                        effectImg = source.readString(),
                        headImg = source.readString(),
                        title = source.readString(),
                        default = if (source.readInt() == 0) null else FaceSwapConfig.Default.CREATOR.createFromParcel(source),
                        gender = source.readString(),
                        tag = source.readString(),
                        customPath = source.readString(),
                        selected = source.readInt() != 0,
                        customTemplate = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Style?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(bigCoverImg)
        dest.writeString(coverImg)
        dest.writeString(effectImg)
        dest.writeString(headImg)
        dest.writeString(title)
        // Presence flag followed by the nested parcel when set
        default?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(gender)
        dest.writeString(tag)
        dest.writeString(customPath)
        // Booleans go out as 1 or 0 because createFromParcel reads them back as ints.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (customTemplate) 1 else 0)
    }
}
