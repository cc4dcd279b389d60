/*
 * Parcelable entity that adds page ids, width, height and a thumbnail URL after whatever the
 * MainRecommendData superclass writes. The parcel constructor reads them back in the same order
 * after super(parcel), and CREATOR rebuilds instances through that constructor.
 */
package com.caldebex.fotor.entity

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.base.fomediation.utils.INonProguard

class MainDesignData : MainRecommendData, INonProguard {
    var pageIds: String? = ""

    var width: Int = 0

    var height: Int = 0

    var thumbUrl: String? = ""

    /**
     * Parcel values are positional, so this write order must match the reads in the parcel
     * constructor exactly; adding a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(pageIds)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(thumbUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainDesignData> {
        override fun createFromParcel(parcel: Parcel): MainDesignData {
            return MainDesignData(parcel)
        }

        override fun newArray(size: Int): Array<MainDesignData?> {
            return arrayOfNulls(size)
        }
    }

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        pageIds = parcel.readString()
        width = parcel.readInt()
        height = parcel.readInt()
        thumbUrl = parcel.readString()
    }
}
