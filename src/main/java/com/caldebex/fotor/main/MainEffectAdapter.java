/*
 * Renders each effect category as a thumbnail of the effect applied to the chosen picture, with
 * the category name beneath it. Callers set the bitmap and picture first; setBitmap also builds
 * one preview-level EffectFilter that every bind attaches to the EffectThumbWrapper that Glide
 * loads. The wrapper also carries a delegate that finds an effect's plugin asset source through
 * FxEffectDataManager, and a callback that supplies the application context. The image and the
 * title are then sized to one width derived from the screen width.
 */
package com.caldebex.fotor.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.photoeffectstudio.R;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MainEffectAdapter extends BaseQuickAdapter<EffectAllUIInfo, BaseViewHolder> {
    /**
     * Built once in the constructor and shared by every wrapper; it maps an effect to its pack's
     * plugin asset source.
     */
    private EffectThumbLoader.IThumbPluginDelegate thumbDelegate;
    private Bitmap bitmap;
    private Picture picture;
    private EffectFilter fxFilter;

    public MainEffectAdapter() {
        super(R.layout.item_main_effect);
        thumbDelegate = createThumbDelegate();
    }

    private EffectThumbLoader.IThumbPluginDelegate createThumbDelegate() {
        return this::resolvePlugin;
    }

    private PackDataSource.AssetSource resolvePlugin(EffectInfo effect) {
        EffectPackInfo pack = findEffectPack(effect);
        // Returns null when no pack matches the effect's id; otherwise the pack's pluginRef is
        // cast to an asset source.
        return pack != null ? (PackDataSource.AssetSource) pack.pluginRef : null;
    }

    private EffectPackInfo findEffectPack(EffectInfo effect) {
        return FxEffectDataManager.getInstance(App.instance).getPackById(effect.getId());
    }

    private BaseFilter.FilterCallback createFilterCallback() {
        // Each call yields a callback that returns App.instance, so filters receive the
        // application context, not an activity.
        return MainEffectAdapter::getAppContext;
    }

    private static Context getAppContext() {
        return App.instance;
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectAllUIInfo item) {
        ImageView imageView = helper.getView(R.id.image);
        TextView titleView = helper.getView(R.id.tv_effect_name);
        helper.setText(R.id.tv_effect_name, item.categoryName);
        LogUtils.d("MainEffectAdapter", "title = " + GsonUtils.toJson(item));
        BaseFilter.FilterCallback filterCallback = this.createFilterCallback();
        // picture is dereferenced here, so setPicture must run before any item binds; its image
        // URI string and the bitmap field go into the wrapper.
        EffectThumbWrapper wrapper = new EffectThumbWrapper(item.effectInfo, filterCallback, thumbDelegate, bitmap, picture.getImageUri().toString());
        // fxFilter stays null until setBitmap has run.
        wrapper.fxEffectFilter = fxFilter;
        Glide.with(imageView).load(wrapper)
                .placeholder(R.drawable.fotor_editor_res_cover_loading)
                .addListener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide continues with its own handling of the
                    // result or failure; failures are only logged, with their root causes.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> imageTarget, DataSource dataSource, boolean isCacheResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.d("MainEffectAdapter", e);
                        e.logRootCauses("MainEffectAdapter");
                        return false;
                    }
                }).into(imageView);

        if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // This is the same square side as in MainAvatarAdapter: (screen width minus 45dp) /
            // 3.5, e.g. 270 px on a 1080 px screen at density 3.
            int wh = (int) ((ScreenUtils.getScreenWidth() * 1.0f - SizeUtils.dp2px(45f)) / 3.5);
            layoutParams.width = layoutParams.height = wh;
            imageView.setLayoutParams(layoutParams);
            // The title gets the image's width so the text spans the square; this cast requires
            // the title to sit in a FrameLayout too.
            FrameLayout.LayoutParams titleViewLayoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLayoutParams.width = layoutParams.width;
            titleView.setLayoutParams(titleViewLayoutParams);
        }
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Each call replaces the shared filter with a new one built on this bitmap, default
        // FxEffectV2Params and the PREVIEW assets level.
        fxFilter = new EffectFilter(createFilterCallback(), bitmap, null, new FxEffectV2Params(), AssetsLevel.PREVIEW);
    }
}
