/*
 * Binds search-result photos into the staggered grid built by `StaggeredGridPhotoAdapter`. It uses
 * the inherited `photos`, `context`, `imageHelper` and `photoClickListener`. Each cell's height
 * follows the image's aspect ratio, and the medium-size image is loaded into it. Taps report the
 * photo currently bound to the cell.
 */
package com.caldebex.fotor.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.adapter.StaggeredGridPhotoAdapter;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public class SearchPhotoResultAdapter extends StaggeredGridPhotoAdapter {

    protected SearchPhotoResultAdapter() {
        // Both superclass constructor arguments are null; with a protected constructor only
        // subclasses or this package can create instances.
        super(null, null);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int itemsWidth) {
        PhotoHolder pHolder = (PhotoHolder) holder;
        pHolder.bindData(photos.get(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.personal_homepage_staggerd_imags_item, parent, false);
        return new PhotoHolder(view);
    }

    private class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DynamicHeightImageView imageView;
        private ContestPhotoData photo;

        PhotoHolder(View itemView) {
            super(itemView);
            imageView = (DynamicHeightImageView) itemView.findViewById(R.id.personal_homerpage_photo);
        }

        protected void bindData(ContestPhotoData item) {
            // The image is reloaded only when the holder is new or its medium URL differs, so
            // rebinding the same photo skips the reload.
            if (photo == null || !TextUtils.equals(photo.photoMedium, item.photoMedium)) {
                // Height over width, e.g. 800 wide by 1200 high gives 1.5, so the cell is 1.5
                // times as tall as it is wide.
                float ratio = (float) item.photoHeight / item.photoWidth;
                imageView.setHeightRatio(ratio);
                imageHelper.displayImage(item.photoMedium, imageView);
            }
            itemView.setOnClickListener(this);
            // Updated on every bind, even when the image was kept, so a tap reports the latest
            // item.
            photo = item;
        }

        @Override
        public void onClick(View v) {
            if (photoClickListener != null) {
                photoClickListener.onPhotoClick(photo);
            }
        }
    }
}
