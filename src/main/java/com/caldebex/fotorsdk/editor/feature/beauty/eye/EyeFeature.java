/*
 * Red-eye beauty feature that gives BeautyEyeBaseFeature its title, feature type, key and
 * BEAUTY_EYE params type, and records a use of the red-eye tool each time its data is initialised.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import kotlin.jvm.internal.Intrinsics;

public final class EyeFeature extends BeautyEyeBaseFeature {
    public EyeFeature(EditorHost host) {
        super(host);
    }

    @Override
    public String getTitle() {
        // The title is read from a string resource; the Kotlin null check throws if getString
        // returns null.
        String string = context.getString(R.string.fotor_feature_beauty_eye);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.BEAUTY_EYE;
    }

    @Override
    public String getFeatureKey() {
        // This key uses the same name as the ToolsItemType recorded in initData.
        return "red_eye_removal";
    }

    @Override
    public BaseParams.ParamsType getParamsType() {
        return BaseParams.ParamsType.BEAUTY_EYE;
    }



    @Override
    protected void initData() {
        // Base initialisation runs first, and only then is the red-eye tool added to the
        // RecentUseUtils record of used functions.
        super.initData();
        RecentUseUtils recentUseUtils = RecentUseUtils.INSTANCE;
        recentUseUtils.addUsedFun(ToolsItemType.red_eye_removal);
    }
}
