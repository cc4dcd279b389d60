/*
 * Order result carrying prompts, download and image URLs and an optional WorksItem. writeToParcel
 * writes the fields in order, and the nested Creator reads them back in that same order. Its
 * CREATOR companion field is what Parcel uses to rebuild instances.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

data class CreateFcOrderResp(
    val aigc_prompt: String? = "",
    val negative_prompt: String? = "",
    val downloadUrl: String? = "",
    val image_url: String? = "",
    var worksItem: WorksItem? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(aigc_prompt)
        out.writeString(negative_prompt)
        out.writeString(downloadUrl)
        out.writeString(image_url)
        // A leading int marks whether a worksItem follows: 0 means null, 1 means the item's own
        // fields come next. createFromParcel checks this int and then reads the item through
        // WorksItem.CREATOR.
        if (worksItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            worksItem?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateFcOrderResp> = Creator()
    }
    class Creator : Parcelable.Creator<CreateFcOrderResp> {
        override fun createFromParcel(parcel: Parcel): CreateFcOrderResp {
            return CreateFcOrderResp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WorksItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreateFcOrderResp?> {
            return arrayOfNulls(size)
        }
    }
}
