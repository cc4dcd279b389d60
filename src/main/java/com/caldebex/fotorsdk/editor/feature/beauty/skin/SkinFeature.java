/*
 * Configures the shared skin-brush feature for smoothing: a resource title, the BEAUTY_SKIN
 * feature and params types, and fixed stat and extra keys. It declares that it requires a
 * subscription. On resume, and before an apply that needs a subscription, it publishes the
 * painter's current result bitmap to FOSubscribeHelper.subscribeTopBitmap. Starting brush size 70
 * and strength 60 are set before the base view setup runs.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import kotlin.jvm.internal.Intrinsics;

public final class SkinFeature extends BeautySkinBaseFeature {
    public SkinFeature(EditorHost editorHost) {
        super(editorHost);
        // This check runs after super returns, so the base constructor receives the argument
        // before the null check does.
        Intrinsics.checkNotNullParameter(editorHost, "session");
    }

    @Override
    public String getTitle() {
        String title = context.getString(R.string.fotor_feature_beauty_skin);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.BEAUTY_SKIN;
    }

    @Override
    public String getSubscribePosition() {
        // Reuses the stat key, so the subscribe position is also "smoothing".
        return getStatKey();
    }

    @Override
    public String getExtraParam() {
        return "smoothing_apply";
    }

    @Override
    public String getDisplayTitle() {
        return getTitle();
    }

    @Override
    public String getStatKey() {
        return "smoothing";
    }

    @Override
    protected boolean tryApply() {
        // The bitmap is published before super.tryApply, so it is already in place during that
        // call. When shouldSubscribe is false, the static field keeps whatever value it had.
        if (shouldSubscribe()) {
            FOSubscribeHelper.subscribeTopBitmap = getSkinPainter().getMResultBitmap();
        }
        return super.tryApply();
    }

    @Override
    public boolean requiresSubscription() {
        return true;
    }

    @Override
    protected void onFeatureResume() {
        FOSubscribeHelper.subscribeTopBitmap = getSkinPainter().getMResultBitmap();
    }

    @Override
    public BaseParams.ParamsType getParamsType() {
        return BaseParams.ParamsType.BEAUTY_SKIN;
    }

    @Override
    protected void initSkinView() {
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.smoothing);
        // The defaults are set first so they are in place when the base setup runs.
        setSizeProgress(70);
        setStrengthProgress2(60);
        super.initSkinView();
    }
}
