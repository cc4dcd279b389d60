/*
 * Pairs a boolean flag with a message string. Neither is null-checked, and neither changes after
 * construction.
 */
package com.caldebex.fotorsdk.event;

public final class StringFlagEvent {
    private String message;
    private boolean flag;

    public StringFlagEvent(boolean flag, String message) {
        this.flag = flag;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getFlag() {
        return flag;
    }

}
