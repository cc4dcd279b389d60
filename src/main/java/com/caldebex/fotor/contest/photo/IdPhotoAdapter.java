/*
 * Backs the photo detail list with an ordered list of photo ids only, and fetches each photo from
 * the cache manager whenever a position, the whole list or an id is requested. Ids come in through
 * addIds or addPhotos, are appended without duplicate checks and trigger a full redraw.
 * removePhoto drops the first matching id and notifies the rows that shifted.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.tradplus.ads.PhotoCardListener;
import com.tradplus.ads.PhotoCacheManager;
import java.util.ArrayList;
import java.util.List;

class IdPhotoAdapter extends PhotoDetailAdapter {

    private final PhotoCacheManager photoCacheManager;
    /**
     * Display order of the list. It can hold the same id more than once, since neither add method
     * filters.
     */
    private final List<Integer> photoIds;

    protected IdPhotoAdapter(Context context, LinearLayoutManager layoutManager, PhotoCacheManager cacheManager, PhotoCardListener favoriteListener) {
        super(context, layoutManager, favoriteListener);
        photoCacheManager = cacheManager;
        photoIds = new ArrayList<>();
    }

    @Override
    protected void addIds(List<Integer> list) {
        photoIds.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void addPhotos(List<? extends ContestPhotoData> list) {
        for (ContestPhotoData photo : list) {
            photoIds.add(photo.id);
        }
        notifyDataSetChanged();
    }

    @Override
    protected ContestPhotoData getPhotoById(int id) {
        return photoCacheManager.getPhoto(id);
    }

    @Override
    protected ContestPhotoData getPhotoAt(int index) {
        // Out-of-range positions yield null instead of throwing.
        if (index < 0 || index >= photoIds.size()) {
            return null;
        }
        int id = photoIds.get(index);
        return photoCacheManager.getPhoto(id);
    }

    @Override
    protected ArrayList<? extends ContestPhotoData> getPhotos() {
        // A new list is built on each call, with one cache lookup per id in display order.
        ArrayList<ContestPhotoData> photos = new ArrayList<>();
        for (Integer id : photoIds) {
            photos.add(photoCacheManager.getPhoto(id));
        }
        return photos;
    }

    @Override
    protected int getLastId() {
        if (photoIds.isEmpty()) {
            return -1;
        }
        return photoIds.get(photoIds.size() - 1);
    }

    @Override
    protected int indexOfId(int id) {
        if (photoIds != null && photoIds.size() > 0) {
            for (int i = 0; i < photoIds.size(); i++) {
                // Comparing an Integer element with an int unboxes it, so ids match by value, and
                // the first match wins.
                if (photoIds.get(i) == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void removePhoto(ContestPhotoData data) {
        int removeIndex = -1;
        if (photoIds != null && photoIds.size() > 0) {
            for (int i = 0; i < photoIds.size(); i++) {
                if (photoIds.get(i) == data.id) {
                    removeIndex = i;
                    break;
                }
            }
        }

        if (removeIndex != -1) {
            photoIds.remove(removeIndex);
            // The second notify rebinds the items that slid up one slot, because holders are bound
            // with their position. For example, removing index 1 of 5 leaves 4 items and rebinds
            // positions 1 to 3.
            notifyItemRemoved(removeIndex);
            notifyItemRangeChanged(removeIndex, getDataCount() - removeIndex);
        }
    }

    @Override
    public int getDataCount() {
        return photoIds.size();
    }
}
