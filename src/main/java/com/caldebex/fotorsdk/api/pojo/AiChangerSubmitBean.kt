/*
 * Mutable submit settings plus two nested Parcelable types: MetaDataObj carries a source URL, an
 * optional Rect and a usePart flag, and Rect carries four ints. Each writeToParcel writes its
 * fields in the same order that its Parcel constructor reads them, so the two must stay in step or
 * fields are read back shifted.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

import com.caldebex.base.fomediation.utils.INonProguard

class AiChangerSubmitBean : INonProguard {
    var metadata: MetaDataObj? = null
    var weight: Int = 0
    var strength: Int = 0
    var method: String? = null

    /**
     * Defaults to "vip" rather than null, unlike most string fields here.
     */
    var useChannel: String = "vip"

    var presetId: String? = ""
    var presetProofId: String? = ""
    var prompt: String? = ""
    var pictureNums: Int = 1

    var originalImageUrl: String? = ""
    var partialMaskUrl: String? = ""
    var originalWidth: Int = 1
    var originalHeight: Int = 1
    var customAppName: String? = ""
    var seriesId: String? = ""
    var pictureName: String? = ""
    var upscalingResize: Float = 1F
    var version: Int = 1

    data class MetaDataObj(
        val originUrl: String?,
        val rect: Rect?,
        val usePart: Boolean = false
    ) : Parcelable {
        /**
         * Reads in the order writeToParcel writes: string, then Rect through Rect's class loader,
         * then a byte where any nonzero value means true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(Rect::class.java.classLoader),
            parcel.readByte() != 0.toByte()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(originUrl)
            parcel.writeParcelable(rect, flags)
            // The boolean travels as a single byte, 1 or 0, which the constructor turns back with
            // != 0.
            parcel.writeByte(if (usePart) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the static CREATOR field that Android's Parcelable
         * contract looks up when unmarshalling.
         */
        companion object CREATOR : Parcelable.Creator<MetaDataObj> {
            override fun createFromParcel(parcel: Parcel): MetaDataObj {
                return MetaDataObj(parcel)
            }

            override fun newArray(size: Int): Array<MetaDataObj?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Rect(
        val x: Int,
        val y: Int,
        val w: Int,
        val h: Int,
    ) : Parcelable {
        /**
         * Reads four ints as x, y, w, h, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(x)
            parcel.writeInt(y)
            parcel.writeInt(w)
            parcel.writeInt(h)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Rect> {
            override fun createFromParcel(parcel: Parcel): Rect {
                return Rect(parcel)
            }

            override fun newArray(size: Int): Array<Rect?> {
                return arrayOfNulls(size)
            }
        }
    }
}
