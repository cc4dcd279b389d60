/*
 * Loads a server photo list page by page into the shared adapter and opens a detail screen when a
 * photo is tapped. loadPhotos either asks for the next page or, on refresh, resets paging and
 * cancels the request in flight. Its callbacks then update pageableData, the adapter footer and
 * loadingStatusPanel. The loading flag and pendingRequest are shared by loadPhotos, both callbacks
 * and onDestroy, which cancels any request still pending. Subclasses supply the list type, which
 * is sent both to the API and to the detail screen.
 */
package com.caldebex.fotor.account.homepage;

import com.android.volley.Request;
import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

abstract class BasePhotoListFragment extends BaseHomePageFragment2 {

    /**
     * Set when a request is sent and cleared in both callbacks, so a second load-more is dropped
     * while one is in flight; a refresh ignores it.
     */
    private boolean loading = false;
    private Request pendingRequest;

    abstract String getListType();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    @Override
    public void onPhotoSelected(ContestPhotoData photo) {
        // While launching is set the tap is dropped, so quick repeated taps cannot open the detail
        // screen twice.
        if(launching) {
            LOGGER.error("onPhotoClick isLaunching");
            return;
        }
        List<IDetailPhotosData> data = homePageAdapter.getPhotos();
        ArrayList<ContestPhotoData> photoDataList = new ArrayList<ContestPhotoData>();
        // Only entries whose data type is Server are passed on, compared by enum ordinal; any
        // other adapter entries are left out of the detail list.
        for (IDetailPhotosData bean : data) {
            if (bean.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal()) {
                photoDataList.add((ContestPhotoData) bean);
            }
        }
        // With no server photo nothing is launched and launching stays false.
        if (photoDataList.size() > 0) {
            launching = true;
            ConPhotoDetailActivity.launchForResult(getActivity(), photoDataList, photo.id, 0x00000101, 19, 0, getListType(), pageableData);
        }
    }

    void loadPhotos(final boolean refresh) {
        if (loading && !refresh) {
            return;
        }

        // A load-more past the last page makes no request. For example, currentPage 3 of totalPage
        // 3 shows the no-more footer and resets the scroll listener. After a refresh both counters
        // are 0 until a response arrives, so a load-more before then also stops here.
        if (!refresh && pageableData.getCurrentPage() >= pageableData.getTotalPage()) {
            loadingStatusPanel.setStatus(1);
            endlessScrollListener.reset();
            homePageAdapter.setNoMoreData();
            return;
        }

        // Resetting to page 0 makes the request below ask for page 1, and cancelling the older
        // Volley request keeps its response from being delivered over the new list.
        if (refresh) {
            pageableData.setCurrentPage(0);
            pageableData.setTotalPage(0);
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
        }

        homePageAdapter.setLoading();
        // Pages are requested 1-based from the last page the server reported: after a response
        // with currentPage 2, the next load asks for page 3.
        int page = pageableData.getCurrentPage() + 1;
        loading = true;
        pendingRequest = FotorApi.fetchPhotoList(getContext(), getListType(), page, new ApiRequests.ResponseCallback<PhotoListResp>() {
            @Override
            public void onSuccessed(PhotoListResp data) {
                // Once the fragment is inactive the response is dropped without clearing loading
                // or pendingRequest.
                if (!active) {
                    return;
                }

                loading = false;
                pendingRequest = null;
                if (refresh) {
                    endlessScrollListener.reset();
                }

                if (data != null && data.data != null) {
                    AccountJsonObjects.UserMyPhotosData userMyPhotosData = data.data;
                    // The server's counters replace the local ones and drive both the next page
                    // number and the end-of-list check below.
                    pageableData.setCurrentPage(userMyPhotosData.currentPage);
                    pageableData.setTotalPage(userMyPhotosData.totalPage);

                    if (refresh) {
                        homePageAdapter.setPhotos(userMyPhotosData.data);
                    } else {
                        homePageAdapter.addPhotos(userMyPhotosData.data);
                    }

                    if (pageableData.getCurrentPage() >= pageableData.getTotalPage()) {
                        homePageAdapter.setNoMoreData();
                    } else {
                        homePageAdapter.setLoading();
                    }

                    // The panel gets status 2 whenever the adapter ends up empty and 1 when it
                    // holds items; the failure path uses 3 for an empty list.
                    if (homePageAdapter.isEmpty()) {
                        loadingStatusPanel.setStatus(2);
                    } else {
                        loadingStatusPanel.setStatus(1);
                    }

                } else {
                    // A response without data leaves the page counters untouched; a list that
                    // already has items is marked as having no more data.
                    if (homePageAdapter.isEmpty()) {
                        loadingStatusPanel.setStatus(2);
                    } else {
                        loadingStatusPanel.setStatus(1);
                        homePageAdapter.setNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (!active) {
                    return;
                }

                loading = false;
                pendingRequest = null;
                // A failure always resets the scroll listener so scrolling can trigger again; with
                // items shown the footer switches to manual load rather than no-more.
                endlessScrollListener.reset();

                if (homePageAdapter.isEmpty()) {
                    loadingStatusPanel.setStatus(3);
                } else {
                    loadingStatusPanel.setStatus(1);
                    homePageAdapter.setManualLoad();
                }
            }
        });

    }
}
