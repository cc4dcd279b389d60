/*
 * Loads a contest's winning photos in a single request and reports them to a listener, with no
 * paging: isLastPage is always true and loadMore does nothing. fetchPhotos cancels any earlier
 * request and sends a new one. On success the reply is filtered and replaces the photo list before
 * the listener is told. The loading flag, shared with the base class, blocks overlapping fetches
 * unless a refresh is asked for.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;

/**
 * 竞赛 - 获奖作品加载类
 */

public class ContestWinnersLoader extends ContestPhotosBaseLoader {
    public ContestWinnersLoader(Context context, PhotoFilter photoFilter, int contestId, PageType pageType) {
        super(context, photoFilter, contestId, pageType);
    }

    @Override
    protected void fetchPhotos(boolean refresh) {
        // A refresh starts a new load even while one is running; other calls are ignored until
        // loading is cleared.
        if (loading && !refresh) return;

        loading = true;

        cancelRequest();

        request = ApiRequests.fetchContestWinners(contestId, new ApiClient.ResponseCallback<ContestJsonObjects.ContestWinnersResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestWinnersResponse data) {
                handleResponse(data);

                if (listener != null) listener.onLoaded(ContestWinnersLoader.this, photos, isLastPage());
                // loading is cleared only after the listener returns, so a non-refresh fetch
                // started from inside onLoaded is ignored.
                loading = false;
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null)
                    listener.onLoadFailed(ContestWinnersLoader.this, photos, isLastPage(), msg);
                loading = false;
            }
        });
    }

    private void handleResponse(ContestJsonObjects.ContestWinnersResponse winnersResponse) {
        // A null reply or payload leaves the current photos unchanged, but the listener is still
        // called with them.
        if (winnersResponse == null || winnersResponse.data == null) return;

        removeFilteredPhotos(winnersResponse.data);
        resetPhotos(winnersResponse.data);
    }

    @Override
    public void removePhoto(int photoId) {
        if (this.photos != null) {
            Object removedPhoto = removePhotoById(this.photos, photoId);

            // The listener hears of the removal only when a photo with that id was found and
            // removed.
            if (removedPhoto != null && listener != null) {
                listener.onLoaded(ContestWinnersLoader.this, photos, isLastPage());
            }
        }
    }

    @Override
    public boolean isLastPage() {
        return true;
    }

    @Override
    public void loadMore() {
    }
}
