/*
 * Base for the contest photo detail lists. It inflates one detail holder per item, binds the photo
 * that the subclass returns for each position, and keeps a per-id on/off flag map that holders
 * read and write through the ToggleStateStore methods. Subclasses choose how photos are stored and
 * implement the abstract add, lookup and remove methods. Load-more is switched off at
 * construction, so the list grows only through the add methods.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.photo.holder.PhotoDetailHolder;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.DefaultImpressionTracker;
import com.tradplus.ads.PhotoCardListener;
import com.caldebex.fotor.post.ImageLoader;
import com.tradplus.ads.ToggleStateStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class PhotoDetailAdapter extends LoadMoreRecycleAdapter implements ToggleStateStore {

	private final ImageLoader imageLoader;
	private final PhotoCardListener favoriteListener;

	/**
	 * Taken once per adapter and given to every holder as its item id, so all holders from one
	 * adapter share it.
	 */
	private final long creationTime;

	/**
	 * Kept by the adapter rather than by the holders, so a flag set through one holder is still
	 * there after its view is recycled and rebound to the same id.
	 */
	private final Map<String, Boolean> flagStates;

	protected PhotoDetailAdapter(Context context, LinearLayoutManager layoutManager, PhotoCardListener favoriteListener) {
		super(context, layoutManager, false);
		this.favoriteListener = favoriteListener;
		// A single loader shared by every holder this adapter creates.
		imageLoader = new DefaultImpressionTracker(context);
		creationTime = System.currentTimeMillis();
		flagStates = new HashMap<>();
		setNoMoreData();
	}

	@Override
	public void onBindItem(RecyclerView.ViewHolder holder, int index, int itemViewType) {
		// Can be null when the subclass finds nothing at this index, and the holder receives it as
		// it is.
		ContestPhotoData data = getPhotoAt(index);
		PhotoDetailHolder itemViewHolder = (PhotoDetailHolder) holder;
		itemViewHolder.setItemId(creationTime);
		itemViewHolder.bind(data, index);
	}

	@Override
	public void onBindHeader(RecyclerView.ViewHolder holder, int index) {

	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.con_photo_detail_view_holder_item, parent, false);
		PhotoDetailHolder holder = new PhotoDetailHolder(context, view, imageLoader);
		holder.setFavoriteListener(favoriteListener);
		// The adapter itself acts as each holder's flag store, so every holder reads the same map.
		holder.setFavoriteCallback(this);
		return holder;
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isOn(String id) {
		// Unknown ids read as false. Returning the map value directly would unbox a null Boolean
		// and throw.
		if (flagStates.get(id) == null) {
			return false;
		}
		return flagStates.get(id);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		// Detaches each detail holder as its view leaves the window; other holder types
		// are left alone.
		if (holder instanceof PhotoDetailHolder) {
			((PhotoDetailHolder) holder).onDetach();
		}
	}

	@Override
	public void setOn(String id, boolean flag) {
		flagStates.put(id, flag);
	}

	/**
	 * Both subclasses here return null, not an exception, for positions outside their data.
	 */
	protected abstract ContestPhotoData getPhotoAt(int index);

	protected abstract ArrayList<? extends ContestPhotoData> getPhotos();

	protected abstract void addIds(List<Integer> list);

	protected abstract void addPhotos(List<? extends ContestPhotoData> list);

	/**
	 * Both subclasses return -1 when they hold no entries.
	 */
	protected abstract int getLastId();

	protected abstract ContestPhotoData getPhotoById(int id);

	protected abstract void removePhoto(ContestPhotoData data);

	protected abstract int indexOfId(int id);

}
