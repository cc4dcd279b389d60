/*
 * Pages through a user's photo list for a homepage tab. loadPhotos requests page currentPage + 1
 * for the string returned by unregisterPresenter. Its callback then updates the shared pageData,
 * the adapter's rows and footer, the scroll listener and the status panel. A refresh zeroes the
 * page counters and cancels any pending request before fetching page 1, while the loading flag
 * drops paging calls that arrive while a request is in flight. onPhotoClick hands only the
 * server-type rows to the detail screen, and onDestroy cancels the outstanding request.
 */
package com.caldebex.fotor.account.homepage;

import com.android.volley.Request;
import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

abstract class PhotoListFragment extends HomePageListFragment {

    private boolean loading = false;
    private Request pendingRequest;

    /**
     * Supplies the string passed both to the photo list request and to the detail screen launch.
     */
    abstract String unregisterPresenter();

    @Override
    public void onPhotoClick(ContestPhotoData photo) {
        // Ignores taps while a detail launch is already under way.
        if (launching) {
            LOG.debug("onPhotoClick isLaunching");
            return;
        }

        List<IDetailPhotosData> photosDataList = adapter.getData();
        ArrayList<ContestPhotoData> photoDataList = new ArrayList<ContestPhotoData>();
        for (IDetailPhotosData data : photosDataList) {
            // Only rows of the Server data type are cast and forwarded; other row types in the
            // adapter are skipped.
            if (data.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal())
                photoDataList.add((ContestPhotoData) data);
        }

        // With no server rows nothing launches, and launching stays false.
        if (photoDataList.size() > 0) {
            launching = true;
            ConPhotoDetailActivity.launch(getActivity(), photoDataList, photo.id, 257, 19, 0, unregisterPresenter(), pageData);
        }
    }

    void loadPhotos(final boolean refresh) {
        if (loading && !refresh) return;
        // Paging stops at the last page: with currentPage 3 and totalPage 3, no request goes out
        // and the no-more footer is shown.
        if (!refresh && pageData.getCurrentPage() >= pageData.getTotalPage()) {
            loadingStatusPanel.setStatus(1);
            scrollListener.reset();
            adapter.showNoMoreFooter();
            return;
        }
        // Zeroing the counters makes the request below ask for page 1. Cancelling the previous
        // request keeps its result from landing in the new list.
        if (refresh) {
            pageData.setCurrentPage(0);
            pageData.setTotalPage(0);

            if (pendingRequest != null)
                pendingRequest.cancel();
        }

        adapter.showLoadingFooter();
        int page = pageData.getCurrentPage() + 1;
        loading = true;
        pendingRequest = ApiRequests.fetchPhotoListByUidPage(getContext(), unregisterPresenter(), page, new ApiClient.ResponseCallback<PhotoListResp>() {

            @Override
            public void onSuccessed(PhotoListResp result) {
                // Results that arrive after the fragment is no longer active are ignored.
                if (!active) return;

                loading = false;
                pendingRequest = null;
                if (refresh) {
                    scrollListener.reset();
                }

                if (result == null || result.data == null) {
                    if (!adapter.isEmpty()) {
                        loadingStatusPanel.setStatus(1);
                        adapter.showNoMoreFooter();
                    } else {
                        loadingStatusPanel.setStatus(2);
                    }
                    return;
                }

                // This local pageData shadows the field, so the field is reached through
                // PhotoListFragment.this.
                AccountJsonObjects.UserMyPhotosData pageData = result.data;
                PhotoListFragment.this.pageData.setCurrentPage(pageData.currentPage);
                PhotoListFragment.this.pageData.setTotalPage(pageData.totalPage);

                if (refresh) {
                    adapter.setData(pageData.data);
                } else {
                    adapter.appendData(pageData.data);
                }
                // The footer follows the server's page counts: page 2 of 5 keeps the loading
                // footer for the next scroll, and page 5 of 5 shows the no-more footer.
                if (PhotoListFragment.this.pageData.getCurrentPage() >= PhotoListFragment.this.pageData.getTotalPage()) {
                    adapter.showNoMoreFooter();
                } else {
                    adapter.showLoadingFooter();
                }

                if (!adapter.isEmpty()) {
                    loadingStatusPanel.setStatus(1);
                } else {
                    loadingStatusPanel.setStatus(2);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (!active) return;

                loading = false;
                pendingRequest = null;
                scrollListener.reset();

                // A failure with no rows sets panel status 3. When rows are already shown, they
                // stay and a load-fail footer is added.
                if (adapter.isEmpty()) {
                    loadingStatusPanel.setStatus(3);
                } else {
                    loadingStatusPanel.setStatus(1);
                    adapter.showLoadFailFooter();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingRequest != null)
            pendingRequest.cancel();
    }

}
