/*
 * Freckle variant of the eye beauty feature. It gives the base class its localized title, feature
 * type, params type and the key "blemish_fix". When its data is set up, it also adds the blemish
 * fix tool to the recent-use list.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;

public final class FreckleFeature extends BeautyEyeBaseFeature {

    public FreckleFeature(EditorHost session) {
        super(session);
    }

    @Override
    public String getTitle() {
        String string1 = context.getString(R.string.fotor_feature_beauty_freckle);
        return string1;
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.BEAUTY_FRECKLE;
    }

    @Override
    public String getFeatureKey() {
        // Same name as the ToolsItemType entry added in initData.
        return "blemish_fix";
    }

    @Override
    public BaseParams.ParamsType getParamsType() {
        return BaseParams.ParamsType.BEAUTY_FRECKLE;
    }

    @Override
    protected void initData() {
        // The base setup runs first, so the recent-use entry is added only if super.initData
        // returns normally.
        super.initData();
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.blemish_fix);
    }
}
