/*
 * Reports a creation channel and its wait times in milliseconds; isFree and isVip compare
 * channelType exactly, so a null or other value makes both false.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 *描述 通道相关，剩余等待时间相关
 */

class AiCreateTimeEntity(
    var channelType: String?,//通道类型 normal-免费 vip-VIP
    var estimatedWaitingTime: Long? = 0L,//预估等待时间（单位ms）
    var timeInBacklog: Long? = 0L, //位于队列时间(单位ms)
)  : INonProguard {
    fun isFree(): Boolean {
        return channelType == "normal"
    }

    fun isVip(): Boolean {
        return channelType == "vip"
    }
}
