/*
 * Holds one reward record and can cross process boundaries as a Parcelable. The Parcel format is
 * positional: writeToParcel and createFromParcel must list the nine fields in the same order.
 * boundsType turns the raw type code into display text, looking up string resources through
 * ToastUtils2.context.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.paid.ToastUtils2

data class RewardInfoResp(
    var avatar: String? = "",
    var id: String? = "",
    var nick_name: String? = "",
    var deleted: Boolean = false,
    val user_num: String? = "",
    var operation_time: Long? = 0,
    var total: String? = "",
    var type: String? = "",
    var uid: String? = ""
) : Parcelable {

    /**
     * A null or empty type gives an empty string. Known codes map to string resources, with
     * "comment" and "replies" sharing one label. Any other code is returned unchanged.
     */
    val boundsType: String
        get() {
            return if (type.isNullOrEmpty()) {
                ""
            } else {
                when (type) {
                    "like" -> ToastUtils2.context.getString(R.string.reward_like)
                    "reposted" -> ToastUtils2.context.getString(R.string.repost_reward)
                    "remix" -> ToastUtils2.context.getString(R.string.reward_remix)
                    "comment", "replies" -> ToastUtils2.context.getString(R.string.reward_comment)
                    else -> type ?: ""
                }
            }
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Order must match the constructor arguments in createFromParcel; moving one write
            // shifts every later value.
            writeString(avatar)
            writeString(id)
            writeString(nick_name)
            // Written as 1 or 0 and read back as "not zero".
            writeInt(if (deleted) 1 else 0)
            writeString(user_num)
            // A flag int comes before the long so that a null operation_time survives the round
            // trip. The reader checks the flag and reads the long only when it is nonzero.
            if (operation_time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(operation_time!!)
            }
            writeString(total)
            writeString(type)
            writeString(uid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardInfoResp> {
        override fun createFromParcel(parcel: Parcel): RewardInfoResp {
            return RewardInfoResp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RewardInfoResp?> {
            return arrayOfNulls(size)
        }
    }
}
