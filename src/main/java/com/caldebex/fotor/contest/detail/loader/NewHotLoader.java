/*
 * Loads a contest's photo list page by page through fetchNewHotPhotos, asking for the hot ordering
 * only when the page type is Hot. pageData holds the current page, total pages and a tag, all
 * overwritten from each response, and the tag is sent back with the next request. The first page
 * replaces photos through resetPhotos, while later pages are cached and appended as
 * ServerPhotoData. fetchPhotos and loadMore set loading and call requestNextPage. That method
 * either answers from the current state when no page remains or starts a request whose callback
 * clears loading.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.android.volley.Request;
import com.caldebex.fotor.contest.detail.data.ServerPhotoData;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.api.ApiClient;

import java.util.List;

public class NewHotLoader extends PagedContestLoader {

    public NewHotLoader(Context context, PhotoFilter photoFilter, int contestId, ContestPhotosBaseLoader.PageType pageType) {
        super(context, photoFilter, contestId, pageType);
        pageData = new PageableData(1, 0, 0);
    }

    /**
     * page is the number that was requested. Page 1, or a null list after reset, replaces photos,
     * and any later page appends. The paging fields update even when the response carries no photo
     * list.
     */
    private void handleResponse(ContestJsonObjects.ContestNewHotResponse resp, int page) {
        if (resp == null || resp.data == null) {
            return;
        }

        ContestJsonObjects.ContestNewHotPhotos data = resp.data;
        pageData.setCurrentPage(data.currentPage);
        pageData.setTag(data.tag);
        pageData.setTotalPage(data.totalPage);

        if (resp.data.data != null) {
            List<ContestPhotoData> photoList = data.data;
            removeFilteredPhotos(photoList);
            if (page <= 1 || photos == null) {
                resetPhotos(photoList);
            } else {
                // Later pages are cached here and appended in server order.
                photoCache.cachePhotos(context, photoList);
                for (ContestPhotoData d : photoList) {
                    photos.add(new ServerPhotoData(d.id));
                }
            }
        }
    }

    private void requestNextPage() {
        // Example: with currentPage 3 and totalPage 3 the next page would be 4. No request is
        // sent, and the listener gets the current list again with isLastPage true.
        int page = pageData.getCurrentPage() + 1;
        if (page > pageData.getTotalPage()) {
            if (listener != null) {
                listener.onLoaded(NewHotLoader.this, photos, isLastPage());
            }
            loading = false;
            return;
        }
        cancelRequest();
        request = buildRequest(page);
    }

    @Override
    public void removePhoto(int photoId) {
        if (photos != null) {
            IDetailPhotosData p = pollPhotoById(photos, photoId);
            if (p != null && listener != null) {
                listener.onLoaded(this, photos, isLastPage());
            }
        }
    }

    @Override
    protected void fetchPhotos(boolean refresh) {
        if (loading && !refresh) {
            return;
        }
        loading = true;
        if (refresh) {
            reset();
        }
        requestNextPage();
    }

    protected Request buildRequest(int page) {
        // Every page type other than Hot, including All and New, sends hot as false.
        boolean hot = pageType == PageType.Hot;
        return ApiRequests.fetchNewHotPhotos(contestId, page, pageData.getTag(), hot, createCallback(page));
    }

    /**
     * page is captured so handleResponse can tell the first page from later ones.
     */
    protected ApiClient.ResponseCallback<ContestJsonObjects.ContestNewHotResponse> createCallback(final int page) {
        return new ApiClient.ResponseCallback<ContestJsonObjects.ContestNewHotResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestNewHotResponse resp) {
                handleResponse(resp, page);
                if (listener != null) {
                    listener.onLoaded(NewHotLoader.this, photos, isLastPage());
                }
                loading = false;
            }

            @Override
            public void onFailure(String err) {
                if (listener != null) {
                    listener.onLoadFailed(NewHotLoader.this, photos, isLastPage(), err);
                }
                loading = false;
            }
        };
    }

    @Override
    public boolean isLastPage() {
        // True once the server-reported current page equals the total, for example 3 of 3.
        return pageData.getTotalPage() == pageData.getCurrentPage();
    }

    @Override
    public void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        requestNextPage();
    }

    /**
     * Drops the list and restores the paging state built in the constructor.
     */
    public void reset() {
        photos = null;
        pageData = new PageableData(1, 0, 0);
    }

}
