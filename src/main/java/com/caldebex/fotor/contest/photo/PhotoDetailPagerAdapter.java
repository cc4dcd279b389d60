/*
 * Backs the photo detail pager with ContestPhotoData objects held directly, so pages need no
 * lookup; photos are appended with addPhotos, and the list order is the page order.
 */
package com.caldebex.fotor.contest.photo;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过数据加载大图预览的适配器类
 */
public class PhotoDetailPagerAdapter extends AbsPhotoDetailPagerAdapter {

    private final List<ContestPhotoData> photos = new ArrayList<>();

    @Override
    protected AbsPhotoDetailPagerAdapter createEmpty() {
        // The new adapter gets its own list holding the same photo objects.
        PhotoDetailPagerAdapter newAdapter = new PhotoDetailPagerAdapter();
        newAdapter.photos.clear();
        newAdapter.addPhotos(photos);
        return newAdapter;
    }

    @Override
    protected ContestPhotoData getContestPhoto(int position) {
        return position < 0 || position >= photos.size() ? null : photos.get(position);
    }

    @Override
    protected int getPositionOf(int photoId) {
        // Linear search by id that returns the first match, or -1 when the id is absent.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).id == photoId) {
                return i;
            }
        }
        return -1;
    }

    public void addPhotos(List<? extends ContestPhotoData> photos) {
        this.photos.addAll(photos);
    }

    @Override
    public int getCount() {
        return photos.size();
    }
}
