package com.caldebex.fotorsdk.api.pojo;

/**
 * 上传完成
 */
public final class AIAvatarUploadFinish extends AIAvatarTaskLastInfo {
}
