/*
 * Tracks uploaders by transfer id in three maps (uploading, pending, failed) and derives one queue
 * state from which maps are non-empty. Each mark or remove call moves an id between maps and then
 * recomputes the state, and listeners hear only real changes. Pending outranks uploading, which
 * outranks failed.
 */
package com.caldebex.fotor.contest.upload;

import com.caldebex.fotor.contest.upload.s3.models.IUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 追踪作品上传队列的状态
 * 状态值：0 空闲，1 上传中，2 排队中，3 上传失败
 */
public class UploadStateTracker {
    /**
     * Keyed by transfer id, so putting an id again replaces the earlier uploader.
     */
    private final Map<String, IUploader> uploadingUploaders = new HashMap<>();
    private final Map<String, IUploader> failedUploaders = new HashMap<>();
    private final Map<String, IUploader> pendingUploaders = new HashMap<>();
    private final ArrayList<UploadStateListener> stateListeners = new ArrayList<>();

    private int state = 0;

    UploadStateTracker() {
    }

    private void setState(int newState) {
        // Compare before assigning so listeners fire only when the value changes; repeated marks
        // that keep the same state stay silent.
        final boolean flag = (newState != state);
        final int oldState = state;
        this.state = newState;
        if (flag) {
            notifyStateChanged(newState, oldState);
        }
    }

    private void notifyStateChanged(int newState, int oldState) {
        // Listeners run synchronously in registration order, and one added twice is notified
        // twice.
        for (UploadStateListener listener : stateListeners) {
            listener.onStateChanged(newState, oldState);
        }
    }

    private void refreshState() {
        // Priority order: one pending plus one failed uploader gives 2, not 3; the state is 0 only
        // when all three maps are empty.
        int newState = 0;
        if (!pendingUploaders.isEmpty()) {
            newState = 2;
        } else if (!uploadingUploaders.isEmpty()) {
            newState = 1;
        } else if (!failedUploaders.isEmpty()) {
            newState = 3;
        }

        setState(newState);
    }


    /**
     * 获取当前上传队列的状态
     *
     * @return 0 空闲，1 上传中，2 排队中，3 上传失败
     */
    public int getState() {
        return state;
    }

    public void addStateListener(UploadStateListener stateListener) {
        // Null is ignored; duplicates are not filtered.
        if (stateListener != null) {
            stateListeners.add(stateListener);
        }
    }

    public void removeStateListener(UploadStateListener stateListener) {
        if (stateListener != null) {
            // List remove drops only the first matching registration.
            stateListeners.remove(stateListener);
        }
    }

    /**
     * 标记上传任务为【上传中】
     */
    public void markUploading(IUploader uploader) {
        String transferId = uploader.getTransferId();
        pendingUploaders.remove(transferId);
        uploadingUploaders.put(transferId, uploader);
        refreshState();
    }

    /**
     * 标记上传任务为【排队中】
     */
    public void markPending(IUploader uploader) {
        String transferId = uploader.getTransferId();
        uploadingUploaders.remove(transferId);
        pendingUploaders.put(transferId, uploader);
        refreshState();
    }

    /**
     * 标记上传任务为【上传失败】
     */
    public void markFailed(IUploader uploader) {
        String transferId = uploader.getTransferId();
        // The failed entry stays until removeUploader, and it yields state 3 only once nothing is
        // pending or uploading.
        failedUploaders.put(transferId, uploader);
        pendingUploaders.remove(transferId);
        uploadingUploaders.remove(transferId);
        refreshState();
    }

    /**
     * 从队列中移除上传任务
     */
    public void removeUploader(IUploader uploader) {
        String transferId = uploader.getTransferId();

        failedUploaders.remove(transferId);
        pendingUploaders.remove(transferId);
        uploadingUploaders.remove(transferId);
        refreshState();
    }

}
