/*
 * Single-layout adapter for the filter categories. Each row shows the category name in a
 * FotorCheckedTextView whose checked state mirrors the category's selected flag.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.entity.FilterCategoryResp;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;
import kotlin.jvm.internal.Intrinsics;

public final class NewFilterCategoryAdapter extends BaseQuickAdapter<FilterCategoryResp.FilterCategory, BaseViewHolder> {

    public NewFilterCategoryAdapter() {
        super(R.layout.item_new_filter_category);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FilterCategoryResp.FilterCategory item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        final int titleResId = R.id.item_filter_category_title;
        helper.setText(titleResId, item.name);

        FotorCheckedTextView titleTV = helper.getView(titleResId);
        // Set on every bind, so flipping selected on the items and notifying the adapter is enough
        // to move the highlight.
        titleTV.setChecked(item.selected);
    }
}
