package com.tradplus.ads;

import android.os.Bundle;

/**
 * Reads the jump link that a push message carries in its extras.
 */
public class PushJumpUriReader {
    /** Extra under which the push channel stores the link to open. */
    public static final String KEY_PUSH_JUMP_URI = "push_jump_uri";

    public static String readJumpUri(Bundle extras) {
        if (extras == null) {
            return null;
        }
        Object value = extras.get(KEY_PUSH_JUMP_URI);
        return value == null ? null : value.toString();
    }
}
