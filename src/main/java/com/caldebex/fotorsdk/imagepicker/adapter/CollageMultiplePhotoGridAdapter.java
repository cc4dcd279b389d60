/*
 * Lets the user pick pictures for a collage, where the same picture can be picked more than once,
 * up to nine picks in total. The selected list keeps the picks in order, and countMap keeps, per
 * image id, how many of them belong to that image. The number on each cell is that count. Each tap
 * or plus/minus press updates both structures, redraws the cell, clears the enabled flag and
 * reports to the listener. Further presses are ignored until setEnabled(true) is called from
 * outside.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollageMultiplePhotoGridAdapter extends BasePhotoGridAdapter {


    private final List<Picture> selected = new ArrayList<>();
    /**
     * Maps image id to how many entries of selected have that id. addSelected and removeSelected
     * keep it in step with the list, and a zero count is never stored.
     */
    private final Map<Integer, Integer> countMap = new HashMap<>();
    /**
     * Every click handler sets this to false, and only setEnabled turns it back on.
     */
    private boolean enabled = true;

    public CollageMultiplePhotoGridAdapter(Context context, GridLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    protected void onBindItem2(RecyclerView.ViewHolder holder, final int position, int type) {
        final IndexMultiplePhotoViewHolder indexHolder = (IndexMultiplePhotoViewHolder) holder;
        indexHolder.bind(pictures.get(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.fotor_imagepicker_collage_multi_grid_item, parent, false);
        return new IndexMultiplePhotoViewHolder(itemView);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Example: picking image 7 twice returns 1 and then 2, and leaves two entries for image 7 in
     * selected.
     */
    private int addSelected(Picture picture) {
        int oldCount = 0;
        if (countMap.containsKey(picture.getImageId())) {
            oldCount = countMap.get(picture.getImageId());
        }
        selected.add(picture);
        countMap.put(picture.getImageId(), oldCount + 1);
        return oldCount + 1;
    }

    /**
     * Returns the image's remaining count. For example, a count of 2 becomes 1, and a count of 1
     * removes the key and returns 0. An id missing from the map returns 0, but the list is still
     * scanned.
     */
    private int removeSelected(Picture picture) {
        int oldCount = 0;
        if (countMap.containsKey(picture.getImageId())) {
            oldCount = countMap.get(picture.getImageId());
            if (oldCount <= 1) {
                countMap.remove(picture.getImageId());
                oldCount = 0;
            } else {
                oldCount -= 1;
                countMap.put(picture.getImageId(), oldCount);
            }
        }
        // Scans from the end so the most recent pick of this image is the one removed.
        for (int i = selected.size() - 1; i >= 0; i--) {
            Picture select = selected.get(i);
            if (select.getImageId() == picture.getImageId()) {
                selected.remove(i);
                break;
            }
        }
        return oldCount;
    }

    public class IndexMultiplePhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        private final TextView indexText;
        private final ImageView plusIcon;
        private final ImageView subIcon;
        private final View plusLayout;
        private final View subLayout;
        private final View selectMask;

        public IndexMultiplePhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fotor_imagepicker_index_multi_image);
            indexText = (TextView) itemView.findViewById(R.id.fotor_imagepicker_index_multi_select_index);
            plusIcon = (ImageView) itemView.findViewById(R.id.fotor_imagepicker_multi_plus);
            subIcon = (ImageView) itemView.findViewById(R.id.fotor_imagepicker_multi_sub);
            plusLayout = itemView.findViewById(R.id.fl_fotor_imagepicker_multi_plus);
            subLayout = itemView.findViewById(R.id.fl_fotor_imagepicker_multi_sub);
            selectMask = itemView.findViewById(R.id.fotor_imagepicker_index_multi_select_mask);
        }

        private void onAdd(Picture picture) {
            int index = addSelected(picture);
            showIndex(index);
        }

        private void onRemove(Picture picture) {
            int index = removeSelected(picture);
            showIndex(index);
        }

        private void showIndex(int index) {
            // A count of 0 hides the mask, the number and both plus/minus buttons, so an unpicked
            // cell shows only the image.
            if (index == 0) {
                selectMask.setVisibility(View.GONE);
                indexText.setVisibility(View.GONE);
                plusLayout.setVisibility(View.GONE);
                subLayout.setVisibility(View.GONE);
            } else {
                selectMask.setVisibility(View.VISIBLE);
                indexText.setVisibility(View.VISIBLE);
                plusLayout.setVisibility(View.VISIBLE);
                subLayout.setVisibility(View.VISIBLE);
                // The text shows how many times this image is picked, not its place in the
                // selected list.
                indexText.setText(String.valueOf(index));
            }
        }

        public void bind(final Picture picture) {
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The nine-pick limit is checked before the enabled flag, so the toast shows
                    // even while clicks are blocked.
                    if (selected.size() >= 9) {
                        ToastUtils.showLong(R.string.fotor_collage_image_picker_album_more);
                        return;
                    }
                    if (!enabled) {
                        return;
                    }
                    // The flag is cleared before adding, so a second tap before setEnabled(true)
                    // does nothing.
                    enabled = false;
                    onAdd(picture);
                    // Reports the live selected list, which already includes the new pick.
                    listener.onItemClick(pictures, selected, getAdapterPosition());
                }
            });
            plusLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (selected.size() >= 9) {
                        ToastUtils.showLong(R.string.fotor_collage_image_picker_album_more);
                        return;
                    }
                    if (!enabled) {
                        return;
                    }
                    enabled = false;
                    onAdd(picture);
                    listener.onItemClick(pictures, selected, getAdapterPosition());
                }
            });
            subLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal has no limit check and only needs the enabled flag.
                    if (!enabled) {
                        return;
                    }
                    enabled = false;
                    onRemove(picture);
                    listener.onItemClick(pictures, selected, getAdapterPosition());
                }
            });
            Glide.with(context).load(picture.getImageUri())
                    .into(image);

            // Rebuilds the cell state from countMap, because a recycled holder may still show
            // another picture's count.
            Integer count = countMap.get(picture.getImageId());
            if (count != null && count > 0) {
                showIndex(count);
            } else {
                showIndex(0);
            }
        }
    }
}
