/*
 * Loads a contest's photos page by page using page numbers. Each request asks for the page after
 * the current one, and sends back the tag from the previous response. Paging state is rebuilt from
 * every successful response. The first page, or any page that arrives while the list is null,
 * replaces the list through bindPhotos; later pages are filtered, saved and appended as id-only
 * entries. The listener hears after every response and also when no page is left, and loading is
 * cleared in every path.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.android.volley.Request;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.contest.detail.data.ServerPhotoData;
import com.tradplus.ads.FotorApi;

import java.util.List;

public class NewHotPhotosLoader extends PageableContestLoader {

    public NewHotPhotosLoader(Context context, PhotoFilter filter, int contestId, PageType pageType) {
        super(context, filter, contestId, pageType);
        // reset() restores this same starting page state.
        pageData = new PageableData(1, 0, 0);
    }

    private void applyResponse(ContestJsonObjects.ContestNewHotResponse responseData, int page) {
        if (responseData != null && responseData.data != null) {
            ContestJsonObjects.ContestNewHotPhotos data = responseData.data;
            // The page counters and tag are updated even when the response has no photo list.
            pageData.setCurrentPage(data.currentPage);
            pageData.setTag(data.tag);
            pageData.setTotalPage(data.totalPage);
            if (responseData.data.data != null) {
                List<ContestPhotoData> photoData = data.data;
                removeFiltered(photoData);
                // For example, a page 2 response appends to the existing list, while a page 1
                // response replaces it.
                if (page > 1 && photos != null) {
                    sessionId.savePhotos(context, photoData);
                    for (ContestPhotoData photo : photoData) {
                        photos.add(new ServerPhotoData(photo.id));
                    }
                } else {
                    bindPhotos(photoData);
                }
            }
        }
    }

    @Override
    public boolean isLastPage() {
        // True when the server's current page equals its total page count, such as page 3 of 3.
        return pageData.getTotalPage() == pageData.getCurrentPage();
    }

    @Override
    protected void doLoad(boolean isReload) {
        // A normal load is dropped while one is running; a reload clears the photos and paging and
        // then starts again.
        if (loading && !isReload) {
            return;
        }

        loading = true;

        if (isReload) {
            reset();
        }

        loadNextPage();
    }

    @Override
    public void removePhoto(int photoId) {
        if (photos != null) {
            Object photoData = removePhotoById(photos, photoId);
            if (photoData != null && listener != null) {
                listener.onLoadSuccess(this, photos, isLastPage());
            }
        }
    }

    @Override
    public void refresh() {
        if (loading) {
            return;
        }
        loading = true;
        loadNextPage();
    }

    protected Request buildRequest(int page) {
        // Only Hot sends true here; New and All send false.
        boolean newTimeline = (pageType == PageType.Hot);
        return FotorApi.fetchContestNewHotDefaultTag(contestId, page, pageData.getTag(), newTimeline, createCallback(page));
    }

    public void reset() {
        photos = null;
        pageData = new PageableData(1, 0, 0);
    }

    /**
     * Captures the requested page number so applyResponse knows whether to append. Success is
     * reported even when the response was null and nothing changed.
     */
    protected ApiRequests.ResponseCallback<ContestJsonObjects.ContestNewHotResponse> createCallback(final int page) {
        return new ApiRequests.ResponseCallback<ContestJsonObjects.ContestNewHotResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestNewHotResponse response) {
                applyResponse(response, page);

                if (listener != null) {
                    listener.onLoadSuccess(NewHotPhotosLoader.this, photos, isLastPage());
                }
                loading = false;
            }

            @Override
            public void onFailure(String code) {
                if (listener != null) {
                    listener.onLoadFailed(NewHotPhotosLoader.this, photos, isLastPage(), code);
                }

                loading = false;
            }
        };
    }

    private void loadNextPage() {
        int page = pageData.getCurrentPage() + 1;
        // For example, current page 3 of 3 gives page 4, so no request is sent and the existing
        // list is reported again.
        if (page > pageData.getTotalPage()) {
            if (listener != null) {
                listener.onLoadSuccess(this, photos, isLastPage());
            }
            loading = false;
        } else {
            cancel();
            request = buildRequest(page);
        }
    }
}
