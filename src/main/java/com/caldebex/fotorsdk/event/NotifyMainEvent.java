package com.caldebex.fotorsdk.event;

/**
 * Asks the main screen to handle something on behalf of another screen.
 */
public class NotifyMainEvent {

    public enum HandleType {
        /** Ask for the storage permission. */
        REQ_STORAGE
    }

    private final HandleType handleType;

    public NotifyMainEvent(HandleType handleType) {
        this.handleType = handleType;
    }

    public HandleType getHandleType() {
        return handleType;
    }
}
