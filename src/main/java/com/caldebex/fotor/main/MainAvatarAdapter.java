/*
 * Shows avatar pictures bundled in the app's assets as square thumbnails, from the list given at
 * construction. Each bind loads the picture from the avatar profile folder by its asset resource
 * name, with a placeholder icon for loading and failure. When the image sits in a FrameLayout, it
 * is resized to a square whose side is derived from the screen width.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.api.pojo.MainAvatarItemData;
import com.caldebex.photoeffectstudio.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MainAvatarAdapter extends BaseQuickAdapter<MainAvatarItemData, BaseViewHolder> {
    public MainAvatarAdapter(List<MainAvatarItemData> mDatas) {
        super(R.layout.main_avatar_item, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainAvatarItemData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(mContext)
                .load("file:///android_asset/artresouce/avatar_config/profile_pics/"+item.getAssetResName())
                .placeholder(R.drawable.fotor_placeholder_icon)
                .error(R.drawable.fotor_placeholder_icon)
                .into(imageView);

        View imagePalceHolder = helper.getView(R.id.image);
        if (imagePalceHolder.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ViewGroup.LayoutParams layoutParams = imagePalceHolder.getLayoutParams();
            // The side is (screen width minus 45dp in px) / 3.5; for example, a 1080 px screen at
            // density 3 gives (1080 - 135) / 3.5 = 270 px for both width and height.
            layoutParams.width = layoutParams.height = (int) ((ScreenUtils.getScreenWidth() * 1.0f - SizeUtils.dp2px(45f)) / 3.5);
            imagePalceHolder.setLayoutParams(layoutParams);
        }
    }
}
