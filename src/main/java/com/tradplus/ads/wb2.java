package com.tradplus.ads;

/** Told when the upload state changes (new state, old state), as UploadStatusManager reports it. */
public interface wb2 {

    void Z2(int newState, int oldState);
}
