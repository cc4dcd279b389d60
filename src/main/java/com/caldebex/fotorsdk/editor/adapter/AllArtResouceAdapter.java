/*
 * Binds each ArtConfig to an item_all_art_res row in a BaseQuickAdapter list, showing its regular
 * cover, its localized title and a pro badge.
 */
package com.caldebex.fotorsdk.editor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.api.pojo.ArtConfig;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllArtResouceAdapter extends BaseQuickAdapter<ArtConfig, BaseViewHolder> {
    public AllArtResouceAdapter(List<ArtConfig> data) {
        super(R.layout.item_all_art_res, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtConfig item) {
        RoundedImageView coverView = (RoundedImageView)helper.getView(R.id.cover);
        // Glide shows the default ad background color both while the cover loads and when loading
        // fails, so a slow or broken cover leaves a plain color tile.
        com.bumptech.glide.Glide.with(mContext).load(item.getCover_regular())
                .error(com.caldebex.fotorsdk.R.color.fotor_ad_image_default_bg_color)
                .placeholder(com.caldebex.fotorsdk.R.color.fotor_ad_image_default_bg_color)
                .into(coverView);
        helper.setText(R.id.res_title, item.getLocalTitle(mContext));
        // setGone here takes a visibility flag, so the badge is visible only when isPro() returns
        // 1 and is gone for any other value.
        helper.setGone(R.id.res_pro, item.isPro() == 1);
    }
}
