/*
 * Tracks each uploader by transfer id in active, paused and finished maps and folds them into one
 * state code. Every mark or remove call moves an id between maps and then recomputes that code.
 * Listeners get a call with (new, old) only when the code actually changes.
 */
package com.caldebex.fotor.contest.upload;

import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.tradplus.ads.UploadStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 负责管理队列中的上传任务状态状态
 */
public class UploadStatusManager {
    private final Map<String, IUploader> activeUploads = new HashMap<>();
    private final Map<String, IUploader> pausedUploads = new HashMap<>();
    private final Map<String, IUploader> finishedUploads = new HashMap<>();

    private final ArrayList<UploadStatusListener> listeners = new ArrayList<>();

    private int state = 0;

    UploadStatusManager() {}

    public int getState() {
        return state;
    }

    /**
     * Resuming clears the id from paused, but an id already in finished stays there as well.
     */
    public void markActive(IUploader uploader) {
        String transferId = uploader.getTransferId();
        pausedUploads.remove(transferId);
        activeUploads.put(transferId, uploader);
        updateState();
    }

    public void markPaused(IUploader uploader) {
        String transferId = uploader.getTransferId();
        activeUploads.remove(transferId);
        pausedUploads.put(transferId, uploader);
        updateState();
    }

    /**
     * Moves the id out of active and paused into finished, so it counts toward state 3 only when
     * nothing is paused or active.
     */
    public void markFinished(IUploader uploader) {
        String transferId = uploader.getTransferId();

        finishedUploads.put(transferId, uploader);
        pausedUploads.remove(transferId);
        activeUploads.remove(transferId);
        updateState();
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice per change.
     */
    public void addListener(UploadStatusListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeUploader(IUploader uploader) {
        String transferId = uploader.getTransferId();
        finishedUploads.remove(transferId);
        pausedUploads.remove(transferId);
        activeUploads.remove(transferId);
        updateState();
    }

    public void removeListener(UploadStatusListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    // State priority: paused (2), then active (1), then finished (3), else idle (0)
    private void updateState() {
        // With two active and one paused uploads the state is 2, and with only finished uploads it
        // is 3.
        setState(!pausedUploads.isEmpty() ? 2 :
                !activeUploads.isEmpty() ? 1 :
                        !finishedUploads.isEmpty() ? 3 :
                                0);
    }

    private void setState(int state) {
        // Repeated calls that give the same code send no notification, for example marking a
        // second uploader active while the state is already 1.
        final int old = this.state;
        final boolean changed = state != old;
        this.state = state;
        if (changed) {
            notifyStateChanged(state, old);
        }
    }

    private void notifyStateChanged(int newState, int oldState) {
        for (UploadStatusListener listener : listeners) {
            listener.onUploadStatusChanged(newState, oldState);
        }
    }
}
