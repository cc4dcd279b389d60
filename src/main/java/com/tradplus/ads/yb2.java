package com.tradplus.ads;

/**
 * On/off state kept by key apart from recycled rows (a comment's expanded state, a user's follow
 * state, a photo's favorite state): b reads it, i stores it.
 */
public interface yb2 {
    boolean b(String key);

    void i(String key, boolean on);
}
