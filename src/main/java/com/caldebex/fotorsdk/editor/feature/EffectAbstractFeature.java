/*
 * Base for editor features that preview image effects. It builds a horizontal effect strip under
 * the picture, keeps a working copy of the source bitmap and a small ARGB_8888 thumbnail for
 * previews, and loads effect packs in the background through the plugin service. initViews runs
 * setup in a fixed order: it finds the views, creates the thumbnail delegates and sizes the draw
 * margin, then calls prepareThumbnails, which starts the pack load. Subclasses supply the
 * thumbnail size, the delegates, the pack list and how packs are bound. A status set in initData
 * keeps the feature blocked until a pack load finishes while the feature is active.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreLauncher;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.fotorsdk.utils.SimpleStatusMachine;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.libcge.CGEImageProcessor;

import java.util.ArrayList;
import java.util.List;

public abstract class EffectAbstractFeature extends StoreFeatureBase implements
        AutoFitImageView.TouchEventListener, StoreLauncher.StoreInterceptor, StoreManager.PackDownloadListener, CGEImageProcessor.ResultListener {
    private static final com.caldebex.fotorsdk.log.FotorLoggerFactory.Logger logger = com.caldebex.fotorsdk.log.FotorLoggerFactory.createLogger(EffectAbstractFeature.class.getSimpleName(), com.caldebex.fotorsdk.log.FotorLoggerFactory.LoggerType.CONSOLE);
    protected LinearLayout categoryContainer;
    protected LinearLayout loadingContainer;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected int selectedPosition = 0;

    /**
     * Working copy of sourceBitmap that imageView shows; getOriginalBitmap and getEffectBitmap
     * both return it.
     */
    protected Bitmap originalBitmap;
    protected Bitmap thumbnailBitmap;
    protected EffectThumbLoader.IThumbPluginDelegate thumbPluginDelegate;
    protected EffectThumbLoader.IThumbBlendDelegate thumbBlendDelegate;

    protected AutoFitImageView imageView;
    private int thumbnailWidth;
    private int thumbnailHeight;
    protected View progressView;
    protected PluginService pluginService;
    protected com.caldebex.fotorsdk.utils.SimpleStatusMachine statusMachine;

    /**
     * Created in initData on the main looper, so work posted to it runs on the UI thread.
     */
    protected android.os.Handler handler;
    protected View operationToolsView;

    public EffectAbstractFeature(EditorHost host) {
        super(host);
    }

    protected void showLoadingState() {
        // Shows the spinner overlay added in prepareThumbnails and makes isBlocked return true
        // again.
        host.showView(progressView);
        // 1 = loading, 0 = idle
        statusMachine.setStatus(1);
    }

    @Override
    protected void onRelease() {
        // Detaches the bitmap, the matrix listener and the adapter so the views keep no reference
        // to this feature after release.
        super.onRelease();
        imageView.setImageBitmap(null);
        imageView.setMatrixChangeListener(null);
        recyclerView.setAdapter(null);
    }

    @Override
    protected void initData() {
        pluginService = host.getService(PluginService.class);
        statusMachine = new com.caldebex.fotorsdk.utils.SimpleStatusMachine();
        // Starts in the loading status, so isBlocked returns true from the start until
        // finishLoading runs.
        statusMachine.setStatus(1);
        handler = new android.os.Handler(context.getMainLooper());
    }

    @Override
    protected View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_fx_effect_draw_panel, null);
    }

    /** Runs once the views are made (end of initViews). */
    protected void prepareThumbnails() {

        // Copying leaves sourceBitmap untouched, so a long press can show it and touch-up can
        // switch back to this copy.
        originalBitmap = BitmapUtils.copy(sourceBitmap, sourceBitmap.getConfig());
        imageView.setImageBitmap(originalBitmap);
        // Forced load; the packs reach the feature later through onPostExecute.
        requestEffectPacks(true);
        thumbnailWidth = getThumbnailWidth();
        thumbnailHeight = getThumbnailHeight();
        logger.info("thumbnail w=" + thumbnailWidth + ",h=" + thumbnailHeight);
        thumbnailBitmap = BitmapUtils.resizeBitmap(sourceBitmap, thumbnailWidth, thumbnailHeight, BitmapUtils.ResizeMode.CENTER_CROP);
        // A thumbnail in another config, such as RGB_565, is copied to ARGB_8888. If that copy
        // returns null the resized bitmap is kept, and if the resize returns null thumbnailBitmap
        // stays null.
        if (thumbnailBitmap != null && thumbnailBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap converted = BitmapUtils.copy(thumbnailBitmap, Bitmap.Config.ARGB_8888);
            if (converted != null) {
                thumbnailBitmap = converted;
            }
        }

        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        // The spinner is added centred, but it stays GONE from initViews until showLoadingState
        // runs.
        host.addOverlayView(progressView, progressParams);
    }

    @Override
    public boolean isBlocked() {
        // Any status other than 0 counts as blocked.
        return statusMachine.getCurrentStatus() != 0;
    }

    protected void updateDrawMargin() {
        // The footer height becomes both the image's bottom draw margin and the tools view's
        // bottom margin, so both sit above the footer. For example, 120.6 px gives a 121 px
        // margin; requestLayout applies the margin that was changed in place.
        float operationViewHeight = getFooterHeight();
        imageView.setDrawMargin(0.0f, operationViewHeight);
        ((FrameLayout.LayoutParams)operationToolsView.getLayoutParams()).bottomMargin = Math.round(operationViewHeight);
        operationToolsView.requestLayout();
    }

    @Override
    public void onSingleTap(AutoFitImageView v) {
    }

    @Override
    public void onLongPress2(AutoFitImageView v) {
        // Holding shows the untouched source, and onTouchUp restores the working copy.
        imageView.setImageBitmap(sourceBitmap, false);
    }

    @Override
    public void onTouchUp(AutoFitImageView v) {
        imageView.setImageBitmap(originalBitmap, false);
    }

    @Override
    public void onScroll2(AutoFitImageView v, float distanceX, float distanceY) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the plugin service and unregisters the store listener that onPostExecute may
        // have added.
        pluginService.release();
        StoreManager.getInstance().removeListener(this);
    }

    protected abstract void onEffectsLoaded();

    protected abstract int getThumbnailWidth();
    protected abstract int getThumbnailHeight();

    protected abstract EffectThumbLoader.IThumbPluginDelegate createPluginDelegate();
    protected abstract EffectThumbLoader.IThumbBlendDelegate createBlendDelegate();
    protected abstract void loadEffectPacks(List<EffectPackInfo> packList);

    protected void onEffectPacksLoaded(List<EffectPackInfo> packList, boolean fromCache) {
        loadingContainer.setVisibility(View.GONE);
        // A null or empty list only hides the loading row and binds nothing.
        if (packList != null && packList.size() > 0) {
            bindEffectPacks(packList, fromCache);
        }
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /** The rendered effect result: the working copy the effect filter draws into (what apply hands on). */
    public Bitmap getEffectBitmap() {
        return originalBitmap;
    }

    protected void finishLoading() {
        statusMachine.setStatus(0);
    }

    protected abstract void bindEffectPacks(List<EffectPackInfo> packList, boolean fromCache);

    protected void requestEffectPacks(boolean force) {
        // force goes straight to the loader. doInBackground fills a fresh list through the
        // subclass's loadEffectPacks.
        pluginService.loadAsync(force, new AsyncLoader<List<EffectPackInfo>>() {

            @Override
            public List<EffectPackInfo> doInBackground(Bundle bundle) {
                ArrayList<EffectPackInfo> packList = new ArrayList<>();
                loadEffectPacks(packList);
                return packList;
            }


            @Override
            public void onPreExecute(Boolean fromCache) {
                // The loading row is shown only when the loader reports fromCache as true.
                if (fromCache) {
                    loadingContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPostExecute(Boolean fromCache, List<EffectPackInfo> packList) {
                // If the feature is no longer active, the result is dropped. Nothing is bound, no
                // store listener is added, and the status stays at loading, so isBlocked stays
                // true.
                if (!EffectAbstractFeature.this.isActive()) {
                    return;
                }

                onEffectPacksLoaded(packList, fromCache);
                // The store listener is added only after a load completes while active, and
                // onDestroy removes it.
                StoreManager.getInstance().addListener(EffectAbstractFeature.this);
                // finishLoading comes last, so the feature stays blocked while packs are bound and
                // the subclass hook runs.
                onEffectsLoaded();
                finishLoading();
            }
        });
    }

    @Override
    protected void initViews() {
        categoryContainer = (LinearLayout) footerPanel.findViewById(R.id.fotor_fx_effect_category_container);
        loadingContainer = (LinearLayout) footerPanel.findViewById(R.id.fotor_fx_effect_category_loading_container);
        recyclerView = (RecyclerView) footerPanel.findViewById(R.id.fotor_fx_effect_recycler_view);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // 30 dp converted to pixels for the screen density, leaving space above the strip.
        lp.topMargin = SizeUtils.dp2px(30);
        recyclerView.setLayoutParams(lp);
        imageView = (AutoFitImageView) contentView.findViewById(R.id.fotor_fx_effect_imageview);
        imageView.setEventListener(this);
        imageView.setMatrixChangeListener(matrixChangeListener);
        progressView = LayoutInflater.from(context).inflate(R.layout.fotor_progress_medium, null);
        progressView.setVisibility(View.GONE);
        // This feature acts as the resource loader's store interceptor.
        resourceLoader.setInterceptor(this);
        // The delegates are created before prepareThumbnails starts the pack load, so they already
        // exist when the load begins.
        thumbPluginDelegate = createPluginDelegate();
        thumbBlendDelegate = createBlendDelegate();
        operationToolsView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_effect_operation_tools, null);
        host.addView2(operationToolsView);
        // updateDrawMargin casts the tools view's layout params to FrameLayout params, so it runs
        // after the view is added to the host.
        updateDrawMargin();
        prepareThumbnails();
    }
}
