/*
 * Applies a page response, or a failure, to the record activity through its static accessors.
 * Results that arrive after the activity is no longer active are dropped. On success it stores the
 * page counts, parses the records and either replaces or appends them depending on whether the
 * request was forced. It then picks the status view state and marks the end of data. On failure it
 * clears the loading state, and either starts login-expiry handling or refreshes the status view.
 */
package com.caldebex.fotor.account.wallet.record;

import com.caldebex.fotor.account.wallet.entity.AccountRecordResp;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;

import java.util.List;

class RecordResponseListener implements ApiRequests.ResponseCallback<AccountRecordResp> {
    final RecordRequestCallback callback;
    final String accessToken;

    RecordResponseListener(RecordRequestCallback callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccessed(AccountRecordResp data) {

        // 当 Activity done 时，停止该请求的处理
        if (!AccountRecordActivity.isActive(callback.activity)) {
            return;
        }

        // Cleared first so a new request is allowed even if later steps show an empty or error
        // state.
        AccountRecordActivity.setLoading(callback.activity, false);
        AccountRecordActivity.getRefreshLayout(callback.activity).setRefreshing(false);
        // 加载第一页时需要重置滚动加载的状态
        if (callback.forceRefresh) {
            AccountRecordActivity.getScrollListener(callback.activity).reset();
        }

        if (data != null && data.getData() != null) {
            int page = data.getData().getCurrentPage();
            int total = data.getData().getTotalPage();
            // The server's page numbers replace the local ones; the next non-forced request asks
            // for page + 1.
            AccountRecordActivity.getPageData(callback.activity).setCurrentPage(page);
            AccountRecordActivity.getPageData(callback.activity).setTotalPage(total);
            List<IRecordItem> list = AccountRecordActivity.parseRecordsFor(callback.activity, data.getData().getData());
            // A non-empty page replaces the list on a forced refresh and is appended otherwise.
            if (list.size() > 0) {
                AccountRecordActivity.getStatusHelper(callback.activity).setState(1);
                if (callback.forceRefresh) {
                    AccountRecordActivity.getAdapter(callback.activity).replaceItems(list);
                } else {
                    AccountRecordActivity.getAdapter(callback.activity).addItems(list);
                }
            } else {
                // An empty page keeps state 1 if earlier rows exist, and switches to state 2 only
                // when the adapter holds nothing.
                if (AccountRecordActivity.getAdapter(callback.activity).getDataCount() > 0) {
                    AccountRecordActivity.getStatusHelper(callback.activity).setState(1);
                } else {
                    AccountRecordActivity.getStatusHelper(callback.activity).setState(2);
                }
            }

            // Example: page 3 of total 3 marks no more data, so the load-more footer stops asking
            // for more.
            if (page >= total) {
                AccountRecordActivity.getAdapter(callback.activity).setNoMoreData();
            }
        } else {
            // A null body or null data object falls back to the count-based status in
            // updateStatusView.
            AccountRecordActivity.refreshStatusView(callback.activity);
        }
    }

    @Override
    public void onFailure(String message) {

        // 当 Activity done 时，停止该请求的处理
        if (!AccountRecordActivity.isActive(callback.activity)) {
            return;
        }

        AccountRecordActivity.setLoading(callback.activity, false);
        // The scroll listener is reset on every failure, not only on forced ones, so scrolling can
        // trigger the fetch again.
        AccountRecordActivity.getScrollListener(callback.activity).reset();
        AccountRecordActivity.getRefreshLayout(callback.activity).setRefreshing(false);
        // When the message counts as login expired, LoginHelper gets the session and the token
        // this request used; the status view is left as it was.
        if (ResponseCodes.isLoginExpired(message)) {
            LoginHelper.sessionExpired(callback.activity, Session.getActiveSession(), accessToken);
        } else {
            AccountRecordActivity.refreshStatusView(callback.activity);
        }
    }
}
