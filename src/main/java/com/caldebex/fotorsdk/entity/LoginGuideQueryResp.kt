package com.caldebex.fotorsdk.entity

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.api.BaseModel
import com.google.firebase.abt.component.Myb.xkLRy

class LoginGuideQueryResp() : BaseModel() {
    var data: LoginGuideQueryData? = null

    /**
     * Reads the fields in the order writeToParcel writes them: the base fields, then data's count.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readByte() != 0.toByte()
        msg = parcel.readString()
        code = parcel.readString()
        (parcel.readValue(null) as Int?)?.let { data = LoginGuideQueryData().apply { count = it } }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoginGuideQueryResp(data=$data" + xkLRy.ppqyJxvu
    }

    /**
     * The base class fields, then data's count (null when there is no data).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(data?.count)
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
