package com.tradplus.ads;

/**
 * On/off state kept by key apart from recycled rows (a comment's expanded state, a user's follow
 * state, a photo's favorite state): isOn reads it, setOn stores it.
 */
public interface ToggleStateStore {
    boolean isOn(String key);

    void setOn(String key, boolean on);
}
