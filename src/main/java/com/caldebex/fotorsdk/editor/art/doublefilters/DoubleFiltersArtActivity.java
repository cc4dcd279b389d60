/*
 * Two-layer "double filter" editor over a cut-out photo. The background filter runs the chosen
 * item's effect script on the cutout bitmap. The foreground filter runs a strength-driven
 * saturation script on the preview, and its output is clipped to the person mask before both
 * layers go to the PopColorView. Swapping exchanges which layer gets which script. loadItems
 * builds the list from plugin packs of the current theme. onResultFinished supplies the bitmaps,
 * and onItemSelected or onArtListLoaded route into applyFilterItem, which sets both param sets and
 * starts a FilterTask. Each item's strength is remembered by its unique id.
 */
package com.caldebex.fotorsdk.editor.art.doublefilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtLayer;
import com.caldebex.fotorsdk.editor.art.ArtRenderTask;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.editor.art.ArtSaveTask;
import com.caldebex.fotorsdk.editor.art.IBaseArtActivity;
import com.caldebex.fotorsdk.entity.ArtPackInfo;
import com.caldebex.fotorsdk.entity.BaseArtInfo;
import com.caldebex.fotorsdk.entity.DoubleFiltersConfig;
import com.caldebex.fotorsdk.entity.DoubleFiltersConfig.DoubleFiltersItem;
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo;
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo.DoubleFilterDivider;
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo.DoubleFilters;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.params.adjust.SaturationParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.NumberSeekbar;
import com.facebook.widget.text.span.Uda.UgohveKjy;
import com.caldebex.libcge.CGEImageProcessor;
import com.tradplus.ads.AnalyticsHub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoubleFiltersArtActivity extends IBaseArtActivity<DoubleFilters> implements BaseFilter.FilterCallback,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Per-item strength in the range shown by the seekbar minus 100, keyed by the item's uniqueId;
     * items never touched default to 0 in applyFilterItem.
     */
    private final HashMap<String, Integer> strengthByUniqueId = new HashMap<>();
    protected ArtDoubleFilterAdapter adapter;
    /**
     * Cutout bitmap from the last art result; it is the input of the background filter.
     */
    protected Bitmap sourceBitmap;
    /**
     * Copy of the cutout that the background filter writes into and the view displays as the back
     * layer.
     */
    protected Bitmap sourceBackup;
    /**
     * Person mask from the painter; used as the DST_IN alpha source when compositing the
     * foreground.
     */
    protected Bitmap maskBitmap;
    /**
     * Destination of the foreground filter; composeMaskedBitmap clips it by maskBitmap.
     */
    protected Bitmap maskBackup;
    PopColorView popColorView;
    LinearLayout strengthPanel;
    NumberSeekbar strengthSeekbar;
    ViewCamera viewCamera;
    File filterDir;
    EffectFilter foregroundFilter;
    EffectFilter backFilter;
    EffectsParams backEffectParams;
    EffectsParams foregroundEffectParams;
    /**
     * Pixel height of the strength panel, used as the slide distance for the panel and the two
     * floating buttons.
     */
    private int seekbarHeight;
    /**
     * When true, the item's effect script goes to the foreground layer and the strength script to
     * the background layer; reset to false on every new art result.
     */
    private boolean isSwapped = false;

    /**
     * Static wrappers give code outside this class a handle on the private helpers below.
     */
    public static int compareBySort(DoubleFiltersPackInfo lhs, DoubleFiltersPackInfo rhs) {
        return compareSortOrder(lhs, rhs);
    }

    public static void parseConfigIntoPack(DoubleFiltersArtActivity activity, PluginHost pluginRef, List<ArtPackInfo> target, DoubleFiltersPackInfo pack, DoubleFiltersConfig config) {
        activity.loadPackInfo(pluginRef, target, pack, config);
    }

    public static void showStrengthPanelFor(DoubleFiltersArtActivity activity) {
        activity.showStrengthPanel();
    }

    public static void hideStrengthPanelFor(DoubleFiltersArtActivity activity) {
        activity.hideStrengthPanel();
    }

    public static int progressToStrength(int progress) {
        return toStrengthValue(progress);
    }

    /**
     * Strength parameter object; its progress is set to the signed strength and getValueString
     * yields the script text for whichever layer holds the strength.
     */
    private SaturationParams filterParams;

    static void applyForegroundResult(DoubleFiltersArtActivity activity, Bitmap result) {
        activity.composeMaskedBitmap(result);
    }

    /**
     * Runs the background filter off the main thread, then on completion redraws the view and asks
     * the foreground filter for a preview. The order means the foreground result, which triggers
     * composeMaskedBitmap, always follows a finished background pass.
     */
    private class FilterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Log.d("FilterTask", "doInBackground() called with: voids = [" + params + "]");
            backFilter.processEffect(true);
            return null;
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            Log.d("FilterTask", "onCancelled() called with: aVoid = [" + aVoid + "]");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("FilterTask", "onPostExecute() called with: aVoid = [" + aVoid + "]");
            popColorView.postInvalidate();
            foregroundFilter.updatePreview();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            Log.d("FilterTask", "onProgressUpdate() called with: values = [" + values + "]");
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.d("FilterTask", "onCancelled() called");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LogUtils.d("FilterTask", "onPreExecute() called");
        }
    }

    private void toggleStrengthPanel() {
        // Visible panel: slide it down by its own height and bring both buttons back to rest.
        // Hidden panel: slide it up and lift the buttons by the same height so they sit above it.
        if (strengthPanel.getVisibility() == View.VISIBLE) {
            strengthPanel.animate()
                    .translationY(seekbarHeight)
                    .withEndAction(new ActivityRefreshRunnable(this))
                    .start();
            personButton.animate()
                    .translationY(0)
                    .start();
            swapButton.animate()
                    .translationY(0)
                    .start();

        } else {
            strengthPanel.animate()
                    .translationY(0)
                    .withStartAction(new ActivityUpdateRunnable(this))
                    .start();
            personButton.animate()
                    .translationY(-seekbarHeight)
                    .start();
            swapButton.animate()
                    .translationY(-seekbarHeight)
                    .start();
        }
    }

    /**
     * Copies the item's algorithm file from the plugin's asset folder into filterDir once, so the
     * generated script can refer to it by absolute path.
     */
    private void copyAssetToFilterDir(DoubleFiltersConfig.DoubleFiltersItem item, String assetDir) {
        File configFile = new File(filterDir,
                                   item.getInvert_algorithm_file());
        // An existing file is reused, so the copy happens at most once per file name across loads.
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = getResources().getAssets().open(assetDir + File.separator + item.getInvert_algorithm_file());
             FileOutputStream out = new FileOutputStream(configFile)) {
            byte[] buffer = new byte[7 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy deletes the partial file; otherwise the exists check above would keep
            // skipping a truncated file on later loads.
            configFile.delete();
        }

    }

    /**
     * Makes the item current and sets up both effect layers for it, then starts filtering once all
     * bitmaps exist. A null item does nothing.
     */
    private void applyFilterItem(DoubleFilters item) {
        LogUtils.d(UgohveKjy.wsrMzWz + item + "]");
        if (item == null) {
            return;
        }
        artInfo = item;

        // Filters are built lazily and rebuilt while needsRefresh is set. composeMaskedBitmap
        // clears that flag on the first foreground result, so rebuilding stops after one full
        // pass.
        if (backFilter == null || needsRefresh) {
            backEffectParams = new EffectsParams();
            // Background filter reads the cutout and writes into its backup; when it finishes,
            // only a redraw is needed.
            backFilter = new EffectFilter(this, sourceBitmap, sourceBackup, backEffectParams, new CGEImageProcessor.ResultListener() {
                @Override
                public void onResult(Bitmap result) {
                    popColorView.postInvalidate();
                }
            }, AssetsLevel.MEDIUM);
            backFilter.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(this, (PackDataSource.AssetSource) item.pluginRef,
                                                                           AssetsLevel.MEDIUM));
        }
        backEffectParams.setId(item.hashCode());
        if (foregroundFilter == null || needsRefresh) {
            foregroundEffectParams = new EffectsParams();

            // Foreground filter reads the preview and writes into maskBackup; its result goes
            // through composeMaskedBitmap to be clipped to the person.
            foregroundFilter = new EffectFilter(this, previewBitmap, maskBackup,
                                                foregroundEffectParams, new CGEImageProcessor.ResultListener() {
                @Override
                public void onResult(Bitmap result) {
                    applyForegroundResult(DoubleFiltersArtActivity.this, result);
                }
            }, AssetsLevel.MEDIUM);
            foregroundFilter.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(this, (PackDataSource.AssetSource) item.pluginRef,
                                                                                     AssetsLevel.MEDIUM));
        }

        // Strength saved for this item's uniqueId, or 0 if the user never moved the seekbar for
        // it.
        Integer strength = strengthByUniqueId.get(item.uniqueId);
        int realStrength = 0;
        if (strength != null) {
            realStrength = strength;
        }
        filterParams.setProgress(realStrength);

        PackDataSource.AssetSource pluginRef = (PackDataSource.AssetSource) item.pluginRef;
        String filterScript = item.parseScript(pluginRef.openStream(item.getInvert_algorithm_file()));

        //判断是否是txt文件
        if (isTxtFile(item.invert_algorithm_file)) {
            final String size = item.size;
            //将要复制的文件存放的地方
            filterScript = buildFilterScript(new File(filterDir,
                                                      item.getInvert_algorithm_file()).getAbsolutePath(),
                                             size);
        }
        final String strength1 = filterParams.getValueString();
        // The strength layer's id is the strength value and the effect layer's id is the item's
        // hash, so each param set's id changes whenever its script input does.
        if (isSwapped) {
            backEffectParams.setEffectScript(strength1);
            backEffectParams.setId(realStrength);

            foregroundEffectParams.setEffectScript(filterScript);
            foregroundEffectParams.setId(item.hashCode());
        } else {
            backEffectParams.setEffectScript(filterScript);
            backEffectParams.setId(item.hashCode());

            foregroundEffectParams.setEffectScript(strength1);
            foregroundEffectParams.setId(realStrength);
        }
        // The seekbar shows strength shifted by 100; for example a saved strength of -30 becomes
        // progress 70, which onProgressChanged maps back to -30. The change is programmatic, so
        // onProgressChanged ignores it.
        strengthSeekbar.setProgress(realStrength + 100);
        // Before a cutout result has arrived the params are prepared but nothing runs;
        // onResultFinished selects an item again once the bitmaps exist.
        if (sourceBitmap == null || maskBackup == null || sourceBackup == null || maskBitmap == null) {
            return;
        }
        try {
            new FilterTask().execute();
            LogUtils.d("doFilter() called with: mBackEffParams = [" + backEffectParams + "]" + "mForgroundParams=" +
                               foregroundEffectParams);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    private String buildFilterScript(String fileName, String size) {
        // Produces a one-line command of the form filterGenerator file '<absolute path>' lutSize
        // <size>; with the path quoted and the size string inserted as given.
        String script = "filterGenerator file '" + fileName + "' lutSize " + size + ";";
        return script;
    }

    private int getBottomMargin() {
        return 0;
    }

    private boolean isTxtFile(String fileName) {
        // Null or empty names count as not text files; the suffix check is case-sensitive.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return fileName.endsWith(".txt");
    }

    private void hideStrengthPanel() {
        strengthPanel.setVisibility(View.GONE);
    }

    private void showStrengthPanel() {
        strengthPanel.setVisibility(View.VISIBLE);
    }

    private static int toStrengthValue(int progress) {
        // Inverse of the +100 offset in applyFilterItem: progress 100 maps to strength 0 and
        // progress 70 to -30.
        return progress - 100;
    }

    /**
     * Fills a pack from its plugin config and turns each configured class into a list item.
     * Thumbnail and preview paths are the resource name with "s_" and "m_" prefixes. The uniqueId
     * is the bare resource name, so items with the same name share a saved strength.
     */
    private void loadPackInfo(PluginHost pluginHost, List<ArtPackInfo> data, DoubleFiltersPackInfo pack, DoubleFiltersConfig innerConfig) {
        pack.setPluginRef(pluginHost);

        pack.setTheme(innerConfig.theme);
        pack.setTitle(innerConfig.title);
        pack.setSort(innerConfig.sort);
        List<DoubleFilters> allItem = new ArrayList<DoubleFilters>();
        List<DoubleFiltersItem> items = innerConfig.classes;
        //判断是否拷贝算法文件进内存卡
        if (items != null) {
            for (DoubleFiltersItem doubleFiltersItem : items) {
                DoubleFilters exFilter = new DoubleFilters();
                // Text algorithm files are copied at load time, with the plugin's root path used
                // as the asset folder.
                if (isTxtFile(doubleFiltersItem.getInvert_algorithm_file())) {
                    copyAssetToFilterDir(doubleFiltersItem, pluginHost.getRootPath());
                }
                exFilter.pluginRef = pluginHost;
                exFilter.iconPath = "s_" + doubleFiltersItem.getResName();
                exFilter.previewPath = "m_" + doubleFiltersItem.getResName();
                exFilter.originalPath = doubleFiltersItem.getResName();
                exFilter.uniqueId = doubleFiltersItem.getResName();
                exFilter.title = pack.getTitle();
                exFilter.theme = pack.getTheme();
                exFilter.isPro = doubleFiltersItem.isPro;
                exFilter.size = doubleFiltersItem.getSize();
                exFilter.setDefault_strength(doubleFiltersItem.getDefault_strength());
                exFilter.setInvert_algorithm_file(doubleFiltersItem.getInvert_algorithm_file());
                exFilter.setMatting_algorithm_file(doubleFiltersItem.getMatting_algorithm_file());
                allItem.add(exFilter);
                LogUtils.d("innerLoadResource:item " + exFilter + "\n exposureItem" + doubleFiltersItem);
            }
            // A config without classes leaves the pack out of data entirely; a config with an
            // empty class list still adds an empty pack.
            pack.setItemList(allItem);
            data.add(pack);
        }
    }

    private static int compareSortOrder(DoubleFiltersPackInfo lhs, DoubleFiltersPackInfo rhs) {
        // Ascending by sort value; Integer.compare avoids the overflow a subtraction could hit at
        // extreme values.
        return Integer.compare(lhs.getSort(), rhs.getSort());
    }

    /**
     * Fits the cutout into the view. For a 1080x1500 view and a 2160x2000 bitmap, scaleW is 0.5
     * and scaleH is 0.75, so the fit scale is 0.5 and the third argument is 1.5.
     */
    private void fitCameraToBitmap() {
        if (sourceBitmap == null) {
            return;
        }
        viewCamera = popColorView.getViewCamera();
        Bitmap texture = sourceBitmap;
        if (texture == null) {
            return;
        }
        int bitmapWidth = texture.getWidth();
        int bitmapHeight = texture.getHeight();

        float scaleW = popColorView.getWidth() * 1.0f / bitmapWidth;
        float scaleH = popColorView.getHeight() * 1.0f / bitmapHeight;
        float scale = Math.min(scaleW, scaleH);

        viewCamera.reset();
        viewCamera.setScaleRange(scale, scale, scale * 3);
        popColorView.setBottomMargin(getBottomMargin());
    }

    /**
     * The result argument is not read; the foreground output is already in maskBackup. Drawing
     * maskBackup and then the mask with DST_IN keeps the filtered pixels only where the mask has
     * alpha, on a bitmap sized like the preview.
     */
    private void composeMaskedBitmap(Bitmap result) {
        if (maskBackup == null || maskBackup.isRecycled()) {
            return;
        }
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            return;
        }
        Bitmap targetBitmap = BitmapUtils.createBitmap(previewBitmap.getWidth(), previewBitmap
                .getHeight(), previewBitmap.getConfig());
        Canvas canvas = new Canvas(targetBitmap);
        Paint p = new Paint();
        canvas.drawBitmap(maskBackup, 0, 0, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(this.maskBitmap, 0, 0, p);

        popColorView.setBitmaps(sourceBackup, targetBitmap);
        // The first result after a refresh opens the strength panel if it is hidden. needsRefresh
        // is then cleared, which also stops applyFilterItem from rebuilding the filters.
        if (needsRefresh && strengthPanel.getVisibility() != View.VISIBLE) {
            toggleStrengthPanel();
        }
        needsRefresh = false;
    }

    @Override
    protected void onResultFinished(ArtLayer result) {
        super.onResultFinished(result);
        isSwapped = false;
        swapButton.setSelected(false);
        LogUtils.d("loadCutPersonComplete() called with: result = [" + result + "]");
        sourceBitmap = result.cutoutBitmap;
        popColorView.setLongPressBitmap(sourceBitmap);
        popColorView.postInvalidate();

        sourceBackup = BitmapUtils.copy(sourceBitmap, sourceBitmap.getConfig());
        fitCameraToBitmap();

        try {
            // Existing filters are re-pointed at the new bitmaps. Filters created later get them
            // through applyFilterItem's constructors, so both paths see the same buffers.
            maskBitmap = personPainter.createPersonBitmap(false, true);
            maskBackup = BitmapUtils.copy(maskBitmap, maskBitmap.getConfig());
            if (backFilter != null) {
                backFilter.setSource(sourceBitmap);
                backFilter.setDestBitmap(sourceBackup);
            }
            if (foregroundFilter != null) {
                foregroundFilter.setSource(previewBitmap);
                foregroundFilter.setDestBitmap(maskBackup);
            }

            popColorView.setBitmaps(sourceBackup, maskBackup);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setLoadingVisible(true);
        // A pending resourceId selects the item whose pack ID matches it, ignoring case and
        // surrounding spaces, otherwise the first item. resourceId is then cleared so the preset
        // applies to one result only.
        if (listLoaded) {
            if (!TextUtils.isEmpty(resourceId)) {
                DoubleFilters selected = null;
                for (DoubleFilters info : adapter.getData()) {
                    if (String.valueOf(info.getPackID()).equalsIgnoreCase(resourceId.trim())) {
                        selected = info;
                        onItemSelected(selected);
                        break;
                    }
                }
                if (selected == null) {
                    onItemSelected(adapter.getItem(0));
                }
                resourceId = "";
            } else {
                onItemSelected(adapter.getItem(0));
            }

        }
    }

    @Override
    protected void onArtListLoaded(Boolean isFirst, List<DoubleFilters> result) {
        super.onArtListLoaded(isFirst, result);
        LogUtils.d("loadResourceFinished() called with: isFirst = [" + isFirst + "]," + " result = [" + result + "]");
        if (result == null) {
            return;
        }
        adapter.setNewData(result);
        if (isFirst && result.size() > 0) {
            // On the first non-empty load the first item is applied only while processing is set.
            // The base updateCanvasVisibility is called directly, so this class's override does
            // not start a second FilterTask.
            if (processing == false) {
                return;
            }

            applyFilterItem(adapter.getItem(0));
            super.updateCanvasVisibility(false);
        }
    }

    @Override
    protected void toggleSwapSelected() {
        super.toggleSwapSelected();
        isSwapped = swapButton.isSelected();
        //交换滤镜前景背景
        if (artInfo instanceof DoubleFilters) {
            hasEdits = true;
            DoubleFilters doubleFilterItem = (DoubleFilters) artInfo;
            applyFilterItem(doubleFilterItem);
        }
        AnalyticsHub.reportSingle("cutout_colorsplash_switch_click", "item", "click");
    }

    @Override
    public void resetState() {
        super.resetState();
        LogUtils.d("resetStatus() called");
        maskBackup = null;
        maskBitmap = null;
        sourceBitmap = null;
        sourceBackup = null;
        strengthByUniqueId.clear();
        backEffectParams.reset();
        foregroundEffectParams.reset();
        backFilter.reset();
        foregroundFilter.reset();
        if (artInfo != null) {
            artInfo.isSelected = false;
        }
        artInfo = null;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveCutout() {
        super.saveCutout();
        DoubleFilters origItem = (DoubleFilters) artInfo;
        DoubleFiltersFilter saveFilter = new DoubleFiltersFilter(this, maskBitmap, backEffectParams,
                                                                 foregroundEffectParams, origItem.pluginRef);

        ArtSaveTask artTask = new ArtSaveTask(sourceUri, previewSize, saveFilter, this);
        artTask.execute();

        StringBuilder builder = new StringBuilder();
        builder.append(titleText).append("_");
        builder.append(theme).append("_");
        builder.append(origItem.getPackID()).append("_");
        builder.append(origItem.originalPath);
        AnalyticsHub.reportSingle("image_save", "cutout", builder.toString());
        // Custom resources are tracked under their own feature name; all others are tracked as
        // "effect_exchange".
        String featuresName = origItem.isCustom ? "custom_resource" : "effect_exchange";
        trackSave(origItem.getPackID() + "", origItem.originalPath, featuresName);
    }

    @Override
    protected void putThemeParam(Map<String, Object> params) {
        super.putThemeParam(params);
        if (swapButton.isSelected()) {
            params.put("features_name", "effect_exchange");
        }
    }

    @Override
    public void updateCanvasVisibility(boolean updateCanvas) {
        super.updateCanvasVisibility(updateCanvas);
        LogUtils.d("OnCanvasSelected() called");
        // Only when asked is the person bitmap regenerated; the filter pass then runs if both
        // filters exist, and the camera is refitted either way.
        if (updateCanvas) {
            personPainter.createPersonBitmap(false, true);
        }
        popColorView.postInvalidate();
        if (backFilter != null && foregroundFilter != null) {
            new FilterTask().execute();
        }
        fitCameraToBitmap();
    }

    @Override
    public ArtResourceAdapter<DoubleFilters> createResourceAdapter() {
        return adapter;
    }

    @Override
    public void showSubscribeDialog(ArtRenderTask.ArtActionCallback callback) {
        // Renders the preview with the current layer settings through an ArtRenderTask and hands
        // the result to the callback.
        super.showSubscribeDialog(callback);
        DoubleFilters origItem = (DoubleFilters) artInfo;
        DoubleFiltersFilter tapFilter = new DoubleFiltersFilter(this, maskBitmap, backEffectParams,
                                                                foregroundEffectParams, origItem.pluginRef);
        new ArtRenderTask(previewBitmap, tapFilter, callback).execute();
    }


    @Override
    protected View createPreviewView() {
        View previewView = LayoutInflater.from(this).inflate(R.layout.view_pop_color, null, false);
        popColorView = (PopColorView) previewView.findViewById(R.id.popcolor_view);
        strengthSeekbar = (NumberSeekbar) previewView.findViewById(R.id.fotor_double_filter_seek);
        strengthPanel = (LinearLayout) previewView.findViewById(R.id.ll_strength);
        strengthSeekbar.setOnSeekBarChangeListener(this);
        strengthSeekbar.setProgressTextCallback(new SeekbarProgressMapper());

        popColorView.setLongPressCallback(this);
        return previewView;
    }

    @Override
    protected String getSubscribeSource() {
        return "pro_trial_guide_color_splash";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initData() {
        adapter = new ArtDoubleFilterAdapter();
        filterParams = new SaturationParams("doubleFilter");
        super.initData();
    }

    @Override
    protected void initView() {
        // The directory for copied algorithm files must exist before loadPackInfo copies into it
        // during item loading.
        filterDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Filter");
        filterDir.mkdirs();
        super.initView();
        seekbarHeight = getResources().getDimensionPixelSize(R.dimen.fotor_art_seekbar_layout_height);
        // Buttons start lifted by the panel height, the same position toggleStrengthPanel gives
        // them while the panel is shown.
        personButton.setTranslationY(-seekbarHeight);
        swapButton.setTranslationY(-seekbarHeight);
        swapButton.setVisibility(View.VISIBLE);
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.color_splash);
    }

    @Override
    public void onViewportChanged() {
        // Keeps the person painter's viewport in step with the view's zoom and pan, so painting
        // lines up with the displayed image.
        super.onViewportChanged();
        float scale = popColorView.getScale();
        viewCamera = popColorView.getViewCamera();
        float translateX = viewCamera.getOffsetX();
        float translateY = viewCamera.getOffsetY();

        personPainter.setViewport(scale, translateX, translateY);
    }

    @Override
    public List<DoubleFilters> loadItems() {
        List<DoubleFilters> artList = new ArrayList<DoubleFilters>();
        List<ArtPackInfo> allPack = new ArrayList<ArtPackInfo>();
        PluginLoader.loadPlugins(Store2Manager.getInstance().getPluginService(), PluginType.DOUBLE_FILTERS,
                          allPack, (Class) DoubleFiltersPackInfo.class, DoubleFiltersConfig.class,
                          new ServiceLoadCallback(this));
        Collections.sort(allPack, new PackInfoComparator());
        for (int i = 0; i < allPack.size(); i++) {
            DoubleFiltersPackInfo item = (DoubleFiltersPackInfo) allPack.get(i);
            if (TextUtils.equals(item.getTheme(), theme)) {
                if (artList.size() > 0) {
                    artList.add(new DoubleFilterDivider());
                }
                artList.addAll(item.getItemList());
            }
        }
        return artList;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; programmatic setProgress calls from applyFilterItem would
        // otherwise re-save the strength and refilter.
        if (!fromUser) {
            return;
        }
        int realStrength = toStrengthValue(progress);
        if (artInfo != null) {
            // The strength is saved for the current item even when it is not a double filter; only
            // double filters go on to refilter.
            strengthByUniqueId.put(artInfo.uniqueId, realStrength);
        }
        if (!(artInfo instanceof DoubleFilters)) {
            return;
        }
        hasEdits = true;
        filterParams.setProgress(realStrength);

        String valueStr = filterParams.getValueString();
        // Only the layer holding the strength script is refreshed: the foreground normally, the
        // background when swapped. The effect layer's output is reused.
        if (isSwapped) {
            backEffectParams.setEffectScript(valueStr);
            backEffectParams.setId(realStrength);
            backFilter.refresh(true);
        } else {
            foregroundEffectParams.setEffectScript(valueStr);
            foregroundEffectParams.setId(realStrength);
            foregroundFilter.refresh(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public boolean onItemSelected(BaseArtInfo item) {
        LogUtils.d("onPackageSelected: " + item);
        if (!(item instanceof DoubleFilters)) {
            return false;
        }
        if (super.onItemSelected(item) || needsRefresh) {
            LogUtils.d("onPackageSelected: --->> do filter" + item);
            DoubleFilters origItem = (DoubleFilters) item;
            StringBuilder builder = new StringBuilder();
            builder.append(titleText).append("_");
            builder.append(theme).append("_");
            builder.append(origItem.getPackID()).append("_");
            builder.append(origItem.iconPath);
            AnalyticsHub.reportSingle("cutout_edit_resource_click", "item", builder.toString());

            trackResourceClick(origItem.getPackID() + "", origItem.iconPath);
            BaseArtInfo previous = artInfo;
            applyFilterItem(origItem);
            item.isSelected = true;
            if (previous != null && previous != item) {
                previous.isSelected = false;
            }
            artInfo = item;
            adapter.notifyDataSetChanged();
            return true;
        }
        // When the base class does not accept the selection and nothing is pending, the tap only
        // opens or closes the strength panel.
        toggleStrengthPanel();
        return false;
    }
}
