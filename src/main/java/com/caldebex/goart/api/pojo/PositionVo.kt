/*
 * Describes a banner's display settings: location strings, oneshot and clickshot counts, and a
 * click flag. toString lists every field.
 */
package com.caldebex.goart.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class PositionVo(

    val location: List<String>? = null,
    val oneshot: Int = 1,
    val click: Boolean = false,
    val clickshot: Int = 0,
    val clickshotValue: Int = 0

) : INonProguard {
    override fun toString(): String {
        return "PositionVo(location=$location, oneshot=$oneshot, click=$click, clickshot=$clickshot, clickshotValue=$clickshotValue)"
    }
}
