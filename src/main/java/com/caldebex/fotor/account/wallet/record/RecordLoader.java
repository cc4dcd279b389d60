/*
 * Starts the fetch for the first page on refresh or the next page otherwise, using page counters
 * kept on the activity, once the account session is ready. Non-refresh calls are dropped while a
 * load runs or once the last page is reached. A refresh sets the page back to 0 and cancels the
 * request in flight. The new request is kept on the activity so a later refresh can cancel it.
 */
package com.caldebex.fotor.account.wallet.record;

import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;

class RecordLoader implements AccountSessionUtils.SessionReadyCallback {
    final AccountRecordActivity activity;
    final boolean refresh;

    RecordLoader(AccountRecordActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onReady() {
        // A refresh is allowed to interrupt a running load; a scroll-triggered load is not.
        if (activity.loading && !refresh) {
            return;
        }

        // Example: currentPage 2 and totalPage 2 gives 3 > 2, so no request is sent and the
        // indicators are cleared.
        if (!refresh && activity.pageData.getCurrentPage() + 1 > activity.pageData.getTotalPage()) {
            activity.refreshLayout.setRefreshing(false);
            activity.scrollListener.reset();
            activity.adapter.setStateLoading();
            return;
        }

        if (refresh) {
            activity.pageData.setCurrentPage(0);
            if (activity.dataRequest != null) {
                activity.dataRequest.cancel();
            }
        }

        // After a refresh this is always page 1.
        final int loadPage = activity.pageData.getCurrentPage() + 1;
        activity.adapter.setStateIdle();
        activity.loading = true;

        String accessToken = Session.getActiveSession().getAccessToken().access_token;
        activity.dataRequest = ApiRequests.fetchAccountRecords(activity.fragmentActivity,
                accessToken, loadPage, activity.recordType,
                new RecordLoadCallback(RecordLoader.this, accessToken));
    }
}
