/*
 * Binds photos into a staggered grid whose cells keep each image's aspect ratio, and forwards taps
 * to the photo click listener. Each PhotoViewHolder starts an image load only when the medium URL
 * of the bound photo changes. The load listener's flags then decide whether a tap is passed on:
 * taps are ignored while loading and after a failed or empty load.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.adapter.StaggeredGridPhotoAdapter;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public class PersonalPhotoPickerAdapter extends StaggeredGridPhotoAdapter {

    public PersonalPhotoPickerAdapter(Context context, RecyclerView.LayoutManager manager) {
        super(context, manager);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // The position indexes straight into the inherited photos list, so it must fall within
        // that list.
        photoViewHolder.bind(photos.get(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.personal_homepage_staggerd_imags_item, parent, false);
        return new PhotoViewHolder(itemView);
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DynamicHeightImageView imageView;
        private ContestPhotoData photo;
        // true while the image is still loading
        private boolean loaded = true;
        /**
         * Set when the load fails or completes with a null bitmap, and cleared when a new load
         * starts.
         */
        private boolean failed = false;

        PhotoViewHolder(View itemView) {
            super(itemView);
            this.imageView = (DynamicHeightImageView) itemView.findViewById(R.id.personal_homerpage_photo);
        }

        protected void bind(ContestPhotoData photo) {
            // A rebind to the same URL keeps the current image and flags, so scrolling does not
            // reload it. A new URL resets the height ratio and loads again.
            if (this.photo == null || !TextUtils.equals(this.photo.photoMedium, photo.photoMedium)) {
                // Height over width as a float, e.g. 1200 by 800 gives 1.5, where an int-only
                // division would truncate it to 1.
                float heightRatio = (float) photo.photoHeight / photo.photoWidth;
                imageView.setHeightRatio(heightRatio);
                imageHelper.displayImage(photo.photoMedium, imageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        loaded = true;
                        failed = false;
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        loaded = false;
                        failed = true;
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        loaded = false;
                        if (bitmap == null) {
                            failed = true;
                        }
                    }
                });
            }
            // The listener and the photo field are set on every bind, so a tap always refers to
            // the photo last bound to this holder.
            itemView.setOnClickListener(this);
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            if (photoClickListener == null || photo == null) {
                return;
            }
            if (loaded == true) {
                return;
            }
            if (failed) return;
            photoClickListener.onPhotoClick(photo);
        }
    }
}
