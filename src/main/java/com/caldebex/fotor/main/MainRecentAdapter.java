/*
 * Lists recently used tools and shows each ToolsItem's name and icon.
 */
package com.caldebex.fotor.main;

import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.tools.ToolsItem;
import com.caldebex.photoeffectstudio.R;
import kotlin.jvm.internal.Intrinsics;

public final class MainRecentAdapter extends BaseQuickAdapter<ToolsItem, BaseViewHolder> {
    public MainRecentAdapter() {
        super(R.layout.item_recent_tools);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolsItem item) {
        Intrinsics.checkNotNullParameter(helper, "holder");
        if (item != null) {
            // Line breaks are removed, not turned into spaces, so Photo and Edit on two lines show
            // as PhotoEdit; a null item leaves the row untouched.
            helper.setText(R.id.recentText, StringsKt.replace(item.getName(), "\n", "", false));
            helper.setImageResource(R.id.icon, item.getIcon());
        }
    }
}
