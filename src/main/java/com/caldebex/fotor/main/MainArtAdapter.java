/*
 * A quick adapter for recommended art items. Each row shows the item's name in two title views,
 * with compactLayout deciding which one is shown, and sets the image width before loading the
 * cover with Glide. A tag icon is shown according to the item's new flag. The constructor is
 * protected, so instances come from this package or a subclass.
 */
package com.caldebex.fotor.main;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.entity.MainRecommendData;
import com.caldebex.photoeffectstudio.R;

public class MainArtAdapter extends BaseQuickAdapter<MainRecommendData, BaseViewHolder> {

    /**
     * Defaults to false, and it decides both the image width and which title view is hidden.
     */
    private boolean compactLayout = false;

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendData item) {
        helper.setText(R.id.title_on_image, item.getName());
        helper.setText(com.facebook.R.id.title, item.getName());
        // The two title views get opposite flags, so switching compactLayout swaps which one is
        // gone.
        helper.setGone(com.facebook.R.id.title, !compactLayout);
        helper.setGone(R.id.testb_title, compactLayout);
        ImageView imageView = helper.getView(com.facebook.R.id.image);
        if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Compact rows take 40% of the screen width; otherwise, for example, (1080 - 135) /
            // 2.8 is about 337 px on a 1080 px screen at 3x density.
            double with = compactLayout ? ScreenUtils.getScreenWidth() * 0.4 : (ScreenUtils.getScreenWidth() * 1.0f - SizeUtils.dp2px(45)) / 2.8;
            layoutParams.width = (int) with;
            imageView.setLayoutParams(layoutParams);
            // The cover loads only when the image sits in a ConstraintLayout, because the load is
            // inside this check.
            Glide.with(mContext).load(item.getCompleteCover())
                    .error(R.color.fotor_ad_image_default_bg_color)
                    .placeholder(R.color.fotor_ad_image_default_bg_color)
                    .into(imageView);
        }

        helper.setImageResource(R.id.tag_icon, R.drawable.ic_avtar_left_new);
        helper.setGone(R.id.tag_icon, item.isNewItem());
    }

    protected MainArtAdapter() {
        super(R.layout.item_main_recommend);
    }
}
