/*
 * Shows a grid of InstagramLoginInfo items on top of LoadMoreRecycleAdapter, using each item's
 * getAuthCode value as the image URI, and reports a tapped item to an InsPhotoClickListener. The
 * item list is held by reference. appendPhotos adds to that list and notifies only the new range,
 * while setPhotos swaps the list and redraws every cell. Each holder loads through the shared
 * UilAutoFitHelper, records whether its load is still running, and accepts clicks and shows its
 * ripple mask only after a load completes.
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
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramLoginInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class InsPhotoGridAdapter extends LoadMoreRecycleAdapter {
    /**
     * Not copied, so appendPhotos adds directly into the list the caller passed in. It must not be
     * null when the grid counts or binds items.
     */
    private List<InstagramLoginInfo> photos;
    private final UilAutoFitHelper imageLoader;
    private InsPhotoClickListener listener;

    public InsPhotoGridAdapter(Context context, List<InstagramLoginInfo> photos, GridLayoutManager glm) {
        super(context, glm, false);
        this.photos = photos;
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
        InstagramLoginInfo photo = photos.get(position);
        ((InsPhotoViewHolder) holder).bind(photo);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        // empty impl
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_main_grid_item, parent, false);
        return new InsPhotoViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void appendPhotos(List<InstagramLoginInfo> photos) {
        // A null list becomes an empty one, so appending still works after the constructor or
        // setPhotos was given null.
        if (this.photos == null) {
            this.photos = new ArrayList<>();
        }
        // For example, 12 existing items plus 6 new ones notify 6 rows inserted at position 12. An
        // empty argument notifies a zero-length range.
        int prevSize = this.photos.size();
        int diff = photos.size();

        this.photos.addAll(photos);
        notifyItemRangeInserted(prevSize, diff);
    }

    public void setPhotos(List<InstagramLoginInfo> photos) {
        // The list is stored without a copy, and every cell is redrawn.
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setListener(InsPhotoClickListener listener) {
        this.listener = listener;
    }

    public interface InsPhotoClickListener {
        void onPhotoClick(InstagramLoginInfo photo);
    }

    private class InsPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        private final View rippleMask;
        private InstagramLoginInfo photo;
        /**
         * Starts true, so clicks are blocked until the first load completes. A failed load never
         * clears it, so that item stays unclickable.
         */
        private boolean imageLoading = true;

        public InsPhotoViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fotor_imagepicker_image);
            rippleMask = itemView.findViewById(R.id.fotor_imagepicker_ripple_mask);
            itemView.setOnClickListener(this);
        }

        public void bind(InstagramLoginInfo photo) {

            // A reload happens only when getAuthCode differs from the last bound item's. Otherwise
            // imageLoading and the mask keep their earlier state.
            if (this.photo == null || !TextUtils.equals(this.photo.getAuthCode(), photo.getAuthCode())) {
                imageLoader.displayImage(photo.getAuthCode(), imageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        imageLoading = true;
                        // The mask stays hidden while loading, so a cell that ignores clicks shows
                        // no touch feedback.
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
            // A click needs a listener, a bound item and a finished load.
            if (listener != null && photo != null && !imageLoading) {
                listener.onPhotoClick(photo);
            }
        }
    }
}
