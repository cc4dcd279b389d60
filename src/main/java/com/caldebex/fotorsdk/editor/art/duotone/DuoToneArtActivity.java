/*
 * Runs the duotone art editor: it loads effect items from plugin packs, applies the chosen one to
 * a person cut-out and shows the result in a DuoToneView. When the base class delivers a cut-out
 * layer, onResultFinished builds originalBitmap from personPainter and a working copy, fits the
 * view and selects an item. Selecting an item decodes its three layer images into the view and
 * runs an EffectFilter, whose result applyMask trims back to the cut-out's alpha inside
 * workingBitmap. Flip and reset buttons act on the view's flip matrix. Saving and the subscribe
 * preview both hand the bitmap, mask paths, params and that matrix to a DuoToneRenderer.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.aigc.pay.manger.constants.ErrorMessages;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtLayer;
import com.caldebex.fotorsdk.editor.art.ArtRenderTask;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.editor.art.ArtSaveTask;
import com.caldebex.fotorsdk.editor.art.IBaseArtActivity;
import com.caldebex.fotorsdk.entity.BaseArtInfo;
import com.caldebex.fotorsdk.entity.DuoToneConfig;
import com.caldebex.fotorsdk.entity.DuoTonePackInfo;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.libcge.CGEImageProcessor;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DuoToneArtActivity extends IBaseArtActivity<DuoTonePackInfo.DuoToneInfo>
        implements BaseFilter.FilterCallback {


    /**
     * Created on the first applyEffect and reused after that; a new one is built only while
     * forceRender is set. It reads previewBitmap and writes into workingBitmap.
     */
    EffectFilter effectRenderer;
    /**
     * Shared filter parameters; every applyEffect resets the id to the item's hashCode and
     * replaces the script.
     */
    EffectsParams effectsParams;

    DuoToneAdapter duoToneAdapter;

    /**
     * Person cut-out from personPainter, rebuilt on each result and on refreshEffect(true). Its
     * alpha masks the effect, and its size sets the fit scale and the base map's size.
     */
    protected Bitmap originalBitmap;
    /**
     * Copy of originalBitmap in the same config. The filter writes into it, applyMask trims it in
     * place, and the view displays it.
     */
    protected Bitmap workingBitmap;

    DuoToneView duoToneView;

    /**
     * Flip and reset panel, hidden until the selected item is tapped again.
     */
    private View operationLayout;
    /** The next render builds a new effect filter (the person bitmap was rebuilt). */
    private boolean forceRender;

    /**
     * Re-read from the view each time it is needed; the view creates and owns it.
     */
    ViewCamera camera;


    @Override
    protected View createPreviewView() {
        // Inflated without a parent, so no layout params are applied here.
        View view = LayoutInflater.from(this).inflate(R.layout.view_duotone, null, false);
        duoToneView = view.findViewById(R.id.doutone_view);
        // The activity receives long-press events from the view.
        duoToneView.setLongPressCallback(this);
        return view;
    }

    @Override
    protected String getSubscribeSource() {
        return "pro_trial_guide_duotone";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initData() {
        // Created before super.initData, because createResourceAdapter returns this field and must
        // not hand back null if the base class asks for it there.
        duoToneAdapter = new DuoToneAdapter();
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.duotone);

        // Passing panelView lets the layout get its layout params without being attached yet
        // (false); addPanelView attaches it below.
        operationLayout = getLayoutInflater().inflate(R.layout.art_duotone_res_op_layout, panelView, false);

        // The back button only hides the panel again.
        operationLayout.findViewById(R.id.ll_back).setOnClickListener(this::logErrorClick);

        // Reset clears the view's flips, not the selected item.
        operationLayout.findViewById(R.id.ll_reset).setOnClickListener(new ResetClickListener(this));

        operationLayout.findViewById(R.id.ll_flip_x).setOnClickListener(new FlipHorizontalClickListener(this));
        operationLayout.findViewById(R.id.ll_flip_y).setOnClickListener(new FlipVerticalClickListener(this));


        panelView.addPanelView(operationLayout, -1);

        // The panel stays hidden until the selected item is tapped again (see onItemSelected).
        operationLayout.setVisibility(View.GONE);

    }

    @Override
    public void onViewportChanged() {
        super.onViewportChanged();
        // Scale and offsets come from the view's camera, so paths painted later line up with the
        // zoomed and panned image.
        camera = duoToneView.getViewCamera();
        float scale = duoToneView.getScale();
        float offsetX = camera.getOffsetX();
        float offsetY = camera.getOffsetY();
        personPainter.updateViewport(scale, offsetX, offsetY);
    }

    @Override
    public List<DuoTonePackInfo.DuoToneInfo> loadItems() {
        List<DuoTonePackInfo.DuoToneInfo> items = new ArrayList<>();

        List<DuoTonePackInfo> packList = new ArrayList<>();
        // PackLoadListener builds a DuoTonePackInfo for each loaded plugin and appends it to
        // packList; packs with no classes are left out.
        PluginLoader.loadPlugins(Store2Manager.getInstance().getPluginService(), PluginType.POPULAR_COLORS, packList, DuoTonePackInfo.class, DuoToneConfig.class, new PackLoadListener());
        // Ascending by sort value.
        Collections.sort(packList, new PackSortComparator());

        int size = packList.size();
        for (int i = 0; i < size; i++) {
            DuoTonePackInfo entry = packList.get(i);
            // Only packs of this screen's theme are shown. A divider goes between packs but never
            // before the first item; packs of 2 and 3 items give a1, a2, divider, b1, b2, b3.
            if (TextUtils.equals(entry.getTheme(), theme)) {
                if (items.size() > 0) {
                    items.add(new DuoTonePackInfo.DuoToneInfoDivider());
                }
                items.addAll(entry.getItemList());
            }
        }
        return items;
    }

    @Override
    public boolean onItemSelected(BaseArtInfo baseArtInfo) {

        // Dividers are DuoToneInfo as well, so the second check rejects them; returning false
        // leaves the selection unchanged.
        if (!(baseArtInfo instanceof DuoTonePackInfo.DuoToneInfo) || baseArtInfo instanceof DuoTonePackInfo.DuoToneInfoDivider) return false;

        DuoTonePackInfo.DuoToneInfo info = (DuoTonePackInfo.DuoToneInfo) baseArtInfo;
        // Every accepted tap counts as an edit, even a repeat tap that only opens the panel.
        hasEdits = true;

        // Tapping the item already selected, matched by uniqueId, opens the flip and reset panel
        // instead of reloading the effect.
        if (artInfo != null && TextUtils.equals(artInfo.uniqueId, baseArtInfo.uniqueId)) {

            operationLayout.setVisibility(View.VISIBLE);

        } else {
            setLoadingVisible(true);
            AnalyticsHub.reportSingle("matting_edit_resource_click", "item", titleText + "_" + theme + "_" + info.getPackID() + "_" + info.iconPath);
            trackResourceClick(info.getPackID() + "", info.iconPath);

            loadDuoTone(info);
        }
        baseArtInfo.isSelected = true;
        // Only one item keeps its selected flag; the adapter refresh below redraws the flags.
        if (artInfo != null && artInfo != baseArtInfo) {
            artInfo.isSelected = false;
        }

        artInfo = baseArtInfo;
        duoToneAdapter.notifyDataSetChanged();

        // The save button shows its pro style only when the pro level is 1 and the user has no
        // subscription.
        int authConfig = getProLevel();
        boolean isProUser = SubscribeManager.getInstance().isProUser();
        saveButton.setShowProStyle(authConfig == 1 && !isProUser);
        updateWatermarkGuide(false);
        return true;

    }

    @Override
    protected void onResultFinished(ArtLayer layer) {
        super.onResultFinished(layer);

        // Long press shows the raw cut-out layer instead of the composite.
        duoToneView.setLongPressBitmap(layer.cutoutBitmap);
        duoToneView.resetLongPress();
        // Both bitmaps are rebuilt from the new cut-out. An existing filter is pointed at them so
        // its next render writes into the new working copy.
        originalBitmap = personPainter.createPersonBitmap(false, true);
        workingBitmap = BitmapUtils.copy(originalBitmap, originalBitmap.getConfig());
        if (effectRenderer != null) {
            effectRenderer.setSource(previewBitmap);
            effectRenderer.setDestBitmap(workingBitmap);
        }

        // preDisplay2 reads only originalBitmap and the view size, so it can run before setBitmap.
        preDisplay2();
        duoToneView.setBitmap(workingBitmap);

        // Auto-selection runs only once the item list has loaded.
        if (listLoaded) {

            DuoTonePackInfo.DuoToneInfo item = null;
            // resourceId is matched against each item's pack id, trimmed and ignoring case, so the
            // first item of that pack wins; with no match the first list item is used. It is then
            // cleared, so only this result uses it.
            if (!TextUtils.isEmpty(resourceId)) {
                for (DuoTonePackInfo.DuoToneInfo info : duoToneAdapter.getData()) {
                    if (resourceId != null && String.valueOf(info.getPackID()).equalsIgnoreCase(resourceId.trim())) {

                        item = info;
                        onItemSelected(item);
                        break;
                    }
                }
                if (item == null) {
                    item = duoToneAdapter.getItem(0);
                    onItemSelected(item);
                }

                resourceId = "";
            } else {
                item = duoToneAdapter.getItem(0);
                onItemSelected(item);
            }
        }

    }

    @Override
    protected void onArtListLoaded(Boolean success, List<DuoTonePackInfo.DuoToneInfo> list) {
        super.onArtListLoaded(success, list);
        // A null list leaves the adapter with its old data.
        if (list == null) {
            return;
        }
        duoToneAdapter.setNewData(list);
        // select the first item by default.
        if (processing && !list.isEmpty()) {
            onItemSelected(list.get(0));
            super.refreshEffect(false);
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        // Clearing the selection makes the next tap on any item load it afresh rather than open
        // the panel.
        operationLayout.setVisibility(View.GONE);
        if (artInfo != null) {
            artInfo.isSelected = false;
        }
        artInfo = null;
        duoToneAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveCutout() {
        super.saveCutout();

        ArrayList<MosaicPath> paths = collectMosaicPaths();


        // artInfo must hold a selected DuoToneInfo here; the cast and the getPackID calls below
        // depend on it.
        DuoTonePackInfo.DuoToneInfo doubleExposureInfo = (DuoTonePackInfo.DuoToneInfo) artInfo;
        // The renderer gets the full-size person bitmap, the mask paths, the current params, the
        // item and the view's flip matrix, so the saved image follows the on-screen flips.
        DuoToneRenderer saveRenderer = new DuoToneRenderer(this, originalBitmap, paths, effectsParams, doubleExposureInfo, duoToneView.getFlipMatrix());


        new ArtSaveTask(sourceUri, previewSize, saveRenderer, this).execute();

        AnalyticsHub.reportSingle("image_save", "matting",
                titleText + "_" + theme + "_" + doubleExposureInfo.getPackID() + "_" + doubleExposureInfo.originalPath);
        String packId = doubleExposureInfo.getPackID() + "";
        String resName = doubleExposureInfo.originalPath;
        String package_from = "effect_exchange";
        // Custom items report "custom_resource"; all others report "effect_exchange".
        if (doubleExposureInfo.isCustom) {
            package_from = "custom_resource";
        }
        trackSave(packId + "", resName, package_from);

    }

    @Override
    public void refreshEffect(boolean render) {
        super.refreshEffect(render);

        // A render rebuilds the person bitmaps and sets forceRender, so applyEffect builds a
        // filter bound to the new working bitmap.
        if (render) {
            originalBitmap = personPainter.createPersonBitmap(false, true);
            workingBitmap = BitmapUtils.copy(originalBitmap, originalBitmap.getConfig());
            forceRender = true;
            needsRefresh = false;
        }
        // With nothing selected, artInfo is null and applyEffect does nothing.
        applyEffect(((DuoTonePackInfo.DuoToneInfo) artInfo));

        preDisplay2();

    }

    @Override
    public ArtResourceAdapter<DuoTonePackInfo.DuoToneInfo> createResourceAdapter() {
        return duoToneAdapter;
    }

    @Override
    public void showSubscribeDialog(ArtRenderTask.ArtActionCallback callback) {
        super.showSubscribeDialog(callback);

        // Same renderer setup as saveCutout, but ArtRenderTask renders from previewBitmap and
        // hands the result to the callback instead of saving.
        ArrayList<MosaicPath> paths = collectMosaicPaths();

        DuoTonePackInfo.DuoToneInfo doubleExposureInfo = (DuoTonePackInfo.DuoToneInfo) artInfo;
        DuoToneRenderer saveRenderer = new DuoToneRenderer(this, originalBitmap, paths, effectsParams, doubleExposureInfo, duoToneView.getFlipMatrix());
        new ArtRenderTask(previewBitmap, saveRenderer, callback).execute();
    }


    private ArrayList<MosaicPath> collectMosaicPaths() {
        ArrayList<MosaicPath> paths = new ArrayList<>();

        // The person path goes first, then the other paths in personPainter's order.
        paths.add(personPainter.getPersonPath());
        paths.addAll(personPainter.getPathList());
        return paths;
    }

    private Bitmap scaleToOriginal(Bitmap source) {
        // Separate x and y factors stretch the source to exactly originalBitmap's size; for a
        // 1000x800 original and a 500x400 source both factors are 2.
        float scaleX = originalBitmap.getWidth() * 1.0F / source.getWidth();
        float scaleY = originalBitmap.getHeight() * 1.0F / source.getHeight();
        Bitmap scaleBitmap = BitmapUtils.scaleBitmap(source, scaleX, scaleY);
        return scaleBitmap;
    }

    private void applyEffect(DuoTonePackInfo.DuoToneInfo duoToneInfo) {
        if (duoToneInfo == null) return;
        if (effectsParams == null) {
            effectsParams = new EffectsParams();
        }
        effectsParams.setId(duoToneInfo.hashCode());

        // Items from buildPackItems carry their pack's PluginHost; this cast needs it to be a
        // PackDataSource.AssetSource, whose stream supplies the algorithm file.
        PackDataSource.AssetSource pluginRef = (PackDataSource.AssetSource) duoToneInfo.pluginRef;

        String script = duoToneInfo.parseScript(pluginRef.openStream(duoToneInfo.algorithm_file));
        effectsParams.setEffectScript(script);

        // The filter renders previewBitmap into workingBitmap and reports through the listener,
        // which masks the result.
        if (effectRenderer == null || forceRender) {
            effectRenderer = new EffectFilter(this, previewBitmap, workingBitmap, effectsParams, new CGEImageProcessor.ResultListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    onEffectBitmapObtained(bitmap);
                    LogUtils.d("onObtainCompletion() called with: bitmap = [" + bitmap + "]");

                }


            }, AssetsLevel.MEDIUM);

            // The texture loader reads from the same plugin at MEDIUM level.
            effectRenderer.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(this, pluginRef, AssetsLevel.MEDIUM));
            forceRender = false;

        }

        // Starts the render; its result arrives in onEffectBitmapObtained.
        effectRenderer.updatePreview();

        setLoadingVisible(true);
    }

    private void loadDuoTone(DuoTonePackInfo.DuoToneInfo duoToneInfo) {


        // The item's layers are decoded into the view first, then the effect is rendered for the
        // person bitmap.
        setDefaultEffect(duoToneInfo);
        applyEffect(duoToneInfo);

    }

    private void onEffectBitmapObtained(Bitmap bitmap) {
        applyMask(bitmap);
    }

    private int getBottomMargin() {
        // Always zero, so the view draws with no bottom margin.
        int margin = 0;
        return margin;
    }

    /**
     * Packs whose config has no classes list are never added to packList. Display assets use
     * prefixes on resName: "s_" for the icon and "m_" for preview-size layers. Full-size names
     * stay unprefixed. uniqueId is the bare resName, which onItemSelected compares.
     */
    private static void buildPackItems(PluginHost pluginRef, List<DuoTonePackInfo> packList,
                                       DuoTonePackInfo packInfo,
                                       DuoToneConfig packConfig) {
        packInfo.setPluginRef(pluginRef);
        packInfo.setTheme(packConfig.theme);
        packInfo.setTitle(packConfig.title);
        packInfo.setSort(packConfig.sort);

        List<DuoTonePackInfo.DuoToneInfo> infoList = new ArrayList<>();
        List<DuoToneConfig.DoubleExposureItem> configs = packConfig.classes;
        if (configs != null) {

            for (DuoToneConfig.DoubleExposureItem exposureItem : configs) {
                DuoTonePackInfo.DuoToneInfo item = new DuoTonePackInfo.DuoToneInfo();
                item.pluginRef = pluginRef;
                item.iconPath = "s_" + exposureItem.resName;
                item.previewPath = "m_" + exposureItem.resName;
                item.originalPath = exposureItem.resName;
                item.base_map = exposureItem.base_map;
                item.back_item = exposureItem.back_item;
                item.front_item = exposureItem.front_item;
                // The three layer names also get m_ preview names; setDefaultEffect decodes only
                // these.
                item.pre_back_item = "m_" + exposureItem.back_item;
                item.pre_base_map = "m_" + exposureItem.base_map;
                item.pre_front_item = "m_" + exposureItem.front_item;
                item.algorithm_file = exposureItem.algorithm_file;
                item.uniqueId = exposureItem.resName;
                item.title = packInfo.getTitle();
                item.theme = packInfo.getTheme();
                item.isPro = exposureItem.isPro;
                infoList.add(item);
                LogUtils.d("innerLoadResource:item " + item + "\n exposureItem" + exposureItem);
            }
            packInfo.setItemList(infoList);
            packList.add(packInfo);
        }
    }

    private static int compareSortValues(DuoTonePackInfo packInfo, DuoTonePackInfo packInfo2) {
        // Integer.compare sorts ascending and cannot overflow the way a subtraction could.
        return Integer.compare(packInfo.getSort(), packInfo2.getSort());
    }

    private void preDisplay2() {

        // Nothing to fit before the first result.
        if (originalBitmap == null) return;
        camera = duoToneView.getViewCamera();
        int bitmapWidth = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();
        float scaleX = duoToneView.getWidth() * 1.0f / bitmapWidth;
        float scaleY = duoToneView.getHeight() * 1.0f / bitmapHeight;
        // The smaller ratio fits the whole bitmap in the view. A 2000x1000 bitmap in a 1080x1920
        // view gives scaleX 0.54 and scaleY 1.92, so the camera resets to 0.54 with a zoom range
        // of 0.54 to 1.62.
        float scale = Math.min(scaleX, scaleY);
        camera.reset();
        camera.setScaleRange(scale, scale, scale * 3);
        duoToneView.setBottomMargin(getBottomMargin());
        duoToneView.postInvalidate();

        LogUtils.d("preDisplay() called " + "mScale=" + (scale) + "scaleX" + scaleX + "scaleY" + scaleY);
    }


    private void setDefaultEffect(DuoTonePackInfo.DuoToneInfo duoToneInfo) {
        Uri baseImageUri = ExpandData.createImageUri(duoToneInfo.pre_base_map, duoToneInfo.pluginRef);
        Uri backImageUri = ExpandData.createImageUri(duoToneInfo.pre_back_item, duoToneInfo.pluginRef);
        Uri frontImageUri = ExpandData.createImageUri(duoToneInfo.pre_front_item, duoToneInfo.pluginRef);
        try {
            // A failed decode is caught below and only printed; the view keeps the layers it had.
            Bitmap baseBitmap = BitmapDecodeUtils.decode(this, baseImageUri);
            Bitmap backBitmap = BitmapDecodeUtils.decode(this, backImageUri);
            Bitmap frontBitmap = BitmapDecodeUtils.decode(this, frontImageUri);
            // Only the base map is stretched to originalBitmap's size; the view fits the back and
            // front layers itself.
            Bitmap bitmap = scaleToOriginal(baseBitmap);
            duoToneView.setEffectBitmaps(bitmap, backBitmap, frontBitmap);
            LogUtils.d("setDefEffect() called with: duoToneInfo = [" + duoToneInfo + ErrorMessages.LOG_SUFFIX);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void flipHorizontal(View view) {
        duoToneView.flipHorizontal();
        // A flip counts as an edit.
        hasEdits = true;
    }

    private void flipVertical(View view) {
        duoToneView.flipVertical();
        hasEdits = true;
    }

    private void applyMask(Bitmap bitmap) {
        // keep the rendered effect only where the cut-out is opaque
        Canvas canvas = new Canvas(workingBitmap);
        Paint paint = new Paint();
        // DST_IN keeps workingBitmap's pixels scaled by originalBitmap's alpha. Both share a size,
        // so drawing at 0,0 lines them up.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(originalBitmap, 0, 0, paint);
        duoToneView.setBitmap(workingBitmap);
        // Each new result clears the flip matrix and flags; the layers already fitted are not
        // rebuilt here.
        duoToneView.resetFlipState();
    }

    private void logErrorClick(View view) {
        // Only hides the flip and reset panel.
        operationLayout.setVisibility(View.GONE);

    }

    private void onBackClick(View view) {
        // Clears all flips and refits the layers with the unflipped matrix.
        duoToneView.resetAndRefresh();
        hasEdits = true;
    }

    /**
     * Static bridges let the listener classes reach the private handlers.
     */
    public static void onResetClick(DuoToneArtActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void onFlipHorizontalClick(DuoToneArtActivity activity, View view) {
        activity.flipHorizontal(view);
    }

    public static void onFlipVerticalClick(DuoToneArtActivity activity, View view) {
        activity.flipVertical(view);
    }

    public static void handlePackLoad(PluginHost pluginRef, List packList, DuoTonePackInfo packInfo,
                                      DuoToneConfig packConfig) {
        // The raw list from PluginLoadListener is passed straight to buildPackItems.
        buildPackItems(pluginRef, packList, packInfo, packConfig);
    }

    public static int comparePacksBySort(DuoTonePackInfo packInfo, DuoTonePackInfo packInfo2) {
        return compareSortValues(packInfo, packInfo2);
    }
}
