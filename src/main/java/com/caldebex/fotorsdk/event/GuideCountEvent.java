package com.caldebex.fotorsdk.event;

/**
 * Carries the number of free saves left from the login guide.
 */
public class GuideCountEvent {

    private final int freeSaveCount;

    public GuideCountEvent(int freeSaveCount) {
        this.freeSaveCount = freeSaveCount;
    }

    public int getFreeSaveCount() {
        return freeSaveCount;
    }
}
