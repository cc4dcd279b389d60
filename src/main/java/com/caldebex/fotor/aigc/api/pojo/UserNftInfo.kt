/*
 * Holds a user's NFT-related values and carries them across Android Parcels by hand. writeToParcel
 * and the CREATOR must use one fixed field order, so a field added to one needs the same change in
 * the other.
 */
package com.caldebex.fotor.aigc.api.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UserNftInfo(
    var verificationEmail: Int,
    var polygon: PolygonInfo?,
    var giveCount: Int,
    var giveOpen: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in order: verificationEmail, then a 0/1 presence flag, then the polygon's own fields
     * only when the flag is 1, then giveCount, then giveOpen as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(verificationEmail)
        if (polygon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            polygon?.writeToParcel(out, flags)
        }
        out.writeInt(giveCount)
        out.writeInt(if (giveOpen) 1 else 0)
    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserNftInfo> = object : Parcelable.Creator<UserNftInfo> {

            override fun createFromParcel(parcel: Parcel): UserNftInfo {
                // Reads back in the order writeToParcel writes. A flag of 0 yields a null polygon
                // without consuming any polygon fields.
                return UserNftInfo(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<PolygonInfo>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserNftInfo?> = arrayOfNulls(size)
        }
    }
}
