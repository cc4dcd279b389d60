/*
 * Builds grid cells for a single-pick video picker. Each bind loads the thumbnail, shows the
 * formatted duration and sets the check icon and overlay from the PictureSelection singleton. That
 * singleton supplies both the compliance type and whether the item is already selected.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.ImageFileUtils;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;
import com.caldebex.fotorsdk.widget.RippleMaskView;

public class SingleVideoPhotoGridAdapter extends BasePhotoGridAdapter {
    public SingleVideoPhotoGridAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    protected void onBindItem2(RecyclerView.ViewHolder holder, int position, int realPosition) {
        IndexMultiplePhotoViewHolder viewHolder = (IndexMultiplePhotoViewHolder) holder;
        Picture picture = pictures.get(position);
        viewHolder.bind(picture);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_ai_avator_multi_grid_item, parent, false);
        return new IndexMultiplePhotoViewHolder(view);
    }

    public class IndexMultiplePhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView checkImage;
        public ImageView avatarImage;
        private final FrameLayout selectedLayout;
        private final RippleMaskView rippleMask;
        private final TextView noComplianceText;
        private final TextView durationText;

        public IndexMultiplePhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.aiAvatar);
            checkImage = itemView.findViewById(R.id.aiAvatarCheck);
            selectedLayout = itemView.findViewById(R.id.selected_layout);
            rippleMask = itemView.findViewById(R.id.rippleMaskView);
            noComplianceText = itemView.findViewById(R.id.tvNotComplianceResnon);
            durationText = itemView.findViewById(R.id.tv_duration);
        }

        public void bind(Picture picture) {
            // The listener is reset on each bind and reports the holder's current adapter
            // position, not an index looked up in the list.
            itemView.setOnClickListener(v -> {
                listener.onItemClick(pictures, null, getAdapterPosition());
            });

            Glide.with(context)
                    .load(picture.getImageUri())
                    .into(avatarImage);

            // Shown on every bind, so each item in this grid carries a duration label.
            durationText.setText(ImageFileUtils.formatDuration(picture.getDuration()));
            durationText.setVisibility(View.VISIBLE);

            String notComplianceType = PictureSelection.getInstance().getNotComplianceType(picture);
            // An item that passed the compliance check shows the normal check icon and a light
            // overlay. Both appear only when the item is in the selection.
            if (TextUtils.isEmpty(notComplianceType)) {
                rippleMask.setVisibility(View.VISIBLE);
                checkImage.setImageResource(R.drawable.ic_avatars_album_select);
                selectedLayout.setBackgroundColor(ColorUtils.getColor(R.color.fotor_020202_40_percent_opacity));
                // An index of -1 from indexOfPicture means not selected; the icon is made
                // INVISIBLE rather than GONE, so it still keeps its space in the layout.
                if (PictureSelection.getInstance().indexOfPicture(picture) ==  -1) {
                    checkImage.setVisibility(View.INVISIBLE);
                    selectedLayout.setVisibility(View.GONE);
                } else {
                    checkImage.setVisibility(View.VISIBLE);
                    selectedLayout.setVisibility(View.VISIBLE);
                }

                noComplianceText.setVisibility(View.INVISIBLE);
            } else {
                // The message view is made visible but given empty text, so a failing item is
                // marked only by the disabled icon and the dark overlay.
                noComplianceText.setText("");
                noComplianceText.setVisibility(View.VISIBLE);
                rippleMask.setVisibility(View.GONE);

                checkImage.setVisibility(View.VISIBLE);
                checkImage.setImageResource(R.drawable.ic_avatars_album_select_dis);
                selectedLayout.setVisibility(View.VISIBLE);
                selectedLayout.setBackgroundColor(ColorUtils.getColor(R.color.fotor_black_80_percent_opacity));
            }
        }
    }
}
