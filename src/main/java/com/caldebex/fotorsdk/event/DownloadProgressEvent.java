/*
 * Immutable download progress value: the pack id, the value it was requested for and the progress
 * figure are all set once in the constructor and only read through getters.
 */
package com.caldebex.fotorsdk.event;

/**
 * Download progress of a resource pack, in percent.
 */
public class DownloadProgressEvent {

    private final int packId;
    private final int value;
    private final int progress;

    public DownloadProgressEvent(int packId, int value, int progress) {
        this.packId = packId;
        this.value = value;
        this.progress = progress;
    }

    public int getPackId() {
        return packId;
    }

    public int getValue() {
        return value;
    }

    public int getProgress() {
        return progress;
    }
}
