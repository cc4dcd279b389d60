/*
 * Loads a long-term contest one section at a time. Each response carries that section's winner and
 * hot photos, which are filtered, saved to the session cache and appended behind divider rows.
 * `photos` is the display list including dividers, while `loadedPhotos` holds only photo entries.
 * The cursor in `pageData` holds the section number, and `isLastPage` follows its last-section
 * flag, which is set when a response brings no photos. `doLoad` and `refresh` start `requestPage`
 * under the `loading` guard, and both response callbacks clear it.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.contest.detail.data.ServerPhotoData;
import com.caldebex.fotor.contest.detail.data.HighlightPhotoData;
import com.caldebex.fotor.contest.detail.data.SectionDividerData;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

public class LongTermLoader extends PageableContestLoader {


    /**
     * Photo entries only, with no dividers. It stays null until a response with photos arrives,
     * and returns to null on `reset`.
     */
    private ArrayList<IDetailPhotosData> loadedPhotos;

    public LongTermLoader(Context context, ContestPhotosBaseLoader.PhotoFilter filter, int id, PageType type) {
        super(context, filter, id, type);
        // Starts at cursor 0, not marked as the last section.
        pageData = new PageableData(0, false);
    }

    @Override
    public void removePhoto(int photoId) {
        // If the id is found in `loadedPhotos`, the same object is removed from `photos` and the
        // updated list is reported as a success. An unknown id changes nothing and reports
        // nothing.
        if (hasLoadedPhotos()) {
            IDetailPhotosData removed = removePhotoById(loadedPhotos, photoId);

            if (removed != null) {
                if (this.photos != null) {
                    this.photos.remove(removed);
                }
                if (listener != null) {
                    listener.onLoadSuccess(this, this.photos, isLastPage());
                }
            }
        }
    }

    /**
     * 处理服务器返回的photos数据 并转换成 ArrayList<IDetailPhotosData>格式
     */
    private void handleResponse(ContestJsonObjects.LongTermPhotosResp response) {
        // A rejected response leaves all state unchanged, but `onSuccessed` still reports a
        // success with the current list.
        if (!isValidResponse(response)) {
            return;
        }

        ContestJsonObjects.LongTermDataObj data = response.data;
        ArrayList<ContestJsonObjects.LongTermPhotoData> hot = data.hot;
        ArrayList<ContestJsonObjects.LongTermPhotoData> winner = data.winner;

        List<HighlightPhotoData> hotDatas = null;
        List<HighlightPhotoData> winnerDatas = null;

        if (hot != null) {
            // Filtering happens before conversion, so removed ids get neither a list entry nor a
            // cache save.
            removeFiltered(hot);
            hotDatas = new ArrayList<HighlightPhotoData>();
            for (ContestJsonObjects.LongTermPhotoData i : hot) {
                hotDatas.add(new HighlightPhotoData(i.id));
            }
            sessionId.savePhotos(context, hot);
        }

        if (winner != null) {
            removeFiltered(winner);
            winnerDatas = new ArrayList<HighlightPhotoData>();
            for (ContestJsonObjects.LongTermPhotoData i : winner) {
                winnerDatas.add(new HighlightPhotoData(i.id));
            }
            sessionId.savePhotos(context, winner);
        }


        //如果图片资源只有一部分为空则使用不为空的，如果两部分都为空则列表返回空
        boolean emptyHot = hot == null || hot.isEmpty();
        boolean emptyWinner = winner == null || winner.isEmpty();

        // At least one group is non-empty here. Because filtering ran before the emptiness checks,
        // a non-empty hot list always means `hotDatas` is non-empty, so `firstWinner` is set.
        if (!emptyHot || !emptyWinner) {
            ServerPhotoData firstHot = null;
            ServerPhotoData firstWinner;
            if (hotDatas != null && !hotDatas.isEmpty()) {
                firstHot = hotDatas.get(0);
            }
            if (winnerDatas != null && !winnerDatas.isEmpty()) {
                firstWinner = winnerDatas.get(0);
            } else {
                // When there are no winners, the first hot photo decides the section. For example,
                // winners empty and hot ids 41 and 42 with `contestSection` 3 set the cursor to 3.
                firstWinner = firstHot;
            }
            // Reads back, by id, the record saved to the cache just above, to get its section
            // number.
            ContestJsonObjects.LongTermPhotoData photo = sessionId.getPhoto(firstWinner.photoId, ContestJsonObjects.LongTermPhotoData.class);
            int section = photo.contestSection;
            pageData.setCurrentCursor(section);

            //允许始终添加头部
            appendPhotos(section, hotDatas, winnerDatas);

        } else {
            // A response with no photos marks the last section and leaves both lists untouched.
            pageData.setIsLastSection(true);
        }
    }


    private boolean isValidResponse(ContestJsonObjects.LongTermPhotosResp response) {
        if (response == null) {
            return false;
        }
        if (!response.isSuccess()) {
            return false;
        }
        return response.data != null;
    }

    private void requestPage() {
        int section = pageData.getCurrentCursor();
        // Once something is loaded and the last section is reached, the current list is reported
        // without a network request.
        if (loadedPhotos != null && pageData.isLastSection()) {
            if (listener != null) {
                listener.onLoadSuccess(this, photos, isLastPage());
            }
            loading = false;
            return;
        }

        // Any earlier request is cancelled before the new one replaces `request`.
        cancel();

        request = FotorApi.fetchLongTermPhotos(contestId, section, new ApiRequests.ResponseCallback<ContestJsonObjects.LongTermPhotosResp>() {

            @Override
            public void onSuccessed(ContestJsonObjects.LongTermPhotosResp response) {
                handleResponse(response);
                if (listener != null) {
                    listener.onLoadSuccess(LongTermLoader.this, photos, isLastPage());
                }
                loading = false;

            }


            @Override
            public void onFailure(String s) {
                if (listener != null) {
                    listener.onLoadFailed(LongTermLoader.this, photos, isLastPage(), s);
                }
                loading = false;
            }
        });

    }


    /**
     * Winners come first, then hot. Each non-empty group is preceded by an SectionDividerData header row that
     * goes only into photos, not loadedPhotos.
     */
    private <T extends IDetailPhotosData> void appendPhotos(int section, List<T> hotPhotos, List<T> winnerPhotos) {

        if (loadedPhotos == null) {
            loadedPhotos = new ArrayList<IDetailPhotosData>();
        }
        if (photos == null) {
            photos = new ArrayList<IDetailPhotosData>();
        }
        boolean hasMore = false;

        if (winnerPhotos != null && !winnerPhotos.isEmpty()) {
            //标记属于winners的图片
            for (T p : winnerPhotos) {
                ((HighlightPhotoData) p).highlighted = true;
            }

            // The third argument is 0 for the winners divider and 1 for the hot divider.
            SectionDividerData winerHeaderData = new SectionDividerData(contestId, section, 0);
            photos.add(winerHeaderData);


            photos.addAll(winnerPhotos);
            loadedPhotos.addAll(winnerPhotos);

        }

        //热门只显示前6胀
        if (hotPhotos != null && !hotPhotos.isEmpty()) {
            // Only six hot photos are listed. For example, nine hot photos give the first six and
            // a divider with `hasMore` true; the other three stay only in the cache.
            if (hotPhotos.size() > 6) {
                hotPhotos = hotPhotos.subList(0, 6);
                hasMore = true;
            }
            SectionDividerData hotHeaderData = new SectionDividerData(contestId, section, 1, hasMore);
            photos.add(hotHeaderData);

            photos.addAll(hotPhotos);
            loadedPhotos.addAll(hotPhotos);
        }
    }

    @Override
    public boolean isLastPage() {
        return pageData.isLastSection();
    }

    @Override
    protected void doLoad(boolean reset) {
        // Ignored while a load is running, unless it is a reset. A reset clears the lists and
        // cursor, and `requestPage` then cancels any running request.
        if (loading && !reset) {
            return;
        }
        loading = true;
        if (reset) {
            reset();
        }
        requestPage();
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Skipped while loading. Unlike `doLoad(true)`, it keeps the current lists and cursor, so
        // the next response is appended.
        if (loading) {
            return;
        }
        loading = true;
        requestPage();
    }


    /**
     * Returns to the constructor's state, so the next `requestPage` always fetches from section 0.
     */
    public void reset() {
        loadedPhotos = null;
        photos = null;
        pageData = new PageableData(0, false);
    }

    public ArrayList<IDetailPhotosData> getLoadedPhotos() {
        // Returns a new list with the same entries, so changing it does not change `loadedPhotos`;
        // returns null before anything is loaded.
        if (loadedPhotos != null) {
            ArrayList<IDetailPhotosData> data = new ArrayList<>();
            data.addAll(loadedPhotos);
            return data;
        }
        return null;
    }

    public boolean hasLoadedPhotos() {
        return loadedPhotos != null;
    }
}
