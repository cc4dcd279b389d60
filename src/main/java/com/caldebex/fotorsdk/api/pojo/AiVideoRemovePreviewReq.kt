/*
 * Carries a video removal preview request: source video and mask sections are required, taskId and
 * method may be null, and videoTime and frameStart default to zero.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiVideoRemovePreviewReq(
    val taskId: String?,
    val sourceVideo: String,
    val maskSections: List<MaskSection>,
    val videoTime: Long = 0,
    val frameStart: Int = 0,
    val method: String?
) : INonProguard
