/*
 * Backs the hotspot photo grid. It holds the photo list plus a parallel list of width-to-height
 * ratios, one at each photo's index, which the tiled layout reads through getAspectRatio. Each
 * method that changes the photos also extends or rebuilds the ratio list before notifying the
 * RecyclerView, so the two lists stay the same length. Each item is bound by loading the photo's
 * medium image with a one-second fade-in. Clicks are reported with the photo's index and the full
 * list, and header and footer flags come from the load-more base class.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.FadeInBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class LastPictureAdapter extends LoadMoreRecycleAdapter implements AdapterWrapper.Callback {

    private List<ContestPhotoData> photos;
    private final List<Float> aspectRatios;
    private final DisplayImageOptions displayOptions;
    /**
     * Uptime of the last click on any item, shared by all view holders, so the debounce spans the
     * whole list rather than one cell.
     */
    private long lastClickTime;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int index, List<ContestPhotoData> photos);
    }

    public LastPictureAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);

        setHasStableIds(true);

        photos = new ArrayList<>();
        aspectRatios = new ArrayList<>();
        this.displayOptions = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new FadeInBitmapDisplayer(1000))
                .build();
    }

    /**
     * Uses position, not realPosition, to index into photos.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int realPosition) {
        ((PhotoViewHolder)holder).bindPhoto(photos.get(position));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(this.context).inflate(R.layout.contest_photography_featured_item, parent, false);
        return new PhotoViewHolder(root);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header view holder is built; this returns null.
        return null;
    }

    @Override
    public boolean isHeaderEnabled() {
        return hasHeader;
    }

    @Override
    public boolean isFooterEnabled() {
        return hasFooter;
    }

    @Override
    public boolean hasHeader() {
        return hasHeader;
    }

    @Override
    public boolean hasFooter() {
        return hasFooter;
    }

    @Override
    public int getDataCount() {
        return photos.size();
    }

    private void computeAspectRatios(List<? extends ContestPhotoData> newList){
        for (ContestPhotoData photo: newList) {
            // Division is done in float, so 1200 x 800 gives 1.5; a photoHeight of 0 yields
            // Infinity, or NaN for 0 x 0, rather than an exception.
            float aspectRatio = photo.photoWidth / (float) photo.photoHeight;
            aspectRatios.add(aspectRatio);
        }
    }

    public void addPhotos(List<? extends ContestPhotoData> photoList){
        // start is the old size, so with 20 existing photos and 20 new ones the inserted range is
        // reported at positions 20 to 39.
        int start = photos.size();
        photos.addAll(photoList);

        computeAspectRatios(photoList);

        notifyItemRangeInserted(start, photoList.size());
    }

    /**
     * Returns the live list, not a copy; callers check its size to choose between the content and
     * empty states.
     */
    public List<ContestPhotoData> getPhotoList() {
        return photos;
    }

    public void removePhoto(int id) {
        if (photos != null && photos.size() > 0) {
            // Only the first photo with a matching id is removed, and breaking right after the
            // removal stops the loop before the changed list is iterated again.
            for (ContestPhotoData photo: photos) {
                if (id == photo.id) {
                    photos.remove(photo);
                    break;
                }
            }
            // Ratios are rebuilt from scratch because the removed index is not tracked; a full
            // data-set change is sent even when no id matched.
            aspectRatios.clear();
            computeAspectRatios(photos);
            notifyDataSetChanged();
        }
    }

    public int getSpanSize(int position, int spanCount) {
        return 0;
    }

    @Override
    public double getAspectRatio(int position) {
        return aspectRatios.get(position);
    }

    public void setPhotos(List<? extends ContestPhotoData> newPhotos) {
        // The incoming list is copied, so later changes to the caller's list don't reach the
        // adapter.
        photos = new ArrayList<>(newPhotos);
        aspectRatios.clear();
        computeAspectRatios(newPhotos);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView imageView;
        private ContestPhotoData boundPhoto;

        public PhotoViewHolder(View root){
            super(root);
            imageView = root.findViewById(R.id.hotphoto_item_image);

        }

        void bindPhoto(ContestPhotoData photo){
            // The click listener is set on every bind, and it reads boundPhoto only at click time.
            itemView.setOnClickListener(this);
            // The image is loaded only when this holder's medium URL changes, so rebinding the
            // same photo starts no new load or fade-in.
            if (boundPhoto == null || !TextUtils.equals(boundPhoto.photoMedium, photo.photoMedium)){
                ImageLoader.getInstance().displayImage(photo.photoMedium, new ImageViewAware(imageView, true), displayOptions);
            }
            boundPhoto = photo;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                long currentClickTime = SystemClock.uptimeMillis();
                long elapsedTime = currentClickTime - lastClickTime;
                lastClickTime = currentClickTime;

                // ignore repeated clicks within 500 ms
                if (elapsedTime <= 500) {
                    return;
                }
                // The index is looked up in the current list at click time rather than stored, so
                // it follows positions that shift after removals.
                listener.onItemClick(photos.indexOf(boundPhoto), photos);
            }
        }
    }
}
