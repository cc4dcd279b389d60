/*
 * Builds the grid cells of a multi-photo picker driven by the picture's own invalid and selected
 * flags. Each bind sets a click listener, picks the overlay colour and check drawable, and shows
 * the check icon only when selection mode is on. Each bind also loads the thumbnail with Glide.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.widget.RippleMaskView;

public class SimpleMultiplePhotoGridAdapter extends BasePhotoGridAdapter {
    /**
     * Read only inside bind, so a change shows on cells as they are next bound.
     */
    private boolean selectionMode = false;

    public SimpleMultiplePhotoGridAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    protected void onBindItem2(RecyclerView.ViewHolder holder, int position, int realPosition) {
        SimpleItemHolder viewHolder = (SimpleItemHolder) holder;
        Picture picture = pictures.get(position);
        viewHolder.bind(picture);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_ai_avator_multi_grid_item, parent, false);
        return new SimpleItemHolder(view);
    }

    /**
     * Only stores the flag; unlike the other multi-select adapter it triggers no refresh of cells
     * already on screen.
     */
    public void setMultiSelectMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    class SimpleItemHolder extends RecyclerView.ViewHolder {
        private final ImageView checkImage;
        public final ImageView avatarImage;
        private final FrameLayout selectedLayout;
        private final RippleMaskView rippleMask;
        private final TextView noComplianceText;

        public SimpleItemHolder(View view) {
            super(view);
            avatarImage = view.findViewById(R.id.aiAvatar);
            checkImage = view.findViewById(R.id.aiAvatarCheck);
            selectedLayout = view.findViewById(R.id.selected_layout);
            rippleMask = view.findViewById(R.id.rippleMaskView);
            noComplianceText = view.findViewById(R.id.tvNotComplianceResnon);
        }

        private void onItemClick(Picture picture, View itemView) {
            // Invalid pictures swallow taps, so they can never be opened or chosen through this
            // cell.
            if (picture.isInvalid()) return;
            // Uses the holder's current adapter position rather than a lookup in the list.
            listener.onItemClick(pictures, null, getAdapterPosition());
        }

        public void bind(Picture picture) {
            // The listener is replaced on each bind so that it always refers to the picture most
            // recently bound to this recycled view.
            itemView.setOnClickListener(v -> {
                onItemClick(picture, itemView);
            });
            // Both views are hidden on every bind, so any state left from an earlier binding of
            // this view is cleared.
            rippleMask.setVisibility(View.GONE);
            noComplianceText.setVisibility(View.GONE);
            // Invalid pictures get the disabled check icon and a darker overlay; this check is
            // made before the selected flag is read.
            if (picture.isInvalid()) {
                checkImage.setImageResource(R.drawable.ic_avatars_album_select_dis);
                selectedLayout.setVisibility(View.VISIBLE);
                selectedLayout.setBackgroundColor(ColorUtils.getColor(R.color.fotor_black_80_percent_opacity));
            } else {
                if (picture.isSelected()) {
                    selectedLayout.setVisibility(View.VISIBLE);
                    selectedLayout.setBackgroundColor(ColorUtils.getColor(R.color.fotor_020202_40_percent_opacity));
                    checkImage.setImageResource(R.drawable.drawable_ai_gallery_select_state);
                    // The same state drawable serves both branches; the view's selected flag
                    // decides which state it shows.
                    checkImage.setSelected(true);
                } else {
                    checkImage.setImageResource(R.drawable.drawable_ai_gallery_select_state);
                    checkImage.setSelected(false);
                    selectedLayout.setVisibility(View.GONE);
                }
            }

            if(selectionMode){
                checkImage.setVisibility(View.VISIBLE);
            }else {
                checkImage.setVisibility(View.GONE);
            }
            // The thumbnail is requested on every bind, even when the same picture is bound again.
            Glide.with(context)
                    .load(picture.getImageUri())
                    .into(avatarImage);
        }
    }
}
