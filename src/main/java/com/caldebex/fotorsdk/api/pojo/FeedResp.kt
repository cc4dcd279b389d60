/*
 * Holds a page of feed results: a next_id value and a list of FeedItem entries, each pairing a
 * reposting account with an optional work. Both the response and FeedItem implement Parcelable,
 * and each CREATOR must read fields back in the order writeToParcel wrote them.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable

class FeedResp : Parcelable {
    var next_id: String? = null
    var feeds: MutableList<FeedItem>? = null
    data class FeedItem(
        val id: String?,
        val reposted_account_info: WorksItem.AccountInfo,
        val type: String?,
        val create_time: Long,
        val work: WorksItem?
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            // Written inline with no presence flag, which the non-null type allows; the reader
            // calls AccountInfo's CREATOR directly at this position.
            reposted_account_info.writeToParcel(out, flags)
            out.writeString(type)
            out.writeLong(create_time)
            // A nullable work is preceded by a 0/1 flag; the reader maps 0 to null and any other
            // int to a parsed WorksItem.
            if (null == work) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                work.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<FeedItem> {
                // Constructor arguments are evaluated left to right, so the reads happen in the
                // same order as the writes.
                override fun createFromParcel(parcel: Parcel): FeedItem = FeedItem(
                    parcel.readString(), WorksItem.AccountInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(), parcel.readLong(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> WorksItem.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int): Array<FeedItem?> {
                    return arrayOfNulls(size)
                }
            };
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedResp> {
            override fun createFromParcel(parcel: Parcel): FeedResp {
                parcel.readInt()
                return FeedResp()
            }

            override fun newArray(size: Int): Array<FeedResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
