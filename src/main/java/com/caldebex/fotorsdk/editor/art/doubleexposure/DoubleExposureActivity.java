/*
 * Runs the double-exposure editor, which lays a texture image over the person cut out of the
 * user's photo. loadItems gathers texture items from the double-exposure plugins whose theme
 * matches the current one. onArtListLoaded fills the adapter and selects the first item, and each
 * accepted selection loads a preview bitmap with Glide into the canvas view. saveCutout captures
 * the canvas placement, the person paths and the mask, and hands a DoubleExposureRenderer to
 * ArtSaveTask. createPreviewView has to run before createResourceAdapter, since it creates the
 * adapter.
 */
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
import com.caldebex.fotorsdk.editor.art.ArtLayer;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.editor.art.ArtSaveTask;
import com.caldebex.fotorsdk.entity.BaseArtInfo;
import com.caldebex.fotorsdk.entity.DoubleExposureConfig;
import com.caldebex.fotorsdk.entity.DoubleExposureConfig.DoubleExposureItem;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo.DoubleExposureDivider;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo.DoubleExposureInfo;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.store.v2.Store2Manager;

import java.util.ArrayList;
import java.util.List;

public class DoubleExposureActivity extends ArtEditorLauncher<DoubleExposureInfo> implements DoubleExposureView.Callback {
    
    private DoubleExposureView canvasView;
    private DoubleExposureAdapter adapter;
    
    /**
     * True until the first preview bitmap arrives, and set back by resetState. While true, a
     * selection the superclass declines still loads the preview, and setBitmap is told this is the
     * initial load.
     */
    private boolean initialLoad = true;
    
    @Override
    public void markNeedsRefresh() {
        this.needsRefresh = true;
    }
    
    @Override
    public ArtResourceAdapter<DoubleExposureInfo> createResourceAdapter() {
        // Returns the adapter built in createPreviewView, so this is null if it is called before
        // that method has run.
        return adapter;
    }
    
    @Override
    protected View createPreviewView() {
        View view = getLayoutInflater().inflate(R.layout.art_double_exposure_canvas_view, null, false);
        canvasView = view.findViewById(R.id.double_exposure);
        adapter = new DoubleExposureAdapter();
        canvasView.setCallBack(this);
        return view;
    }
    
    @Override
    protected String getSubscribeSource() {
        return "pro_trial_guide_double_exposure";
    }
    
    @Override
    public List<DoubleExposureInfo> loadItems() {
        List<DoubleExposureInfo> itemList = new ArrayList<DoubleExposureInfo>();
        // Filled by the callback below, one pack per plugin that declares classes.
        List<DoubleExposurePackInfo> exposureList = new ArrayList<DoubleExposurePackInfo>();
        PluginLoader.loadPlugins(Store2Manager.getInstance().getPluginService(),
                PluginType.DOUBLE_EXPOSURE,
                exposureList, DoubleExposurePackInfo.class, DoubleExposureConfig.class,
                (ref, packList, packInfo, exposureConfig) -> {
                    // Each item gets its icon, preview and original names from the item's resName.
                    // For example, resName "leaf" gives icon "s_leaf", preview "m_leaf", and
                    // "leaf" as both originalPath and uniqueId.
                    packInfo.setPluginRef(ref);
                    packInfo.setTheme(exposureConfig.theme);
                    packInfo.setTitle(exposureConfig.title);
                    List<DoubleExposureInfo> packitemList = new ArrayList<DoubleExposureInfo>();
                    List<DoubleExposureItem> classes = exposureConfig.classes;
                    // A config with null classes adds no pack. An empty classes list still adds a
                    // pack, but with an empty item list.
                    if (classes != null) {
                        for (DoubleExposureItem item : classes) {
                            DoubleExposureInfo exposureInfo = new DoubleExposureInfo();
                            exposureInfo.pluginRef = ref;
                            exposureInfo.iconPath = "s_" + item.resName;
                            exposureInfo.previewPath = "m_" + item.resName;
                            exposureInfo.uniqueId = exposureInfo.originalPath = item.resName;
                            packitemList.add(exposureInfo);
                        }
                        packInfo.setItemList(packitemList);
                        packList.add(packInfo);
                    }
                });
        // Only packs whose theme equals this activity's theme are kept, and TextUtils.equals
        // counts two nulls as equal. Two matching packs of 2 and 3 items give 6 entries: 2 items,
        // a divider, then 3 items.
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
    public void resetState() {
        super.resetState();
        // The next preview bitmap that arrives is again passed to the canvas as an initial load.
        initialLoad = true;
    }
    
    /**
     * Renders the texture over the person at full size: the person path first, then copies of the
     * user's strokes, the texture's placement on the canvas and the person mask.
     */
    @Override
    public void saveCutout() {
        super.saveCutout();
        
        DoubleExposureInfo exposureInfo = (DoubleExposureInfo) artInfo;
        ArrayList<MosaicPath> mosaicPathList = new ArrayList<MosaicPath>();
        // The saved paths are built from new MosaicPath objects, not the ones the painter holds.
        for (MosaicPath path : personPainter.getPathList()) {
            mosaicPathList.add(new MosaicPath(path));
        }
        // The person path is inserted at index 0, so it always precedes the user's paths.
        mosaicPathList.add(0, personPainter.getPersonPath());
        Uri original = ExpandData.createImageUri(exposureInfo.originalPath, exposureInfo.pluginRef);
        DoubleExposureSaveParams params = new DoubleExposureSaveParams();
        params.setTextureOriginalUri(original);
        params.setPreviewCanvasWidth(canvasView.getCanvasWidth());
        params.setPreviewCanvasHeight(canvasView.getCanvasHeight());
        params.setPreviewBitmapWidth(previewBitmap.getWidth());
        params.setPreviewBitmapHeight(previewBitmap.getHeight());
        // The texture matrix is copied, so moving the texture on the canvas after saving starts
        // does not change the placement that gets rendered.
        params.setTextureMatrix(new Matrix(canvasView.getTextureMatrix()));
        params.setPathList(mosaicPathList);
        params.setPersonMaskBitmap(personPainter.getPersonMaskBitmap());
        params.setPersonMaskScale(personPainter.getPersonPathScale());
        params.setBlend(100);
        new ArtSaveTask(sourceUri, previewSize, new DoubleExposureRenderer(params), this).execute();
        
        // The event label joins the title, theme, pack ID and icon path with underscores, for
        // example "title_theme_pack_s_leaf".
        Analytics.logEvent("image_save", "matting", titleText + "_" + theme 
                + "_" + exposureInfo.getPackID() + "_" + exposureInfo.iconPath);
    }
    
    /** The person mask was edited: the canvas shows the texture through the new mask. */
    @Override
    public void refreshEffect(boolean render) {
        super.refreshEffect(render);
        canvasView.setMosaic(personPainter.getPersonMaskBitmap(), false);
        // The flag set by markNeedsRefresh is cleared only after the canvas has been given the
        // current mask.
        needsRefresh = false;
    }
    
    @Override
    protected void onResultFinished(ArtLayer layer) {
        super.onResultFinished(layer);
        // Once a result layer is finished, the canvas shows the texture through the painter's
        // current person mask.
        canvasView.setMosaic(personPainter.getPersonMaskBitmap(), false);
    }
    
    @Override
    protected void onArtListLoaded(Boolean result, List<DoubleExposureInfo> items) {
        super.onArtListLoaded(result, items);
        // A null list leaves the adapter unchanged. A non-empty list selects its first item, which
        // loads a preview even when the superclass declines the selection, because initialLoad is
        // still true then.
        if (items == null) {
            return;
        }
        adapter.setNewData(items);
        if (!items.isEmpty()) {
            onItemSelected(items.get(0));
        }
    }
    
    private void loadPreviewBitmap(DoubleExposureInfo exposureInfo) {
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        Uri imageUri = ExpandData.createImageUri(exposureInfo.previewPath, exposureInfo.pluginRef);
        builder.load(imageUri);
        // If loading fails, the code only logs and hides the loading indicator. initialLoad stays
        // true, so a later declined selection still tries to load again.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                LogUtils.e("glide load fail");
                setLoadingVisible(false);
            }
            
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // initialLoad is read before it is cleared, so only the first bitmap to arrive
                // after creation or resetState is flagged as initial.
                canvasView.setBitmap(bitmap, true, initialLoad);
                setLoadingVisible(false);
                initialLoad = false;
            }
        };
        builder.into(target);
    }
    
    @Override
    public boolean onItemSelected(BaseArtInfo item) {
        if (item == null) {
            return false;
        }
        // When the superclass declines the item, the preview is loaded only while initialLoad is
        // true, and the method still returns false. When it accepts, the adapter is redrawn to
        // show the new selection, the preview is loaded, and the method returns true.
        if (!super.onItemSelected(item)) {
            if (initialLoad) {
                DoubleExposureInfo exposureInfo = (DoubleExposureInfo) item;
                Analytics.logEvent("matting_edit_resource_click", "item", 
                        titleText + "_" + theme + "_" + exposureInfo.getPackID() + "_" + exposureInfo.iconPath);
                loadPreviewBitmap(exposureInfo);
            }
            return false;
        } else {
            adapter.notifyDataSetChanged();
            DoubleExposureInfo exposureInfo = (DoubleExposureInfo) item;
            Analytics.logEvent("matting_edit_resource_click", "item", 
                    titleText + "_" + theme + "_" + exposureInfo.getPackID() + "_" + exposureInfo.iconPath);
            loadPreviewBitmap(exposureInfo);
            return true;
        }
    }
}
