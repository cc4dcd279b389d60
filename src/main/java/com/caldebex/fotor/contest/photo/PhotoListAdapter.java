/*
 * Backs the photo detail list with the full photo objects held in memory, so every lookup is
 * either a list index or a linear scan by id. Photos arrive only through addPhotos. The id-only
 * path throws IllegalStateException, so this adapter can only be fed complete photo objects.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.tradplus.ads.PhotoCardListener;

import java.util.ArrayList;
import java.util.List;

class PhotoListAdapter extends PhotoDetailAdapter {

	private final List<ContestPhotoData> photos;

	protected PhotoListAdapter(Context context, LinearLayoutManager layoutManager, PhotoCardListener favoriteListener) {
		super(context, layoutManager, favoriteListener);
		photos = new ArrayList<>();
	}

	@Override
	protected ContestPhotoData getPhotoAt(int index) {
		if (index < 0 || index >= photos.size()) {
			return null;
		}
		return photos.get(index);
	}

	@Override
	protected ArrayList<? extends ContestPhotoData> getPhotos() {
		// The cast holds because the field is always created as an ArrayList. Callers get the live
		// list rather than a copy, so edits made through it skip change notifications.
		return (ArrayList<? extends ContestPhotoData>) photos;
	}

	@Override
	protected void addIds(List<Integer> list) {
		throw new IllegalStateException("not impl addIdList method");
	}

	@Override
	protected void addPhotos(List<? extends ContestPhotoData> list) {
		photos.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	protected int getLastId() {
		if (photos.size() > 0) {
			// Id of the most recently appended photo, or -1 when the list is empty.
			return photos.get(photos.size() - 1).id;
		}
		return -1;
	}

	@Override
	protected int indexOfId(int id) {
		if (photos != null && photos.size() > 0) {
			for (int i = 0; i < photos.size(); i++) {
				if (photos.get(i).id == id) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	protected ContestPhotoData getPhotoById(int id) {
		if (photos == null || photos.size() <= 0) {
			return null;
		}

		// Linear scan that returns the first photo with a matching id, or null if there is none.
		for (ContestPhotoData item : photos) {
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}

	@Override
	protected void removePhoto(ContestPhotoData data) {
		int removeIndex = -1;
		if (photos != null && photos.size() > 0) {
			for (int i = 0; i < photos.size(); i++) {
				if (photos.get(i).id == data.id) {
					removeIndex = i;
					break;
				}
			}
		}

		if (removeIndex != -1) {
			photos.remove(removeIndex);
			notifyItemRemoved(removeIndex);
			// Rebinds the positions after the removed one, since their indexes all moved down by
			// one.
			notifyItemRangeChanged(removeIndex, getDataCount() - removeIndex);
		}
	}

	@Override
	public int getDataCount() {
		return photos.size();
	}
}
