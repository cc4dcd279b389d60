/*
 * Writes a banner list and a language into a Parcel by hand: a presence flag, then the size and
 * each WorkAd, then the language. The nested Creator reads in that same order, so both sides must
 * change together.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

class BannerResp(var data: List<WorkAd>? = null, var language: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Writing 0 marks a null list, so reading gives back null instead of an empty list.
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val listSize = data?.size ?: 0
                writeInt(listSize)
                repeat(listSize) { dataIndex ->
                    data?.get(dataIndex)?.writeToParcel(out, flags)
                }
            }
            writeString(language)
        }
    }

    class Creator : Parcelable.Creator<BannerResp> {
        override fun createFromParcel(source: Parcel): BannerResp {
            val list: ArrayList<WorkAd>?
            if (source.readInt() == 0) {
                list = null
            } else {
                val size = source.readInt()
                val items = ArrayList<WorkAd>(size)
                // Each item must take up exactly the bytes its writeToParcel produced, or the
                // language read after the list will be misaligned.
                repeat(size) {
                    items.add(WorkAd.CREATOR.createFromParcel(source))
                }
                list = items
            }
            val language = source.readString()
            return BannerResp(list, language)
        }

        override fun newArray(size: Int): Array<BannerResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BannerResp> = Creator()
    }
}
