package com.caldebex.fotorsdk.event;

/**
 * Outcome of a publish or share: the page it came from and whether lists must reload.
 */
public class PublishFailEvent {

    private final String from;
    private final boolean needRefresh;

    public PublishFailEvent(String from, boolean needRefresh) {
        this.from = from;
        this.needRefresh = needRefresh;
    }

    public String getFrom() {
        return from;
    }

    public boolean getNeedRefresh() {
        return needRefresh;
    }
}
