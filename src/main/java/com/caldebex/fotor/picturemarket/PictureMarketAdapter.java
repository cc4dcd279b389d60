/*
 * Feeds a load-more RecyclerView with market pictures from one list of IDetailPhotosData, in which
 * server pictures and local items are mixed. Each item's DataType ordinal is its view type, which
 * picks the holder class at creation and the bind path later. The host set through
 * setRecyclerHelper receives holder clicks and supplies the RecyclerView that findUploadHolder
 * searches, so it must be set before rows are bound. The lookup and replace methods let callers
 * swap an uploaded entry for its server result, refresh an edited photo or remove a deleted one.
 * Each change is followed by a full notifyDataSetChanged.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.PictureMarketListHost;

import java.util.ArrayList;
import java.util.List;

public class PictureMarketAdapter extends LoadMoreRecycleAdapter
{
    private final UilAutoFitHelper imageHelper;

    /**
     * Backing list shared by all methods. getItems hands out this same instance, so changes made
     * through it appear only after a notify call.
     */
    private final List<IDetailPhotosData> items;

    private PictureMarketListHost recyclerHelper;

    /**
     * Column width passed only to server-item holders. It stays 0 until setItemWidth is called.
     */
    private int itemWidth;

    public PictureMarketAdapter(Context context, RecyclerView.LayoutManager layoutManager)
    {
        super(context, layoutManager, false);
        DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptionsBuilder().displayer(new ImageChangeBitmapDisplayer(context)).build();
        imageHelper = new UilAutoFitHelper(displayOptions);
        items = new ArrayList<>();
        setIdle();
    }

    @Override
    public int getDataCount()
    {
        return items.size();
    }

    @Override
    protected int getDataViewType(int position)
    {
        return items.get(position).getDataType().ordinal();
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int pos, int viewType)
    {
        // Server items bind through MarketPicItemHolder with the item width. All other types are
        // bound as LocalMarketItemHolder and get no width.
        if (viewType == IDetailPhotosData.DataType.Server.ordinal()) {
            MarketPicItemHolder itemHolder = (MarketPicItemHolder)holder;
            itemHolder.setClickListener(recyclerHelper);
            itemHolder.bind(items.get(pos), itemWidth);
        } else {
            LocalMarketItemHolder itemHolder = (LocalMarketItemHolder)holder;
            itemHolder.setListener(recyclerHelper);
            itemHolder.bindData(items.get(pos));
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int pos)
    {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Local items get the local layout. Every other type gets the market item layout and
        // MarketPicItemHolder.
        if (viewType == IDetailPhotosData.DataType.Local.ordinal()) {
            View v = LayoutInflater.from(context).inflate(R.layout.picture_market_local_item_view, parent, false);
            return new LocalMarketItemHolder(context, imageHelper, v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.picture_market_item_view, parent, false);
            return new MarketPicItemHolder(v, imageHelper);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent)
    {
        return null;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Only views the layout manager currently holds are checked, so an upload whose row is off
     * screen returns null. A holder matches when it is an UploadItemHolder whose entity has the
     * same upload id; a null uploadId never matches.
     */
    public UploadItemHolder findUploadHolder(String uploadId) {
        if (items == null || items.size() == 0) {
            return null;
        }
        int count = layoutManager.getChildCount();
        View childView;
        for (int i = 0; i < count; i++) {
            childView = layoutManager.getChildAt(i);
            if (childView == null) {
                continue;
            }
            RecyclerView.ViewHolder viewHolder = recyclerHelper.getMarketRecyclerView().getChildViewHolder(childView);
            if (viewHolder == null) continue;
            if (viewHolder instanceof UploadItemHolder) {
                UploadItemHolder holder = (UploadItemHolder)viewHolder;
                if (holder != null
                    && holder.uploadEntity != null
                    && uploadId != null
                    && uploadId.equals(holder.uploadEntity.getUploadId())) {
                    return holder;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first ContestPhotoData with the given id, or null.
     */
    public ContestPhotoData findContestPhoto(int photoId) {
        if (items == null || items.size() == 0) {
            return null;
        }
        for (IDetailPhotosData item: items) {
            if (item instanceof ContestPhotoData && item.getPhotoId() == photoId) {
                return (ContestPhotoData)item;
            }
        }
        return null;
    }

    public List<IDetailPhotosData> getItems() {
        return this.items;
    }

    /**
     * The upload entity is found by indexOf, that is by equals, and nothing changes if it is no
     * longer in the list. Otherwise a ContestPhotoData built from the result takes its exact
     * position. For example, an upload at index 2 becomes a server photo at index 2.
     */
    public void replaceUploadItem(IUploader uploader, UploadResult result) {
        int pos = items.indexOf(uploader.getUploadEntity());
        if (pos > -1) {
            items.remove(pos);
            ContestPhotoData data = new ContestPhotoData();
            data.resetContestPhotoData(result);
            items.add(pos ,data);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by photo id on any item type and puts the given photo at the position of the first
     * match. An unknown id leaves the list unchanged.
     */
    public void replacePhoto(ContestPhotoData photo) {
        if (items == null || items.size() <= 0) {
            return;
        }
        IDetailPhotosData contestPhotoData = null;
        for (IDetailPhotosData data: items) {
            if (data.getPhotoId() == photo.id) {
                contestPhotoData = data;
                break;
            }
        }
        if (contestPhotoData != null) {
            int pos = items.indexOf(contestPhotoData);
            items.remove(contestPhotoData);
            items.add(pos, photo);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike replacePhoto, this matches only Server items, so a local item with the same id is
     * kept. Only the first match is removed.
     */
    public void removeServerPhoto(int photoId) {
        if (items == null || items.size() <= 0) {
            return;
        }
        IDetailPhotosData contestPhotoData = null;
        for (IDetailPhotosData data: items) {
            if (data.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal() &&
                data.getPhotoId() == photoId) {
                contestPhotoData = data;
                break;
            }
        }
        if (contestPhotoData != null) {
            items.remove(contestPhotoData);
            notifyDataSetChanged();
        }
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    /**
     * A null or empty list is ignored and the current items stay; use clearItems to empty the
     * adapter.
     */
    public void setItems(List<IDetailPhotosData> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setRecyclerHelper(PictureMarketListHost recyclerHelper) {
        this.recyclerHelper = recyclerHelper;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp == null || !(lp instanceof StaggeredGridLayoutManager.LayoutParams) ) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams staggeredLp = (StaggeredGridLayoutManager.LayoutParams)lp;
        // This holds the view type, not an adapter position. Data rows use DataType ordinals,
        // which are never negative, so they keep a single-column span.
        int position = holder.getItemViewType();
        // header and footer rows span the whole width
        staggeredLp.setFullSpan(position == -1 || position == -2);
    }
}
