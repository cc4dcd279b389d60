/*
 * Configures the shared skin-brush feature for wrinkle removal: a resource title, the
 * BEAUTY_WRINKLE feature and params types, and fixed subscribe, extra and stat keys. It declares
 * that it requires a subscription. On resume, and before an apply that needs one, it stores the
 * painter's current result bitmap in FOSubscribeHelper.subscribeTopBitmap. Starting brush size 50
 * and strength 60 are set ahead of the base view setup.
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

public final class WrinkleFeature extends BeautySkinBaseFeature {
    public WrinkleFeature(EditorHost editorHost) {
        super(editorHost);
        Intrinsics.checkNotNullParameter(editorHost, "session");
    }

    @Override
    public String getTitle() {
        String title = context.getString(R.string.fotor_feature_beauty_wrinkle);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.BEAUTY_WRINKLE;
    }

    @Override
    public String getSubscribePosition() {
        // A separate literal that matches getStatKey, so changing one leaves the other as it is.
        return "wrinkle_remover";
    }

    @Override
    public String getExtraParam() {
        return "wrinkle_remover_apply";
    }

    @Override
    public String getDisplayTitle() {
        return getTitle();
    }

    @Override
    public String getStatKey() {
        return "wrinkle_remover";
    }

    @Override
    protected boolean tryApply() {
        // The bitmap is set before super.tryApply runs. When shouldSubscribe is false, the static
        // field is left unchanged.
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
        // Refreshes the shared bitmap on every resume, whether or not a subscription is currently
        // needed.
        FOSubscribeHelper.subscribeTopBitmap = getSkinPainter().getMResultBitmap();
    }

    @Override
    public BaseParams.ParamsType getParamsType() {
        return BaseParams.ParamsType.BEAUTY_WRINKLE;
    }

    @Override
    protected void initSkinView() {
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.wrinkle_remover);
        // The defaults are applied before super.initSkinView so the base setup runs with them
        // already set.
        setSizeProgress(50);
        setStrengthProgress2(60);
        super.initSkinView();
    }
}
