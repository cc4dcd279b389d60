/*
 * Shows a grid of FBPhoto thumbnails on top of LoadMoreRecycleAdapter and reports a tapped photo
 * to an OnPhotoClickListener. The adapter keeps its own copy of the photo list. When setPhotos
 * receives a list longer than a non-empty old one, only the appended range is notified, so rows
 * already shown are not rebound. Each holder loads its image through the shared UilAutoFitHelper
 * and records whether the load is still running. It accepts clicks, and shows its ripple mask,
 * only after a load completes.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FBPhoto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class FbPhotoGridAdapter extends LoadMoreRecycleAdapter {

    private final UilAutoFitHelper imageLoader;
    /**
     * A private copy, so later changes to the caller's list have no effect until the next
     * setPhotos.
     */
    private List<FBPhoto> photos;
    private OnPhotoClickListener listener;

    public FbPhotoGridAdapter(Context context, List<FBPhoto> photos, GridLayoutManager glm) {
        super(context, glm, false);
        this.photos = new ArrayList<>(photos);
        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(context))
                .build();
        imageLoader = new UilAutoFitHelper(options);
        setHasStableIds(true);
    }

    @Override
    public int getDataCount() {
        return photos.size();
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int realPosition) {
        // position indexes photos directly; realPosition is not used here.
        FBPhoto photo = photos.get(position);
        ((PhotoViewHolder) holder).bind(photo);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        // empty impl
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_main_grid_item, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public void setPhotos(List<FBPhoto> photos) {
        // Both stay zero when there is no previous list, which forces the full refresh below.
        int prevSize = 0;
        int diff = 0;

        if (this.photos != null) {
            prevSize = this.photos.size();
            diff = photos.size() - this.photos.size();
        }

        this.photos = new ArrayList<>(photos);

        // For example, 20 old photos and 30 new ones notify 10 rows inserted at position 20. Equal
        // or shorter lists, or an empty old list, redraw everything. The range insert tells
        // RecyclerView that rows before prevSize are unchanged, so it fits only a new list that
        // extends the old one.
        if (diff > 0 && prevSize > 0) {
            notifyItemRangeInserted(prevSize, diff);
        } else {
            notifyDataSetChanged();
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(FBPhoto photo);
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        private final View rippleMask;
        private FBPhoto photo;
        /**
         * Starts true, so clicks are blocked until the first load completes. A failed load never
         * clears it, so a photo whose image failed to load cannot be clicked.
         */
        private boolean imageLoading = true;

        public PhotoViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fotor_imagepicker_image);
            rippleMask = itemView.findViewById(R.id.fotor_imagepicker_ripple_mask);
            itemView.setOnClickListener(this);
        }

        public void bind(FBPhoto photo) {

            // Skips reloading when the picture URL is unchanged. In that case imageLoading and the
            // mask keep the state from the earlier load.
            if (this.photo == null || !TextUtils.equals(this.photo.getPicture(), photo.getPicture())) {
                imageLoader.displayImage(photo.getPicture(), imageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        imageLoading = true;
                        // The ripple mask stays hidden while loading, so no touch feedback appears
                        // on a cell that will not accept the click.
                        rippleMask.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The error drawable is shown uncropped; imageLoading is left true.
                        imageView.setImageResource(R.drawable.fotor_imagepicker_load_error);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only a successful load opens the cell to clicks and brings back the
                        // ripple mask.
                        imageLoading = false;
                        rippleMask.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            // A click needs a listener, a bound photo and a finished load.
            if (listener != null && photo != null && !imageLoading) {
                listener.onPhotoClick(photo);
            }
        }
    }
}
