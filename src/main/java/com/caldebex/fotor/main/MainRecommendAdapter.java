/*
 * Deprecated adapter for MainRecommendData that passes layout id 0 to its base and binds nothing
 * in convert.
 */
package com.caldebex.fotor.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.entity.MainRecommendData;

@Deprecated
public class MainRecommendAdapter extends BaseQuickAdapter<MainRecommendData, BaseViewHolder> {

    protected MainRecommendAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendData item) {

    }
}
