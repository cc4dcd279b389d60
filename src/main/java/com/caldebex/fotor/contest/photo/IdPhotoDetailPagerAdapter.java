/*
 * Backs the photo detail pager with a list of integer photo ids and looks each photo up in the
 * shared PhotoCacheManager only when a page asks for it. Ids are appended with addIds, and the
 * list order is the page order.
 */
package com.caldebex.fotor.contest.photo;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.tradplus.ads.PhotoCacheManager;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过Id加载大图预览的适配器类
 */
public class IdPhotoDetailPagerAdapter extends AbsPhotoDetailPagerAdapter {

    private final List<Integer> photoIds = new ArrayList<>();
    private final PhotoCacheManager dataSource;

    public IdPhotoDetailPagerAdapter(PhotoCacheManager dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected AbsPhotoDetailPagerAdapter createEmpty() {
        // Returns a new adapter with the same data source and its own copy of the id list, so
        // later addIds calls on either adapter do not affect the other.
        IdPhotoDetailPagerAdapter newAdapter = new IdPhotoDetailPagerAdapter(dataSource);
        newAdapter.photoIds.clear();
        newAdapter.photoIds.addAll(this.photoIds);
        return newAdapter;
    }

    @Override
    protected ContestPhotoData getContestPhoto(int position) {
        if (position < 0 || position >= photoIds.size()) {
            return null;
        }

        int photoId = photoIds.get(position);
        return dataSource.getPhoto(photoId);
    }

    @Override
    protected int getPositionOf(int photoId) {
        // Returns the first position holding this id, or -1 when it is absent.
        return photoIds.indexOf(photoId);
    }

    public void addIds(List<Integer> ids) {
        photoIds.addAll(ids);
    }

    @Override
    public int getCount() {
        return photoIds.size();
    }
}
