/*
 * Holds task id, channel, strength, wait time and a mutable url, each nullable.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiFaceSwapResp(
    val taskId: String? = "",
    val useChannel: String? = "",
    val strength: Float? = null,
    val waitTime: Long? = null,
    var url: String? = ""
): INonProguard
