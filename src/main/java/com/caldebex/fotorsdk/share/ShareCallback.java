/*
 * Package-private callback that takes no arguments and returns nothing.
 */
package com.caldebex.fotorsdk.share;

/**
 * 分享结束回调
 */
interface ShareCallback {

    void onShareFinished();
}
