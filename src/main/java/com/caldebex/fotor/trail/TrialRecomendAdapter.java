/*
 * Binds TrailRecommendBean items into rows inflated from item_trail_recommend; convert sets
 * nothing on the row, so each row shows the layout exactly as inflated.
 */
package com.caldebex.fotor.trail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.api.pojo.TrailRecommendBean;
import com.caldebex.photoeffectstudio.R;

@Deprecated
public class TrialRecomendAdapter extends BaseQuickAdapter<TrailRecommendBean, BaseViewHolder> {
    public TrialRecomendAdapter() {
        super(R.layout.item_trail_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrailRecommendBean item) {

    }
}
