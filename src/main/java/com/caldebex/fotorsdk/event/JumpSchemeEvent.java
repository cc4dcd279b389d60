package com.caldebex.fotorsdk.event;

/**
 * Carries the scheme to jump to.
 */
public class JumpSchemeEvent {

    private final String scheme;

    public JumpSchemeEvent(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
