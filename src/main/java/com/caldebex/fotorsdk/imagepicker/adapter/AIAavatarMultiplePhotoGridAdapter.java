/*
 * Shows pictures in a grid where each cell displays either a selection check or a reason the
 * picture cannot be used. Binding reads the shared PictureSelection singleton: a non-empty
 * non-compliance type puts the cell in a disabled state with a notice text, and otherwise the
 * picture's index in the selection list decides whether the check and dark overlay show. Clicks go
 * to the listener held by the base adapter, and this adapter never changes the selection itself.
 * Item creation and binding reach this class through BasePhotoGridAdapter's hooks.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;
import com.caldebex.fotorsdk.widget.RippleMaskView;

public class AIAavatarMultiplePhotoGridAdapter extends BasePhotoGridAdapter {

    public AIAavatarMultiplePhotoGridAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    protected void onBindItem2(RecyclerView.ViewHolder holder, final int position, int type) {
        final IndexMultiplePhotoViewHolder indexHolder = (IndexMultiplePhotoViewHolder) holder;
        // pictures is the list kept by the base adapter, and position is the value handed down
        // from the base class's onBindItem.
        indexHolder.bind(pictures.get(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.fotor_imagepicker_ai_avator_multi_grid_item, parent, false);
        return new IndexMultiplePhotoViewHolder(itemView);
    }

    public class IndexMultiplePhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        private final TextView noticeText;
        private final FrameLayout selectedLayout;
        private final ImageView checkIcon;
        private final RippleMaskView rippleMask;

        public IndexMultiplePhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.aiAvatar);
            noticeText = (TextView) itemView.findViewById(R.id.tvNotComplianceResnon);
            selectedLayout = itemView.findViewById(R.id.selected_layout);
            checkIcon = itemView.findViewById(R.id.aiAvatarCheck);
            rippleMask = itemView.findViewById(R.id.rippleMaskView);
        }

        private void onItemClicked(View view) {
            // Passes null as the selected list because this holder keeps no selection of its own.
            // Any change to PictureSelection has to happen in the listener, and a later rebind
            // then shows it. getAdapterPosition returns -1 if the item has left the adapter.
            listener.onItemClick(pictures, null, getAdapterPosition());
        }

        public void bind(final Picture picture) {
            // The click listener is set again on every bind because holders are recycled for other
            // pictures.
            itemView.setOnClickListener(this::onItemClicked);
            Glide.with(context).load(picture.getImageUri())
                    .into(image);

            // A null or empty type means the picture passed the checks and can be selected.
            String notComplianceType = PictureSelection.getInstance().getNotComplianceType(picture);
            if (TextUtils.isEmpty(notComplianceType)) {
                rippleMask.setVisibility(View.VISIBLE);
                checkIcon.setImageResource(R.drawable.ic_avatars_album_select);
                int countInSelectList = PictureSelection.getInstance().indexOfPicture(picture);
                // The lighter overlay color is set on every compliant bind because a recycled
                // holder may still carry the darker color from the non-compliant branch.
                selectedLayout.setBackgroundColor(ColorUtils.getColor(R.color.fotor_020202_40_percent_opacity));
                // indexOfPicture returning -1 means the picture is not in the selection, so the
                // check and overlay are hidden.
                if (countInSelectList == -1) {
                    checkIcon.setVisibility(View.INVISIBLE);
                    selectedLayout.setVisibility(View.GONE);
                } else {
                    checkIcon.setVisibility(View.VISIBLE);
                    selectedLayout.setVisibility(View.VISIBLE);
                }
                // INVISIBLE rather than GONE keeps the notice's space in the cell layout.
                noticeText.setVisibility(View.INVISIBLE);
            } else {
                // Only the codes "1" to "6" map to a message. Any other code leaves the text empty
                // but still shows the disabled look.
                String showNoticeText = "";
                if (TextUtils.equals(notComplianceType, "1")) {
                    showNoticeText = StringUtils.getString(R.string.face_percent_is_too_small);
                } else if (TextUtils.equals(notComplianceType, "2")) {
                    showNoticeText = StringUtils.getString(R.string.face_percent_is_too_big);
                } else if (TextUtils.equals(notComplianceType, "3")) {
                    showNoticeText = StringUtils.getString(R.string.no_faces_checked);
                } else if (TextUtils.equals(notComplianceType, "4")) {
                    showNoticeText = StringUtils.getString(R.string.multi_faces_checked);
                } else if (TextUtils.equals(notComplianceType, "5")) {
                    showNoticeText = StringUtils.getString(R.string.face_check_result_size_is_too_small);
                } else if (TextUtils.equals(notComplianceType, "6")) {
                    showNoticeText = StringUtils.getString(R.string.face_front_params_is_invalid);
                }
                noticeText.setText(showNoticeText);
                noticeText.setVisibility(View.VISIBLE);
                // A non-compliant cell hides the ripple and shows the disabled check drawable over
                // a darker overlay, whether or not it is selected.
                rippleMask.setVisibility(View.GONE);
                checkIcon.setVisibility(View.VISIBLE);
                checkIcon.setImageResource(R.drawable.ic_avatars_album_select_dis);
                selectedLayout.setVisibility(View.VISIBLE);
                selectedLayout.setBackgroundColor(ColorUtils.getColor(R.color.fotor_black_80_percent_opacity));
            }

        }
    }
}
