/*
 * Recycler adapter for duotone entries. Each entry's item type picks the row layout: 1 for a
 * resource cell, 2 for a divider, and any other value goes to the superclass. Binding skips
 * dividers. For resource cells it loads the icon with Glide from a URI built from the entry's icon
 * path and plugin reference. It also sets the selection and pro badges from the entry's flags.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.entity.DuoTonePackInfo;
import com.caldebex.fotorsdk.expand.ExpandData;

public class DuoToneAdapter extends ArtResourceAdapter<DuoTonePackInfo.DuoToneInfo> {
	public DuoToneAdapter() {
		super(R.layout.item_artduotone);
	}

	@Override
	protected int getDefItemViewType(int position) {
		// The view type comes from the data, so entries decide whether they render as cells or
		// dividers.
		return mData.get(position).getItemType();
	}

	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		// 1: resource item, 2: divider
		if (viewType == 1) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_artduotone, parent, false);
			return new BaseViewHolder(view);
		} else if (viewType == 2) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_art_divider, parent, false);
			return new BaseViewHolder(view);
		}
		return super.onCreateDefViewHolder(parent, viewType);
	}

	@Override
	protected void convert(BaseViewHolder helper, DuoTonePackInfo.DuoToneInfo item) {
		// Divider rows have no cover or badges to bind.
		if(helper.getItemViewType() == 2){
			return;
		}
		ImageView coverImageView = helper.getView(R.id.cover);
		Uri uri = ExpandData.createImageUri(item.iconPath, item.pluginRef);
		Glide.with(mContext)
				.load(uri)
				.into(coverImageView);
		// setGone shows the view when the flag is true and hides it otherwise, so these appear
		// only on the selected entry.
		helper.setGone(R.id.item_art_selector, item.isSelected);
		helper.setGone(R.id.icon_rotation, item.isSelected);
		// The pro badge shows only when isPro is 1 and pro content is not unlocked.
		helper.setGone(R.id.res_pro, 1 == item.isPro && !isProUnlocked());
	}
}
