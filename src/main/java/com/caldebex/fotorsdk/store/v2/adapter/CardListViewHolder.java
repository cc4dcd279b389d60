/*
 * Binds one store pack bean to a grid row. It sizes the cover by the holder's height ratio and
 * writes the title. For free packs it also shows the installed or update badge. It then sets the
 * paid mask and the new-resource mark, and loads the cover through an image helper created once
 * per holder.
 */
package com.caldebex.fotorsdk.store.v2.adapter;

import android.view.View;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.api.ImageUrlBuilder;
import com.caldebex.fotorsdk.store.utils.DisplayOptionsFactory;
import com.caldebex.fotorsdk.store.v2.StoreManager;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;

class CardListViewHolder extends Store2ListViewHolder {
    private UilAutoFitHelper imageHelper;
    public CardListViewHolder(double heightRatio, View view) {
        super(heightRatio, view);
        imageHelper = new UilAutoFitHelper(DisplayOptionsFactory.defaultOptions());
    }

    @Override
    void bind(Store2ListBean itemBean) {
        // The layout must hold a DynamicHeightCardImageView under this id, or the cast fails.
        DynamicHeightCardImageView img = (DynamicHeightCardImageView) getView(R.id.item_store2_res_img);
        img.setHeightRatio(heightRatio);
        // Pro features show only the name and hide the installed badge, since setGone with false
        // hides the view.
        if (itemBean.isProFeature()) {
            setGone(R.id.item_store2_res_installed, false);

            setText(R.id.item_store2_res_title, itemBean.name);
        } else {
            String subfix = img.getResources().getString(R.string.store2_pack_resources_count);
            // For example, name Retro with count 12 gives "Retro · 12" followed by the localized
            // suffix.
            setText(R.id.item_store2_res_title, itemBean.name + " · " + itemBean.count + subfix);

            // The badge shows only for an installed pack. Its icon is the update icon when
            // isUsable returns true for this pack id and version, else the installed icon.
            boolean hasInstalled = StoreManager.getInstance().containsPack(itemBean);
            boolean hasUpdate = StoreManager.getInstance().isUsable(itemBean.getPackId(), itemBean.versionCode);
            setGone(R.id.item_store2_res_installed, hasInstalled);
            setImageResource(R.id.item_store2_res_installed, hasUpdate?R.drawable.icon_store2_pack_update:R.drawable.icon_store2_item_installed);
        }
        setGone(R.id.item_store2_res_pro_mask, itemBean.isPaidResource());
        imageHelper.displayImage(ImageUrlBuilder.getResourceImageUrl(itemBean.url), img);
        View newIcon = getView(R.id.new_resouce_icon);
        newIcon.setVisibility(itemBean.isNewResouce? View.VISIBLE:View.GONE);
    }
}
