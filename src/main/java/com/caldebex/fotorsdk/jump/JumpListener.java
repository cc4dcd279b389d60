package com.caldebex.fotorsdk.jump;

import android.content.Intent;

/**
 * Given the intent of a jump before JumpHelper starts it, so the listener can add extras or act on
 * the jump. The intent may be null when the target builds none.
 */
public interface JumpListener {
    void onJump(Intent intent);

    /** Called by JumpHelper; same as {@link #onJump}. */
    default void onIntentReady(Intent intent) {
        onJump(intent);
    }
}
