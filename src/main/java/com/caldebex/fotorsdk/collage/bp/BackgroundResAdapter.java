/*
 * Binds background items into a list through BaseQuickAdapter. Texture backgrounds are loaded with
 * Glide from an image URI built from the resource name and the item's plugin. Color backgrounds
 * are drawn from their 0x-prefixed value rewritten with a # prefix. Both get 3dp rounded corners
 * and the same loading drawable on error.
 */
package com.caldebex.fotorsdk.collage.bp;

import com.bumptech.glide.Glide;

import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundItem;
import com.caldebex.fotorsdk.entity.ColorWrapper;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class BackgroundResAdapter extends BaseQuickAdapter<BackgroundItem, BaseViewHolder> {

    /**
     * Compared by reference in convert, so only the exact item object assigned here counts as
     * selected.
     */
    BackgroundItem selectedItem;

    public BackgroundResAdapter() {
        super(R.layout.item_collage_background_res_op);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BackgroundItem item) {

        ImageView imageView = helper.getView(R.id.item_collage_background_cover);

        if (item.getBackgroundInfo().isTexture()) {
            Uri uri = ExpandData.createImageUri(item.getBackgroundInfo().getResName(), item.getRefPlugin());
            // The placeholder shows only while a texture loads; color covers go straight to their
            // result or to the error drawable.
            Glide.with(imageView)
                    .asBitmap()
                    .load(uri)
                    .placeholder(R.drawable.fotor_editor_res_cover_loading)
                    .error(R.drawable.fotor_editor_res_cover_loading)
                    .transform(new RoundedCorners(SizeUtils.dp2px(3)))
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(new ColorWrapper(item.getBackgroundInfo().getColor().replace("0x", "#")))
                    .error(R.drawable.fotor_editor_res_cover_loading)
                    .transform(new RoundedCorners(SizeUtils.dp2px(3)))
                    .into(imageView);
        }
        // Sets the selection border's visibility from whether this item is the selected one, so
        // each rebind updates it.
        helper.setGone(R.id.item_collage_background_bord, selectedItem == item);
    }
}
