/*
 * Carries a recommended function's type, title, scheme, file and cover path as plain strings and
 * passes them across a Parcel. The Parcel constructor reads the five strings in the same order
 * that writeToParcel writes them, so both must change together; the companion object itself serves
 * as the CREATOR.
 */
package com.caldebex.fotorsdk.entity

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

open class RecommendFunEntity() : INonProguard, Parcelable {

    var type: String? = ""
    var title: String? = ""
    var scheme: String? = ""

    var file: String? = ""
    var completeCoverPath: String? = ""

    companion object CREATOR : Parcelable.Creator<RecommendFunEntity> {
        override fun createFromParcel(parcel: Parcel): RecommendFunEntity {
            return RecommendFunEntity(parcel)
        }

        override fun newArray(size: Int): Array<RecommendFunEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Calls the no-arg constructor first, so the "" defaults are set before the Parcel values,
     * which may be null, overwrite them.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        title = parcel.readString()
        scheme = parcel.readString()
        file = parcel.readString()
        completeCoverPath = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(scheme)
        parcel.writeString(file)
        parcel.writeString(completeCoverPath)
    }
}
