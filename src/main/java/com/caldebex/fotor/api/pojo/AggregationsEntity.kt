/*
 * Represents one aggregated message and implements the message contract of
 * OperatorEntity.BaseMessageEntity by turning its nullable fields into display values. It can be
 * passed between Android components as a Parcelable. Title and content are picked from the current
 * ThemeManager theme each time they are requested, so a theme change takes effect on the next
 * call. The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.caldebex.fotor.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.tradplus.ads.ThemeManager

data class AggregationsEntity(
            var operator: OperatorEntity?,
            var content: String?,//消息内容
            var jumpUrl: String?,
            var iconUrl: String?,
            var pictureUrl: String?,
            var createTime: Long = 0L,
            var title: String?,
            var serverTime: Long = 0L,
            var titleBlack: String?,
            var contentBlack: String?,
            var sourceType: String?) : OperatorEntity.BaseMessageEntity(), Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on
     * only one side shifts every later value, for example a Long being read where a String was
     * written.
     */
    constructor(parcel: Parcel) : this(
            operator = parcel.readParcelable(OperatorEntity::class.java.classLoader),
            content = parcel.readString(),
            jumpUrl = parcel.readString(),
            iconUrl = parcel.readString(),
            pictureUrl = parcel.readString(),
            createTime = parcel.readLong(),
            title = parcel.readString(),
            serverTime = parcel.readLong(),
            titleBlack = parcel.readString(),
            contentBlack = parcel.readString(),
            sourceType = parcel.readString()
    )

    /**
     * Matches only "userVideo"; "faceMimic" has its own check below, and a null sourceType makes
     * every one of these checks false.
     */
    override fun isVideoType() = sourceType == "userVideo"

    override fun isFacemimicVideoType() = sourceType == "faceMimic"

    /**是否是视频类型的agg消息**/
    override fun isAllVideoType() = sourceType == "userVideo" || sourceType == "img2Video" || sourceType == "text2Video" || sourceType == "faceMimic"

    /**
     * With no operator, messageOperators returns an empty list.
     */
    override fun isNoAvatar() = operator == null

    /**
     * Light theme returns contentBlack, otherwise content; a null value becomes "" and does not
     * fall back to the other variant.
     */
    override fun messageContent(): String {
        return if (ThemeManager.getInstance().isLightTheme()) {
            contentBlack ?: ""
        } else {
            content ?: ""
        }
    }

    override fun messageSubTitle(): String {
        return ""
    }

    override fun messageTitle(): String {
        return if (ThemeManager.getInstance().isLightTheme()) {
            titleBlack ?: ""
        } else {
            title ?: ""
        }
    }

    override fun messageCoverUrl() = pictureUrl

    /**
     * Builds a new list on every call, holding either zero or one operator.
     */
    override fun messageOperators(): MutableList<OperatorEntity> = mutableListOf<OperatorEntity>().apply {
        operator?.let { add(it) }
    }

    override fun messageCreateTime() = createTime

    override fun messageServerTime() = serverTime

    /**
     * Always null for this message type.
     */
    override fun draftId(): String? = null

    /**
     * Write order must stay in step with the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(operator, flags)
        parcel.writeString(content)
        parcel.writeString(jumpUrl)
        parcel.writeString(iconUrl)
        parcel.writeString(pictureUrl)
        parcel.writeLong(createTime)
        parcel.writeString(title)
        parcel.writeLong(serverTime)
        parcel.writeString(titleBlack)
        parcel.writeString(contentBlack)
        parcel.writeString(sourceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Parcelable mechanism looks up a static field by that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AggregationsEntity> {
        override fun createFromParcel(parcel: Parcel): AggregationsEntity {
            return AggregationsEntity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<AggregationsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
