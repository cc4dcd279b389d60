/*
 * Holds three nullable strings and implements Parcelable so the values can travel in a Parcel.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

data class I18nAttr(
    val env: String?, val title: String?,
    val name: String?,
) : INonProguard, Parcelable {
    /**
     * Reads env, title and name in this order, which must match writeToParcel or the fields would
     * be swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(env)
        parcel.writeString(title)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field that Parcelable unmarshalling looks for.
     */
    companion object CREATOR : Parcelable.Creator<I18nAttr> {
        override fun createFromParcel(parcel: Parcel): I18nAttr {
            return I18nAttr(parcel)
        }

        override fun newArray(size: Int): Array<I18nAttr?> {
            return arrayOfNulls(size)
        }
    }
}
