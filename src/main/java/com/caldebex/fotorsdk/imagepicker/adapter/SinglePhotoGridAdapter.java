/*
 * Builds the grid cells of a single-pick photo picker. Each cell loads its thumbnail with Glide
 * and asks the PictureSelection singleton whether the picture failed a compliance check. If it
 * did, the cell shows a matching message in place of the ripple mask. A tap opens the picture
 * through the adapter listener, but only after the thumbnail has loaded. A picture that failed to
 * load shows a toast instead.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.widget.RippleMaskView;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class SinglePhotoGridAdapter extends BasePhotoGridAdapter {

    public SinglePhotoGridAdapter(Context context, GridLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    @Override
    protected void onBindItem2(RecyclerView.ViewHolder viewHolder, int position, int realPosition) {
        SinglePhotoItemHolder holder = (SinglePhotoItemHolder) viewHolder;
        Picture picture = pictures.get(position);
        holder.bind(picture);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_main_grid_item, parent, false);
        return new SinglePhotoItemHolder(view);
    }

    private class SinglePhotoItemHolder extends BaseItemHolder {
        private final ImageView imageView;
        private final RippleMaskView rippleMask;
        private final TextView faceCheckText;
        /**
         * Starts true so that a tap before the first Glide callback is ignored.
         */
        private boolean loading = true;
        /**
         * Set when Glide fails to load the thumbnail; it turns a tap into a toast rather than an
         * open.
         */
        private boolean breakingFile = false;
        private Picture picture;

        public SinglePhotoItemHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.fotor_imagepicker_image);
            rippleMask = (RippleMaskView) itemView.findViewById(R.id.rippleMaskView);
            faceCheckText = (TextView) itemView.findViewById(R.id.tvNotComplianceResnon);
            // The click listener is set once here, not per bind; onClick reads the picture field,
            // so it always acts on the picture bound last.
            itemView.setOnClickListener(this);
        }

        protected void bind(Picture pic) {
            // A null picture, or the one already shown, leaves the cell untouched, including its
            // loading flags and compliance text.
            if (pic == null || (picture != null && picture.equals(pic))) {
                return;
            }
            loading = true;
            breakingFile = false;

            //  加载封面
            Glide.with(imageView)
                    .load(pic.getImageUri())
                    .error(R.drawable.fotor_imagepicker_load_error)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            breakingFile = true;
                            loading = false;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loading = false;
                            return false;
                        }
                    }).into(imageView);


            // An empty or null type means the picture passed the check, so the ripple mask is
            // shown and the message is hidden.
            String notComplianceType = PictureSelection.getInstance().getNotComplianceType(pic);
            if (TextUtils.isEmpty(notComplianceType)) {
                rippleMask.setVisibility(View.VISIBLE);
                PictureSelection.getInstance().indexOfPicture(pic);
                faceCheckText.setVisibility(View.INVISIBLE);
            } else {
                String notCompliance = "";
                // The codes "1" to "5" each select a message. Any other non-empty code still shows
                // the text view, but with an empty string.
                if (TextUtils.equals(notComplianceType, "1")) {
                    notCompliance = StringUtils.getString(R.string.face_percent_is_too_small);
                } else if (TextUtils.equals(notComplianceType, "2")) {
                    notCompliance = StringUtils.getString(R.string.face_percent_is_too_big);
                } else if (TextUtils.equals(notComplianceType, "3")) {
                    notCompliance = StringUtils.getString(R.string.no_faces_checked);
                } else if (TextUtils.equals(notComplianceType, "4")) {
                    notCompliance = StringUtils.getString(R.string.multi_faces_checked);
                } else if (TextUtils.equals(notComplianceType, "5")) {
                    // This message id is found by resource name at run time instead of through R.
                    notCompliance = StringUtils.getString(FotorResUtils.getStringId(context, "long_pic_ratio_not_support"));
                }
                faceCheckText.setText(notCompliance);
                faceCheckText.setVisibility(View.VISIBLE);
                rippleMask.setVisibility(View.GONE);
            }
            // Saved after the view is updated, so the equality check at the top compares against
            // the previous picture.
            picture = pic;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a picture is bound and Glide has reported either success or
            // failure.
            if (listener == null || picture == null || loading) {
                return;
            }

            if (breakingFile) {
                Toast.makeText(context, context.getText(R.string.fotor_image_picker_breaking_file), Toast.LENGTH_SHORT).show();
            } else {
                // The position is the first index in the adapter list that equals the bound
                // picture.
                listener.onItemClick(pictures, null, pictures.indexOf(picture));
            }
        }
    }
}
