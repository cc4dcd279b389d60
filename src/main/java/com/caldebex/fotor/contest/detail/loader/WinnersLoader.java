/*
 * Loads a contest's winning photos in one request without paging, so isLastPage is always true.
 * The response list is filtered in place and then bound as the photos. Success and failure are
 * reported to the listener, and loading is cleared afterwards. A normal load is dropped while one
 * is running. refresh does nothing, and removing a photo re-reports the list.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;

public class WinnersLoader extends ContestPhotosBaseLoader {

    public WinnersLoader(Context context, PhotoFilter filter, int contestId, PageType pageType) {
        super(context, filter, contestId, pageType);
    }

    private void applyResponse(ContestJsonObjects.ContestWinnersResponse responseData) {
        if (responseData != null && responseData.data != null) {
            // photoData and responseData.data are the same list, so filtering it also changes what
            // is bound.
            ArrayList<ContestJsonObjects.WinnerPhotoData> photoData = responseData.data;
            removeFiltered(photoData);
            bindPhotos(responseData.data);
        }
    }

    @Override
    public boolean isLastPage() {
        return true;
    }

    @Override
    protected void doLoad(boolean isReload) {
        // A reload starts a fresh request even while one is running, but unlike the paged loaders
        // it clears no state first.
        if (loading && !isReload) {
            return;
        }

        loading = true;
        cancel();
        request = FotorApi.fetchContestWinners(contestId, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestWinnersResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestWinnersResponse response) {
                applyResponse(response);

                // Success is reported even for a null response, which leaves photos unchanged.
                if (listener != null) {
                    listener.onLoadSuccess(WinnersLoader.this, photos, isLastPage());
                }
                loading = false;
            }

            @Override
            public void onFailure(String code) {
                if (listener != null) {
                    listener.onLoadFailed(WinnersLoader.this, photos, isLastPage(), code);
                }

                loading = false;
            }
        });
    }

    @Override
    public void removePhoto(int photoId) {
        if (photos != null) {
            Object photoData = removePhotoById(photos, photoId);
            // The listener is told only when the id was found and removed.
            if (photoData != null && listener != null) {
                listener.onLoadSuccess(this, photos, isLastPage());
            }
        }
    }

    @Override
    public void refresh() {
    }
}
