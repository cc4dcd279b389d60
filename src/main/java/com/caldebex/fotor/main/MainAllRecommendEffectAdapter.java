/*
 * A quick adapter that shows effect previews rendered on one source image. setBitmap builds a
 * preview EffectFilter from the bitmap, and setUri stores the image's URI; the URI must be set
 * before rows bind, since convert calls toString on it. Each row wraps its effect info, an
 * app-context callback, the thumb delegate, the bitmap and the URI string in an
 * EffectThumbWrapper, which Glide then loads. The delegate finds an effect's plugin by looking up
 * its pack by id in FxEffectDataManager.
 */
package com.caldebex.fotor.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.App;
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectDataManager;
import com.caldebex.fotorsdk.editor.filter.params.FxEffectV2Params;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.entity.EffectThumbWrapper;
import com.caldebex.fotorsdk.entity.FxThumbWrapper;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.photoeffectstudio.R;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MainAllRecommendEffectAdapter extends BaseQuickAdapter<EffectAllUIInfo, BaseViewHolder> {
    /**
     * Built by setBitmap and shared by every row's wrapper; it stays null until then.
     */
    private EffectFilter fxFilter;
    /**
     * Field initializers run before the constructor body, so the delegate exists from the first
     * bind.
     */
    private EffectThumbLoader.IThumbPluginDelegate thumbDelegate = createThumbDelegate();
    private Bitmap bitmap;
    private Uri uri;

    public MainAllRecommendEffectAdapter() {
        super(R.layout.item_main_all_effect);
    }

    private EffectThumbLoader.IThumbPluginDelegate createThumbDelegate() {
        return effectInfo -> findPlugin(effectInfo);
    }

    private EffectPackInfo findEffectPack(EffectInfo effectInfo) {
        FxEffectDataManager dataManager = FxEffectDataManager.getInstance(App.instance);
        return dataManager.getPackById(effectInfo.getId());
    }

    private BaseFilter.FilterCallback createPreviewContext() {
        return () -> getAppContext();
    }

    /**
     * Returns null when no pack has the effect's id; otherwise the pack's plugin reference is cast
     * to an asset source.
     */
    private PackDataSource.AssetSource findPlugin(EffectInfo effectInfo) {
        EffectPackInfo pack = findEffectPack(effectInfo);
        return pack != null ? (PackDataSource.AssetSource) pack.pluginRef : null;
    }

    private static Context getAppContext() {
        return App.instance;
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectAllUIInfo item) {
        ImageView imageView = helper.getView(com.facebook.R.id.image);
        String title = item.categoryName;
        helper.setText(R.id.tv_effect_name, title);
        helper.setGone(R.id.tv_effect_name, !TextUtils.isEmpty(title));
        // Logs the whole item as JSON at debug level on each bind.
        LogUtils.d("MainEffectAdapter", "title = " + GsonUtils.toJson(item));
        FxThumbWrapper loader = new EffectThumbWrapper(item.effectInfo,
                createPreviewContext(), thumbDelegate, bitmap, uri.toString());
        // Every wrapper gets the same filter instance, so a later setBitmap only affects rows
        // bound after it.
        loader.fxEffectFilter = fxFilter;
        Glide.with(imageView)
                .load(loader)
                .placeholder(R.drawable.fotor_placeholder_icon_5dp)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.d("MainEffectAdapter", e);
                        // Root causes also go to the log, and returning false leaves Glide's own
                        // failure handling in place.
                        e.logRootCauses("MainEffectAdapter");

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);


        if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Height is half of the screen width less 45 dp, and width stays as the layout sets
            // it; for example, 1080 px less 135 px gives 472.5, truncated to 472 px.
            int with = (int) ((ScreenUtils.getScreenWidth() * 1.0f - SizeUtils.dp2px(45)) / 2f);
            layoutParams.height = with;
            imageView.setLayoutParams(layoutParams);
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Each call replaces the filter with a new one at PREVIEW level, with fresh default V2
        // params and a null third argument.
        fxFilter = new EffectFilter(createPreviewContext(), bitmap, null, new FxEffectV2Params(), AssetsLevel.PREVIEW);
    }
}
