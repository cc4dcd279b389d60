/*
 * Lets a share executor receive new intents, which ShareExecutorManager.onNewIntent2 delivers.
 */
package com.caldebex.fotorsdk.share;

import android.content.Intent;

public interface ShareNewIntentListener {
    void onNewIntent(Intent intent);
}
