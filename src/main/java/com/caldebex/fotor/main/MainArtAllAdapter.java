/*
 * Binds each MainRecommendData into an item_main_art_all row. The name goes into the title, and
 * Glide loads the complete cover, showing a background color while it loads and if it fails.
 */
package com.caldebex.fotor.main;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.common.NewMaterialsManager;
import com.caldebex.fotorsdk.entity.MainRecommendData;
import com.caldebex.photoeffectstudio.R;

public class MainArtAllAdapter extends BaseQuickAdapter<MainRecommendData, BaseViewHolder> {

    public MainArtAllAdapter() {
        super(R.layout.item_main_art_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendData item) {
        helper.setText(R.id.title, item.getName());
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(mContext).load(item.getCompleteCover()).error(R.color.fotor_ad_image_default_bg_color).placeholder(R.color.fotor_ad_image_default_bg_color).into(imageView);

        helper.setImageResource(R.id.tag_icon, R.drawable.ic_avtar_left_new);
        // The tag icon is visible only while the item is flagged new and its tid has not yet been
        // recorded as read; otherwise it is GONE.
        helper.setGone(R.id.tag_icon, item.isNewItem() && !NewMaterialsManager.isKeyRead(item.getTid()));

    }
}
