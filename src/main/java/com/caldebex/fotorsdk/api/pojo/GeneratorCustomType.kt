/*
 * Models a custom AI generator style that extends AiGeneratorToolType and passes through a Parcel.
 * Its fields are written after the superclass's data, and the parcel constructor, called by the
 * companion CREATOR, reads them back in the same order. Two getters derive values: the cover URL
 * falls back to a private field, and hide is overridden for a matching uid.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.account.Session

/**
 * 自定义风格数据实体类
 *
 */
class GeneratorCustomType : AiGeneratorToolType, Parcelable {
    var lock = false
    var uid: String? = ""
    var name: String? = ""
    var prompt: String? = ""
    private var cover_url: String? = ""
    /**
     * Returns its own value when non-empty, otherwise cover_url; for example, coverUrl "" with
     * cover_url "a.jpg" yields "a.jpg".
     */
    var coverUrl: String? = ""
        get() = if (!field.isNullOrEmpty()) field else cover_url
    var intensity: String? = ""
    var deleted = false
    //私人自定义的风格不显示
    var hide = false
        get() {
            // When uid is non-empty and equals Session.getAllUid(), hide reads as false whatever
            // value was stored.
            return if (Session.getAllUid() == uid && !uid.isNullOrEmpty()) {
                false
            } else {
                field
            }
        }
    var isAddItem = false

    constructor() : super()

    /**
     * Reads after the superclass's fields and in writeToParcel's order, with lock last; changing
     * one side alone misaligns every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        uid = parcel.readString()
        name = parcel.readString()
        prompt = parcel.readString()
        coverUrl = parcel.readString()
        intensity = parcel.readString()
        deleted = parcel.readByte() != 0.toByte()
        hide = parcel.readByte() != 0.toByte()
        isAddItem = parcel.readByte() != 0.toByte()
        lock = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override val itemType: Int
        get() = -1

    fun isAddTypeItem(): Boolean {
        return isAddItem
    }

    fun isAuthor(authorUid: String?): Boolean {
        return uid == authorUid
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(prompt)
        parcel.writeString(coverUrl)
        parcel.writeString(intensity)
        parcel.writeByte(if (deleted) 1 else 0)
        parcel.writeByte(if (hide) 1 else 0)
        parcel.writeByte(if (isAddItem) 1 else 0)
        parcel.writeByte(if (lock) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GeneratorCustomType> {
        const val id_add = "custom_id_add"

        override fun createFromParcel(parcel: Parcel): GeneratorCustomType {
            return GeneratorCustomType(parcel)
        }

        override fun newArray(size: Int): Array<GeneratorCustomType?> {
            return arrayOfNulls(size)
        }
    }
}
