package com.caldebex.fotor.webview;

import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.caldebex.photoeffectstudio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The share targets of WebShareActivity's link layout: each shows its icon and name.
 */
public class WebShareAdapter extends BaseQuickAdapter<ShareTarget, BaseViewHolder> {

    public WebShareAdapter() {
        super(R.layout.item_web_share_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareTarget item) {
        helper.setImageDrawable(R.id.shareIcon, item.getIcon());
        helper.setText(R.id.shareTitle, item.getName());
    }
}
