/*
 * Holds one response record as immutable values; every field has a default, so it can be built
 * from any subset of them.
 */
package com.caldebex.fotorsdk.api.pojo

/**
 * Only status and waitTime are non-null; every other field may be null.
 */
data class FaceDanceSubmitResp(val clearTime: Long? = 0,
                               val createTime: Long? = 0,
                               val deviceId: String? = null,
                               val originalImageUrl: String? = "",
                               val originalVideoUrl: String? = "",
                               val platform: String? = "",
                               val status: Int = 0,
                               val taskId: String? = "",
                               val uid: String? = "",
                               val videoPath: String? = null,
                               val waitTime: Long = 0)
