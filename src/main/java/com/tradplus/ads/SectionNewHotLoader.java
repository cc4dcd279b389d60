/*
 * Pages through one contest section's photos with FotorApi, sending the contest id, section, next
 * page number and the tag saved from the last response. doLoad() and refresh() both take the
 * loading flag and call loadNextPage(). Its callback passes the response to applyResponse(), which
 * updates pageData and photos. The listener then gets the photos, and loading is cleared. Only one
 * request runs at a time because of the loading flag, and any earlier request is cancelled before
 * a new one starts.
 */
package com.tradplus.ads;

import android.content.Context;

import com.caldebex.fotor.contest.detail.data.ServerPhotoData;
import com.caldebex.fotor.contest.detail.loader.PageableContestLoader;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;

import java.util.List;

/**
 * The photos of one section of a long-term contest (the "more" of a section's hot row,
 * SectionMoreActivity), page by page; each request carries the tag the previous page returned.
 */
public class SectionNewHotLoader extends PageableContestLoader {

    private final int section;

    public SectionNewHotLoader(Context context, PhotoFilter filter, int contestId, PageType pageType, int section) {
        super(context, filter, contestId, pageType);
        this.section = section;
        // reset() builds pageData the same way, so a new loader and a reset one start from the
        // same paging state.
        pageData = new PageableData(1, 0, 0);
    }

    /**
     * The page counters and tag are stored before the photos change, so isLastPage() and the next
     * request use the new values. A null response or null data changes nothing.
     */
    private void applyResponse(ContestJsonObjects.ContestNewHotResponse response, int page) {
        if (response == null || response.data == null) {
            return;
        }
        ContestJsonObjects.ContestNewHotPhotos data = response.data;
        pageData.setCurrentPage(data.currentPage);
        pageData.setTag(data.tag);
        pageData.setTotalPage(data.totalPage);
        if (data.data != null) {
            List<ContestPhotoData> list = data.data;
            removeFiltered(list);
            // The first page (or any page when nothing is held) replaces the list; later ones append.
            if (page > 1 && photos != null) {
                // When appending, photos are saved through sessionId and the list keeps only their
                // ids as ServerPhotoData.
                sessionId.savePhotos(context, list);
                for (ContestPhotoData photo : list) {
                    photos.add(new ServerPhotoData(photo.id));
                }
            } else {
                bindPhotos(list);
            }
        }
    }

    @Override
    public boolean isLastPage() {
        // The test is exact equality. For example, a total of 3 with a current page of 3 is the
        // last page.
        return pageData.getTotalPage() == pageData.getCurrentPage();
    }

    @Override
    protected void doLoad(boolean reload) {
        // A running load is left alone unless reload is true. In that case paging restarts, and
        // loadNextPage() cancels the request in flight.
        if (loading && !reload) {
            return;
        }
        loading = true;
        if (reload) {
            reset();
        }
        loadNextPage();
    }

    @Override
    public void removePhoto(int photoId) {
        // The listener is told only when a photo with that id was actually removed.
        if (photos != null && removePhotoById(photos, photoId) != null && listener != null) {
            listener.onLoadSuccess(this, photos, isLastPage());
        }
    }

    /** Loads the page after the current one (the list's load more). */
    @Override
    public void refresh() {
        // Unlike doLoad(true), this never resets, so it continues from the current page.
        if (loading) {
            return;
        }
        loading = true;
        loadNextPage();
    }

    public void reset() {
        photos = null;
        pageData = new PageableData(1, 0, 0);
    }

    private void loadNextPage() {
        // For example, a current page of 2 requests page 3. The final page is captured by the
        // callback, so applyResponse() knows whether to append.
        final int page = pageData.getCurrentPage() + 1;
        // Past the last page nothing is asked; the listener gets the photos held.
        if (page > pageData.getTotalPage()) {
            if (listener != null) {
                listener.onLoadSuccess(this, photos, isLastPage());
            }
            loading = false;
            return;
        }
        cancel();
        request = FotorApi.fetchContestNewHotDefault(contestId, section, pageData.getTag(), page,
                new ApiRequests.ResponseCallback<ContestJsonObjects.ContestNewHotResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.ContestNewHotResponse response) {
                        applyResponse(response, page);
                        if (listener != null) {
                            listener.onLoadSuccess(SectionNewHotLoader.this, photos, isLastPage());
                        }
                        loading = false;
                    }

                    @Override
                    public void onFailure(String code) {
                        if (listener != null) {
                            // On failure, pageData and photos stay as they were, so the next call
                            // asks for the same page again.
                            listener.onLoadFailed(SectionNewHotLoader.this, photos, isLastPage(), code);
                        }
                        // loading is cleared only after the listener returns. A load started from
                        // inside the listener is therefore refused.
                        loading = false;
                    }
                });
    }
}
