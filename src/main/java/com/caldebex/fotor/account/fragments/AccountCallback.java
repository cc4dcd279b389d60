/*
 * Implementers receive three callbacks: a retry request, a text message, and a contest selection
 * carrying a ProgressDialogHelper.
 */
package com.caldebex.fotor.account.fragments;

import com.tradplus.ads.ProgressDialogHelper;

/**
 * 用户账户模块的回调接口
 */

public interface AccountCallback {
    void onRetry();
    void onMessage(String message);

    void onContestSelected(ProgressDialogHelper dialogHelper);
}
