package com.tradplus.ads;

/** Told when the upload state changes (new state, old state), as UploadStatusManager reports it. */
public interface UploadStatusListener {

    void onUploadStatusChanged(int newState, int oldState);
}
