/*
 * Request body for a video enhancement preview; every field except taskId, file_suffix and method
 * must be given, and the suffix defaults to mp4.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class VideoEnhancerPreviewReq(
    val originalVideoUrl: String, // 原视频
    val type: String,
    val enhancerOrUpscaler: String, //画质选择 Enhancer Upscaler
    val upscalingResize: Int, //分辨率选择
    val videoTime: Long, // 视频时长
    val videoWidth: Int, // 视频宽度
    val videoHeight: Int, // 视频高度
    val taskId: String? = null,
    val file_suffix: String = "mp4", // 视频格式
    val method: String? = null
) : INonProguard
