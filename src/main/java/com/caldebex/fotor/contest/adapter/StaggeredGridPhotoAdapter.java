/*
 * Base adapter for contest photos shown in a staggered grid with load-more support. It owns the
 * photo list, which is changed through addPhotos and setPhotos and read by subclasses when
 * binding. It also holds an optional click listener and a shared image loader helper. Header and
 * footer rows are stretched across every column when they attach, and all other rows take one
 * column.
 */
package com.caldebex.fotor.contest.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public abstract class StaggeredGridPhotoAdapter extends LoadMoreRecycleAdapter {

    /**
     * Final list shared with subclasses. getPhotos returns this live list, not a copy.
     */
    protected final List<ContestPhotoData> photos = new ArrayList<>();

    /**
     * Null until setOnPhotoClickListener is called.
     */
    protected OnPhotoClickListener photoClickListener;

    protected final UilAutoFitHelper imageHelper;

    public StaggeredGridPhotoAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);

        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(this.context))
                .build();

        imageHelper = new UilAutoFitHelper(options);

        setIdle();
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void addPhotos(List<ContestPhotoData> newPhotos) {
        // A null or empty page is ignored, and no notify call is made.
        if (newPhotos == null || newPhotos.size() <= 0) {
            return;
        }
        photos.addAll(newPhotos);
        notifyDataSetChanged();
    }

    public List<ContestPhotoData> getPhotos() {
        return photos;
    }

    /**
     * Replaces all contents and rebinds every row; a null argument throws from addAll.
     */
    public void setPhotos(List<? extends ContestPhotoData> contestPhotoDatas) {
        photos.clear();
        photos.addAll(contestPhotoDatas);
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            int viewType = holder.getItemViewType();
            // header (-1) and footer (-2) span the full width
            p.setFullSpan(viewType == -1 || viewType == -2);
        }
    }

    @Override
    public int getDataCount() {
        // Counts only photos; header and footer rows are not included.
        return photos.size();
    }

    public interface OnPhotoClickListener {

        void onPhotoClick(ContestPhotoData contestPhotoData);

    }
}
