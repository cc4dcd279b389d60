package com.caldebex.fotorsdk.api.pojo

// 文字敏感词
data class SendPostInvalidWordResp(
    val brief: List<String>? = null,
    val tags: List<String>? = null
)
