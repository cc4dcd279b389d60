/*
 * Callback that adjusts an Intent just before a jump starts it.
 */
package com.caldebex.fotorsdk.jump;

import android.content.Intent;

public interface IntentConfigurer {
    void configure(Intent mIntent);
}
