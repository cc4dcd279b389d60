/*
 * A quick adapter for design templates. Each non-null item's thumbnail path is appended to the
 * environment's API base URL plus a fixed pages folder and loaded with Glide. The image's height
 * is then set so that a width of half the screen less 45 dp keeps the item's aspect ratio.
 */
package com.caldebex.fotor.main;

import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.entity.MainDesignData;
import com.caldebex.photoeffectstudio.R;

/**
 * 所有模板
 */
public final class MainAllDesignAdapter extends BaseQuickAdapter<MainDesignData, BaseViewHolder> {
    public MainAllDesignAdapter() {
        super(R.layout.item_main_all_design);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDesignData item) {
        if (item != null) {
            ImageView imageView = helper.getView(com.facebook.R.id.image);
            Context context = helper.itemView.getContext();
            Glide.with(context).load(EnvironmentSwitch.getApiBaseUrl("https://pub-static.assets.example/") + "assets/projects/pages/" + item.getThumbUrl())
                    .placeholder(R.drawable.fotor_placeholder_icon)
                    .into(imageView);
            if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // For example, on a 1080 px screen with 135 px of margin, a 600 by 800 item gets
                // (945 / 2) * 800 / 600 = 630 px.
                layoutParams.height = (int) ((ScreenUtils.getScreenWidth() * 1.0f - SizeUtils.dp2px(45)) / 2
                        * item.getHeight() / item.getWidth());
                imageView.setLayoutParams(layoutParams);
            }
        }
    }
}
