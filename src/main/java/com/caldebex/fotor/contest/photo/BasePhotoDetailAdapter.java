/*
 * Shows contest photos in a load-more RecyclerView list with no header, and leaves photo storage
 * to subclasses through abstract accessors. Each item holder is inflated from one layout and gets
 * the shared image loader, the action callback and the adapter itself as its checked-state store.
 * Checked flags therefore live in the adapter's map keyed by name id, not in recycled holders.
 * Binding fetches the photo with getPhotoAt and gives the holder the adapter's start time, and
 * holders are released when they detach.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.photo.holder.PhotoDetailHolder;
import com.caldebex.fotor.post.DefaultImpressionTracker;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class BasePhotoDetailAdapter extends LoadMoreRecycleAdapter implements CheckedStateStore {

    private final PhotoActionCallback callback;
    private final long startTime;
    private final Map<String, Boolean> checkedStates;
    private final ImageLoader imageLoader;

    protected BasePhotoDetailAdapter(Context context, LinearLayoutManager recyclerViewLayoutManager,
                                     PhotoActionCallback callback) {
        super(context, recyclerViewLayoutManager, false);
        this.callback = callback;
        this.imageLoader = new DefaultImpressionTracker(context);
        // Captured once at construction, so every holder is given the same reference time, not the
        // moment it was bound.
        this.startTime = System.currentTimeMillis();
        this.checkedStates = new HashMap<>();
        initLoadMore();
    }

    protected abstract ArrayList<? extends ContestPhotoData> scheduleCheckPage();

    protected abstract ContestPhotoData getSpanSizeForPosition(int position);

    protected abstract int indexOfId(int id);

    protected abstract ContestPhotoData getPhotoAt(int position);

    protected abstract int getLastId();

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        // No header view is supplied, so the header bind method below is left empty.
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.con_photo_detail_view_holder_item, viewGroup, false);
        PhotoDetailHolder holder = new PhotoDetailHolder(context, view, imageLoader);
        holder.setActionCallback(callback);
        // Passing the adapter lets the holder read and write flags in checkedStates, which outlive
        // any single holder.
        holder.setCheckedStateStore(this);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int i, int i2) {
        // A subclass may return null here, for example IdListPhotoAdapter for an out-of-range
        // position, and bind receives that value unchanged.
        ContestPhotoData photoData = getPhotoAt(i);
        PhotoDetailHolder holder = (PhotoDetailHolder) viewHolder;
        holder.setVisibleTime(startTime);
        holder.bind(photoData, i);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only photo holders are released; any other holder type, such as a load-more row, is left
        // as is.
        if (holder instanceof PhotoDetailHolder) {
            ((PhotoDetailHolder)holder).release();
        }
    }

    protected abstract void addPhotos(List<? extends ContestPhotoData> photos);

    protected abstract void removePhoto(ContestPhotoData photoData);

    @Override
    public void setChecked(String nameId, boolean check) {
        checkedStates.put(nameId, check);
    }

    @Override
    public boolean isChecked(String nameId) {
        // An id that was never set counts as unchecked. Stored values come from an autoboxed
        // boolean and are never null, so null here only means the key is absent.
        return checkedStates.get(nameId) == null ? false : checkedStates.get(nameId);
    }
}
