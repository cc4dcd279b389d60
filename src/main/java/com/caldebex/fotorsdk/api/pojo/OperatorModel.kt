package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard

/**
 * The generation model chosen for a style: credits is what one generation with it costs (callers
 * count 1 when it is missing).
 */
data class OperatorModel(var credits: Int? = null) : INonProguard, Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(Int::class.java.classLoader) as? Int)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(credits)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OperatorModel> {
        override fun createFromParcel(parcel: Parcel): OperatorModel = OperatorModel(parcel)

        override fun newArray(size: Int): Array<OperatorModel?> = arrayOfNulls(size)
    }
}
