/*
 * Callback for components that must react when a fresh Intent arrives.
 */
package com.caldebex.fotorsdk.share;

import android.content.Intent;

/**
 * 处理new intent 的接口
 */
public interface NewIntentListener {

    void onNewIntent(Intent intent);
}
