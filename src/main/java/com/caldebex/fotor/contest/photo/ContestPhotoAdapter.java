/*
 * Holds contest photos in one list in the order they were added, and answers the base adapter's
 * lookups by position or by photo id. Every id lookup is a linear scan that takes the first photo
 * with that id.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

import java.util.ArrayList;
import java.util.List;

class ContestPhotoAdapter extends BasePhotoDetailAdapter {

    private final List<ContestPhotoData> photos;

    protected ContestPhotoAdapter(Context context, LinearLayoutManager layoutManager, PhotoActionCallback callback) {
        super(context, layoutManager, callback);
        photos = new ArrayList<>();
    }

    @Override
    protected int getLastId() {

        // Gives the id of the last photo in the list, or -1 when the list is empty.
        if (photos.size() > 0) {
            ContestPhotoData lastPhoto = photos.get(photos.size() - 1);
            return lastPhoto.id;
        }
        return -1;
    }

    @Override
    protected void removePhoto(ContestPhotoData data) {
        int index = -1;
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).id == data.id) {
                    index = i;
                    break;
                }
            }
        }
        // Rows after the removed one shift up, so they are rebound. For example, with 5 photos,
        // removing index 1 leaves 4, and rows 1 to 3 are refreshed with notifyItemRangeChanged(1,
        // 3).
        if (index != -1) {
            photos.remove(index);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, getDataCount() - index);
        }
    }

    @Override
    protected void addPhotos(List<? extends ContestPhotoData> data) {
        // Photos are appended without checking for ids already present, and the whole list is
        // redrawn.
        photos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected ContestPhotoData getSpanSizeForPosition(int id) {
        // Returns the photo with this id, not a span size, or null when no photo has it.
        if (photos != null && photos.size() > 0) {
            for (ContestPhotoData data : photos) {
                if (data.id == id) {
                    return data;
                }
            }
        }
        return null;
    }

    @Override
    public int getDataCount() {
        return photos.size();
    }

    @Override
    protected ContestPhotoData getPhotoAt(int index) {
        // An index out of range gives null instead of throwing.
        if (index >= 0 && index < photos.size()) {
            return photos.get(index);
        }
        return null;
    }

    @Override
    protected int indexOfId(int id) {
        int index = -1;
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).id == id) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    protected ArrayList<? extends ContestPhotoData> scheduleCheckPage() {
        // Returns the adapter's own list, so a caller that changes it changes the adapter's data
        // without any notify call. The cast holds because the constructor creates an ArrayList.
        return (ArrayList<ContestPhotoData>) photos;
    }
}
