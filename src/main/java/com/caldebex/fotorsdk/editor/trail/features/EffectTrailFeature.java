/*
 * Renders a trail effect group onto a copy of the source bitmap and shows it in an
 * AutoFitImageView; a long press shows the original until the finger lifts. Calls must come in
 * order: bindViews finds the image view, setBitmap makes resultBitmap and shows it, and only then
 * can bindEntity build an EffectsFilter from the source bitmap, resultBitmap and the first
 * EffectInfo. After that, applyBlend changes the blend on the existing renderer and redraws, and
 * renderer results come back through onResult.
 */
package com.caldebex.fotorsdk.editor.trail.features;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectGroup;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.EffectsFilter;
import com.caldebex.fotorsdk.filter.ImageFilter;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.libcge.CGEImageProcessor;

abstract class EffectTrailFeature extends BaseTrailFeature<TrailEffectGroup>
        implements CGEImageProcessor.ResultListener, AutoFitImageView.GestureEventListener {
    /**
     * Null until an entity is bound; it is released and replaced on each rebind and released in
     * onDestroy.
     */
    private EffectsFilter renderer;
    private EffectsParams effectParams;
    /**
     * A copy of the bitmap passed to setBitmap. The image view shows it, and the renderer receives
     * it as its second bitmap.
     */
    private Bitmap resultBitmap;
    private AutoFitImageView imageView;

    EffectTrailFeature(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        if (renderer != null) {
            renderer.release();
        }
    }

    @Override
    protected int getDrawPanelLayout() {
        return R.layout.fotor_feature_fx_effect_draw_panel;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public BaseParams getParams() {
        return effectParams;
    }

    @Override
    public final Bitmap getResultBitmap() {
        return resultBitmap;
    }

    @Override
    public void onSingleTapped(AutoFitImageView view) {

    }

    @Override
    public void onLongPressed(AutoFitImageView view) {
        showOriginal();
    }

    @Override
    public void onTouchUp(AutoFitImageView view) {
        showResult();
    }

    @Override
    public void onScrolled(AutoFitImageView view, float dx, float dy) {
        // default do nothing.
    }

    @Override
    public void showOriginal() {
        imageView.setBitmap(getBitmap(), false);
    }

    @Override
    public void showResult() {
        imageView.setBitmap(resultBitmap, false);
    }

    @Override
    public void bindViews() {
        // Needs inflateDrawPanel to have run, or getDrawPanelView returns null. Must also run
        // before setBitmap, because onBitmapChanged uses imageView.
        imageView = (AutoFitImageView) getDrawPanelView().findViewById(R.id.fotor_fx_effect_imageview);
        imageView.setDrawMargin(0);
        imageView.setEventListener(this);
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // The view already holds resultBitmap from onBitmapChanged, so only a redraw is done and
        // the passed bitmap is not set.
        imageView.invalidate();
    }

    @Override
    protected void onBitmapChanged(Bitmap bitmap) {
        resultBitmap = BitmapUtils.createBitmap(bitmap);
        imageView.setImageBitmap(resultBitmap);
    }

    protected void applyBlend(int blend) {
        // Both are set only by onEntityBound, so a blend change made before an entity is bound is
        // dropped.
        if (renderer != null && effectParams != null) {
            effectParams.setBlend(blend);
            renderer.computeBlend();
            imageView.invalidate();
            // Turns the feature back on after a disable() once a blend is applied.
            enable();
            onTitleChanged(getEffectTitle(), blend);
        }
    }

    private void onTitleChanged(CharSequence title, int blend) {
    }

    @Override
    protected void onEntityBound() {
        TrailEffectGroup entity = getEntity();
        if (entity != null) {
            ImageFilter.ContextProvider contextProvider = new ImageFilter.ContextProvider() {
                @Override
                public Context getContext() {
                    return getHostContext();
                }
            };
            effectParams = new EffectsParams();
            // Frees the renderer of a previously bound entity before building a new one.
            if (renderer != null) {
                renderer.release();
            }
            renderer = new EffectsFilter(contextProvider, getBitmap(), resultBitmap,
                    effectParams, this, AssetsLevel.MEDIUM);

            // Only the first EffectInfo of the group is used. The script, renderer and texture
            // loader all use AssetsLevel.MEDIUM, so they match.
            EffectInfo effectInfo = entity.getEffectInfos().get(0);
            int defaultBlend = effectInfo.getDefaultBlend();
            effectParams.setEffectScript(effectInfo.getEffectScript(AssetsLevel.MEDIUM));

            int effectId = effectInfo.getId();
            effectParams.setId(effectId);
            effectParams.setBlend(defaultBlend);
            effectParams.setFeaturePack(entity.getPlugin().getFeaturePack());

            renderer.setTextureLoader(
                    TextureLoaderFactory.createWithLevel(getHostContext(), entity.getPlugin(), AssetsLevel.MEDIUM));
            // Runs after the script, id, blend, feature pack and texture loader have all been set.
            renderer.renderScript();

            onTitleChanged(effectInfo.getTitle(), defaultBlend);
        }
    }

    public String getEffectTitle() {
        // Stays empty when no entity is bound.
        String effectTitle = "";
        TrailEffectGroup entity = getEntity();
        if (entity != null) {
            EffectInfo effectInfo = entity.getEffectInfos().get(0);
            effectTitle = effectInfo.getTitle();
        }
        return effectTitle;
    }
}
