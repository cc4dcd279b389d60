/*
 * Runs one page fetch for the record list once LoginGuard lets it proceed. Non-forced calls are
 * skipped while a fetch is running or when no pages remain. Forced calls start again from page
 * one. The request is stored on the activity and its result goes to a RecordResponseListener that
 * carries this callback and the token used.
 */
package com.caldebex.fotor.account.wallet.record;

import com.caldebex.fotorsdk.account.Session;
import com.tradplus.ads.LoginGuard;
import com.tradplus.ads.FotorApi;

class RecordRequestCallback implements LoginGuard.LoginTask {
    final AccountRecordActivity activity;
    final boolean forceRefresh;

    RecordRequestCallback(AccountRecordActivity activity, boolean forceRefresh) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        // A forced refresh ignores the loading flag, because it cancels the pending request below.
        if (AccountRecordActivity.isLoading(activity) && !forceRefresh) return;

        // Example: current page 2 and total page 2 gives 3 > 2, so the next-page request is
        // dropped and the adapter is marked as having no more data.
        if (!forceRefresh && AccountRecordActivity.getPageData(activity).getCurrentPage() + 1 > AccountRecordActivity.getPageData(activity).getTotalPage()) {
            AccountRecordActivity.getRefreshLayout(activity).setRefreshing(false);
            AccountRecordActivity.getScrollListener(activity).reset();
            AccountRecordActivity.getAdapter(activity).setNoMoreData();
            return;
        }
        if (forceRefresh) {
            // Setting the current page to 0 makes startPage 1 below.
            AccountRecordActivity.getPageData(activity).setCurrentPage(0);
            if (AccountRecordActivity.getRequest(activity) != null) {
                AccountRecordActivity.getRequest(activity).cancel();
            }
        }

        int startPage = AccountRecordActivity.getPageData(activity).getCurrentPage() + 1;
        AccountRecordActivity.getAdapter(activity).setLoading();
        AccountRecordActivity.setLoading(activity, true);

        // The token is read at send time and handed to the listener, so login-expiry handling
        // refers to the token this request used.
        String accessToken = com.caldebex.fotorsdk.account.Session.getActiveSession().getAccessToken().access_token;
        AccountRecordActivity.setRequest(activity, FotorApi.fetchAccountRecords(activity, accessToken, startPage, AccountRecordActivity.getRecordType(activity), new RecordResponseListener(this, accessToken)));
    }
}
