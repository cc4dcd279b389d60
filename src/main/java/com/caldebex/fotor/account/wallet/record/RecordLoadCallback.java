/*
 * Applies the result of one paged account-record request to the AccountRecordActivity reached
 * through its RecordLoader. On success it clears the loading and refresh indicators, stores the
 * page counters, then replaces or appends the parsed rows depending on loader.refresh and picks a
 * status view state. On failure it resets the scroll listener and either passes a 403 to the
 * session-expiry flow or shows the empty state. Both paths return at once if activity.isAlive is
 * false, so no views are touched after that.
 */
package com.caldebex.fotor.account.wallet.record;

import com.caldebex.fotor.account.wallet.entity.AccountRecordResp;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ResponseCodes;

import java.util.List;

class RecordLoadCallback implements ApiClient.ResponseCallback<AccountRecordResp> {

    final RecordLoader loader;
    /**
     * The token the request was sent with, passed on to sessionExpired if the server answers 403.
     */
    final String accessToken;

    RecordLoadCallback(RecordLoader loader, String accessToken) {
        this.loader = loader;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccessed(AccountRecordResp result) {
        if (!loader.activity.isAlive) {
            return;
        }
        loader.activity.loading = false;
        loader.activity.refreshLayout.setRefreshing(false);

        // On a refresh the list restarts from the first page, so the scroll listener's state is
        // reset along with it.
        if (loader.refresh) {
            loader.activity.scrollListener.resetState();
        }

        if (result != null && result.getData() != null) {
            final int currentPage = result.getData().getCurrentPage();
            final int totalPage = result.getData().getTotalPage();

            loader.activity.pageData.setCurrentPage(currentPage);
            loader.activity.pageData.setTotalPage(totalPage);

            final List list = loader.activity.parseList(result.getData().getData());
            // A non-empty page sets status 1 and then either replaces all rows (refresh) or
            // appends them (next page).
            if (list.size() > 0) {
                loader.activity.statusView.setState(1);
                if (loader.refresh) {
                    loader.activity.adapter.replaceRecords(list);
                } else {
                    loader.activity.adapter.appendRecords(list);
                }
            } else {
                // An empty page keeps status 1 when earlier rows are still shown, and sets status
                // 2 only when the adapter holds nothing.
                if (loader.activity.adapter.getDataCount() > 0) {
                    loader.activity.statusView.setState(1);
                } else {
                    loader.activity.statusView.setState(2);
                }
            }

            // Example: currentPage 3 and totalPage 3 means the last page is reached; a totalPage
            // of 0 also triggers this on any page.
            if (currentPage >= totalPage) {
                loader.activity.adapter.setStateLoading();
            }
        } else {
            // A null response or null data is handled like an empty result.
            loader.activity.refreshEmptyState();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (!loader.activity.isAlive) {
            return;
        }
        loader.activity.loading = false;
        loader.activity.scrollListener.reset();
        loader.activity.refreshLayout.setRefreshing(false);
        // A 403 in errorMsg hands over to LoginHelper.sessionExpired instead of showing the empty
        // state.
        if (ResponseCodes.isCode403(errorMsg)) {
            LoginHelper.sessionExpired(loader.activity.fragmentActivity, Session.getActiveSession(), accessToken);
        } else {
            loader.activity.refreshEmptyState();
        }
    }
}
