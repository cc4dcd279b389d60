/*
 * Describes one generation channel: its type, title, waiting time, backlog and coin cost settings.
 * It can be passed as Serializable or as a Parcelable. The three nullable values go through
 * writeValue and readValue, so null survives the round trip. timeInBacklogNum turns the raw
 * backlog into a small count for display.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

/**
 * AI Generator 工具相关数据类
 */
class AiGeneratorToolChannel : Serializable, Parcelable, INonProguard {


    var type: String? = "free"  // 渠道类型
    var title: String? = null // 渠道名称
    var estimatedWaitingTime: Int? = null // 渠道预计等待时间
    var timeInBacklog: Int? = null // 渠道堆积时间
    var consumptionConfig: AiChannelConsumptionConfig? = null // 渠道消耗速币的配置

    constructor()

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        title = parcel.readString()
        estimatedWaitingTime = parcel.readValue(Int::class.java.classLoader) as? Int
        timeInBacklog = parcel.readValue(Int::class.java.classLoader) as? Int
        // readValue and writeValue handle this object only if Parcel supports its type, for
        // example Parcelable or Serializable.
        consumptionConfig = parcel.readValue(AiChannelConsumptionConfig::class.java.classLoader) as? AiChannelConsumptionConfig
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type starts as "free", so a new instance counts as normal, while a null type does not.
     */
    fun isNormalChannel(): Boolean {
        return type == "free"
    }

    /**
     * Null and values below 10,000 give 0. Larger values are divided by 1000, then by 60, using
     * whole numbers, and then 1 is added. For example, 10,000 gives 1, 59,999 gives 1 and 125,000
     * gives 3.
     */
    fun timeInBacklogNum(): Int {
        timeInBacklog ?: return 0
        if (timeInBacklog!! < 10 * 1000)
            return 0
        return (timeInBacklog!! / 1000 / 60 + 1)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeValue(estimatedWaitingTime)
        parcel.writeValue(timeInBacklog)
        parcel.writeValue(consumptionConfig)
    }

    companion object CREATOR : Parcelable.Creator<AiGeneratorToolChannel> {
        override fun createFromParcel(parcel: Parcel): AiGeneratorToolChannel {
            return AiGeneratorToolChannel(parcel)
        }

        override fun newArray(size: Int): Array<AiGeneratorToolChannel?> {
            return arrayOfNulls(size)
        }
    }
}
