/*
 * Replays an ordered list of edit params on the source image at full resolution and writes the
 * result to the gallery. A caller constructs it, optionally calls setMaxMegaPixels, then
 * loadImage, executeFilter, save and dispose, in that order. loadImage picks a pixel budget that
 * fits the heap, decodes into processBitmap and chooses the renderer. executeFilter then passes
 * processBitmap through doFilter once per param, each step's output becoming the next step's
 * input, and reports progress to the FilterListener. save compresses the final processBitmap into
 * a new MediaStore row, and saveExif can copy the source's Exif onto that row.
 */
package com.caldebex.fotorsdk.editor;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.m;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.FotorSDKInitiator;
import com.caldebex.fotorsdk.FotorSdkHost;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeFilter;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeParams;
import com.caldebex.fotorsdk.editor.feature.text.TextItem;
import com.caldebex.fotorsdk.editor.filter.CropFilter;
import com.caldebex.fotorsdk.editor.filter.StickersFilter;
import com.caldebex.fotorsdk.editor.filter.TextsFilter;
import com.caldebex.fotorsdk.editor.filter.params.CropParams;
import com.caldebex.fotorsdk.editor.filter.params.StickersParams;
import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BackgroundFilter;
import com.caldebex.fotorsdk.filter.ImageFilter;
import com.caldebex.fotorsdk.filter.MosaicFilter;
import com.caldebex.fotorsdk.filter.RotateFilter;
import com.caldebex.fotorsdk.filter.TonyEnhanceFilter;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.filter.params.BackgroundParams;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.params.MosaicParams;
import com.caldebex.fotorsdk.filter.params.RotateParams;
import com.caldebex.fotorsdk.filter.params.TiltShiftParams;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.filter.textureloader.AssetTextureLoader;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.imagepicker.utils.ImageFileUtils;
import com.caldebex.fotorsdk.jni.FotorNativeAlgothims;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.Plugins;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.SystemUtils;
import com.caldebex.fotorsdk.utils.Utils;
import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.ICGETextureLoader;
import com.caldebex.libcge.engine.CachedGLEngine;
import com.caldebex.libcge.engine.LoggedGLEngine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FotorHDFilter implements ImageFilter.ContextProvider {

    /**
     * All three callbacks run on the thread that calls executeFilter. onFinished follows onStarted
     * even when a step fails.
     */
    public interface FilterListener {
        void onStarted(FotorHDFilter filter);

        /**
         * currentStep is zero-based, so the last call gets totalStep - 1.
         */
        void onStep(FotorHDFilter filter, int currentStep, int totalStep, BaseParams.ParamsType type);

        void onFinished(FotorHDFilter filter);
    }

    private static final String TAG = FotorHDFilter.class.getSimpleName();
    private static final FotorLoggerFactory.FotorLogger LOGGER = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Read only by loadImage, so a change after loading only takes effect on the next load.
     * Defaults to Mp5.
     */
    private MegaPixels maxMegaPixels;

    private final Context context;
    private final String imagePath;
    private final FilterListener listener;
    /**
     * The steps in execution order. When a recipe is present this is a new list built by the
     * constructor; otherwise it is the caller's list itself.
     */
    private final List<BaseParams> params;
    boolean recipeEnabled;
    /**
     * The working image. loadImage creates it, each step replaces it, and save and dispose use the
     * last value.
     */
    private Bitmap processBitmap;
    /**
     * Set by loadImage. executeFilter refuses to run while it is false.
     */
    private boolean loaded;
    private CGEImageProcessor renderer;
    /**
     * Exif read from the source image during loadImage. saveExif does nothing while it is null.
     */
    private ExifInterface exifInfo;
    /**
     * Side length in pixels of the square preview whose memory loadImage subtracts from the
     * available heap.
     */
    private final int previewSize;

    /**
     * Initializes the SDK before anything else, then flattens a recipe into plain steps when the
     * list contains one. Without a recipe the list is kept as given.
     */
    public FotorHDFilter(Context context, String imagePath, int previewSize, List<BaseParams> params, FilterListener listener)
            throws IllegalStateException {
        this.listener = listener;
        FotorSDKInitiator.initialize(context);
        this.context = context;
        this.recipeEnabled = hasRecipe(params);

        if (recipeEnabled) {
            this.params = new ArrayList<>();
            // The scan runs backwards, so only the last RECIPE is expanded, and params before it
            // are dropped. For example, [Crop, Recipe(R1,R2), Texts(unlocked), Rotate] collects
            // Rotate, Texts, R2, R1, stops, and is reversed into [R1, R2, Texts, Rotate].
            for (int i = params.size() - 1; i >= 0; i--) {
                BaseParams param = params.get(i);
                if (param.getParamType() == BaseParams.ParamsType.RECIPE) {
                    RecipeFilter recipeFilter = new RecipeFilter(((RecipeParams) param).recipeData);
                    List<BaseParams> recipeParams = recipeFilter.buildParamList();
                    // Recipe steps are appended back to front so that the final reverse puts them
                    // in their own order.
                    for (int j = recipeParams.size() - 1; j >= 0; j--) {
                        this.params.add(recipeParams.get(j));
                    }
                    break;
                } else if (params.get(i).getParamType() == BaseParams.ParamsType.TEXTS && beforeRecipe(params.get(i))) {
                    continue;
                }
                this.params.add(params.get(i));
            }
            // Restores forward order after the backward collection.
            Collections.reverse(this.params);
        } else {
            this.params = params;
        }
        this.imagePath = imagePath;
        this.maxMegaPixels = MegaPixels.Mp5;
        this.previewSize = previewSize;
    }

    /**
     * True only for a TextsParams whose items are all locked, including one with no items. Any
     * other params type returns false.
     */
    private boolean beforeRecipe(BaseParams baseParams) {
        if (baseParams instanceof TextsParams) {
            List<TextItem> items = ((TextsParams) baseParams).getItemParams();
            for (TextItem textItem : items) {
                if (!textItem.locked) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Picks the engine from the image size: the GPU engine is used only when a GPU is reported and
     * the longer side is strictly below the maximum texture size. Otherwise CachedGLEngine is
     * used, for example for 8192 pixels against a limit of 8192.
     */
    private void buildRender(final Bitmap bitmap) {
        int maxSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (com.caldebex.libcge.gpu.info.GpuInfo.isGpuAvailable(context)
                && maxSize < com.caldebex.libcge.gpu.info.GpuInfo.getMaxTextureSize()) {
            renderer = new LoggedGLEngine(context, false, false, true);
        } else {
            renderer = new CachedGLEngine(context, false, false, true);
        }
    }

    /**
     * Runs one step and returns the bitmap for the next one. GPU params go through the renderer
     * script on the given bitmap. Other params build an ImageFilter of the matching type. A null
     * params only logs and returns null. executeFilter always passes a null mask.
     */
    private Bitmap doFilter(Bitmap bmpParam, Bitmap maskParam, BaseParams actionParams) {
        logEvent(actionParams);
        ImageFilter imageFilter = null;
        Bitmap retBmp = null;
        if (actionParams != null) {
            if (actionParams.isGPUParams()) {
                renderer.setSourceData(bmpParam, false, true);

                BaseParams params = actionParams;
                // Tilt-shift values were set against the preview, so they are rescaled by the
                // smaller axis ratio. A 4000x3000 bitmap with a 1000x800 preview gives scaleX 4
                // and scaleY 3.75, so the HD params use 3.75.
                if (actionParams instanceof TiltShiftParams) {
                    final TiltShiftParams tiltShiftParams = (TiltShiftParams) actionParams;
                    final float scaleX = ((float) bmpParam.getWidth()) / tiltShiftParams.getPreviewPictureWidth();
                    final float scaleY = ((float) bmpParam.getHeight()) / tiltShiftParams.getPreviewPictureHeight();
                    final float scale = Math.min(scaleX, scaleY);
                    params = tiltShiftParams.createHDParams(scale);
                }
                String script = params.genScript();

                if (params instanceof EffectsParams) {
                    EffectsParams effectsParams = (EffectsParams) params;
                    // For a blend of at most 1 the effect is rendered in a temporary layer and
                    // blended back at the display blend as opacity, which mixes it with the
                    // unprocessed image.
                    if (effectsParams.getBlend() <= 1.0f) {
                        script = "layer tmp start;" +
                                script +
                                "layer tmp swap;blend layer tmp opacity " + effectsParams.getDisplayBlend() + ";layer tmp end;";
                    }
                    // Effect textures come from the effect's feature pack at ORIGINAL level rather
                    // than preview-sized assets.
                    Plugins.FeatureResources effectPackage = (Plugins.FeatureResources) Plugins.getPlugin(context, effectsParams.getFeaturePack());
                    ICGETextureLoader asset = TextureLoaderFactory.createWithLevel(context, effectPackage, AssetsLevel.ORIGINAL);
                    renderer.setTextureLoader(asset);

                } else if (params instanceof AdjustParams) {
                    // 调整界面特效使用原图素材
                    renderer.setTextureLoader(new AssetTextureLoader(context.getAssets()));
                } else {
                    // 其他特效不使用assets加载器
                    renderer.setTextureLoader((ICGETextureLoader) null);
                }

                // Both the source and the output argument are bmpParam, and retBmp below is that
                // same object.
                renderer.applyScriptAsync(script, bmpParam, null);
                // Detaches the bitmap and the loader so the renderer holds neither between steps.
                renderer.setSourceData((Bitmap) null, false, false);

                // 处理完以后清楚对应的texture loader
                renderer.setTextureLoader((ICGETextureLoader) null);
                retBmp = bmpParam;
            } else {
                // Only BACKGROUND, CROP, MOSAIC, ROTATE, STICKERS, TEXTS and TONY_ENHANCE build a
                // filter here. For the remaining types imageFilter stays null and retBmp keeps its
                // null start value.
                switch (actionParams.getParamType()) {
                    case BORDER:
                        break;
                    case BACKGROUND:
                        imageFilter = new BackgroundFilter(this, bmpParam, maskParam, (BackgroundParams) actionParams);
                        break;
                    case CROP:
                        imageFilter = new CropFilter(this, bmpParam, (CropParams) actionParams);
                        break;
                    case DISTORT:
                        break;
                    case ENHANCE:
                        break;
                    case FX_EFFECT:
                        break;
                    case MOSAIC:
                        imageFilter = new MosaicFilter(this, bmpParam, maskParam, (MosaicParams) actionParams);
                        break;
                    case ROTATE:
                        imageFilter = new RotateFilter(this, bmpParam, (RotateParams) actionParams);
                        break;
                    case STICKERS:
                        imageFilter = new StickersFilter(this, bmpParam, maskParam, (StickersParams) actionParams);
                        break;
                    case SENCE:
                        break;
                    case TEXTS:
                        imageFilter = new TextsFilter(this, bmpParam, maskParam, (TextsParams) actionParams);
                        break;
                    case TONY_ENHANCE:
                        imageFilter = new TonyEnhanceFilter(this, bmpParam, maskParam, (TonyEnhanceParams) actionParams, true);
                        break;
                    case ADJUST:
                        break;
                    case TILT_SHIFT:
                        break;
                    case RECIPE:
                        break;
                }
                // Each filter is released right after process, whether or not process returned
                // normally. The returned bitmap is what the next step receives.
                if (imageFilter != null) {
                    try {
                        retBmp = imageFilter.process();
                    } finally {
                        imageFilter.release();
                    }
                }
            }
        } else {
            LOGGER.error("doFilter base params is null");
        }
        return retBmp;
    }

    /**
     * Returns at the first RECIPE found, so the recipe analytics event is sent at most once per
     * construction.
     */
    private boolean hasRecipe(List<BaseParams> params) {
        for (BaseParams param : params) {
            if (param.getParamType() == BaseParams.ParamsType.RECIPE) {
                Analytics.trackEvent("image_save", "edit", "recipe");
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each params type to an analytics label. All enum values shown have a case, and the
     * empty check only skips the call when none matched.
     */
    private void logEvent(BaseParams actionParams) {
        if (actionParams != null) {
            BaseParams.ParamsType paramType = actionParams.getParamType();
            String event = "";
            switch (paramType) {
                case BORDER:
                    event = "frame";
                    break;
                case BACKGROUND:
                    event = "background";
                    break;
                case CROP:
                    event = "corp";
                    break;
                case DISTORT:
                    event = "distort";
                    break;
                case ENHANCE:
                    event = "structure";
                    break;
                case FX_EFFECT:
                    event = "effect";
                    break;
                case MOSAIC:
                    event = "mosaic";
                    break;
                case ROTATE:
                    event = "rotate";
                    break;
                case STICKERS:
                    event = "sticker";
                    break;
                case SENCE:
                    event = "scene";
                    break;
                case TEXTS:
                    event = "text";
                    break;
                case TONY_ENHANCE:
                    event = "enhance";
                    break;
                case ADJUST:
                    event = "adjust";
                    break;
                case TILT_SHIFT:
                    event = "focus";
                    break;
                case RECIPE:
                    event = "recipe";
                    break;
            }
            if (!TextUtils.isEmpty(event)) Analytics.trackEvent("image_save", "edit", event);
        }
    }

    /**
     * Frees the working bitmap and calls prepare on the renderer when one was built. After this,
     * getProcessBitmap still returns the old reference.
     */
    public void dispose() {
        BitmapUtils.recycleBitmap(processBitmap);
        if (renderer != null) renderer.prepare();
        System.gc();
        Utils.printMemoryInfo();
    }

    /**
     * Throws unless loadImage succeeded. Returns false if any step throws an Exception or runs out
     * of memory. That includes a ClassCastException when the application context is not a
     * FotorSdkHost.
     */
    public boolean executeFilter() throws IllegalStateException {
        BaseParams baseParams = null;
        if (loaded) {
            boolean success = true;
            if (listener != null) listener.onStarted(this);
            try {
                final int total = params.size();
                ((FotorSdkHost) getContext().getApplicationContext()).getSubscribeStateListener().checkParams(params);
                LOGGER.debug("total actions: " + total);
                // A failure ends the loop at that step. Later steps never run, and processBitmap
                // keeps the last value assigned before the failure.
                for (int currentStep = 0; currentStep < params.size(); currentStep++) {
                    baseParams = params.get(currentStep);
                    if (listener != null)
                        listener.onStep(this, currentStep, total, baseParams.getParamType());
                    // Each step replaces the working bitmap with the one doFilter returned, so the
                    // order of params is the order of effects.
                    processBitmap = doFilter(processBitmap, null, baseParams);
                }
            } catch (final Exception e) {
                success = false;
                final StringBuilder sb = new StringBuilder();
                sb.append("execute Filter error: " + e.getMessage());
                if (baseParams != null) {
                    sb.append(", params type: " + baseParams.getParamType().name());
                }
                LOGGER.error(sb.toString());
            } catch (final OutOfMemoryError oomError) {
                success = false;
                final StringBuilder sb = new StringBuilder();
                sb.append("execute Filter outOfMemoryError: " + oomError.getMessage());
                if (baseParams != null) {
                    sb.append(", params type: " + baseParams.getParamType().name());
                }
                LOGGER.error(sb.toString());
            }

            // Reached after both success and failure, since both catch blocks fall through to
            // here.
            if (listener != null) listener.onFinished(this);

            return success;
        } else {
            throw new IllegalStateException("image not load successful,please check your");
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    public Bitmap getProcessBitmap() {
        return processBitmap;
    }

    /**
     * Decodes the image under a pixel budget sized to the heap, builds the renderer and reads the
     * source Exif. It returns whether processBitmap was produced. Any exception or out-of-memory
     * error during decoding is logged and yields false.
     */
    public boolean loadImage() {
        final double MB = 1024.0 * 1024.0;
        String dstPath = imagePath;
        Uri imageUri = Uri.parse(dstPath);
        LOGGER.debug("loadImage -> " + dstPath);
        double needSizeM = 0;
        // Memory in MB of the ARGB preview. A previewSize of 1080 gives 1080² × 4 = 4,665,600
        // bytes, about 4.45 MB.
        final float previewImgMemory = (float) (Math.pow(previewSize, 2) * 4 / 1024.0 / 1024.0);
        // Budgets three quarters of the large-heap size minus the preview. For example, 512 MB
        // gives 384 - 4.45 = 379.55 MB.
        float freeMemory = SystemUtils.getLargeHeapSize(context) * 0.75f - previewImgMemory;
        int megaPixel = maxMegaPixels.valueInt;
        double totalByteSizeM = 0;
        int[] bounds = null;
        try {
            bounds = BitmapDecodeUtils.decodeImageBounds(context, imageUri);
            if (bounds != null) {
                // MpNone (-1) uses the image's own whole megapixels, at least 1. A 4000x3000 image
                // gives 12, and 800x600 gives max(1, 0) = 1.
                if (megaPixel < 0) {
                    megaPixel = Math.max(1, bounds[0] * bounds[1] / 1000000);
                }
                // 逐步降低像素数，直到所需内存小于可用内存
                while (true) {
                    // A value below 1 skips the loop and is passed on unchanged.
                    if (megaPixel < 1) {
                        break;
                    }
                    int totalPixels = megaPixel * 1000000;
                    int totalByteSize = totalPixels * 4;
                    totalByteSizeM = totalByteSize / MB;
                    // The need is four times one ARGB copy. 5 MP is 20,000,000 bytes, about 19.07
                    // MB, so the need is about 76.29 MB.
                    needSizeM = totalByteSizeM * 4;
                    LOGGER.debug("freeMemory:" + freeMemory + "M," + "needSizeM:" + needSizeM + "M," + "megaPixels:" + megaPixel + "MegaPixels");
                    // Lowers the count by one megapixel until the need fits. With 60 MB free, 5 MP
                    // (76.29) and 4 MP (61.04) are too large and 3 MP (45.78) is used. 1 MP is
                    // accepted even when it does not fit.
                    if (freeMemory > needSizeM || megaPixel == 1) {
                        break;
                    } else {
                        megaPixel--;
                    }
                }

                LOGGER.debug("megaPixels:" + megaPixel);
                // The native loader gets the original bounds plus the chosen megapixel cap.
                processBitmap = FotorNativeAlgothims.nativeLoadImage("fotor", context, imageUri, bounds[0], bounds[1], megaPixel);
                LOGGER.debug("mSourceBitmap width: " + bounds[0] + ", height: " + bounds[1]);
                // The renderer is chosen from the decoded bitmap, not from the original bounds.
                buildRender(processBitmap);
                loaded = true;
            } else {
                loaded = false;
            }
        } catch (final Exception e) {
            // Zero bounds stand in when decoding failed before the size was read, so the log
            // message can still index the array.
            if (null == bounds) {
                bounds = new int[2];
            }
            loaded = false;
            final String sb = "loadImageError: " + e.getMessage() + ", previewImgMemory: " + previewImgMemory +
                    "M, freeMemory: M, megaPixel: " + megaPixel +
                    ", totalByteSizeM: " + totalByteSizeM +
                    ", needSizeM: " + needSizeM +
                    "M, bitmapWidth: " + bounds[0] + ", bitmapHeight: " + bounds[1];
            LOGGER.error(sb);
        } catch (final OutOfMemoryError oomError) {
            if (null == bounds) {
                bounds = new int[2];
            }
            loaded = false;
            final String sb = "OutOfMemoryError: " + oomError.getMessage() + ", previewImgMemory: " + previewImgMemory +
                    "M, freeMemory: M, megaPixel: " + megaPixel +
                    ", totalByteSizeM: " + totalByteSizeM +
                    ", needSizeM: " + needSizeM +
                    "M, bitmapWidth: " + bounds[0] + ", bitmapHeight: " + bounds[1];
            LOGGER.error(sb);
        }

        // Read even when decoding failed, so saveExif can run after a failed load.
        exifInfo = ExifUtils.getExif(imageUri, context, "r");
        return loaded;
    }

    /**
     * Returns the new content Uri as a string, or "" on any failure. A null processBitmap throws
     * here and is caught below. If insert returns null, the uri.toString() call later throws and
     * is caught the same way.
     */
    public String save() {
        String retPath = "";
        try {
            LOGGER.debug("mProcessBitmap:" + processBitmap + ",recycled:" + processBitmap.isRecycled());

            processBitmap.getWidth();
            processBitmap.getHeight();

            ContentValues values = new ContentValues();
            // The names use the current time in milliseconds, taken separately for each column, so
            // the values can differ by a few milliseconds.
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "fotor_pic" + System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "fotor_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.TITLE, "fotor_" + System.currentTimeMillis());

            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            m.a(new Object[]{TAG, "insert save() called with: dstPath = [" + uri + "]"});
            if (uri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = context.getContentResolver().openOutputStream(uri);
                    // JPEG at quality 90. If the stream cannot be opened, no data is written but
                    // the Uri is still returned.
                    if (outputStream != null) {
                        // Stream errors are logged, the row is deleted and "" is returned.
                        processBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.d("jdoe", "文件么有找到");
                    context.getContentResolver().delete(uri, null, null);
                    return retPath;
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("jdoe", "流关闭异常");
                    context.getContentResolver().delete(uri, null, null);
                    return retPath;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            // The file behind the new row is passed to the media scanner so galleries pick it up.
            retPath = uri.toString();
            ImageFileUtils.scanMediaFile(context, ExifUtils.getFilePathFromUri(uri, context));
        } catch (final Exception e) {
            e.printStackTrace();
        } catch (final OutOfMemoryError oomError) {
            oomError.printStackTrace();
        }
        return retPath;
    }

    /**
     * Writes the given size and an undefined orientation into the saved image's Exif, then hands
     * the source Exif, both Uris and saveOverRunnable to ExifUtils. If the source Exif was never
     * read, or an exception occurs before that hand-off, the runnable is never passed on and so
     * never runs from here.
     */
    @SuppressLint("InlinedApi")
    public void saveExif(final Uri uri, final int width, final int height, final Runnable saveOverRunnable) {
        if (exifInfo == null) {
            return;
        }
        try {
            final ExifInterface dest = ExifUtils.getExif(uri, context, "rw");
            dest.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
            dest.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(height));
            dest.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_UNDEFINED));
            ExifUtils.copyAllExifAttribute(exifInfo, dest, Uri.parse(imagePath), uri, context, saveOverRunnable);
        } catch (final Exception e) {
            // Failures are only logged, so a missing or partial Exif never fails the save itself.
            LOGGER.warn("Can't save Exif:" + e.getMessage());
        }
    }

    /**
     * Null is ignored. A value set after loading is stored, but only a later loadImage call uses
     * it.
     */
    public void setMaxMegaPixels(MegaPixels m) {
        if (m != null) {
            this.maxMegaPixels = m;
            if (loaded) {
                LOGGER.warn("setMaxMegaPixels must called before loadImage");
            }
        } else {
            LOGGER.debug("u set invalid megapixels:" + m);
        }
    }

    /**
     * Caps on decoded size in millions of pixels. MpNone, at -1, makes loadImage derive the start
     * value from the image bounds.
     */
    public enum MegaPixels {
        MpNone(-1), Mp1(1), Mp2(2), Mp3(3), Mp4(4), Mp5(5), Mp6(6), Mp7(7), Mp8(8), Mp9(9), Mp10(10), Mp11(11), Mp12(12);
        private final int valueInt;

        MegaPixels(int i) {
            valueInt = i;
        }
    }

}
