/*
 * Shows a grid of Pictures for multi-selection on top of BasePhotoGridAdapter. Each cell shows a
 * Glide thumbnail plus a mask and a selection number, both taken from the PictureSelection
 * singleton at bind time. A click hands the base adapter's listener the whole picture list and the
 * holder's current adapter position. A pending index in PictureSelection switches cells from
 * numbered badges to masking the other selected pictures.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;

public class IndexMultiplePhotoGridAdapter extends BasePhotoGridAdapter {


    public IndexMultiplePhotoGridAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    protected void onBindItem2(RecyclerView.ViewHolder holder, int position, int fullPosition) {
        ((IndexMultiplePhotoViewHolder) holder).bindPicture(pictures.get(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_index_multi_grid_item, parent, false);
        return new IndexMultiplePhotoViewHolder(contentView);
    }

    public class IndexMultiplePhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        private final TextView indexView;
        private final View maskView;

        public IndexMultiplePhotoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.fotor_imagepicker_index_multi_image);
            indexView = itemView.findViewById(R.id.fotor_imagepicker_index_multi_select_index);
            maskView = itemView.findViewById(R.id.fotor_imagepicker_index_multi_select_mask);
        }

        public void bindPicture(Picture picture) {
            // A new click listener is set on each bind and replaces the old one. It reads the
            // position when the click happens, so it follows rows that have moved since binding.
            // The base adapter's listener must not be null at that moment, and the second argument
            // is always null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexMultiplePhotoViewHolder holder = IndexMultiplePhotoViewHolder.this;
                    BasePhotoGridAdapter adapter = holder.getOuterAdapter();
                    adapter.listener.onItemClick(adapter.pictures, null, holder.getAdapterPosition());

                }
            });
            Glide.with(context)
                    .load(picture.getImageUri())
                    .into(thumbnail);

            // The picture's place in the selection order, or -1 when it is not selected.
            int pictureSelectIndex = PictureSelection.getInstance().indexOfPicture(picture);
            // In pending mode no number is shown. The mask covers pictures whose id is in the
            // selection, except the one whose image id equals the pending index. So with selected
            // ids 4 and 9 and pending index 9, only picture 4 is masked.
            if (PictureSelection.getInstance().isPendingIndexSet()) {
                int foundIndex = PictureSelection.getInstance().findIdIndex(picture);
                indexView.setVisibility(View.GONE);
                if (foundIndex != -1 && picture.getImageId() != PictureSelection.getInstance().getPendingIndex()) {
                    maskView.setVisibility(View.VISIBLE); // show mask
                } else {
                    maskView.setVisibility(View.GONE);
                }
            } else {
                // Outside pending mode the badge is 1-based: selection index 0 shows "1", and
                // unselected pictures show neither mask nor badge.
                if (pictureSelectIndex == -1) {
                    maskView.setVisibility(View.GONE);
                    indexView.setVisibility(View.GONE);
                } else {
                    maskView.setVisibility(View.VISIBLE);
                    indexView.setVisibility(View.VISIBLE);
                    indexView.setText(String.valueOf(pictureSelectIndex + 1));
                }
            }
        }

        /**
         * Lets the anonymous click listener reach the enclosing adapter's pictures and listener.
         */
        final IndexMultiplePhotoGridAdapter getOuterAdapter() {
            return IndexMultiplePhotoGridAdapter.this;
        }
    }
}
