package com.caldebex.fotorsdk.entity

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.api.BaseModel
import com.google.firebase.abt.component.Myb.xkLRy

class LoginGuideQueryResp() : BaseModel() {
    var data: LoginGuideQueryData? = null

    /**
     * Reads nothing from the parcel, so data is null after unparceling.
     */
    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoginGuideQueryResp(data=$data" + xkLRy.ppqyJxvu
    }

    /**
     * Only the base class fields are written; data is not.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    /**
     * Android looks up this CREATOR field to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LoginGuideQueryResp> {
        override fun createFromParcel(parcel: Parcel): LoginGuideQueryResp {
            return LoginGuideQueryResp(parcel)
        }

        override fun newArray(size: Int): Array<LoginGuideQueryResp?> {
            return arrayOfNulls(size)
        }
    }

}
