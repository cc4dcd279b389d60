/*
 * Keeps an ordered list of photo ids and resolves each one to its data through ContestPhotoCache
 * when asked, so an adapter position is an index into photoIds. Ids are added by addIds or
 * addPhotos, which both append and then refresh the whole list. Removal drops the first matching
 * id and notifies only the affected range, and lookups by id scan the list linearly.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

import java.util.ArrayList;
import java.util.List;

class IdListPhotoAdapter extends BasePhotoDetailAdapter {

    private final ContestPhotoCache photoSource;
    private final List<Integer> photoIds;

    protected IdListPhotoAdapter(Context context, LinearLayoutManager recyclerViewLayoutManager,
                                 ContestPhotoCache photoSource, PhotoActionCallback callback) {
        super(context, recyclerViewLayoutManager, callback);
        this.photoSource = photoSource;
        this.photoIds = new ArrayList<>();
    }

    /**
     * Appends without checking for duplicates, so an id added twice fills two positions.
     */
    protected void addIds(List<Integer> ids) {
        photoIds.addAll(ids);
        notifyDataSetChanged();
    }

    @Override
    protected int getLastId() {
        // Returns the most recently appended id, for example 12 for [4, 9, 12], or -1 when the
        // list is empty.
        return photoIds.isEmpty() ? -1 : photoIds.get(photoIds.size() - 1);
    }

    @Override
    protected ArrayList<? extends ContestPhotoData> scheduleCheckPage() {
        // Follows the order of photoIds and adds whatever the cache returns for each id.
        ArrayList<ContestPhotoData> photoDatas = new ArrayList<>();
        for (Integer photoId : photoIds) {
            photoDatas.add(photoSource.getPhoto(photoId));
        }
        return photoDatas;
    }

    @Override
    protected void addPhotos(List<? extends ContestPhotoData> photos) {
        for (ContestPhotoData photo : photos) {
            photoIds.add(photo.id);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void removePhoto(ContestPhotoData photoData) {
        int index = -1;
        if (photoIds != null && photoIds.size() > 0) {
            for (int i = 0; i < photoIds.size(); i++) {
                // The Integer is unboxed, so ids are compared by value.
                if (photoIds.get(i) == photoData.id) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            photoIds.remove(index);
            notifyItemRemoved(index);
            // Positions after the removed row shift down and each holder was bound with its
            // position. For example, removing index 1 of 5 leaves 4 items and rebinds positions 1
            // to 3.
            notifyItemRangeChanged(index, getDataCount() - index);
        }
    }

    @Override
    protected ContestPhotoData getSpanSizeForPosition(int position) {
        return photoSource.getPhoto(position);
    }

    @Override
    public int getDataCount() {
        return photoIds.size();
    }

    @Override
    protected ContestPhotoData getPhotoAt(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position >= 0 && position < photoIds.size()) {
            int photoId = photoIds.get(position);
            return photoSource.getPhoto(photoId);
        }
        return null;
    }

    @Override
    protected int indexOfId(int id) {
        int index = -1;
        if (photoIds != null && photoIds.size() > 0) {
            for (int i = 0; i < photoIds.size(); i++) {
                // Returns the first match, or -1 if the id is absent.
                if (photoIds.get(i) == id) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }
}
