/*
 * Binds MainRecommendData items into cells, each with a Glide-loaded cover, a pro badge, the name
 * and the material type text. Each cover's width is then set as a fraction of the screen width.
 */
package com.caldebex.fotor.main;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.entity.MainRecommendData;
import com.facebook.R;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each item uses item_main_resourece. Each cover is loaded with
 * fotor_placeholder_icon_5dp passed to both placeholder calls.
 */
@Deprecated
public class MainResourceAdapter extends BaseQuickAdapter<MainRecommendData, BaseViewHolder> {
    /**
     * Picks the cover width: 40% of the screen width when true, 32% when false.
     */
    private boolean multiColumn;

    protected MainResourceAdapter() {
        super(com.caldebex.photoeffectstudio.R.layout.item_main_resourece);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendData item) {
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(mContext)
                .load(item.getCompleteCover())
                .apply(RequestOptions.errorOf(com.caldebex.photoeffectstudio.R.drawable.fotor_placeholder_icon_5dp)
                        .placeholder(com.caldebex.photoeffectstudio.R.drawable.fotor_placeholder_icon_5dp))
                .into(imageView);
        helper.setGone(com.caldebex.photoeffectstudio.R.id.pro_icon, item.isProFeature());
        helper.setText(R.id.title, item.getName());
        helper.setText(com.caldebex.photoeffectstudio.R.id.type, item.text.materialType);

        imageView = helper.getView(R.id.image);

        // Resized only when the cover sits in a ConstraintLayout. On a 1080 px screen it becomes
        // 432 px or 345 px wide.
        if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            params.width = multiColumn ? (int) (ScreenUtils.getScreenWidth() * 0.40d) : (int) (ScreenUtils.getScreenWidth() * 0.32f);

            imageView.setLayoutParams(params);
        }
    }


}
