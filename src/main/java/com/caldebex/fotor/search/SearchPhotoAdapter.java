/*
 * Extends the tile upload adapter so search results show remote contest photos in a featured-item
 * layout, while local items keep the parent's views and binding. createItemViewHolder and
 * onBindItem branch on the same view type. A Local item therefore always gets the parent's holder,
 * and any other type gets PhotoViewHolder.
 */
package com.caldebex.fotor.search;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.upload.TileUploadPageAdapter;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.photoeffectstudio.R;

public class SearchPhotoAdapter extends TileUploadPageAdapter {

    public SearchPhotoAdapter(@NonNull Context context, @NonNull PhotoActionListener listener,
                              RecyclerView.LayoutManager layoutManager) {
        super(context, listener, layoutManager);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Must match the branch in createItemViewHolder, otherwise the cast below would meet a
        // holder created by the parent.
        if (viewType == IDetailPhotosData.DataType.Local.ordinal()) {

            super.onBindItem(holder, position, viewType);
        } else {
            SearchPhotoAdapter.PhotoViewHolder photoHolder = (SearchPhotoAdapter.PhotoViewHolder) holder;
            IDetailPhotosData photosData = photos.get(position);
            photoHolder.bind(photosData);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == IDetailPhotosData.DataType.Local.ordinal()) {
            holder = super.createItemViewHolder(parent, viewType);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.contest_photography_featured_item, parent, false);
            holder = new SearchPhotoAdapter.PhotoViewHolder(view);
        }
        return holder;
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        /**
         * Last photo bound to this recycled holder. The next bind compares against it to skip
         * reloading an unchanged image, and clicks pass it to the listener.
         */
        private ContestPhotoData boundPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.hotphoto_item_image);
        }

        void bind(@NonNull IDetailPhotosData data) {
            ContestPhotoData targetPhoto = (ContestPhotoData) data;
            itemView.setOnClickListener(this);
            // Rebinding to a photo with the same photoMedium keeps the current image. A first bind
            // or a different value loads it through imageFitHelper.
            if (boundPhoto == null
                    || !TextUtils.equals(boundPhoto.photoMedium, targetPhoto.photoMedium)) {
                imageFitHelper.displayImage(targetPhoto.photoMedium, imageView);
            }
            boundPhoto = targetPhoto;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // timestamp belongs to the adapter rather than this holder, so the 500 ms window
                // covers clicks across all items.
                long uptimeMillis = SystemClock.uptimeMillis();
                long interval = uptimeMillis - timestamp;
                // The reference time resets on every tap, accepted or not, so taps arriving 400 ms
                // apart keep being ignored.
                timestamp = uptimeMillis;
                // Ignore repeated clicks within 500 ms
                if (interval <= 500L) {
                    return;
                } else {
                    listener.onPhotoSelected(boundPhoto);
                }
            }
        }
    }
}
