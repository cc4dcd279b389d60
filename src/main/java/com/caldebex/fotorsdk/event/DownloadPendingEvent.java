package com.caldebex.fotorsdk.event;

/**
 * Download state of a resource pack: the pack, the value it was asked for and whether it went well.
 */
public class DownloadPendingEvent {

    private final int packId;
    private final int value;
    private final boolean success;

    public DownloadPendingEvent(int packId, int value, boolean success) {
        this.packId = packId;
        this.value = value;
        this.success = success;
    }

    public int getPackId() {
        return packId;
    }

    public int getValue() {
        return value;
    }

    public boolean getSuccess() {
        return success;
    }
}
