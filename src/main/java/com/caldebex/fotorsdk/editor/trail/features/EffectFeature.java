/*
 * Renders one effect onto an image panel and lets the user compare it with the original.
 * onEntityChanged builds new params and an EffectFilter from the first effect of the bound holder;
 * applyBlend then changes the blend and re-renders in place. setSourceBitmap creates the preview
 * bitmap, and the renderer picks up the source and preview bitmaps current at onEntityChanged, so
 * the source should be set before the entity is bound. bindViews must run before setSourceBitmap
 * and the touch handlers, because they use the image view it binds.
 */
package com.caldebex.fotorsdk.editor.trail.features;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectHolder;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.libcge.CGEImageProcessor;

abstract class EffectFeature extends AbstractTrailFeature<TrailEffectHolder> implements CGEImageProcessor.ResultListener,
        AutoFitImageView.TouchEventListener {

    private EffectsParams params;
    private AutoFitImageView imageView;
    private EffectFilter renderer;

    private Bitmap previewBitmap;

    EffectFeature(Context context) {
        super(context);
    }

    /**
     * Does nothing until onEntityChanged has created the renderer and params. Each call also marks
     * the feature active again, even after deactivate.
     */
    protected void applyBlend(int progress) {
        if (renderer != null && params != null) {
            params.setBlend(progress);
            renderer.blendSync();
            imageView.invalidate();
            activate();
            updateTitle(getEffectTitle(), progress);
        }
    }

    private void updateTitle(CharSequence title, int blend) {
    }

    /**
     * Uses only the first effect in the holder; returns an empty string when no entity is bound.
     */
    public String getEffectTitle() {
        final TrailEffectHolder entity = getEntity();
        if (entity != null) {
            return ((EffectInfo) entity.getEffects().get(0)).getTitle();
        }
        return "";
    }

    @Override
    public void onLongPress2(AutoFitImageView img) {
        showOriginalImage();
    }

    @Override
    public void onScroll2(AutoFitImageView img, float dx, float dy) {
    }

    @Override
    public void onTouchUp(AutoFitImageView img) {
        showProcessedImage();
    }

    @Override
    public void onSingleTap(AutoFitImageView view) {

    }

    @Override
    public BaseParams getParams() {
        return params;
    }

    @Override
    public boolean isApplicable() {
        return true;
    }

    @Override
    public void showProcessedImage() {
        imageView.setImageBitmap(previewBitmap, false);
    }

    @Override
    public void showOriginalImage() {
        imageView.setImageBitmap(getSourceBitmap(), false);
    }

    @Override
    public void bindViews() {
        // The draw panel view must already be created with createDrawPanelView, or
        // getDrawPanelView returns null here.
        View view = getDrawPanelView();
        imageView = view.findViewById(R.id.fotor_fx_effect_imageview);
        imageView.setDrawMargin(0);
        imageView.setEventListener(this);
    }

    @Override
    public void onDestroy() {
        // Releases only when an entity was bound and a renderer exists.
        if (renderer != null) {
            renderer.release();
        }
    }

    @Override
    public void onResult(Bitmap img) {
        // Redraws the image view when the processor reports a result.
        imageView.invalidate();
    }

    @Override
    public final Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    @Override
    protected int getDrawPanelLayoutId() {
        return R.layout.fotor_feature_fx_effect_draw_panel;
    }

    @Override
    protected void onEntityChanged() {
        final TrailEffectHolder effectHolder = getEntity();
        // With a null entity, the previous params and renderer stay in place.
        if (effectHolder != null) {
            BaseFilter.FilterCallback callback = new BaseFilter.FilterCallback() {
                @Override
                public Context getContext() {
                    return EffectFeature.this.getContext();
                }
            };
            // The same asset level is used for the script, the renderer and the texture loader, so
            // all three match.
            final AssetsLevel level = AssetsLevel.MEDIUM;
            params = new EffectsParams();
            // Releases the previous renderer before replacing it, so rebinding an entity keeps
            // only one renderer alive.
            if (renderer != null) {
                renderer.release();
            }
            renderer = new EffectFilter(callback, getSourceBitmap(), previewBitmap, params, this, level);
            // Only the first effect in the holder is used; the list must be non-empty.
            final EffectInfo effectInfo = (EffectInfo) effectHolder.getEffects().get(0);
            int defaultBlend = effectInfo.getDefaultBlend();
            params.setEffectScript(effectInfo.getEffectScript(level));
            params.setId(effectInfo.getId());
            params.setBlend(defaultBlend);
            params.setFeaturePack(effectHolder.getPluginRef().getFeaturePack());
            renderer.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(getContext(), effectHolder.getPluginRef(), level));
            renderer.updatePreview();
            updateTitle(effectInfo.getTitle(), defaultBlend);
        }
    }

    @Override
    protected void onSourceBitmapChanged(final Bitmap sourceBitmap) {
        // A new preview bitmap is made from each new source, then shown in the image view.
        previewBitmap = BitmapUtils.createBitmap(sourceBitmap);
        imageView.setImageBitmap(previewBitmap);
    }
}
