/*
 * Adapter for the art filter strip, rendering a list that mixes filter entries with divider rows.
 * Each item reports its own view type: type 1 inflates the filter layout and type 2 the divider
 * layout, and convert leaves dividers untouched. For filter rows, the thumbnail is resolved from
 * the item's icon path and plugin reference and loaded with Glide, and the selection and pro
 * badges are toggled from the item's flags.
 */
package com.caldebex.fotorsdk.editor.art.doublefilters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo.DoubleFilters;
import com.caldebex.fotorsdk.expand.ExpandData;

public class ArtDoubleFilterAdapter extends ArtResourceAdapter<DoubleFilters> {

	public ArtDoubleFilterAdapter() {
		super(R.layout.item_art_filter);
	}
	
	@Override
	protected int getDefItemViewType(int position) {
		// The item decides its own row type, so dividers placed in the data list by the activity
		// become divider rows with no extra bookkeeping here.
		return mData.get(position).getItemType();
	}

	// view type 1: filter item, view type 2: divider
	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 1) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_art_filter, parent, false);
			return new BaseViewHolder(view);
		} else if (viewType == 2) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_art_divider, parent, false);
			return new BaseViewHolder(view);
		}
		// Any type other than 1 or 2 falls back to the base adapter's default holder.
		return super.onCreateDefViewHolder(parent, viewType);
	}

	@Override
    protected void convert(BaseViewHolder helper, DoubleFilters item) {
    	// Divider rows carry no cover, selector or badge views, so binding stops before looking
    	// any of them up.
    	if(helper.getItemViewType() == 2) {
    		return;
    	}
    	ImageView cover = helper.getView(R.id.cover);
        Uri uri = ExpandData.createImageUri(item.iconPath,item.pluginRef);
        Glide.with(mContext).load(uri).into(cover);

		// setGone shows the view when the flag is true and hides it otherwise, so both selection
		// markers appear only on the selected item.
		helper.setGone(R.id.item_art_selector, item.isSelected);
		helper.setGone(R.id.icon_select, item.isSelected);
		// The pro badge shows only for items flagged 1 while pro is still locked; an unlocked user
		// sees no badge on any item.
		helper.setGone(R.id.res_pro, item.isPro == 1 && !isProUnlocked());
    }

	
}
