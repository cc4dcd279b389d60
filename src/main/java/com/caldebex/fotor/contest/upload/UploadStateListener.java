package com.caldebex.fotor.contest.upload;

/**
 * 监听作品上传队列状态
 */
public interface UploadStateListener {
    /**
     * 作品上传队列状态变化会回调此接口
     */
    void onStateChanged(int newState, int oldState);
}
