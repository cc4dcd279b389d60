/*
 * Loads a contest's highlight photos section by section through fetchLongTermPhotos. Each response
 * is filtered, cached and wrapped as HighlightPhotoData, then appended to photos behind a
 * SectionDividerData, with winners before hot. highlightPhotos mirrors the photo entries without
 * dividers, so removePhoto can find them and getHighlightPhotos can hand out a copy. pageData
 * carries the cursor taken from the first photo of each response, and the last-section flag is set
 * when a response brings no photos after filtering. fetchPhotos or loadMore sets loading, which is
 * cleared once the listener has been told the outcome, and reset clears all three pieces of state.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.caldebex.fotor.contest.detail.data.HighlightPhotoData;
import com.caldebex.fotor.contest.detail.data.SectionDividerData;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class EditorChoiceLoader extends PagedContestLoader {

    private ArrayList<IDetailPhotosData> highlightPhotos;

    public EditorChoiceLoader(Context context, PhotoFilter photoFilter, int contestId, ContestPhotosBaseLoader.PageType pageType) {
        super(context, photoFilter, contestId, pageType);
        // reset builds this same paging object again, so a refresh starts like a new loader.
        pageData = new PageableData(0, false);
    }

    /**
     * Adds up to two sections to photos and highlightPhotos, creating either list if a reset left
     * it null. Each section is a divider followed by its photos, and the divider stores
     * currentCursor, tying it to the response it came from. A null or empty list adds no divider
     * at all.
     */
    private <T extends IDetailPhotosData> void appendSections(int currentCursor, List<T> hotPhotos, List<T> winnerPhotos) {
        if (highlightPhotos == null) {
            highlightPhotos = new ArrayList<>();
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // Only winners get highlighted set, and hot photos keep false. The cast holds because
        // handleResponse passes HighlightPhotoData lists.
        if (winnerPhotos != null && winnerPhotos.isEmpty() == false) {
            for (T p : winnerPhotos) {
                HighlightPhotoData data = (HighlightPhotoData) p;
                data.highlighted = true;
            }
            SectionDividerData divider = new SectionDividerData(contestId, currentCursor, 0);
            photos.add(divider);
            photos.addAll(winnerPhotos);
            highlightPhotos.addAll(winnerPhotos);
        }

        if (hotPhotos != null && hotPhotos.isEmpty() == false) {
            boolean hasMore = false;
            // At most six hot photos are kept, and the divider records whether any were dropped.
            // With 9 hot photos, the first 6 are appended and hasMore is true; with exactly 6, all
            // stay and hasMore is false. Dropped photos never reach highlightPhotos either.
            if (hotPhotos.size() > 6) {
                hotPhotos = hotPhotos.subList(0, 6);
                hasMore = true;
            }
            SectionDividerData divider = new SectionDividerData(contestId, currentCursor, 1, hasMore);
            photos.add(divider);
            photos.addAll(hotPhotos);
            highlightPhotos.addAll(hotPhotos);
        }

    }

    /**
     * An invalid response changes nothing, so the caller just reports the current list again. Each
     * list goes through removeFilteredPhotos before wrapping, so the wrappers and cachePhotos get
     * the same entries.
     */
    private void handleResponse(ContestJsonObjects.LongTermPhotosResp resp) {
        if (!isResponseValid(resp)) {
            return;
        }

        ContestJsonObjects.LongTermDataObj longTermData = resp.data;
        ArrayList<ContestJsonObjects.LongTermPhotoData> hot = longTermData.hot;
        ArrayList<ContestJsonObjects.LongTermPhotoData> winner = longTermData.winner;

        List<HighlightPhotoData> hotPhotos = null;
        if (hot != null) {
            removeFilteredPhotos(hot);
            hotPhotos = new ArrayList<>();
            for (ContestJsonObjects.LongTermPhotoData d : hot) {
                hotPhotos.add(new HighlightPhotoData(d.id));
            }
            photoCache.cachePhotos(context, hot);
        }
        List<HighlightPhotoData> winnerPhotos = null;
        if (winner != null) {
            removeFilteredPhotos(winner);
            winnerPhotos = new ArrayList<>();
            for (ContestJsonObjects.LongTermPhotoData d : winner) {
                winnerPhotos.add(new HighlightPhotoData(d.id));
            }
            photoCache.cachePhotos(context, winner);
        }
        // The empty checks run after filtering, so a response whose photos were all filtered out
        // also marks the last section.
        if ((hot == null || hot.isEmpty()) && (winner == null || winner.isEmpty())) {
            pageData.setIsLastSection(true);
        } else {
            // At least one list is non-empty here, so cursorPhoto always ends up set. When both
            // lists have photos, the winner overrides the hot one.
            HighlightPhotoData cursorPhoto = null;
            if (hotPhotos != null && hotPhotos.isEmpty() == false) {
                cursorPhoto = hotPhotos.get(0);
            }
            if (winnerPhotos != null && winnerPhotos.isEmpty() == false) {
                // winners优先
                cursorPhoto = winnerPhotos.get(0);
            }

            // The cursor is read back from the cache filled above, using the chosen photo's
            // contestSection.
            ContestJsonObjects.LongTermPhotoData cursorPhotoData = photoCache.getPhoto(cursorPhoto.photoId,
                    ContestJsonObjects.LongTermPhotoData.class);
            int currentCursor = cursorPhotoData.contestSection;
            pageData.setCurrentCursor(currentCursor);
            appendSections(currentCursor, hotPhotos, winnerPhotos);
        }

    }

    private boolean isResponseValid(ContestJsonObjects.LongTermPhotosResp resp) {
        if (resp == null) {
            return false;
        }
        if (!resp.isSuccess()) {
            return false;
        }
        return resp.data != null;
    }

    /**
     * highlightPhotos becomes non-null only once appendSections has run, so until then a request
     * is sent even if the last-section flag is already set. After that, the flag makes this method
     * re-report the current list without a request.
     */
    private void loadNextPage() {
        int pageNum = pageData.getCurrentCursor();
        if (highlightPhotos != null && pageData.isLastSection()) {
            if (listener != null) {
                listener.onLoaded(this, photos, isLastPage());
            }
            loading = false;
            return;
        }

        // cancelRequest is called before request is replaced by the new call.
        cancelRequest();
        request = ApiRequests.fetchLongTermPhotos(contestId, pageNum, new ApiClient.ResponseCallback<ContestJsonObjects.LongTermPhotosResp>() {
            @Override
            public void onSuccessed(ContestJsonObjects.LongTermPhotosResp resp) {
                // Both callbacks report photos and isLastPage to the listener first and clear
                // loading afterwards.
                handleResponse(resp);
                if (listener != null) {
                    listener.onLoaded(EditorChoiceLoader.this, photos, isLastPage());
                }
                loading = false;
            }

            @Override
            public void onFailure(String err) {
                if (listener != null) {
                    listener.onLoadFailed(EditorChoiceLoader.this, photos, isLastPage(), err);
                }
                loading = false;
            }
        });
    }

    @Override
    public void removePhoto(int photoId) {
        if (hasHighlightPhotos()) {
            IDetailPhotosData p = pollPhotoById(highlightPhotos, photoId);
            if (p != null) {
                if (photos != null) {
                    photos.remove(p);
                }
                if (listener != null) {
                    listener.onLoaded(this, photos, isLastPage());
                }
            }
        }
    }

    @Override
    protected void fetchPhotos(boolean refresh) {
        // A refresh goes ahead even while a load is running and resets state first; a plain fetch
        // during a load is ignored.
        if (loading && !refresh) {
            return;
        }
        loading = true;
        if (refresh) {
            reset();
        }
        loadNextPage();
    }

    @Override
    public boolean isLastPage() {
        return pageData.isLastSection();
    }

    @Override
    public void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        loadNextPage();
    }

    /**
     * Nulling highlightPhotos also turns off the last-section shortcut in loadNextPage until a
     * section is appended again.
     */
    public void reset() {
        highlightPhotos = null;
        photos = null;
        pageData = new PageableData(0, false);
    }

    /**
     * Returns a new list on each call, so callers can't change highlightPhotos. Null means no
     * section has been appended since the last reset.
     */
    public ArrayList<IDetailPhotosData> getHighlightPhotos() {
        if (highlightPhotos != null) {
            ArrayList<IDetailPhotosData> list = new ArrayList<>();
            list.addAll(highlightPhotos);
            return list;
        }
        return null;
    }

    public boolean hasHighlightPhotos() {
        return highlightPhotos != null;
    }

}
