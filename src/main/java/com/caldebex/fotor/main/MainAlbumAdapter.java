/*
 * A quick adapter for the home album strip. Each row loads the picture's URI through Glide,
 * center-cropped with a cross-fade, a placeholder while loading and an error image on failure. It
 * then sizes the image as a square, so that three and a half tiles span the screen width less 45
 * dp.
 */
package com.caldebex.fotor.main;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.photoeffectstudio.R;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * 首页相册
 */
public class MainAlbumAdapter extends BaseQuickAdapter<Picture, BaseViewHolder> {
    public MainAlbumAdapter() {
        super(R.layout.item_main_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, Picture item) {
        ImageView imageView = helper.getView(com.facebook.R.id.image);
        Glide.with(imageView)
                .load(item.getImageUri())
                .placeholder(R.drawable.fotor_placeholder_icon)
                .error(R.drawable.fotor_imagepicker_load_error)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);

        // The size is changed only when the image sits in a FrameLayout.
        if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // For example, a 1080 px screen with 45 dp at 3x density (135 px) gives (1080 - 135) /
            // 3.5 = 270 px per side.
            int with = (int) ( (ScreenUtils.getScreenWidth() * 1.0f - SizeUtils.dp2px(45)) / 3.5);
            layoutParams.height = with;
            layoutParams.width = with;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
