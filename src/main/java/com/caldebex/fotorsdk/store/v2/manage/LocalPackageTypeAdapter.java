/*
 * Binds each PackageTypeItem to a grid cell, setting its title text and cover image from the
 * item's resource ids. The base adapter supplies the cell layout and view holders.
 */
package com.caldebex.fotorsdk.store.v2.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.bean.PackageTypeItem;

import java.util.List;

public class LocalPackageTypeAdapter extends BaseQuickAdapter<PackageTypeItem, BaseViewHolder> {
    public LocalPackageTypeAdapter(List<PackageTypeItem> data) {
        super(R.layout.item_local_package_manmage_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageTypeItem item) {
        helper.setText(R.id.item_local_package_manage_title, item.titleRes);
        helper.setImageResource(R.id.item_local_package_manage_cover, item.coverRes);
    }
}
