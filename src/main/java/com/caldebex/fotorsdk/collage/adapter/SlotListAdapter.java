/*
 * Lists the collage's image slots in a RecyclerView: a filled slot shows its picture's thumbnail
 * with a mask and a delete button, while an empty slot shows a bitmap taken from the slot itself.
 * Each row's position is saved as its delete button's tag in bind(), and both click handlers read
 * it back from there. The adapter tracks at most one selected position, which sets the mask's
 * selected state and picks which bitmap an empty slot shows.
 */
package com.caldebex.fotorsdk.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.imagepicker.ImageSlot;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureThumbnailLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SlotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final OnSlotClickListener mListener;
    private final SparseBooleanArray selection;
    private final List<ImageSlot> slots;
    /**
     * Remote pictures show transparent while loading, on an empty URI and on failure, and are
     * cached in memory and on disk as ARGB_8888 bitmaps.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.fotor_transparent)
            .showImageForEmptyUri(R.color.fotor_transparent)
            .showImageOnFail(R.color.fotor_transparent)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * The picture is cleared before the listener runs, so the listener already sees the slot as
     * empty; the emptied slot is then selected (to take the next picture). The slot itself stays
     * in the list.
     */
    public void onDeleteSlot(ImageSlot item, int position) {
        item.setPicture(null);
        this.mListener.onSlotSelected(position);
    }

    /** onSlotSelected: a slot becomes the one to fill (its picture was removed); onSlotFocused: a row was tapped. */
    public interface OnSlotClickListener {
        void onSlotSelected(int index);

        void onSlotFocused(int index);
    }

    public SlotListAdapter(Context context, List<ImageSlot> slots, OnSlotClickListener listener) {
        this.mContext = context;
        // The list is kept by reference and getSlots() returns that same list, so changes made
        // through it appear after a notify call.
        this.slots = slots;
        this.mListener = listener;
        this.selection = new SparseBooleanArray();
        setHasStableIds(true);
    }

    private boolean isSelected(int position) {
        return this.selection.get(position, false);
    }

    public void setSelectedPosition(int position) {
        // Clearing first keeps at most one selected position; a negative position leaves none
        // selected, and every row is rebound.
        this.selection.clear();
        if (position >= 0) {
            this.selection.put(position, true);
        }
        notifyDataSetChanged();
    }

    public ImageSlot getItem(int index) {
        return this.slots.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, matching setHasStableIds(true).
        return position;
    }

    @Override
    public int getItemCount() {
        return this.slots.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.fotor_collage_image_picker_choice_hlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SlotViewHolder) holder).bind(position);
    }

    public List<ImageSlot> getSlots() {
        return this.slots;
    }

    public class SlotViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        View failedMask;
        ImageView imageView;
        View maskView;

        public SlotViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.fotor_image_picker_main_bottom_hlist_item_image);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.fotor_image_picker_main_bottom_hlist_item_delete);
            this.deleteButton = imageView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is the position recorded at the last bind() of this row.
                    int index = ((Integer) v.getTag()).intValue();
                    ImageSlot item = SlotListAdapter.this.getItem(index);
                    SlotListAdapter.this.onDeleteSlot(item, index);
                }
            });
            this.maskView = itemView.findViewById(R.id.fotor_image_picker_main_bottom_hlist_item_mask);
            this.failedMask = itemView.findViewById(R.id.fotor_collage_image_picker_download_failed_mask);
            // The slot position is stored as the delete button's tag in bind()
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read from the delete button even when it is hidden, which works
                    // because bind() sets it for empty slots too.
                    SlotListAdapter.this.mListener.onSlotFocused(((Integer) SlotViewHolder.this.deleteButton.getTag())
                            .intValue());
                }
            });
        }

        public void bind(int position) {
            boolean selected = SlotListAdapter.this.isSelected(position);
            ImageSlot item = SlotListAdapter.this.getSlots().get(position);
            int failedVisibility = View.GONE;
            // A recycled ImageView may still have a pending remote load from its previous slot;
            // cancelling it keeps that load from replacing the image set below.
            ImageLoader.getInstance().cancelDisplayTask(this.imageView);

            if (item.getPicture() != null) {
                Picture picture = item.getPicture();
                // Local pictures go through the thumbnail loader. Any other type is loaded
                // asynchronously from its URI with imageOptions.
                if (picture.getPicType() == Picture.PictureType.Local) {
                    this.imageView.setImageBitmap(PictureThumbnailLoader.loadThumbnail(SlotListAdapter.this.mContext,
                            item.getPicture(), 0, 0));
                } else {
                    ImageLoader.getInstance().displayImage(picture.getImageUri().toString(), this.imageView,
                            SlotListAdapter.this.imageOptions);
                }
                // The mask is shown for every filled slot, and its selected state follows this
                // row's selection.
                this.maskView.setVisibility(View.VISIBLE);
                this.maskView.setSelected(selected);
                this.deleteButton.setVisibility(View.VISIBLE);
                // failedMask is shown only for a filled slot whose isSelected() is true; empty
                // slots always hide it.
                if (item.isSelected()) {
                    failedVisibility = View.VISIBLE;
                }
            } else {
                // The selected row passes false and every other row passes true.
                this.imageView.setImageBitmap(item.getBitmap(!selected));
                this.maskView.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.GONE);
            }

            this.failedMask.setVisibility(failedVisibility);
            // Runs in both branches, so every bound row has a valid tag for the two click
            // handlers.
            this.deleteButton.setTag(position);
        }
    }
}
