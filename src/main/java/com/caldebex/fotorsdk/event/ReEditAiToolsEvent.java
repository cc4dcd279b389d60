package com.caldebex.fotorsdk.event;

/**
 * Carries the scheme to jump to.
 */
public class ReEditAiToolsEvent {

    private final String scheme;

    public ReEditAiToolsEvent(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
