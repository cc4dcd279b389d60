package com.caldebex.fotor.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.tools.ToolsItem;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.wi2;

public final class MainRecentAdapter extends BaseQuickAdapter<ToolsItem, BaseViewHolder> {
    public MainRecentAdapter() {
        super(R.layout.item_recent_tools);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolsItem item) {
        wi2.h(helper, "holder");
        // A null item leaves the recycled row showing its previous text and icon.
        if (item != null) {
            helper.setText(R.id.recentText, kotlin.text.g.E(item.getName(), "\n", "", false, 4, null));
            helper.setImageResource(R.id.icon, item.getIcon());
        }
    }
}
