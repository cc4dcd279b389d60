package com.caldebex.fotor.account.fragments;

import com.caldebex.fotor.contest.LoadingDialogHelper;

/**
 * 用户账户模块的回调接口
 */

public interface AccountCallback {
    void onRetry();
    void onMessage(String message);

    /**
     * Receives the caller's loading dialog helper together with the selection.
     */
    void onContestSelected(LoadingDialogHelper dialogHelper);
}
