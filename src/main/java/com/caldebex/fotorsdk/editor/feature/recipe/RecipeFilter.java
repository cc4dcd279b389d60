/*
 * Replays a saved editing recipe on a bitmap. Each recipe step becomes a params object (effect,
 * filter, adjustments, enhance, scene or structure), and a background RecipeTask applies them in
 * order: GPU steps run as scripts on an image engine, and the rest run through SDK filters. Every
 * entry point sets the recipe, output path and bitmap. It then starts the task at once when effect
 * pack data is already held in a static cache, or first asks FxEffectPackLoader to load that data
 * and starts the task from onPacksLoaded. When the task ends, finishRecipe may save the bitmap,
 * then hands it to the finish runnable or to the ResultListener. The task reads the recipe,
 * bitmap, outputPath and finishAction fields while it runs, so a new entry call made during a run
 * changes what that run sees.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;
import com.caldebex.fotorsdk.editor.feature.newfilter.NewFilterResourceManager;
import com.caldebex.fotorsdk.editor.filter.CropFilter;
import com.caldebex.fotorsdk.editor.filter.StickersFilter;
import com.caldebex.fotorsdk.editor.filter.SuperResolutionFilter;
import com.caldebex.fotorsdk.editor.filter.TextsFilter;
import com.caldebex.fotorsdk.editor.filter.params.CropParams;
import com.caldebex.fotorsdk.editor.filter.params.StickersParams;
import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.entity.FilterInfo;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BackgroundFilter;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.ImageFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.MosaicFilter;
import com.caldebex.fotorsdk.filter.RotateFilter;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.filter.params.BackgroundParams;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.params.EnhanceParams;
import com.caldebex.fotorsdk.filter.params.MosaicParams;
import com.caldebex.fotorsdk.filter.params.NewFilterParams;
import com.caldebex.fotorsdk.filter.params.RotateParams;
import com.caldebex.fotorsdk.filter.params.SenceParams;
import com.caldebex.fotorsdk.filter.params.TiltShiftParams;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.filter.params.utils.HslChannels;
import com.caldebex.fotorsdk.filter.textureloader.AssetTextureLoader;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.gpu.info.GpuInfo;
import com.caldebex.libcge.engine.LoggedGLEngine;
import com.caldebex.libcge.engine.CachedGLEngine;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoadCallback to receive effect pack load results, and FilterCallback so that
 * EffectFilter instances built with this object can get a Context from it.
 */
public class RecipeFilter implements FxEffectPackLoader.LoadCallback, BaseFilter.FilterCallback {

    Context context;
    /**
     * The working image. Each applied step replaces it, and the final value is what gets saved and
     * passed to the listener.
     */
    public Bitmap bitmap;
    /**
     * Read by buildParamList and finishRecipe, so it must be set before a task runs or an empty
     * recipe is finished.
     */
    private RecipeData recipe;
    EffectFilter effectFilter;
    ResultListener listener;
    /**
     * When non-empty, finishRecipe writes the result to this path.
     */
    String outputPath;
    /**
     * Replaced by createGpuFilter at the start of every task run. The engine type depends on the
     * size of the current bitmap.
     */
    private CGEImageProcessor gpuFilter;
    FxEffectPackLoader loader;
    RecipeTask task;
    /**
     * Only loadRecipe sets this to a non-null value. While it is set, it replaces the listener
     * callback and also makes buildParamList drop the final step.
     */
    Runnable finishAction;
    private String recipePath;
    private PluginService pluginService;
    /**
     * Static, so loaded pack data is shared by every RecipeFilter instance, and clearing or
     * reloading it affects all of them.
     */
    private static EffectDataWrapper cachedEffectData;

    /**
     * The bitmap is not decoded here. Entry methods decode recipePath each time they start a run.
     */
    public RecipeFilter(String recipePath, Context context, PluginService pluginService, ResultListener listener) {
        this.recipePath = recipePath;
        this.context = context;
        this.pluginService = pluginService;
        this.listener = listener;
    }

    /**
     * Takes its context from ToastUtils2.context. It has no plugin service or listener, so any
     * pack load it triggers gets a null service.
     */
    public RecipeFilter(RecipeData recipeData) {
        this.recipe = recipeData;
        this.context = ToastUtils2.context;
    }

    /**
     * Context stays null until applyRecipe supplies one. Other entry points called first would
     * hand a null context to the loader and the engine.
     */
    public RecipeFilter(PluginService pluginService) {
        this.pluginService = pluginService;
    }

    /**
     * Example: with a GPU available and a max texture size of 4096, a 4000x3000 bitmap gets
     * LoggedGLEngine. A 4096-pixel side fails the strict comparison and gets CachedGLEngine.
     */
    private void createGpuFilter(Bitmap bitmap) {
        int maxSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (GpuInfo.isGpuAvailable(context) && maxSize < GpuInfo.getMaxTextureSize()) {
            gpuFilter = new LoggedGLEngine(context, false, false, true);
        } else {
            gpuFilter = new CachedGLEngine(context, false, false, true);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * hd is true only when the recipe's item type equals 3. See finishRecipe.
     */
    public interface ResultListener {
        void onResult(Bitmap bitmap, boolean hd);
    }


    /**
     * Intentionally empty. Only the completion callback drives the flow.
     */
    @Override
    public void onLoadStart() {

    }


    /**
     * Runs the recipe steps off the caller's thread, then finishes on completion. It also acts as
     * the FilterCallback for the SDK filters it creates.
     */
    class RecipeTask extends FotorAsyncTask<Void, Void, Void> implements BaseFilter.FilterCallback {

        private final EffectDataWrapper effectPack;

        @Override
        protected Void doInBackground(Void... voids) {
            // Cancellation is checked only here, before any work starts.
            if (isCancelled()) {
                return null;
            }
            try {
                // A new engine is chosen per run, because the bitmap size can differ between runs.
                createGpuFilter(bitmap);
                // Steps are built here rather than on the caller's thread because scene steps read
                // asset files.
                final List<BaseParams> paramList = buildParamList();
                // Each step's output becomes the next step's input, so step order in the recipe is
                // the order of application.
                for (BaseParams params : paramList) {
                    bitmap = applyParams(bitmap, null, params);
                }
            } catch (Exception e) {
                LogUtils.dTag("RecipeFilter", "doInBackground() called with: Exception = [" + e + "]");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Saving and callbacks happen only after the background work has returned.
            finishRecipe();
        }

        @Override
        public Context getContext() {
            return RecipeFilter.this.context;
        }

        /**
         * Applies one step and returns the resulting bitmap. mask is passed only to the SDK
         * filters that take one. The result is null when params is null, or when a non-GPU step
         * type has no matching case.
         */
        private Bitmap applyParams(Bitmap src, Bitmap mask, BaseParams params) {
            Bitmap result = null;
            if (params != null) {
                ImageFilter filter = null;

                if (params.isGPUParams()) {
                    // The engine is bound to src for this step only. It is unbound after the
                    // branch so the next step starts from a clean state.
                    gpuFilter.setSourceData(src, false, true);
                    if (params instanceof NewFilterParams) {
                        NewFilterParams filterParams = (NewFilterParams) params;
                        String script = filterParams.getEffectScript();
                        // Blend values up to 1.0 wrap the filter script in a temporary layer,
                        // which is blended back at getDisplayBlend opacity. Larger values run the
                        // script directly. buildFilterParams truncates intensity to an int, so 0.7
                        // gives 0 and is wrapped, while 80 is not.
                        if (filterParams.getBlend() <= 1.0f) {
                            script = "layer tmp start;" +
                                    script +
                                    "layer tmp swap;" +
                                    "blend layer tmp opacity " + filterParams.getDisplayBlend() + ";" +
                                    "layer tmp end;";
                        }
                        // Filter textures come from the filter's own plugin at original asset
                        // level.
                        gpuFilter.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(context, filterParams.plugin, AssetsLevel.ORIGINAL));
                        gpuFilter.applyScriptAsync(script, src, null);
                    } else if (params instanceof EffectsParams) {
                        // Effects skip the engine's script path. A dedicated EffectFilter renders
                        // them with textures from the step's feature pack, and its output replaces
                        // src before the filter is released.
                        effectFilter = new EffectFilter(RecipeFilter.this, src, null, (EffectsParams) params, AssetsLevel.ORIGINAL);
                        PackDataSource.AssetSource pack = (PackDataSource.AssetSource) PackDataSource.create(context, ((EffectsParams) params).getFeaturePack());
                        effectFilter.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(context, pack, AssetsLevel.ORIGINAL));
                        src = effectFilter.processEffect(true);
                        effectFilter.release();
                    } else if (params instanceof TiltShiftParams) {
                        TiltShiftParams tiltShiftParams = (TiltShiftParams) params;
                        // Rescales tilt-shift geometry from the preview size to the real bitmap
                        // using the smaller ratio. Example: a 4000x3000 source with a 1000x800
                        // preview gives min(4.0, 3.75) = 3.75.
                        float scale = Math.min((float) src.getWidth() / tiltShiftParams.getPreviewPictureWidth(), (float) src.getHeight() / tiltShiftParams.getPreviewPictureHeight());
                        TiltShiftParams hdParams = tiltShiftParams.createHDParams(scale);
                        String script = hdParams.genScript();
                        gpuFilter.setTextureLoader(null);
                        gpuFilter.applyScriptAsync(script, src, null);
                    } else if (params instanceof AdjustParams) {
                        // Adjustment scripts get an asset texture loader with no plugin source.
                        // The remaining GPU types run with no loader.
                        gpuFilter.setTextureLoader(new AssetTextureLoader(context, null, AssetsLevel.ORIGINAL));
                        String script = params.genScript();
                        gpuFilter.applyScriptAsync(script, src, null);
                    } else {
                        gpuFilter.setTextureLoader(null);
                        String script = params.genScript();
                        gpuFilter.applyScriptAsync(script, src, null);
                    }
                    // Unbinding the source and loader keeps this step's bitmap and textures from
                    // leaking into a later step.
                    gpuFilter.setSourceData(null, false, false);
                    gpuFilter.setTextureLoader(null);
                    // Returns src: the bitmap bound to the engine, or the EffectFilter output for
                    // effect steps.
                    result = src;
                } else {
                    //fotor sdk
                    switch (params.getParamType()) {
                        case CROP:
                            filter = new CropFilter(this, src, (CropParams) params);
                            break;
                        case STICKERS:
                            filter = new StickersFilter(this, src, mask, (StickersParams) params);
                            break;
                        case ROTATE:
                            filter = new RotateFilter(this, src, (RotateParams) params);
                            break;
                        case TEXTS:
                            filter = new TextsFilter(this, src, mask, (TextsParams) params);
                            break;
                        case MOSAIC:
                            filter = new MosaicFilter(this, src, mask, (MosaicParams) params);
                            break;
                        case BACKGROUND:
                            filter = new BackgroundFilter(this, src, mask, (BackgroundParams) params);
                            break;
                        case PHOTO_ENHANCER_AI:
                            filter = new SuperResolutionFilter(this, src, mask, (TonyEnhanceParams) params, true);
                            break;
                    }
                    if (filter != null) {
                        // Each filter is released right after producing its result, so none is
                        // kept between steps.
                        result = filter.process();
                        filter.release();
                    }
                }
            } else {
                LogUtils.e("doFilter base params is null");
            }
            return result;
        }

        public RecipeTask(EffectDataWrapper effectPack) {
            this.effectPack = effectPack;
        }
    }

    /**
     * Runs after the task completes, or directly when a recipe has no steps. The save happens
     * before any callback, so the file already exists when the callback runs.
     */
    private void finishRecipe() {
        if (!TextUtils.isEmpty(outputPath)) {
            // The output format follows the path suffix. Both formats use quality 90.
            if (outputPath.endsWith(".png")) {
                Utils.saveBitmap2Path(outputPath, bitmap, 90, true);
            } else {
                Utils.saveBitmap2Path(outputPath, bitmap, 90, false);
            }
        }
        // A finish runnable takes precedence. When it is set, the listener is not called even if
        // one is present.
        if (finishAction != null) {
            finishAction.run();
        } else if (listener != null) {
            // Requires recipe to be non-null at this point.
            listener.onResult(bitmap, recipe.getItemType() == 3);
        }
    }

    /**
     * Draws the source onto a new opaque white ARGB_8888 bitmap of the same size, so transparent
     * pixels become white. A null source is returned unchanged, and the source bitmap itself is
     * not modified.
     */
    private Bitmap withWhiteBackground(Bitmap source) {
        Bitmap result = source;
        if (source != null) {
            result = BitmapUtils.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(source, 0, 0, new Paint());
        }
        return result;
    }

    /**
     * Fills effectsParams from the effect step's id and intensity, using the effect pack data to
     * look up the script and feature pack.
     */
    private void applyEffectsParams(RecipeData.WrapperParams params, EffectsParams effectsParams) {
        RecipeData.WrapperParams.Effects.EffectsParams params1 = params.effects.params;
        // The recipe stores intensity as a fraction. Example: 0.6 becomes a blend of 60.
        effectsParams.setBlend(params1.intensity * 100f);
        EffectDataWrapper effectData = cachedEffectData;
        // Pack data set in RecipeUtils takes precedence over this class's static cache.
        if (RecipeUtils.fxEffectData != null) {
            effectData = RecipeUtils.fxEffectData;
        }

        // With no pack data, only the blend is set. The id keeps its constructed value, and
        // buildParamList drops the step when that value is -1.
        if (effectData == null) {
            return;
        }

        int size = effectData.effectInfos.size();

        // Scans every key and copies the id, feature pack and script from the entry whose key
        // equals the recipe's effect id.
        for (int i = 0; i < size; i++) {
            final int effectKey = effectData.effectInfos.keyAt(i);
            if (effectKey == params1.effectId) {
                EffectPackInfo packInfo = effectData.effectPackMap.get(effectKey);
                final EffectInfo effectInfo = effectData.effectInfos.get(effectKey);
                effectsParams.setId(effectInfo.getId());
                // Assumes the pack's plugin reference is a PackDataSource.AssetSource. Its feature
                // pack is later used in applyParams to load the effect's textures.
                effectsParams.setFeaturePack(((PackDataSource.AssetSource) packInfo.pluginRef).getFeaturePack());
                effectsParams.setEffectScript(effectInfo.getEffectScript());
            }
        }


    }

    /**
     * 构造图像解析参数结构
     */
    private EnhanceParams buildStructureParams(RecipeData.WrapperParams params) {
        // Gradation and detail are copied as stored, with no scaling, unlike the adjustment
        // values.
        EnhanceParams enhanceParams = new EnhanceParams();
        enhanceParams.setGradation(params.structure.params.gradation);
        enhanceParams.setStructSharpen(params.structure.params.detail);
        return enhanceParams;
    }

    private NewFilterParams buildFilterParams(RecipeData.WrapperParams.Filter params) {
        RecipeData.WrapperParams.Filter.FilterParams params1 = params.params;
        int filterId = params1.filterId;
        // A filter id of -1 means no filter, and the step is skipped by buildParamList.
        if (filterId == -1) {
            return null;
        }
        FilterInfo filterInfo = NewFilterResourceManager.INSTANCE.findFilter(params1.pkgId, filterId);
        if (filterInfo == null) {
            return null;
        }
        NewFilterParams filterParams = new NewFilterParams();
        // The cast truncates toward zero (75.9 gives 75). The value is also written onto the
        // FilterInfo returned by findFilter before being copied into the params.
        filterInfo.blend = (int) params.params.intensity;
        filterParams.filterName = filterInfo.title;
        filterParams.isPro = filterInfo.isPro;
        filterParams.pkgId = filterInfo.pkgId;
        filterParams.setId(filterInfo.id);
        filterParams.setBlend(filterInfo.blend);
        filterParams.plugin = filterInfo.assetsPlugin;
        filterParams.setEffectScript(filterInfo.script);
        return filterParams;
    }

    /**
     * The only entry point that sets a finish runnable. It does not whiten the bitmap, unlike the
     * other entry points.
     */
    public void loadRecipe(RecipeData recipe, String outputPath, Runnable finishRunnable) {
        this.finishAction = finishRunnable;
        // A null recipe runs the runnable immediately and does nothing else.
        if (recipe == null) {
            this.finishAction.run();
            return;
        }
        this.outputPath = outputPath;
        List<RecipeData.WrapperParams> params = recipe.params;
        // A null or empty step list returns here, before any decode or callback.
        if (params == null || params.size() <= 0) {
            return;
        }
        this.recipe = recipe;
        // Without a recipePath, the bitmap left from an earlier run is reused.
        if (!TextUtils.isEmpty(recipePath)) {
            bitmap = BitmapDecodeUtils.decodeFile(recipePath);
        }
        List<RecipeData.WrapperParams> list = recipe.params;
        if (list == null || list.isEmpty()) {
            finishRecipe();
            return;
        }
        // The first run of any instance loads the packs, and the task then starts from
        // onPacksLoaded. Later runs reuse the static cache.
        if (cachedEffectData == null) {
            loader = new FxEffectPackLoader(context, pluginService);
            loader.setCallback(this);
            loader.requestLoad(true);
        } else {
            task = new RecipeTask(cachedEffectData);
            task.execute();
        }
    }

    /**
     * Clears the cache for all instances. The next run of any instance reloads the packs.
     */
    public void clearEffectCache() {
        cachedEffectData = null;
    }

    /**
     * Applies a recipe to a caller-supplied bitmap. Clearing outputPath and finishAction means
     * nothing is saved and the result goes only to listener. The recipe must be non-null.
     */
    public void applyRecipe(Context context, RecipeData recipe, Bitmap bitmap, ResultListener listener) {
        this.recipe = recipe;
        this.context = context;
        this.outputPath = null;
        this.finishAction = null;
        this.bitmap = bitmap;
        // The run works on a white-backed copy, not on the bitmap the caller passed in.
        this.bitmap = withWhiteBackground(bitmap);
        this.listener = listener;
        List<RecipeData.WrapperParams> list = recipe.params;
        if (list == null || list.isEmpty()) {
            finishRecipe();
            return;
        }
        if (cachedEffectData == null) {
            loader = new FxEffectPackLoader(this.context, pluginService);
            loader.setCallback(this);
            loader.requestLoad(true);
        } else {
            task = new RecipeTask(cachedEffectData);
            task.execute();
        }
    }

    /**
     * Reruns only when given a different recipe instance. Passing the current instance again, or
     * null, does nothing beyond clearing the output path and finish runnable.
     */
    public void updateRecipe(RecipeData recipe) {
        this.finishAction = null;
        this.outputPath = null;
        if (recipe != null && this.recipe != recipe) {
            this.recipe = recipe;
            if (!TextUtils.isEmpty(recipePath)) {
                bitmap = BitmapDecodeUtils.decodeFile(recipePath);
            }
            bitmap = withWhiteBackground(bitmap);
            List<RecipeData.WrapperParams> list = recipe.params;
            if (list == null || list.isEmpty()) {
                finishRecipe();
                return;
            }
            if (cachedEffectData == null) {
                loader = new FxEffectPackLoader(context, pluginService);
                loader.setCallback(this);
                loader.requestLoad(true);
            } else {
                task = new RecipeTask(cachedEffectData);
                task.execute();
            }
        }
    }

    /*替换Recipe*/
    public void replaceRecipe(RecipeData recipe, String outputPath) {
        // Like updateRecipe but always reruns for a non-null recipe, and sets an output path so
        // the result is also saved. The existing listener receives the result.
        this.finishAction = null;
        if (recipe == null) {
            return;
        }
        this.outputPath = outputPath;
        this.recipe = recipe;
        if (!TextUtils.isEmpty(recipePath)) {
            bitmap = BitmapDecodeUtils.decodeFile(recipePath);
        }
        bitmap = withWhiteBackground(bitmap);
        List<RecipeData.WrapperParams> list = recipe.params;
        if (list == null || list.isEmpty()) {
            finishRecipe();
            return;
        }
        if (cachedEffectData == null) {
            loader = new FxEffectPackLoader(context, pluginService);
            loader.setCallback(this);
            loader.requestLoad(true);
        } else {
            task = new RecipeTask(cachedEffectData);
            task.execute();
        }
    }

    /**
     * With reload false, this behaves like replaceRecipe without saving. With reload true, it
     * always reloads the packs, and onPacksLoaded then overwrites the shared cache.
     */
    public void reloadRecipe(RecipeData recipe, boolean reload) {
        this.outputPath = null;
        this.finishAction = null;
        if (recipe == null) {
            return;
        }
        this.recipe = recipe;
        if (!TextUtils.isEmpty(recipePath)) {
            bitmap = BitmapDecodeUtils.decodeFile(recipePath);
        }

        bitmap = withWhiteBackground(bitmap);
        List<RecipeData.WrapperParams> list = recipe.params;
        if (list == null || list.isEmpty()) {
            finishRecipe();
            return;
        }
        // The cache is used only when a reload is not requested and data is already present.
        // Otherwise control falls through to a fresh load.
        if (!reload) {
            if (cachedEffectData != null) {
                task = new RecipeTask(cachedEffectData);
                task.execute();
                return;
            }
        }
        loader = new FxEffectPackLoader(context, pluginService);
        loader.setCallback(this);
        loader.requestLoad(true);
    }

    @Override
    public void onPacksLoaded(EffectDataWrapper effectPack, boolean loadSuccess) {
        // Stores the delivered wrapper in the static cache so that later runs of any instance skip
        // loading, then starts a new task. This task is not assigned to the task field.
        cachedEffectData = effectPack;
        new RecipeTask(cachedEffectData).execute();
    }

    /**
     * Stops a pending pack load and the current task, resets the engine through prepare, and drops
     * the effect filter reference. Any exception during cleanup is only printed.
     */
    public void cancel2() {
        try {
            Log.d("RecipeFilter", "cancel() called");
            if (loader != null) {
                loader.release();
            }
            // task.cancel(true) requests interruption. The task itself only checks for
            // cancellation before starting its loop.
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
            if (gpuFilter != null) {
                gpuFilter.prepare();
            }
            if (effectFilter != null) {
                effectFilter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an encoded hue (0 to 257) to a segment of 42 and an offset within it, then scales by
     * blend percent. Example: hue 0.5 gives radio 129, so ra is 3 and rb is 3. Segment 3 gives
     * {-100, about 53.66}, and a blend of 40 then gives {21.46, -40}.
     */
    private float[] computeRgbColor(float radio, float blend, int mode) {
        int ra = (int) (radio / 42);
        int rb = (int) radio % 42;
        float[] range = computeChannelRange(ra, rb, 41);
        range = scaleChannelRange(mode, range, (int) blend);
        return range;
    }

    /**
     * mode selects one of six hue segments, and percent is the position within it, from 0 at val 0
     * to 1 at val 41. Each case sets one or both channel values on a linear ramp, starting from
     * defaults of -100 and 100. Segment 6 and above falls to the default case, giving {0, 0},
     * which a radio of 252 or more reaches.
     */
    private float[] computeChannelRange(int mode, int val, int max) {
        float percent = (float) val / max;
        float valc1 = -100.0f;
        float valc2 = 100.0f;
        switch (mode) {
            case 0:
                valc1 = 100.0f - 200.0f * percent;
                valc2 = percent * -100.0f;
                break;
            case 1:
                valc2 = percent * 100.0f - 100.0f;
                break;
            case 2:
                valc2 = percent * 50.0f;
                break;
            case 3:
                valc2 = percent * 50.0f + 50.0f;
                break;
            case 4:
                valc1 = percent * 200.0f - 100.0f;
                break;
            case 5:
                valc1 = 100.0f;
                valc2 = 100.0f - percent * 100.0f;
                break;
            default:
                valc1 = 0.0f;
                valc2 = 0.0f;
                break;
        }
        return new float[]{valc1, valc2};
    }

    /**
     * Reads a scene script from the app's assets under scenes/ and parses its algorithm info from
     * the asset name. An IOException is printed and null is returned.
     */
    private EffectInfo loadEffectInfo(String assetsPath) {
        try {
            EffectInfo effectInfo = new EffectInfo();
            InputStream is = ToastUtils2.context.getAssets().open("scenes/" + assetsPath);
            effectInfo.parseScript(is);
            effectInfo.parseAlgoInfo(assetsPath);
            return effectInfo;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构造场景参数
     */
    private SenceParams buildSceneParams(RecipeData.WrapperParams params) {
        SenceParams senceParams = new SenceParams();

        // Candidate scene assets. They are opened one at a time in this order until one's parsed
        // id matches the step's scene id.
        final String[] assetpaths = {"scenes.169.v1_0_0_0.algorithm",
                "scenes.168.v1_0_0_0.algorithm",
                "scenes.167.v1_0_0_0.algorithm",
                "scenes.166.v1_0_0_0.algorithm",
                "scenes.164.v1_0_0_0.algorithm",
                "scenes.162.v1_0_0_0.algorithm",
                "scenes.170.v1_0_0_0.algorithm",
                "scenes.165.v1_0_0_0.algorithm",
                "scenes.173.v1_0_0_0.algorithm",
                "scenes.161.v1_0_0_0.algorithm",
                "scenes.163.v1_0_0_0.algorithm",
                "scenes.171.v1_0_0_0.algorithm",
                "scenes.160.v1_0_0_0.algorithm",};

        senceParams.setId(params.scenes.params.sceneId);
        // Assets that fail to load are skipped. If none matches, the params keep the scene id but
        // get no script.
        for (int i = 0; i < assetpaths.length; i++) {
            EffectInfo info = loadEffectInfo(assetpaths[i]);
            if (info != null) {
                if (senceParams.getId() == info.getId()) {
                    senceParams.setEffectScript(info.getEffectScript());
                    break;
                }
            }

        }


        return senceParams;
    }

    /**
     * 构造质量增强参数
     */

    private TonyEnhanceParams buildTonyEnhanceParams(RecipeData.WrapperParams params) {
        // Maps the recipe intensity to a fixed enhance level. Both fraction and percent forms are
        // accepted, for example 0.8 or 80 for the medium level.
        TonyEnhanceParams tonyEnhanceParams = new TonyEnhanceParams();
        if (params != null && params.enhance != null) {
            RecipeData.WrapperParams.Enhance.EnhanceParams p = params.enhance.params;
            if (p != null) {
                double blend = p.intensity;
                // Comparisons use exact equality. Any other value, such as 0.7, leaves the level
                // as constructed by TonyEnhanceParams.
                if (blend == 0.5 || blend == 50) {
                    tonyEnhanceParams.setEnhanceLevel(TonyEnhanceParams.EnhanceLevel.LOW);
                } else if (blend == 1 || blend == 100) {
                    tonyEnhanceParams.setEnhanceLevel(TonyEnhanceParams.EnhanceLevel.HIGH);
                } else if (blend == 0.8 || blend == 80) {
                    tonyEnhanceParams.setEnhanceLevel(TonyEnhanceParams.EnhanceLevel.MEDUIM);
                }
            }
        }
        return tonyEnhanceParams;
    }

    /**
     * blend is a percentage. Example: range {-100, 53.66} with blend 40 gives scale 0.4 and
     * returns {21.46, -40}.
     */
    private float[] scaleChannelRange(int type, float[] range, int blend) {
        float scale = blend * 0.01f;

        float[] result = new float[2];

        // the two channel values are swapped while scaling
        result[0] = range[1] * scale;
        result[1] = range[0] * scale;

        return result;
    }

    /**
     * Converts each adjustment present in the step into AdjustParams, and leaves the others at
     * their defaults. The caller guarantees adjusts is non-null.
     */
    public AdjustParams buildAdjustParams(RecipeData.WrapperParams params) {
        AdjustParams adjustParams = new AdjustParams();
        RecipeData.WrapperParams.Adjusts adjusts = params.adjusts;

        /*去雾*/
        if (adjusts.dehaze != null && adjusts.dehaze.params != null) {
            // Most recipe values are fractions turned into whole percentages. Example: 0.256
            // becomes 25.6, which rounds to 26.
            adjustParams.setDefogging(Math.round(adjusts.dehaze.params.intensity * 100f));
            adjustParams.setDefoggingLight(adjusts.dehaze.params.glowBalance);
        }

        /*曝光*/
        if (adjusts.exposure != null && adjusts.exposure.params != null) {
            adjustParams.setExposure(Math.round(adjusts.exposure.params.intensity * 100f));
        }

        /*亮度*/
        if (adjusts.brightness != null && adjusts.brightness.params != null) {
            adjustParams.setBrightness(Math.round(adjusts.brightness.params.intensity * 100f));
        }

        /*对比度*/
        if (adjusts.contrast != null && adjusts.contrast.params != null) {
            adjustParams.setContrast(Math.round(adjusts.contrast.params.intensity * 100f));
        }

        /*自然饱和度*/
        if (adjusts.vibrance != null && adjusts.vibrance.params != null) {
            adjustParams.setVibrance(Math.round(adjusts.vibrance.params.intensity * 100f));
        }

        /*饱和度*/
        if (adjusts.saturation != null && adjusts.saturation.params != null) {
            adjustParams.setSaturation(Math.round(adjusts.saturation.params.intensity * 100f));
        }

        /*清晰度*/
        if (adjusts.clarity != null && adjusts.clarity.params != null) {
            adjustParams.setClarity(Math.round(adjusts.clarity.params.intensity * 100f));
        }

        /*锐化*/
        if (adjusts.sharpen != null && adjusts.sharpen.params != null) {
            adjustParams.setSharpening(Math.round(adjusts.sharpen.params.intensity * 100f));
        }

        /*渐晕*/
        if (adjusts.vignette != null && adjusts.vignette.params != null) {
            adjustParams.setVignette(Math.round(adjusts.vignette.params.intensity * 100f));
        }

        /*高光*/
        if (adjusts.highlights != null && adjusts.highlights.params != null) {
            adjustParams.setHighlights(Math.round(adjusts.highlights.params.intensity * 100f));
        }

        /*阴影*/
        if (adjusts.shadows != null && adjusts.shadows.params != null) {
            adjustParams.setShadows(Math.round(adjusts.shadows.params.intensity * 100f));
        }

        /*Levels*/
        if (adjusts.levels != null && adjusts.levels.params != null) {
            // Rounded to whole percentages but stored as floats.
            float blacks = Math.round(adjusts.levels.params.blacks * 100f);
            float whites = Math.round(adjusts.levels.params.whites * 100f);
            adjustParams.setColorLevelsBlack(blacks);
            adjustParams.setColorLevelsWhite(whites);
        }

        /*色温*/
        if (adjusts.temperature != null && adjusts.temperature.params != null) {
            adjustParams.setTemperature(Math.round(adjusts.temperature.params.intensity * 100f));
        }

        /*色调*/
        if (adjusts.tint != null && adjusts.tint.params != null) {
            adjustParams.setTint(Math.round(adjusts.tint.params.intensity * 100f));
        }
        /*降噪*/
        if (adjusts.noiseReduction != null && adjusts.noiseReduction.params != null) {
            float color = Math.round(adjusts.noiseReduction.params.color * 100f);
            float blend = Math.round(adjusts.noiseReduction.params.luminace * 100f);
            adjustParams.setDenoiseColor(color);
            adjustParams.setDenoiseLuminance(blend);
        }

        if (adjusts.hsl != null && adjusts.hsl.params != null) {
            // List index i maps to HslChannels.CHANNEL_KEYS[i]. Extra entries past the key array
            // throw ArrayIndexOutOfBoundsException, which is a subclass of
            // IndexOutOfBoundsException, so each is printed and skipped.
            for (int i = 0; i < adjusts.hsl.params.h.size(); i++) {
                try {
                    adjustParams.hslToolParams.channelValues.get(HslChannels.CHANNEL_KEYS[i]).put("hue",adjusts.hsl.params.h.get(i));
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < adjusts.hsl.params.s.size(); i++) {
                try {
                    adjustParams.hslToolParams.channelValues.get(HslChannels.CHANNEL_KEYS[i]).put("saturation",adjusts.hsl.params.s.get(i));
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < adjusts.hsl.params.l.size(); i++) {
                try {
                    adjustParams.hslToolParams.channelValues.get(HslChannels.CHANNEL_KEYS[i]).put("brightness",adjusts.hsl.params.l.get(i));
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        }

        /*曲线*/
        if (adjusts.curve != null && adjusts.curve.params != null) {
            // Each curve is flattened into x,y pairs. Example: points (0,0) and (128,140) become
            // {0, 0, 128, 140}. Empty point lists give empty arrays.
            float[] RPoints = new float[adjusts.curve.params.r.size() * 2];
            RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb rgb;
            for (int i = 0; i < adjusts.curve.params.r.size(); i++) {
                rgb = adjusts.curve.params.r.get(i);
                RPoints[i * 2] = rgb.x;
                RPoints[i * 2 + 1] = rgb.y;
            }
            adjustParams.setCurveRPoints(RPoints);
            float[] GPoints = new float[adjusts.curve.params.g.size() * 2];
            for (int i = 0; i < adjusts.curve.params.g.size(); i++) {
                rgb = adjusts.curve.params.g.get(i);
                GPoints[i * 2] = rgb.x;
                GPoints[i * 2 + 1] = rgb.y;
            }
            adjustParams.setCurveGPoints(GPoints);
            float[] BPoints = new float[adjusts.curve.params.b.size() * 2];
            for (int i = 0; i < adjusts.curve.params.b.size(); i++) {
                rgb = adjusts.curve.params.b.get(i);
                BPoints[i * 2] = rgb.x;
                BPoints[i * 2 + 1] = rgb.y;
            }
            adjustParams.setCurveBPoints(BPoints);
            float[] RGBPoints = new float[adjusts.curve.params.rgb.size() * 2];
            for (int i = 0; i < adjusts.curve.params.rgb.size(); i++) {
                rgb = adjusts.curve.params.rgb.get(i);
                RGBPoints[i * 2] = rgb.x;
                RGBPoints[i * 2 + 1] = rgb.y;
            }
            adjustParams.setCurveRGBPoints(RGBPoints);
        }

        /*RGB*/
        if (adjusts.rgb != null && adjusts.rgb.params != null) {
            // Hue is encoded on a 0 to 257 scale and saturation as a percentage, the inputs
            // computeRgbColor expects. The dark, mid and light tones use segments 0, 1 and 2.
            float darkR = Math.round(adjusts.rgb.params.shadow.hue * 257f);
            float darkB = Math.round(adjusts.rgb.params.shadow.saturation * 100f);

            float midR = Math.round(adjusts.rgb.params.midtonesObj.hue * 257f);
            float midB = Math.round(adjusts.rgb.params.midtonesObj.saturation * 100f);

            float lightR = Math.round(adjusts.rgb.params.highlights.hue * 257f);
            float lightB = Math.round(adjusts.rgb.params.highlights.saturation * 100f);

            float[] darkData = computeRgbColor(darkR, darkB, 0);
            float[] midData = computeRgbColor(midR, midB, 1);
            float[] lightData = computeRgbColor(lightR, lightB, 2);
            // The thresholds hold the rounded values scaled back to fractions. Example: saturation
            // 0.4 gives darkB 40, so the threshold is 0.4.
            adjustParams.rgbToolParams.darkBThreshold = ((float) darkB * 1) / 100.f;
            adjustParams.rgbToolParams.darkRThreshold = ((float) darkR * 1) / 257.f;

            adjustParams.rgbToolParams.midBThreshold = ((float) midB * 1) / 100.f;
            adjustParams.rgbToolParams.midRThreshold = ((float) midR * 1) / 257.f;

            adjustParams.rgbToolParams.lightBThreshold = ((float) lightB * 1) / 100.f;
            adjustParams.rgbToolParams.lightRThreshold = ((float) lightR * 1) / 257.f;

            // Index 0 feeds the B setter and index 1 feeds the R setter, matching the order
            // returned by scaleChannelRange.
            adjustParams.setDarkB(darkData[0]);
            adjustParams.setDarkR(darkData[1]);

            adjustParams.setMiddleB(midData[0]);
            adjustParams.setMiddleR(midData[1]);

            adjustParams.setLightB(lightData[0]);
            adjustParams.setLightR(lightData[1]);

        }
        /*胶片颗粒*/
        if (adjusts.filmGrain != null && adjusts.filmGrain.params != null) {
            // Rounded percentages, then narrowed to int for the setters.
            float FilmGrainIntensity = Math.round(adjusts.filmGrain.params.intensity * 100f);
            float FilmGrainThickness = Math.round(adjusts.filmGrain.params.roughnes * 100f);
            adjustParams.setFilmGrainIntensity((int) FilmGrainIntensity);
            adjustParams.setFilmGrainThickness((int) FilmGrainThickness);
        }
        return adjustParams;
    }

    /**
     * Builds the ordered params list for the current recipe, at most one entry per step. It reads
     * the shared effect pack cache, so it runs after packs are available.
     */
    public List<BaseParams> buildParamList() {
        List<RecipeData.WrapperParams> params = recipe.params;
        List<BaseParams> result = new ArrayList<BaseParams>();
        for (int x = 0; x < params.size(); x++) {
            // steps before the recipe position are skipped
            if (recipe.position > 0 && recipe.position > x) {
                continue;
            }
            final RecipeData.WrapperParams param = params.get(x);
            // Checked in this order, so a step with several parts set contributes only the first
            // non-null one.
            if (param.effects != null) {
                EffectsParams effectsParams = new EffectsParams();
                applyEffectsParams(param, effectsParams);
                // Effect steps whose id was not resolved from the pack data are dropped.
                if (effectsParams.getId() != -1) {
                    result.add(effectsParams);
                }
            } else if (param.filter != null) {
                NewFilterParams filterParams = buildFilterParams(param.filter);
                if (filterParams != null) {
                    result.add(filterParams);
                }
            } else if (param.adjusts != null) {
                result.add(buildAdjustParams(param));
            } else if (param.enhance != null) {
                result.add(buildTonyEnhanceParams(param));
            } else if (param.scenes != null && param.scenes.params != null) {
                result.add(buildSceneParams(param));
            } else if (param.structure != null && param.structure.params != null) {
                result.add(buildStructureParams(param));
            }
        }
        // When a finish runnable is set, the last built entry is removed. Example: three built
        // entries leave two to apply.
        if (finishAction != null && result.size() > 0) {
            result.remove(result.size() - 1);
        }
        return result;
    }

}
