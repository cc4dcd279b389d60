/*
 * List adapter for background-remover items that reuses the double-exposure item binding and lets
 * callers trigger item clicks from code, by position or by item, through the registered item-click
 * listener.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureAdapter;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;

public class BackgroundRemoverAdapter extends DoubleExposureAdapter {
    @Override
    protected void convert(BaseViewHolder helper, DoubleExposurePackInfo.DoubleExposureInfo item) {
        // The base binding runs first so the changes below for item types 1, 5 and 3 override it.
        super.convert(helper, item);
        if (item.getItemType() == 1 || item.getItemType() == 5 || item.getItemType() == 3) {
            helper.setGone(R.id.icon_select, false);
            helper.setBackgroundRes(R.id.item_art_selector, R.drawable.fotor_bg_art_item_selector);
        }
    }

    public void clickItem(int position) {
        // Negative positions and a missing listener are ignored, which also covers the -1 that
        // indexOf gives clickItemInfo for an absent item.
        if (position >= 0 && position <= this.mData.size() && getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, null, position);
        }
    }

    public boolean hasItemInfo(DoubleExposurePackInfo.DoubleExposureInfo info) {
        return this.mData.contains(info);
    }

    public void clickItemInfo(DoubleExposurePackInfo.DoubleExposureInfo info) {
        clickItem(this.mData.indexOf(info));
    }
}
