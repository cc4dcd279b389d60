/*
 * Holds a list of records plus a next_id string, and lets both the holder and each record be
 * written to and rebuilt from an Android Parcel. The holder hands each record to
 * FcTranscatoinItem, which writes eleven fields in a fixed order that its parcel constructor reads
 * back the same way. Each record also maps its type code to a localized title.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.utils.getString

/**
 * next_id and orders go through the parcel, in that order.
 */
class FcTranscatoinResp() : Parcelable {

    var next_id: String? = ""

    /**
     * Starts as an empty list, but is null after a round trip if null was written, since
     * createTypedArrayList returns null for a null list.
     */
    var orders: List<FcTranscatoinItem>? = listOf()

    constructor(parcel: Parcel) : this() {
        next_id = parcel.readString()
        // Each element is built through FcTranscatoinItem.CREATOR.
        orders = parcel.createTypedArrayList(FcTranscatoinItem.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(next_id)
        parcel.writeTypedList(orders)
    }

    class FcTranscatoinItem() : Parcelable {
        companion object {

            /**
             * These are the type codes that getItemTypeStr matches; any other type, including
             * null, yields an empty string.
             */
            const val unlock_download = "unlock_download"
            const val unlock_download_divide = "unlock_download_divide"
            const val unlock_prompt = "unlock_prompt"
            const val unlock_prompt_divide = "unlock_prompt_divide"

            @JvmField
            val CREATOR = object : Parcelable.Creator<FcTranscatoinItem> {
                override fun createFromParcel(parcel: Parcel): FcTranscatoinItem {
                    return FcTranscatoinItem(parcel)
                }

                override fun newArray(size: Int): Array<FcTranscatoinItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads must follow writeToParcel exactly. Moving one read shifts every later field, and
         * create_time is the only long among ten strings.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            type = parcel.readString()
            create_time = parcel.readLong()
            award = parcel.readString()
            work_id = parcel.readString()
            work_type = parcel.readString()

            buyer_nickname = parcel.readString()
            buyer_user_num = parcel.readString()
            seller_nickname = parcel.readString()
            seller_user_num = parcel.readString()
            thumbnail_url = parcel.readString()
        }

        var id: String? = null
        var type: String? = null
        var create_time: Long = 0

        var award: String? = ""
        var work_id: String? = ""
        var work_type: String? = ""

        var buyer_nickname: String? = ""
        var buyer_user_num: String? = ""
        var seller_nickname: String? = ""
        var seller_user_num: String? = ""
        var thumbnail_url: String? = ""
        override fun describeContents(): Int {
            return 0
        }

        /**
         * unlock_download_divide 下载分成
         * unlock_prompt_divide 提示词分成
         * unlock_download 下载解锁
         * unlock_prompt 查看提示词解锁
         */
        fun getItemTypeStr(): String {
            // For example, type "unlock_prompt" fails the first two checks and returns the
            // transcation_title_prompts string.
            if (type == unlock_download) {
                return getString(R.string.transcation_title_download)
            } else if (type == unlock_download_divide) {
                return getString(R.string.transcation_title_downloaded)
            } else if (type == unlock_prompt) {
                return getString(R.string.transcation_title_prompts)
            } else if (type == unlock_prompt_divide) {
                return getString(R.string.transcation_title_prompts_viewed)
            }
            return ""
        }

        /**
         * This write order is the contract with the parcel constructor, so change both together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type)
            parcel.writeLong(create_time)
            parcel.writeString(award)
            parcel.writeString(work_id)
            parcel.writeString(work_type)
            parcel.writeString(buyer_nickname)
            parcel.writeString(buyer_user_num)
            parcel.writeString(seller_nickname)
            parcel.writeString(seller_user_num)
            parcel.writeString(thumbnail_url)
        }
    }


    /**
     * Naming the companion CREATOR gives the outer class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<FcTranscatoinResp> {
        override fun createFromParcel(parcel: Parcel): FcTranscatoinResp {
            return FcTranscatoinResp(parcel)
        }

        override fun newArray(size: Int): Array<FcTranscatoinResp?> {
            return arrayOfNulls(size)
        }
    }


}
