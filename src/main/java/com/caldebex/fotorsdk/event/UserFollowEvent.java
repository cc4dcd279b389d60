package com.caldebex.fotorsdk.event;

/**
 * Follow state of a user: whether they are now followed, and the user id as the message.
 */
public class UserFollowEvent {

    private final boolean flag;
    private final String message;

    public UserFollowEvent(boolean flag, String message) {
        this.flag = flag;
        this.message = message;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
