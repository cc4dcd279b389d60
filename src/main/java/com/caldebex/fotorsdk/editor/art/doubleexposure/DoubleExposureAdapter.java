/*
 * Binds a list of double-exposure resources in which each entry's own item type picks its row.
 * Divider entries get a divider layout and no binding. Other entries load their cover through
 * Glide and show or hide the selector, select and delete icons from the item's flag and the
 * adapter's delete mode. hasCustomItem scans the same data.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Double exposure resources: a cover per item (1) and dividers (2) between packs. The selected
 * item shows its selector and select icon; in delete mode every item shows its delete icon.
 */
public class DoubleExposureAdapter extends ArtResourceAdapter<DoubleExposurePackInfo.DoubleExposureInfo> {

    public DoubleExposureAdapter() {
        super(R.layout.item_art_exposure);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The type comes from the entry itself, so the order of the data list alone decides where
        // dividers appear.
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DoubleExposurePackInfo.DoubleExposureInfo.TYPE_DIVIDER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_art_divider, parent, false);
            return new BaseViewHolder(view);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoubleExposurePackInfo.DoubleExposureInfo item) {
        // Divider rows have nothing to bind, so the cover and icon views below are looked up only
        // in cover rows.
        if (helper.getItemViewType() == DoubleExposurePackInfo.DoubleExposureInfo.TYPE_DIVIDER) {
            return;
        }
        ImageView cover = helper.getView(R.id.item_art_cover);
        Glide.with(mContext)
                .load(ExpandData.createImageUri(item.iconPath, item.pluginRef))
                .into(cover);
        // setGone makes the view visible when the flag is true and gone when it is false.
        helper.setGone(R.id.item_art_selector, item.isSelected);
        helper.setGone(R.id.icon_select, item.isSelected);
        helper.setGone(R.id.item_art_delete, isDeleteMode());
    }

    /** Whether the list holds a picture the user imported (a custom resource). */
    public boolean hasCustomItem() {
        // Null entries are skipped, the scan stops at the first custom item, and an empty list
        // returns false.
        for (DoubleExposurePackInfo.DoubleExposureInfo info : getData()) {
            if (info != null && info.isCustom) {
                return true;
            }
        }
        return false;
    }
}
