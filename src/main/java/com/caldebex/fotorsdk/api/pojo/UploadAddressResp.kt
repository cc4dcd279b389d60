/*
 * Carries an upload-address response and moves it across Android Parcels. UploadAddressResp writes
 * its nested Result first and then lets BaseModel write its own fields. The Parcel constructor
 * reads them back in that same order, so both sides must change together. Result writes its seven
 * strings in declaration order and reads them back by position. Each CREATOR rebuilds instances
 * through the Parcel constructors.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.api.BaseModel
import com.google.android.gms.dynamite.ZXK.BLMgLPASAiqLi

/**
 * data goes into the parcel before the parent's state.
 */
class UploadAddressResp() : BaseModel() {

    /**
     * Stays null when no Result was parcelled, because writeParcelable and readParcelable both
     * pass null through.
     */
    var data: Result? = null
        private set

    /**
     * After data, reads status as a byte (any non-zero value means true), then msg and code; this
     * sequence must match what super.writeToParcel writes, or every later field is misread.
     */
    constructor(parcel: Parcel) : this() {
        data = parcel.readParcelable(Result::class.java.classLoader)
        status = parcel.readByte() != 0.toByte()
        msg = parcel.readString()
        code = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "UploadAddressResp(data=$data)"
    }

    companion object CREATOR : Parcelable.Creator<UploadAddressResp> {
        override fun createFromParcel(parcel: Parcel): UploadAddressResp {
            return UploadAddressResp(parcel)
        }

        override fun newArray(size: Int): Array<UploadAddressResp?> {
            return arrayOfNulls(size)
        }
    }

    data class Result(
            val contentType: String,
            val key: String,
            val maskKey: String,
            val maskUploadUrl: String,
            val uploadUrl: String,
            val fileUrl: String?, //文件地址
            val upUrl: String?
    ) : Parcelable {
        /**
         * Reads by position in the same order writeToParcel writes; any null string, including a
         * null fileUrl or upUrl, comes back as BLMgLPASAiqLi.KhADRSdfuCwAm rather than null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: BLMgLPASAiqLi.KhADRSdfuCwAm,
                parcel.readString() ?: BLMgLPASAiqLi.KhADRSdfuCwAm,
                parcel.readString() ?: BLMgLPASAiqLi.KhADRSdfuCwAm,
                parcel.readString() ?: BLMgLPASAiqLi.KhADRSdfuCwAm,
                parcel.readString() ?: BLMgLPASAiqLi.KhADRSdfuCwAm,
                parcel.readString() ?: BLMgLPASAiqLi.KhADRSdfuCwAm,
                parcel.readString() ?: BLMgLPASAiqLi.KhADRSdfuCwAm
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contentType)
            parcel.writeString(key)
            parcel.writeString(maskKey)
            parcel.writeString(maskUploadUrl)
            parcel.writeString(uploadUrl)
            parcel.writeString(fileUrl)
            parcel.writeString(upUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }

    }

}
