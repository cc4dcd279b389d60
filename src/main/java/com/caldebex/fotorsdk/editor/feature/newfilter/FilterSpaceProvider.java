/*
 * Binds spacer rows (view type 1) of the filter list; the inner line view is visible only when the
 * item's hasLine is true.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.entity.FilterInfo;
import kotlin.jvm.internal.Intrinsics;

public final class FilterSpaceProvider extends BaseItemProvider<FilterInfo, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_fotor_filter_space;
    }

    @Override
    public void convert(final BaseViewHolder helper, final FilterInfo data, final int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(data, "data");

        // Set on every bind so a recycled spacer row doesn't keep the previous item's line.
        helper.setGone(R.id.item_filter_space, data.hasLine);
    }
}
