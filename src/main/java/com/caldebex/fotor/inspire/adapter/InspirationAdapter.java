/*
 * Backs the inspiration list with one flat list that mixes photo entries and group-title entries,
 * which are told apart by isTitle(). Each appended page goes through
 * InspirationListUtils.insertTitles, which may add title entries. The view type, stable id and
 * holder class are then chosen from each entry. Every bound holder gets the shared action
 * listener, and the load-more footer comes from the LoadMoreRecycleAdapter base.
 */
package com.caldebex.fotor.inspire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.inspire.holder.BaseInspirationHolder;
import com.caldebex.fotor.inspire.holder.ContestGroupTitleHolder;
import com.caldebex.fotor.inspire.holder.InspirationViewHolder;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.inspire.util.InspirationListUtils;
import com.tradplus.ads.InspirationActionListener;

import java.util.ArrayList;
import java.util.List;

public class InspirationAdapter extends LoadMoreRecycleAdapter {

    protected List<ContestJsonObjects.InsipiationPhotoData> photos;
    private final UilAutoFitHelper imageHelper;
    private InspirationActionListener listener;

    /**
     * Stable ids are turned on, so getDataItemId must give each entry its own id. All photo
     * holders share one image helper set up with the change displayer.
     */
    public InspirationAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
        this.setHasStableIds(true);
        this.setPadding(0, 0, 0, this.context.getResources().getDimensionPixelOffset(R.dimen.discovery_cardview_margin_bottom));
        com.nostra13.universalimageloader.core.DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(context))
                .build();
        imageHelper = new UilAutoFitHelper(options);
        photos = new ArrayList<>();
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, int virtualPosition) {
        BaseInspirationHolder holder = (BaseInspirationHolder) viewHolder;
        holder.setListener(listener);
        holder.bindData(photos.get(i));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder viewHolder, int i) {

    }

    // view type -3 is a photo item, 4 is a group title
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == -3){
            View view = LayoutInflater.from(context).inflate(R.layout.contest_inspiration_list_item, parent, false);
            return new InspirationViewHolder(context, view, imageHelper);
        }
        if(viewType == 4){
            View view = LayoutInflater.from(context).inflate(R.layout.contest_inspiration_list_group_title_item, parent, false);
            return new ContestGroupTitleHolder(context, view);
        }
        // getDataViewType only returns -3 or 4, so these are the only types this method is asked
        // to create.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * The last entry already held, or null when the list is empty, is passed to insertTitles
     * together with the new page. The returned list is appended, and the whole list is rebound.
     */
    public void addPhotos(List<ContestJsonObjects.InsipiationPhotoData> photos) {
        if (this.photos == null) {
            this.photos = new ArrayList<>();
        }
        ContestJsonObjects.InsipiationPhotoData prev = null;
        if (this.photos != null && this.photos.size() >= 1) {
            prev = this.photos.get(this.photos.size() - 1);
        }
        List<ContestJsonObjects.InsipiationPhotoData> list = InspirationListUtils.insertTitles(photos, prev);
        this.photos.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by a caller show up in
     * the adapter.
     */
    public List<ContestJsonObjects.InsipiationPhotoData> getPhotos(){
        if(photos == null){
            return new ArrayList<>();
        }
        return photos;
    }

    public void setListener(InspirationActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        // Title entries are counted too, so a list holding only titles still counts as non-empty.
        return photos.size();
    }

    @Override
    protected long getDataItemId(int position) {
        ContestJsonObjects.InsipiationPhotoData photoData = photos.get(position);
        if(photoData.isTitle()){
            // Titles use the hash of a prefixed string rather than the raw id, so a title and a
            // photo with the same id number get different ids.
            return ("TITLE_"+ photoData.id).hashCode();
        }
        return photoData.id;
    }

    @Override
    protected int getDataViewType(int position) {
        // Titles map to type 4 and every other entry maps to -3, matching createItemViewHolder.
        ContestJsonObjects.InsipiationPhotoData photoData = photos.get(position);
        if(photoData.isTitle()){
            return 4;
        }
        return -3;
    }
}
