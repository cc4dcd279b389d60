/*
 * Holds one avatar category from the API and carries it between Android components as a
 * Parcelable. The type string decides which category checks are true, and the style list supplies
 * the ids of new styles. The parcel constructor must read fields in the same order that
 * writeToParcel writes them.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class AiAvatarsTypeResp(
    var createTime: Long,
    var id: String?,
    var name: String?,
    var sort: Int,
    var type: String?,
    var displayLocation: String?,
    var isSelect: Int = 0,
    var styles: ArrayList<AiAvatarStyle>?
) : Parcelable {

    /**
     * Not written to the parcel, so a copy rebuilt from a parcel always starts with this false.
     */
    var showDot: Boolean = false

    /**
     * Builds a placeholder with zeroed fields and an empty style list.
     */
    constructor(type: String?, displayLocation: String?) : this(0, null, null, 0, type, displayLocation, 0, ArrayList())

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(AiAvatarStyle.CREATOR)
    )

    fun getNewStyleIds(): java.util.ArrayList<String> {
        val newStyleIds = java.util.ArrayList<String>(styles?.size ?: 1)
        // New styles with a null id are skipped. If styles is null, the result is empty.
        styles?.filter { it.isNew() }?.forEach { it.id?.let { id -> newStyleIds.add(id) } }
        return newStyleIds
    }

    fun isOriginal(): Boolean {
        return "avatar_originality" == type
    }

    fun isBussiness(): Boolean {
        return "avatar_business" == type
    }

    fun isChristmas(): Boolean {
        return "avatar_christmas" == type
    }

    fun isYearBook(): Boolean {
        return "avatar_year_book" == type
    }

    /**
     * True for every other type, including a null type.
     */
    fun needRoop(): Boolean {
        return !isOriginal()
    }

    companion object CREATOR : Parcelable.Creator<AiAvatarsTypeResp> {
        override fun createFromParcel(parcel: Parcel): AiAvatarsTypeResp {
            return AiAvatarsTypeResp(parcel)
        }

        override fun newArray(size: Int): Array<AiAvatarsTypeResp?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(sort)
        parcel.writeString(type)
        parcel.writeString(displayLocation)
        parcel.writeInt(isSelect)
        // A null styles list is read back as null.
        parcel.writeTypedList(styles)
    }
}
