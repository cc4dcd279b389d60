/*
 * Lists installed feature packs on a delete screen and tracks which ones the user has checked,
 * keeping the flag on each pack object. Packs that PluginManager reports as in use show a use
 * label instead of a checkbox, and selectAll, deselectAll and getSelectableCount skip them.
 * removePack drops the row and, for a downloaded pack, uninstalls the plugin through the store's
 * plugin service.
 */
package com.caldebex.fotorsdk.store.v2.manage;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.fotorsdk.plugins.FeatureDownloadedPack;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.api.ImageUrlBuilder;
import com.caldebex.fotorsdk.store.v2.StoreManager;

import java.util.ArrayList;
import java.util.List;

public class DeleteAdapter extends BaseQuickAdapter<FeatureInternalPack, BaseViewHolder> implements SelectableAdapter {
    public DeleteAdapter(@Nullable List<FeatureInternalPack> data) {
        super(R.layout.item_delete_package_other, data);
    }

    /**
     * Counts only packs that are not in use, asking PluginManager once per pack on every call.
     */
    @Override
    public int getSelectableCount() {
        int size = 0;
        for (FeatureInternalPack pack : getData()) {
            if (PluginManager.getInstance().isPackInUse(pack.getPackID())) {
                continue;
            }
            size++;
        }
        return size;
    }

    @Override
    public void removePack(long packId) {
        // Stays -1 when no row has the pack id, and then nothing is removed or uninstalled.
        int removePosition = -1;
        FeatureInternalPack removePack = null;
        for (int i = 0; i < getItemCount(); i++) {
            removePack = getItem(i);
            if (removePack != null && removePack.getPackID() == packId) {
                removePosition = i;
                break;
            }
        }
        if (removePosition >= 0) {
            // The row goes first; removePack still holds the matched item because the loop broke
            // on it.
            remove(removePosition);
            // A downloaded pack is uninstalled with its folder; one that ships inside the app has
            // no files to remove.
            if (removePack instanceof FeatureDownloadedPack) {
                StoreManager.getInstance().getPluginService().uninstallPlugin(removePack.getPluginType(),
                        new PackDataSource.LocalSource(mContext, (FeatureDownloadedPack) removePack));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FeatureInternalPack item) {
        //name
        helper.setText(R.id.item_delete_package_res_title, item.getPackName());
        // The pro mask's visibility follows whether the pack is already paid for.
        boolean isPay = PaidResourceManager.getInstance().isPaid(item.getPackID());
        helper.setGone(R.id.item_delete_package_res_pro_mask, isPay);
        //img
        ImageView imageView = (ImageView) helper.getView(R.id.item_delete_package_res_img);
        // Loads the cover through Glide, using the loading drawable as both placeholder and error
        // image, with corners rounded by 8 pixels.
        Glide.with(mContext).load(ImageUrlBuilder.buildUrl(item.getPackCover()))
                .error(com.caldebex.fotorsdk.R.drawable.fotor_editor_res_cover_loading)
                .placeholder(com.caldebex.fotorsdk.R.drawable.fotor_editor_res_cover_loading)
                .transform(new RoundedCorners(8))
                .into(imageView);
        helper.setChecked(R.id.item_delete_package_ckb, item.isChecked());
        // The checkbox and the in-use label get opposite flags, so exactly one of them shows.
        boolean isUsed = PluginManager.getInstance().isPackInUse(item.getPackID());
        helper.setGone(R.id.item_delete_package_ckb, !isUsed);
        helper.setGone(R.id.item_delete_package_tv_use, isUsed);
    }


    @Override
    public void selectAll() {
        // In-use packs keep whatever checked state they had, and the whole list is redrawn
        // afterwards.
        for (FeatureInternalPack pack : getData()) {
            if (PluginManager.getInstance().isPackInUse(pack.getPackID())) {
                continue;
            }
            pack.setChecked(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void deselectAll() {
        for (FeatureInternalPack pack : getData()) {
            if (PluginManager.getInstance().isPackInUse(pack.getPackID())) {
                continue;
            }
            pack.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<Long> getSelectedIds() {
        // Collects the id of every checked pack in list order; in-use packs are not filtered here.
        List<Long> checkedIds = new ArrayList<>();
        for (FeatureInternalPack pack : getData()) {
            if (pack.isChecked()) {
                checkedIds.add(pack.getPackID());
            }
        }
        return checkedIds;
    }

    @Override
    public int getTotalCount() {
        // Subtracts header and empty-view rows from the adapter's item count.
        return getItemCount() - getHeaderLayoutCount() - getEmptyViewCount();
    }
}
