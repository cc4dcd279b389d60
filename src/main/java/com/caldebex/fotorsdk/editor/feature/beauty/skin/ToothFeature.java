/*
 * Sets up the shared skin-brush feature for teeth whitening: a resource title, the BEAUTY_TOOTH
 * feature and params types, the stat key teeth_whitening, and a starting brush size of 20 with
 * strength 90. Unlike the smoothing and wrinkle variants, it overrides no subscription, resume or
 * apply hooks and leaves those to the base class.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import kotlin.jvm.internal.Intrinsics;

public final class ToothFeature extends BeautySkinBaseFeature {
    public ToothFeature(EditorHost editorHost) {
        super(editorHost);
        Intrinsics.checkNotNullParameter(editorHost, "session");
    }

    @Override
    public String getTitle() {
        String title = context.getString(R.string.fotor_feature_beauty_tooth);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.BEAUTY_TOOTH;
    }

    @Override
    public String getStatKey() {
        return "teeth_whitening";
    }

    @Override
    public BaseParams.ParamsType getParamsType() {
        return BaseParams.ParamsType.BEAUTY_TOOTH;
    }

    @Override
    protected void initSkinView() {
        // Records the tool as recently used, then sets size and strength before the base setup
        // runs so they are already in place then.
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.teeth_whitening);
        setSizeProgress(20);
        setStrengthProgress2(90);
        super.initSkinView();
    }
}
