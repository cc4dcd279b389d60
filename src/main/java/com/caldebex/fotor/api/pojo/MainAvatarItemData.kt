/*
 * Extends MainRecommendData with a classeId and an assetResName and carries both through
 * parceling. writeToParcel appends them after the superclass fields, and CREATOR rebuilds an
 * instance through the Parcel constructor.
 */
package com.caldebex.fotor.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.base.fomediation.utils.INonProguard

class MainAvatarItemData : MainRecommendData, INonProguard {
    var classeId = 0
    var assetResName: String? = ""

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Read order must match writeToParcel: the superclass fields, assetResName, then classeId.
        assetResName = parcel.readString()
        classeId = parcel.readInt()
    }

    /**
     * Every instance returns the fixed type code 1, whatever its field values.
     */
    override fun getItemType(): Int {
        return 1
    }

    /**
     * Only assetResName is printed; classeId is left out.
     */
    override fun toString(): String {
        return "MainAvatarItemData(assetResName=$assetResName)"
    }


    /**
     * The superclass fields are written first so that super(parcel) in the Parcel constructor
     * consumes them before the two subclass fields are read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(assetResName)
        dest.writeInt(classeId)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainAvatarItemData> {
        override fun createFromParcel(parcel: Parcel): MainAvatarItemData {
            return MainAvatarItemData(parcel)
        }

        override fun newArray(size: Int): Array<MainAvatarItemData?> {
            return arrayOfNulls(size)
        }
    }
}
