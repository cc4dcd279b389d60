package com.caldebex.fotorsdk.editor.art.doubleexposure;

import com.blankj.utilcode.util.LogUtils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtEditorLauncher;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.editor.EditorState;
import com.caldebex.fotorsdk.editor.art.SaveResultTask;
import com.caldebex.fotorsdk.entity.DoubleExposureConfig;
import com.caldebex.fotorsdk.entity.DoubleExposureConfig.DoubleExposureItem;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo.DoubleExposureDivider;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo.DoubleExposureInfo;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginServices;
import com.caldebex.fotorsdk.store.v2.PluginStore;

import java.util.ArrayList;
import java.util.List;

public class DoubleExposureActivity extends ArtEditorLauncher<DoubleExposureInfo> implements SaveResultTask.Callback,
        DoubleExposureView.Callback {
    
    private DoubleExposureView canvasView;
    private DoubleExposureAdapter adapter;
    
    /**
     * True until the first preview bitmap arrives, and set back by resetInitialLoad. While true, a
     * selection the superclass declines still loads the preview, and setBitmap is told this is the
     * initial load.
     */
    private boolean initialLoad = true;
    
    @Override
    public void markNeedsRefresh() {
        this.needsRefresh = true;
    }
    
    @Override
    public ArtResourceAdapter<DoubleExposureInfo> getAdapter() {
        return adapter;
    }
    
    @Override
    protected View createCanvasView() {
        canvasView = (DoubleExposureView) getLayoutInflater().inflate(R.layout.art_double_exposure_canvas_view, container, false);
        return canvasView;
    }
    
    @Override
    protected void initCanvasView() {
        super.initCanvasView();
        adapter = new DoubleExposureAdapter();
        canvasView.setBottomMargin(bottomMargin);
        canvasView.setCallBack(this);
    }
    
    @Override
    public List<DoubleExposureInfo> loadDoubleExposureItems() {
        List<DoubleExposureInfo> itemList = new ArrayList<DoubleExposureInfo>();
        // Raw list, filled by the callback below with DoubleExposurePackInfo objects, one per
        // plugin that declares classes.
        List exposureList = new ArrayList();
        //noinspection unchecked
        PluginServices.loadPlugins(PluginStore.getInstance().getContext(),
                PluginType.DOUBLE_EXPOSURE,
                exposureList, DoubleExposurePackInfo.class, DoubleExposureConfig.class,
                (ref, packList, packInfo, exposureConfig) -> {
                    packInfo.setPluginRef(ref);
                    packInfo.setTheme(exposureConfig.theme);
                    packInfo.setTitle(exposureConfig.title);
                    List<DoubleExposureInfo> packitemList = new ArrayList<DoubleExposureInfo>();
                    List<DoubleExposureItem> classes = exposureConfig.classes;
                    // A plugin whose config has no classes is never added to packList, so it
                    // yields no items and no divider.
                    if (classes != null) {
                        for (DoubleExposureItem item : classes) {
                            DoubleExposureInfo exposureInfo = new DoubleExposureInfo();
                            exposureInfo.pluginRef = ref;
                            // Every resource name maps to three assets: "s_" for the icon, "m_"
                            // for the preview and the bare name for the full-size original. The
                            // bare name also serves as the unique id.
                            exposureInfo.iconPath = "s_" + item.resName;
                            exposureInfo.previewPath = "m_" + item.resName;
                            exposureInfo.uniqueId = exposureInfo.originalPath = item.resName;
                            packitemList.add(exposureInfo);
                        }
                        packInfo.setItemList(packitemList);
                        packList.add(packInfo);
                    }
                });
        // Only packs whose theme matches this editor's theme are kept. Packs are kept in load
        // order.
        for (int i = 0; i < exposureList.size(); i++) {
            DoubleExposurePackInfo packInfo = (DoubleExposurePackInfo) exposureList.get(i);
            if (TextUtils.equals(packInfo.getTheme(), theme)) {
                if (packInfo.getItemList() == null) continue;
                // separate the items of consecutive packs
                if (itemList.size() > 0) {
                    itemList.add(new DoubleExposureDivider());
                }
                itemList.addAll(packInfo.getItemList());
            }
        }
        return itemList;
    }
    
    @Override
    public void resetInitialLoad() {
        super.resetInitialLoad();
        initialLoad = true;
    }
    
    @Override
    public void saveResultImage() {
        prepareSave();
        
        DoubleExposureInfo exposureInfo = (DoubleExposureInfo) selectedData;
        ArrayList<MosaicPath> mosaicPathList = new ArrayList<MosaicPath>();
        // The saved paths are built from new MosaicPath objects, not the ones held by mosaicData.
        for (MosaicPath path : mosaicData.getPathList()) {
            mosaicPathList.add(new MosaicPath(path));
        }
        // The person path is inserted at index 0, so it always precedes the user's paths in the
        // request.
        mosaicPathList.add(0, mosaicData.getPersonPath());
        Uri original = ExpandData.createImageUri(exposureInfo.originalPath, exposureInfo.pluginRef);
        ExposureParamsBuilder paramsBuilder = new ExposureParamsBuilder(original);
        paramsBuilder.setCanvasWidth(canvasView.getCanvasWidth());
        paramsBuilder.setCanvasHeight(canvasView.getCanvasHeight());
        paramsBuilder.setOriginalWidth(imageInfo.getOriginalWidth());
        paramsBuilder.setOriginalHeight(imageInfo.getOriginalHeight());
        // Copied so that later gestures on the canvas cannot change the matrix handed to the save
        // task.
        paramsBuilder.setTextureMatrix(new Matrix(canvasView.getTextureMatrix()));
        paramsBuilder.setTextureBitmapWidth(canvasView.getTextureBitmapWidth());
        paramsBuilder.setTextureBitmapHeight(canvasView.getTextureBitmapHeight());
        paramsBuilder.setMosaicPaths(mosaicPathList);
        ExposureRequest request = new ExposureRequest(paramsBuilder);
        SaveResultTask saveResultTask = new SaveResultTask(appContext, outputPath, request, this);
        saveResultTask.execute();
        
        Analytics.logEvent("image_save", "matting", sourceTag + "_" + theme 
                + "_" + exposureInfo.getPackID() + "_" + exposureInfo.iconPath);
    }
    
    @Override
    public void onEditStateChanged(boolean enable) {
        super.onEditStateChanged(enable);
        // The mask is cleared on every toggle and rebuilt only when editing is switched on.
        mosaicData.reset();
        if (enable) {
            mosaicData.buildMask(true, true);
        }
        canvasView.invalidate();
    }
    
    @Override
    protected void restoreEditState(EditorState editState) {
        super.restoreEditState(editState);
        // The superclass restore may end with the activity destroyed. The views must not be
        // touched after that.
        if (isDestroyed()) {
            return;
        }
        canvasView.setMosaic(mosaicData.buildMask(true, true), false);
        if (restoreSelection) {
            // With no prior selection, this falls back to the first adapter item, so restore needs
            // a non-empty adapter.
            onItemSelected(selectedData == null ? (ExpandData) adapter.getItems().get(0) : selectedData);
        }
    }
    
    @Override
    protected void onLoadFinished(Boolean result, List<DoubleExposureInfo> items) {
        adapter.setItems(items);
        super.onLoadFinished(result, items);
        if (autoSelectFirst && !items.isEmpty()) {
            onItemSelected(items.get(0));
        }
    }
    
    /**
     * Loads the "m_" preview asset through Glide and hands it to the canvas view.
     */
    private void loadPreviewBitmap(DoubleExposureInfo exposureInfo) {
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        Uri imageUri = ExpandData.createImageUri(exposureInfo.previewPath, exposureInfo.pluginRef);
        builder.load(imageUri);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                LogUtils.e("glide load fail");
                setProgressVisible(true);
            }
            
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // initialLoad is cleared only here, after a successful load. A failed load leaves
                // it true, so the next selection can retry.
                canvasView.setBitmap(bitmap, true, initialLoad);
                if (loadingShown) {
                    loadingView.setVisibility(View.GONE);
                }
                setProgressVisible(true);
                initialLoad = false;
            }
        };
        builder.into(target);
    }
    
    @Override
    protected boolean isCanvasSupported() {
        return true;
    }
    
    @Override
    public boolean onItemSelected(ExpandData item) {
        if (item == null) {
            return false;
        }
        // A false result from the superclass still loads the preview while initialLoad holds, so
        // the first bitmap can appear. Either way, false is returned.
        if (!super.onItemSelected(item)) {
            if (initialLoad) {
                DoubleExposureInfo exposureInfo = (DoubleExposureInfo) item;
                Analytics.logEvent("matting_edit_resource_click", "item", 
                        sourceTag + "_" + theme + "_" + exposureInfo.getPackID() + "_" + exposureInfo.iconPath);
                loadPreviewBitmap(exposureInfo);
            }
            return false;
        } else {
            // The adapter is refreshed only when the superclass accepts the new selection.
            adapter.notifyDataSetChanged();
            DoubleExposureInfo exposureInfo = (DoubleExposureInfo) item;
            Analytics.logEvent("matting_edit_resource_click", "item", 
                    sourceTag + "_" + theme + "_" + exposureInfo.getPackID() + "_" + exposureInfo.iconPath);
            loadPreviewBitmap(exposureInfo);
            return true;
        }
    }
}
