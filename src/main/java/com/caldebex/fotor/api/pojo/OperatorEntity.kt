/*
 * Holds one operator's avatar URL, nickname and uid, all nullable, and lets Android pass it
 * between components as a Parcel. The Parcel constructor must read the three strings in the same
 * order that writeToParcel writes them. The nested abstract class only declares a message's
 * accessors and implements none of them.
 */
package com.caldebex.fotor.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class OperatorEntity(
    var avatarUrl: String?,
    var nickname: String?,
    var uid: String?
) : Parcelable {

    /**
     * Reads avatarUrl, nickname, uid in turn; reordering either side would swap fields on restore.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(nickname)
        parcel.writeString(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    abstract class BaseMessageEntity {
        abstract fun messageTitle(): String?
        abstract fun messageSubTitle(): String?
        abstract fun messageCoverUrl(): String?
        abstract fun messageCreateTime(): Long
        abstract fun messageServerTime(): Long
        abstract fun messageOperators(): List<OperatorEntity>?

        abstract fun draftId(): String?
        abstract fun isNoAvatar(): Boolean

        abstract fun isVideoType(): Boolean
        abstract fun isAllVideoType(): Boolean
        abstract fun isFacemimicVideoType(): Boolean

        abstract fun messageContent(): String?

    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<OperatorEntity> {
        override fun createFromParcel(parcel: Parcel): OperatorEntity {
            return OperatorEntity(parcel)
        }

        override fun newArray(size: Int): Array<OperatorEntity?> {
            return arrayOfNulls(size)
        }
    }
}
