/*
 * Runs the sticker editing tool: it loads installed sticker packs as categories, shows their
 * stickers in a grid, places chosen stickers on a canvas laid over the picture, and on apply sends
 * every sticker's transform, colour and opacity to the feature listener with a bitmap taken from
 * the source. Category loading runs through the plugin service's async loader, whose result drives
 * the category adapter, the first selection and a one-shot layout pass that gives the canvas the
 * picture bounds. A small status machine blocks input while status is 1 and unblocks it at 0.
 * selectedPackId carries a pack chosen for download across a reload, so the list can jump back to
 * that pack once it is installed. Subscription and store listeners are added in initData and after
 * the first load, and removed in onDestroy.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.brush.toolkit.ScreenInfo;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.StickerCategoryInfo;
import com.caldebex.fotorsdk.editor.feature.entity.StickerJObject;
import com.caldebex.fotorsdk.editor.feature.entity.StickerListJObject;
import com.caldebex.fotorsdk.editor.feature.entity.StickersEntity;
import com.caldebex.fotorsdk.editor.feature.entity.StickersInfo;
import com.caldebex.fotorsdk.editor.feature.sticker.StickerToolPanel;
import com.caldebex.fotorsdk.editor.feature.utils.GradientRectShape;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.feature.utils.StickerColorMap;
import com.caldebex.fotorsdk.editor.filter.params.StickersParams;
import com.caldebex.fotorsdk.editor.itemanimator.AnimationTaskPool;
import com.caldebex.fotorsdk.editor.utils.StickersDecodeUtils;
import com.caldebex.fotorsdk.editor.widget.EditorNavigationBar;
import com.caldebex.fotorsdk.editor.widget.FotorStickerCanvasView;
import com.caldebex.fotorsdk.editor.widget.StickerItemWidget;
import com.caldebex.fotorsdk.editor.widget.TransformableWidget;
import com.caldebex.fotorsdk.entity.BaseResourceInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.Store2InitResource;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.PluginDownloadProgressDialog;
import com.caldebex.fotorsdk.store.StoreLauncher;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.api.StoreUrls;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.SimpleStatusMachine;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listens to the canvas for sticker selection, to the picture view for layout changes, and to the
 * store and subscription managers for pack downloads and subscription changes. The base class
 * drives the lifecycle: initData, initViews, onEnter, then apply, hide or release.
 */
public class StickersFeature extends StoreFeatureBase implements FotorStickerCanvasView.StickerCanvasListener, FotorImageView.LayoutListener, StoreLauncher.StoreInterceptor, StoreManager.PackDownloadListener,
        SubscribeManager.StateListener {

    private static final FotorLoggerFactory.Logger LOG = FotorLoggerFactory.createLogger(StickersFeature.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Bottom panel inflated in initViews; it holds the tool panel and the sticker canvas, is
     * handed to the host in onEnter and slides out in onHide.
     */
    private View drawPanelView;
    private StickerToolPanel toolPanel;
    private FotorStickerCanvasView stickerCanvasView;
    private AnimationTaskPool itemAnimator;

    /**
     * Status 1 means loading or hidden, and the click listeners and isBlocked treat it as blocked.
     * Status 0 is set only after the first global layout has given the canvas the picture bounds,
     * or through onEnabled.
     */
    private SimpleStatusMachine statusMachine;

    private SubscribeVisibilityManager purchaseManager;

    /**
     * Picture rectangle read from the picture view on the first global layout after the initial
     * load, then passed to the canvas as the area stickers are placed in.
     */
    private RectF pictureRectF = new RectF();
    private FotorImageView pictureView;

    /**
     * Written as a side effect of getPanelHeight: usable screen height minus the navigation bar
     * and the host's top bar. onEnter reads it after applyBottomMargin has refreshed it.
     */
    private int bottomPanelHeight;

    /**
     * The last sticker tapped in the grid; getFeatureId reports its pack id, or null before any
     * sticker has been tapped.
     */
    private StickersEntity selectedEntity;

    /**
     * Number of plugin categories found by the last load, not counting the store entry; zero makes
     * maybeShowInstallPrompt consider the first-launch dialog.
     */
    private int categoryCount = 0;

    private StickersAdapter stickersAdapter;

    private StickerCategoryAdapter categoryAdapter;

    /**
     * Where the user opened stickers from, sent as button_position in every sticker analytics
     * event; the tool panel replaces it through onStickerSourceChanged.
     */
    private String editSource = "sticker";

    // 为true时，下一次来源切换不上报点击事件
    private boolean autoMode = true;

    /**
     * Set by onConfigurationChanged so that the next picture-view layout pushes fresh picture
     * bounds to the canvas; cleared once that is done.
     */
    private boolean needsCanvasRelayout = false;

    private final View.OnClickListener stickerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps are ignored while the picture bounds are unknown or the feature is hidden.
            if (statusMachine.getCurrentStatus() == 1) {
                return;
            }
            // The canvas holds at most 10 stickers; the eleventh tap shows a toast and adds
            // nothing.
            if (stickerCanvasView.getAdornItemsList().size() < 10) {
                // The grid adapter stores each item's position as the button tag in
                // onBindViewHolder.
                int position = Integer.parseInt(v.getTag().toString());
                final StickersInfo stickersInfo = stickersAdapter.getItem(position);
                // For a pack reported as available for purchase, the subscription guard may stop
                // the tap; when it returns true the sticker is not added.
                if (SubscribeManager.getInstance().isProductAvailable(stickersInfo.stickersEntity.stickerPack.getPackID()) && PaidFeatureUtils.guardSubscribeFeature(null, context, null)) {
                    return;
                }
                selectedEntity = stickersInfo.stickersEntity;
                // Entities whose SVG failed to load are skipped, so they never reach the canvas.
                if (selectedEntity.isSvgLoadError) {
                    return;
                }
                StickerItemWidget widget = new StickerItemWidget(context, selectedEntity, StickersDecodeUtils.StickersResLoadMode.MODE_PREVIEW);
                // The colour comes from the pack's defaultColor, or from StickerColorMap keyed by
                // resource name when none is set; with neither, the widget keeps its own colour.
                // This matches the tint the grid icon got in onBindViewHolder.
                if (selectedEntity.isEnableColor) {
                    String color = selectedEntity.defaultColor;
                    if (TextUtils.isEmpty(color)) {
                        color = StickerColorMap.getStickerColor(selectedEntity.resName);
                    }
                    if (!TextUtils.isEmpty(color)) {
                        widget.setColor(Color.parseColor(color));
                    }
                }
                stickerCanvasView.addItem(widget);
                // Realtime mode: the event's category and resource ids come from this one sticker,
                // while has_vip_resource covers every sticker on the canvas.
                reportStickerAction("click", true, widget);

                toolPanel.smoothScrollItemTo(position);

                // The pro badge is shown only when the navigation bar is not in apply style; in
                // apply style onSubscribeStateChanged and refreshProState manage the badge
                // instead.
                if (SubscribeManager.getInstance().isProductAvailable(selectedEntity.stickerPack.getPackID()) && !navigationBar.isApplyStyle()) {
                    setProBadgeVisible(true);
                }
                // For an owned pack the badge is recomputed from every sticker on the canvas, so
                // it hides only once none of them comes from an available pack.
                if (SubscribeManager.getInstance().isProductOwned(selectedEntity.stickerPack.getPackID())) {
                    refreshProState();
                }
                AnalyticsHub.reportSingle("edit_sticker_click", "item", "");

            } else {
                EToast.makeText(context, R.string.fotor_stickers_limit_text, 0).show();
            }
        }
    };

    /**
     * Pack id to reselect after the next non-initial reload, or -1 for none. It is set when a
     * download dialog is opened from selectCategory or a recommend card, and cleared by download
     * callbacks or once the pack is found.
     */
    private long selectedPackId = -1;

    private final View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Category taps are ignored while blocked, just like sticker taps.
            if (statusMachine.getCurrentStatus() == 1) {
                return;
            }
            int position = Integer.parseInt(v.getTag().toString());
            BaseResourceInfo baseResourceInfo = categoryAdapter.getItemAt(position);
            if (!(baseResourceInfo instanceof StickerCategoryInfo)) {
                return;
            }
            StickerCategoryInfo category = (StickerCategoryInfo) baseResourceInfo;
            // The store entry appended at the end of every loaded list opens the store instead of
            // selecting a pack.
            if (category.type == StickerCategoryInfo.StickerPackType.STORE) {
                refreshDownloadState();
                return;
            }
            selectCategory(category, position);

        }
    };

    /**
     * Builds and sends the editor sticker analytics event. isRealTimeData true describes one
     * just-added sticker (textItem), false describes everything on the canvas. Sets remove
     * duplicates, so two stickers from pack 7 add "7" to first_category once.
     */
    private void reportStickerAction(String action, boolean isRealTimeData, StickerItemWidget textItem) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", action);
        List<StickersParams.StickerItem> stickerItems = collectStickerParams();
        Set<String> first_category = new HashSet<>();
        Set<String> resource_ids = new HashSet<>();
        boolean hasVipResource = false;
        if (isRealTimeData) {
            for (StickersParams.StickerItem item : stickerItems) {
                StickersEntity entity = item.getEntity();
                if (entity != null && entity.stickerPack != null && PaidResourcesList.getInstance().isPaidPack(entity.stickerPack.getPackID())) {
                    hasVipResource = true;
                }
            }
            if (textItem != null && textItem.getStickerEntity() != null) {
                StickersEntity entity = textItem.getStickerEntity();
                first_category.add(String.valueOf(entity.stickerPack.getPackID()));
                resource_ids.add(entity.resName);
            }
        } else {
            for (StickersParams.StickerItem item : stickerItems) {
                StickersEntity entity = item.getEntity();
                if (entity != null && entity.stickerPack != null) {
                    first_category.add(String.valueOf(entity.stickerPack.getPackID()));
                    resource_ids.add(entity.resName);
                    if (PaidResourcesList.getInstance().isPaidPack(entity.stickerPack.getPackID())) {
                        hasVipResource = true;
                    }
                }
            }
        }
        List<String> fistCategory = new ArrayList<>(first_category);
        List<String> resourceIds = new ArrayList<>(resource_ids);
        params.put("has_vip_resource", hasVipResource);
        params.put("first_category", fistCategory);
        params.put("resource_ids", resourceIds);
        params.put("button_position", editSource);
        params.put("is_valid", isValid);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_sticker", params);

        // Effect tracking fires for realtime clicks and for every apply, but not for source-change
        // clicks or cancels.
        if (TextUtils.equals("click", action) && isRealTimeData) {
            trackEffectAction(action, TextUtils.join(",", resourceIds));
        }
        if (TextUtils.equals("apply", action)) {
            trackEffectAction(action, TextUtils.join(",", resourceIds));
        }
    }

    /**
     * 按包id选中普通类型的Sticker包
     *
     * @param packId Sticker包id
     * @return 是否找到并选中
     */
    private boolean selectNormalPackById(long packId) {
        // Scans the category list in order and selects the first NORMAL entry whose pack id
        // matches; used after a reload to land on a freshly installed pack.
        List<BaseResourceInfo> res = categoryAdapter.getData();
        for (int i = 0; i < res.size(); i++) {
            BaseResourceInfo info = res.get(i);
            if (info instanceof StickerCategoryInfo) {
                StickerCategoryInfo category = (StickerCategoryInfo) info;
                if (category.type == StickerCategoryInfo.StickerPackType.NORMAL) {
                    if (category.getPackID() == packId) {
                        selectCategory(category, i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private final StickerToolPanel.ToolClickListener toolPanelListener = new StickerToolPanel.ToolClickListener() {

        @Override
        public void onColorChanged(int color) {
            stickerCanvasView.setCurrentItemColor(color);
        }

        @Override
        public void onStoreClick() {
            refreshDownloadState();
            AnalyticsHub.reportSingle("edit_store_click", "item", "sticker_tab");
        }

        // The first source change after creation only records the source; each later one also
        // reports a non-realtime click.
        public void onStickerSourceChanged(String source) {
            editSource = source;
            if (autoMode) {
                autoMode = false;
            } else {
                reportStickerAction("click", false, null);
            }
        }

        @Override
        public void onAlphaChanged(int progress) {
            // The slider's 0..100 is turned into an alpha of 51..255 before it reaches the
            // selected sticker.
            stickerCanvasView.setCurrentItemAlpha(progressToAlpha(progress));
        }
    };

    /**
     * Shows the no-pack dialog only when the last load found no plugin categories and the
     * first-launch flag is still set; showNoPackDialog clears that flag.
     */
    private void maybeShowInstallPrompt() {
        if (categoryCount <= 0 && PreferenceUtils.isFirstLaunchSticker(context)) {
            showNoPackDialog();
        }
    }

    /**
     * 透明度51 - 255 映射为进度 0 - 100
     *
     * @param alpha
     * @return 0 - 100;
     */
    private int alphaToProgress(int alpha) {
        // Inverse of progressToAlpha and expects alpha in 51..255: 255 gives (255-51)/2.04 = 100,
        // and 51 gives 0. Float truncation can put mid values one below the exact figure.
        int start = 51;
        return (int) ((alpha - start) / 2.04f);
    }

    /**
     * 0 - 100  ->  51 - 255;
     *
     * @param progress
     * @return
     */
    private int progressToAlpha(int progress) {
        int start = 51;
        // 2.04 is 204/100, the width of the alpha range per progress step: progress 0 gives 51,
        // and 100 gives 51+204 = 255. The clamp caps any progress above 100.
        int alpha = (int) (start + progress * 2.04f);
        if (alpha > 255) {
            alpha = 255;
        }
        return alpha;
    }

    /**
     * Turns each entry of the pack's JSON into a sticker entity. An SVG resource uses its own name
     * for all three paths; a bitmap resource "heart" becomes heart.png for the original,
     * m_heart.png for the preview and s_heart.png for the icon.
     */
    private List<StickersInfo> buildStickersInfos(FeatureInternalPack pack, StickerListJObject json) {
        long start = System.currentTimeMillis();
        List<StickersInfo> list = new ArrayList<StickersInfo>();
        for (StickerJObject obj : json.classes) {
            StickersInfo info = new StickersInfo();
            StickersEntity entity = new StickersEntity();
            entity.resName = obj.resName;
            if (entity.resName.endsWith(".svg")) {
                entity.isSvg = true;
                entity.orgPath = obj.resName;
                entity.previewPath = obj.resName;
                entity.iconPath = obj.resName;
            } else {
                entity.orgPath = obj.resName + ".png";
                entity.previewPath = "m_" + obj.resName + ".png";
                entity.iconPath = "s_" + obj.resName + ".png";
            }
            entity.stickerPack = pack;
            entity.packageKey = (json.package_key);
            // 配置文件中, 1表示支持颜色
            String enableColor = obj.enableColor;
            // Only the exact string "1" enables colouring; null or any other value leaves it off.
            if (enableColor != null && enableColor.equals("1")) {
                entity.isEnableColor = true;
            }
            if (!TextUtils.isEmpty(obj.defaultColor)) {
                entity.defaultColor = obj.defaultColor;
            }
            info.stickersEntity = entity;
            list.add(info);
        }
        LOG.debug("generateStickersInfos parse duration ；" + (System.currentTimeMillis() - start));
        return list;
    }

    /**
     * Snapshots every canvas widget into apply parameters: bounds, drawable size, offset, scale,
     * rotation, adjustment values, opacity and mirroring. The effect colour is added only for
     * colour-enabled stickers. Every canvas widget is assumed to be a StickerItemWidget.
     */
    private List<StickersParams.StickerItem> collectStickerParams() {
        List<StickersParams.StickerItem> list = new LinkedList<StickersParams.StickerItem>();
        for (TransformableWidget widget : stickerCanvasView.getAdornItemsList()) {
            StickerItemWidget stickerItem = (StickerItemWidget) widget;
            StickersEntity entity = stickerItem.getStickerEntity();
            RectF rect = stickerItem.getBounds();
            float offsetX = stickerItem.getOffsetX();
            float offsetY = stickerItem.getOffsetY();
            float scale = stickerItem.getScale();
            float angle = stickerItem.getRotation();

            int brightness = stickerItem.getBrightness();
            int contrast = stickerItem.getContrast();
            int saturation = stickerItem.getHue();
            int opacity = stickerItem.getAlpha();

            boolean mirrored = stickerItem.isMirrored();
            StickersParams.StickerItem item = new StickersParams.StickerItem(entity, rect,
                    stickerItem.getSticker().getDrawableWidth(), stickerItem.getSticker().getDrawableHeight(), offsetX, offsetY, scale, angle,
                    brightness, contrast, saturation, opacity, mirrored);
            if (stickerItem.isColorEnabled()) {
                item.setEffectColor(stickerItem.getColor());
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Fills a freshly created category from its plugin host and parsed JSON, marks it NORMAL and
     * appends it to the result list. Cover, scene colour and recommend settings come from the
     * host's pack.
     */
    private void fillCategoryInfo(PluginHost host, List<StickerCategoryInfo> categoryInfoList, StickerCategoryInfo category, StickerListJObject json) {
        category.type = StickerCategoryInfo.StickerPackType.NORMAL;
        category.pluginRef = host;
        category.stickersInfos = buildStickersInfos(host.getPack(), json);
        category.background_color = host.getPack().getSceneColor();
        category.packName = json.title;
        category.packCover = host.getPack().getPackCover();
        category.packageKey = json.package_key;
        category.setRecommendEnable(host.getPack().isRecommendEnable());
        category.setRecommendOrder(host.getPack().getRecommendOrder());
        categoryInfoList.add(category);
    }

    /**
     * The canvas is made as tall as the picture view's content minus the footer panel height, so
     * it covers only the part of the picture left visible above the panel.
     */
    void updateCanvasHeight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerCanvasView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (pictureView.getContentHeight() - getFooterHeight());
        LOG.info("mSickerView height = " + params.height);
        stickerCanvasView.setLayoutParams(params);
    }

    void scrollToCategory(int position) {
        toolPanel.smoothScrollCategoryTo(position);
    }

    /**
     * PluginLoader calls onPluginLoaded once per installed sticker plugin; fillCategoryInfo adds
     * each category to the list that is returned.
     */
    private List<StickerCategoryInfo> loadStickerPlugins() {
        List<StickerCategoryInfo> categoryInfoList = new ArrayList<StickerCategoryInfo>();
        PluginLoader.loadPlugins(pluginService, PluginType.STICKER, categoryInfoList, StickerCategoryInfo.class, StickerListJObject.class,
                new PluginLoader.PluginLoadListener<StickerCategoryInfo, StickerListJObject>() {

                    @Override
                    public void onPluginLoaded(PluginHost host, List<StickerCategoryInfo> results,
                                               StickerCategoryInfo category, StickerListJObject json) {
                        fillCategoryInfo(host, results, category, json);
                    }
                });
        return categoryInfoList;
    }

    /**
     * Resets categoryCount on every load, so it always reflects the latest plugin scan. Runs on
     * the loader's background callback.
     */
    private void loadCategoriesInto(List<? super StickerCategoryInfo> infos) {
        categoryCount = 0;
        List<StickerCategoryInfo> categories = loadStickerPlugins();
        categoryCount += categories.size();
        infos.addAll(categories);
    }

    /**
     * 选择第一个普通类型的Sticker包
     *
     * @param data
     */
    private void selectFirstNormal(List<BaseResourceInfo> data) {
        // Picks the first NORMAL category whose pack is not flagged by isPackUnlocked; those
        // flagged packs would open a download dialog from selectCategory instead. The store entry
        // has no pluginRef, hence the null guard.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            BaseResourceInfo info = data.get(i);
            if (info instanceof StickerCategoryInfo) {
                StickerCategoryInfo category = (StickerCategoryInfo) info;
                // 商店入口项没有pluginRef
                boolean isUnlocked = category.pluginRef != null && Store2Manager.getInstance().isPackUnlocked(category.pluginRef.getPackId());
                if (category.type == StickerCategoryInfo.StickerPackType.NORMAL && !isUnlocked) {
                    selectCategory(category, i);
                    break;
                }
            }
        }
    }

    /**
     * Only NORMAL categories can be selected. A pack flagged by isPackUnlocked opens a download
     * dialog; any other pack fills the sticker grid, marks the category selected and tints the
     * tool background.
     */
    private void selectCategory(StickerCategoryInfo info, final int position) {
        if (info.type != StickerCategoryInfo.StickerPackType.NORMAL) {
            return;
        }
        // The download dialog gets a Store2ListBean copied from the store's init resource.
        // selectedPackId is remembered so that, once the plugin installs and the list reloads,
        // selectNormalPackById can switch to the new pack.
        if (Store2Manager.getInstance().isPackUnlocked(info.pluginRef.getPackId())) {
            if (host != null) {
                selectedPackId = info.pluginRef.getPackId();
                FragmentManager fragmentManager = host.getSupportFragmentActivity().getSupportFragmentManager();

                Store2ListBean product = new Store2ListBean();
                Store2InitResource initBean = Store2Manager.getInstance().getStoreResource(info.pluginRef.getPackId());
                product.id = initBean.id;
                product.tid = initBean.tid;
                product.sceneColor = initBean.sceneColor;
                product.pkgCover = initBean.pkgCover;
                product.downloadUrl = initBean.downloadUrl;
                product.type = initBean.type;
                product.versionCode = initBean.versionCode;

                PluginDownloadProgressDialog progressDialog = PluginDownloadProgressDialog.newInstance();
                Bundle bundle = new Bundle();
                bundle.putParcelable("product_info", product);
                bundle.putInt("type", 2);
                progressDialog.setArguments(bundle);
                progressDialog.show(fragmentManager, "CategoryDownloadProgressDialog" + info.pluginRef.getPackId(), true);
            }
            return;
        }
        // Selecting a pack clears its new-install flag, which hides the dot drawn by the category
        // adapter from the next rebind on.
        if (PreferenceUtils.isEffectNewInstall(context, info.pluginRef.getPackId())) {
            PreferenceUtils.removeEffectNewInstall(context, info.pluginRef.getPackId());
        }
        stickersAdapter.setItems(info.stickersInfos);
        categoryAdapter.setSelectedCategory(info);
        toolPanel.scrollStickerItemTo(0);
        // background_color may be one colour or a comma-separated list; "#ff0000,#0000ff" splits
        // into two and becomes a gradient, while a single value is parsed directly. Empty or
        // unparsable text falls back to the default translucent grey.
        if (!TextUtils.isEmpty(info.background_color)) {
            try {
                String[] colors = info.background_color.split(",");
                if (colors.length > 1) {
                    GradientRectShape shape = new GradientRectShape(colors);
                    ShapeDrawable drawable = new ShapeDrawable(shape);
                    toolPanel.setToolBackground(drawable);
                } else {
                    toolPanel.setToolBackgroundColor(Color.parseColor(info.background_color));
                }
            } catch (Exception e) {
                e.printStackTrace();
                toolPanel.setToolBackgroundColor(Color.parseColor("#4c908a86"));
            }
        } else {
            toolPanel.setToolBackgroundColor(Color.parseColor("#4c908a86"));
        }

        // Posted so the scroll runs after the adapter changes above have been laid out.
        toolPanel.post(new Runnable() {
            @Override
            public void run() {
                scrollToCategory(position);
            }
        });
    }

    /**
     * The first-launch flag is cleared before anything else, so the prompt is offered at most once
     * even if showing it fails. The tag lookup keeps a second copy off screen, and exceptions are
     * only printed.
     */
    private void showNoPackDialog() {
        try {
            PreferenceUtils.setFirstLaunchSticker(context, false);
            FragmentActivity activity = host.getContext().getSupportFragmentActivity();
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment frag = fm.findFragmentByTag("Install_Sticker");
            LOG.verbose("showing dialog:"+frag);
            if (frag != null) {
                LOG.warn("install dialog is showing will return.");
                return;
            }
            Bundle args = new Bundle();
            args.putCharSequence("MESSAGE",
                    context.getResources().getText(R.string.fotor_sticker_no_pack_alert_message));
            args.putCharSequence("POSITIVE_BUTTON_TEXT", activity.getText(android.R.string.ok));
            FotorAlertDialog capDialog = FotorAlertDialog.newInstance();
            capDialog.setArguments(args);
            // All three buttons only dismiss; the listener takes no action.
            capDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onNeutralClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onNegativeClick(FotorAlertDialog dialog) {

                }
            });
            capDialog.show(activity.getSupportFragmentManager(), "Install_Sticker", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    protected boolean isHelpEnabled() {
        return true;
    }

    /**
     * Points the tips guide at the tool panel's tip anchor, as a single group holding one view.
     */
    private void showTipsGuide() {
        List<List<View>> viewsList = new ArrayList<List<View>>();
        List<View> views = new ArrayList<View>();
        views.add(toolPanel.getTipsPointView());
        viewsList.add(views);
        showTipsGuide(FOTipsGuideView.TIP_TYPE.Sticker.name().toLowerCase(), viewsList);
    }

    @Override
    public int getFooterHeight() {
        return getPanelHeight(false);
    }

    /**
     * Panel height is the navigation bar plus one third of the usable space below the top bar. For
     * example, usable 2000 px, bar 150 px and top bar 150 px give 1700 px (kept in
     * bottomPanelHeight); 1700/3 = 566, so 716 is returned. The argument does not change the
     * result.
     */
    public int getPanelHeight(boolean isSoftInputVisible) {
        int barheight = context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);

        ScreenInfo screen = new ScreenInfo((Activity) context);
        int totalHeight = (int) (screen.getUsableHeight() - barheight - host.getContext().getTopBar().getHeight());
        bottomPanelHeight = totalHeight;
        int originHeight = (int) (bottomPanelHeight / 3f);
        return barheight + originHeight;
    }

    @Override
    protected View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_fitscreen_draw_panel, null);
    }

    @Override
    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.Sticker.name().toLowerCase();
    }

    protected int getFeatureCode() {
        return 32;
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.STICKERS;
    }

    @Override
    protected String getPluginTypeId() {
        return PluginTypeUtils.stickerTypeId;
    }

    @Override
    protected void onReset() {

    }

    public StickersFeature(EditorHost host) {
        super(host);
    }

    /**
     * Acts only after a configuration change, so ordinary layout passes leave the canvas bounds
     * alone.
     */
    @Override
    public void onLayoutChanged() {
        if (needsCanvasRelayout) {
            RectF rect = pictureView.getPictureRectF();
            stickerCanvasView.updatePictureBounds(rect, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            needsCanvasRelayout = false;
        }
    }

    /**
     * Syncs the tool panel to the tapped sticker: the slider shows its opacity as progress, the
     * palette appears with colour controls only for colour-enabled entities, and isValid is
     * refreshed.
     */
    @Override
    public void onItemSelected(TransformableWidget item) {
        StickerItemWidget widget = (StickerItemWidget) item;
        int progress = alphaToProgress(widget.getAlpha());
        toolPanel.setPaletteProgress(progress);
        boolean isEnableColor = widget.getStickerEntity().isEnableColor;
        toolPanel.setPaletteVisible(true, isEnableColor);
        updateEditState();
        showTipsGuide();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_stickers);
    }

    @Override
    public String getFeatureName() {
        return getTypeName();
    }

    public String getTypeName() {
        return "sticker";
    }

    /**
     * Pack id of the last sticker tapped in the grid, not of the canvas selection; null until a
     * sticker has been tapped.
     */
    public String getFeatureId() {
        if (selectedEntity != null) {
            return String.valueOf(selectedEntity.stickerPack.getPackID());
        }
        return null;
    }

    /**
     * The decision is delegated to handleSubscriptionRequired with the purchase manager, and its
     * result is returned unchanged; a pro outcome is also reported.
     */
    @Override
    protected boolean tryApply() {
        boolean pro = handleSubscriptionRequired(purchaseManager, null, context);
        if(pro){
            AnalyticsHub.reportSingle("edit_sticker_apply_success", "item", "pro");
        }
        return pro;
    }

    @Override
    protected void onPurchaseRequired() {
        // Hands the canvas a bitmap made from the source and keeps the same bitmap in the helper's
        // static field for the subscription flow. onPrepareApply runs the same step.
        Bitmap processed = BitmapUtils.createBitmap(sourceBitmap);
        stickerCanvasView.setBitmap(processed);
        FOSubscribeHelper.subscribeTopBitmap = processed;
    }

    protected void onPrepareApply() {
        onPurchaseRequired();
    }

    @Override
    protected void onApply() {
        // The canvas gets the bitmap first, then the listener receives it with the sticker
        // parameters collected afterwards. Each sticker is then reported and its pack marked as
        // used, one call per sticker, so duplicates repeat.
        Bitmap processed = BitmapUtils.createBitmap(sourceBitmap);
        stickerCanvasView.setBitmap(processed);
        StickersParams params = new StickersParams();
        List<StickersParams.StickerItem> items = collectStickerParams();
        params.setParamObjList(items);
        params.setPng(isPng);
        if (featureListener != null) {
            featureListener.onFeatureApply(this, processed, params);
        }
        for (StickersParams.StickerItem item : items) {
            StickersEntity entity = item.getEntity();
            if (entity != null) {
                AnalyticsHub.reportSingle("edit_sticker_apply", "item", entity.stickerPack.getPackID() + "_" + entity.resName);
                PluginManager.getInstance().markPackUsed(entity.stickerPack.getPackID());
            }
        }
        AnalyticsHub.reportSingle("edit_sticker_apply_success", "item", "applied");
        reportStickerAction("apply",false,null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        needsCanvasRelayout = true;
    }

    protected String getPluginType() {
        return PluginTypeUtils.stickerTypeId;
    }

    /**
     * Moves the category list to the pack with the given id. An id already selected returns
     * without work, CategoryInfo entries without pluginRef are skipped, and an unknown id changes
     * nothing.
     */
    protected void onPackSelected(long packId) {
        if (categoryAdapter == null) {
            return;
        }
        List<BaseResourceInfo> res = categoryAdapter.getData();
        if (res == null || res.isEmpty()) {
            return;
        }
        for (int i = 0; i < res.size(); i++) {
            BaseResourceInfo info = res.get(i);
            if (info instanceof StickerCategoryInfo) {
                StickerCategoryInfo category = (StickerCategoryInfo) info;
                if (category.type == StickerCategoryInfo.StickerPackType.NORMAL) {
                    if (category.pluginRef == null) {
                        continue;
                    }
                    if (category.pluginRef.getPackId() == packId) {
                        if (categoryAdapter.getSelectedPackId() == packId) {
                            return;
                        }
                        toolPanel.smoothScrollCategoryTo(i);
                        categoryAdapter.setSelectedCategory(category);
                        selectCategory(category, i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onPackagesDeleted(HashSet<Long> packIds) {
        // Stickers from deleted packs are collected into a separate list first, so the canvas list
        // is not changed while it is being iterated.
        List<TransformableWidget> widgets = stickerCanvasView.getAdornItemsList();
        List<TransformableWidget> removedWidgets = new ArrayList<>();
        for (TransformableWidget widget : widgets) {
            StickerItemWidget stickerWidget = (StickerItemWidget) widget;
            if (packIds.contains(stickerWidget.getStickerEntity().stickerPack.getPackID())) {
                removedWidgets.add(stickerWidget);
            }
        }
        for (TransformableWidget widget : removedWidgets) {
            stickerCanvasView.removeItem(widget);
        }
        stickerCanvasView.invalidate();
        // After removal the palette is hidden, isValid recomputed and categories reloaded without
        // the initial-load steps.
        onResetToolPanel();
        loadStoreList(true);
    }

    /**
     * Undoes the registrations made in initData and in the first load's result, and releases the
     * plugin service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pluginService.release();
        SubscribeManager.getInstance().removeStateListener(this);
        StoreManager.getInstance().unregisterListener(this);
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        pictureView.setImageBitmap(null);
        StickersDecodeUtils.clearCache();
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Blocks input before the canvas hides and the panel slides down by its own height over
        // 400 ms.
        statusMachine.setStatus(1);
        stickerCanvasView.setVisibility(View.INVISIBLE);
        View panelView = this.drawPanelView;
        ObjectAnimator anim = ObjectAnimator.ofFloat(panelView, "translationY", 0, panelView.getHeight());
        anim.setDuration(400);
        anim.start();
    }

    protected PluginService pluginService;

    @Override
    protected void initData() {
        super.initData();
        // The service is obtained here because loadStoreList and onDestroy rely on it; status
        // starts at 1 until the first layout gives the canvas its bounds.
        pluginService = host.getService(PluginService.class);
        statusMachine = new SimpleStatusMachine();
        statusMachine.setStatus(1);
        SubscribeManager.getInstance().addStateListener(this);
    }

    @Override
    protected void onEnter() {
        super.onEnter();
        navigationBar.setEnabled(true);
        navigationBar.setBtnEnable(true);
        pictureView.setDrawMargin(0);
        // applyBottomMargin calls getFooterHeight, which refreshes bottomPanelHeight before
        // layoutPanels reads it below.
        applyBottomMargin();
        pictureView.setImageBitmap(sourceBitmap);
        host.setBottomPanelView(drawPanelView);
        // Posted so the picture view has content height when the canvas height is computed.
        stickerCanvasView.post(new Runnable() {
            @Override
            public void run() {
                updateCanvasHeight();
            }
        });
        // the panel's height (getPanelHeight) sets the sticker and palette heights
        toolPanel.layoutPanels(context, bottomPanelHeight);
        toolPanel.setStickerItemAdapter(stickersAdapter);
        loadStoreList(true);
    }

    @Override
    protected void initViews() {
        // Records the sticker tool in the recent-use list each time views are built.
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.sticker);
        LayoutInflater inflater = LayoutInflater.from(context);

        itemAnimator = new AnimationTaskPool();
        stickersAdapter = new StickersAdapter(context);
        pictureView = (FotorImageView) getContentView().findViewById(R.id.fotor_fitscreen_imageview);
        pictureView.setTouchable(false);
        pictureView.setFotorImageViewLayoutListener(this);
        pictureView.setShowTransportBackground(isPng);
        drawPanelView = inflater.inflate(R.layout.fotor_stickers_draw_panel, null, false);
        FrameLayout optLayout = (FrameLayout) drawPanelView.findViewById(R.id.fotor_feature_stickers_operation_fl);
        toolPanel = (StickerToolPanel) drawPanelView.findViewById(R.id.stickerBottomToolPanelView);
        purchaseManager = SubscribeVisibilityManager.getInstance();
        // The editor shows the feature's header (navigationBar); the panel's own bar stays hidden.
        drawPanelView.findViewById(R.id.fotor_navigation_bar).setVisibility(View.GONE);
        navigationBar.setBtnEnable(true);
        navigationBar.setNavigationTitle(getTitle());
        toolPanel.setToolClickListener(toolPanelListener);
        // The canvas reports selection and reset events back to this class through the listener
        // interface.
        stickerCanvasView = (FotorStickerCanvasView) drawPanelView.findViewById(R.id.stickerCanvasView);
        stickerCanvasView.setStickerCanvasListener(this);
    }

    /**
     * Loads categories on the loader's background callback: plugin categories, sorted by
     * recommendation, then a STORE entry always appended last. init true runs the first-time setup
     * in onPostExecute; false only refreshes the list and may reselect a remembered pack.
     */
    private void loadStoreList(final boolean init) {
        pluginService.loadAsync(init, new AsyncLoader<List<BaseResourceInfo>>() {

            @Override
            public void onPreExecute(Boolean initialLoad) {
                if (initialLoad) {
                    statusMachine.setStatus(1);
                }
            }

            @Override
            public List<BaseResourceInfo> doInBackground(Bundle loaderArgs) {
                List<BaseResourceInfo> resultList = new ArrayList<BaseResourceInfo>();
                StickersFeature.this.loadCategoriesInto(resultList);
                resultList = StickersFeature.this.sortRecommendedPacks(resultList);
                StickerCategoryInfo info = new StickerCategoryInfo();
                info.type = StickerCategoryInfo.StickerPackType.STORE;
                resultList.add(info);
                return resultList;
            }

            @Override
            public void onPostExecute(Boolean initialLoad, List<BaseResourceInfo> result) {
                // A result that arrives after the feature has left is dropped.
                if (!isActive()) {
                    return;
                }
                if (result != null && result.size() > 0) {
                    // An empty or null result leaves the existing adapter and tool panel
                    // untouched.
                    toolPanel.setTool(1);
                    if (categoryAdapter == null) {
                        categoryAdapter = new StickerCategoryAdapter(context, result);
                        toolPanel.setStickerCategoryAdapter(categoryAdapter);
                    } else {
                        categoryAdapter.updateData(result);
                    }
                }

                if (initialLoad) {
                    // One-shot listener: once the picture has been laid out its rectangle goes to
                    // the canvas, the listener removes itself and input is unblocked by setting
                    // status 0.
                    pictureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            pictureRectF = pictureView.getPictureRectF();
                            stickerCanvasView.setPictureBounds(pictureRectF, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                            pictureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            statusMachine.setStatus(0);
                        }
                    });
                    selectFirstNormal(result);
                    applyPendingTag();

                    // The store listener is registered only on the first load, which keeps one
                    // registration per entry.
                    StoreManager.getInstance().registerListener(StickersFeature.this);
                    maybeShowInstallPrompt();
                } else if (categoryAdapter != null && selectedPackId != -1) {
                    // selectedPackId stays set if the pack is not in the list yet, so a later
                    // reload can try again.
                    if (selectNormalPackById(selectedPackId)) {
                        selectedPackId = -1;
                    }
                }
            }

        });
    }

    public View createLoadingView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_loading_small_component, null);
    }

    public View createEmptyView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Any status other than 0 counts as blocked, including the initial 1 set in initData.
     */
    @Override
    public boolean isBlocked() {
        return statusMachine.getCurrentStatus() != 0;
    }

    @Override
    public void onPackStart(PurchasedPack pack) {
        // A new download starting cancels any pending reselection.
        selectedPackId = -1;
    }

    @Override
    protected void onDownloadSucceeded(PurchasedPack pack) {

    }

    @Override
    protected void onDownloadStateChanged(PurchasedPack pack, int curState) {
        // A download state change also drops the remembered pack, so a later reload stays on the
        // current category.
        selectedPackId = -1;

    }

    @Override
    public void onResetToolPanel() {
        toolPanel.setPaletteVisible(false, false);
        updateEditState();
        toolPanel.setTool(1);
    }

    @Override
    public void onAdornItemsSelected(List<TransformableWidget> items) {
        for (TransformableWidget widget : items) {
            StickerItemWidget stickerItem = (StickerItemWidget) widget;
            if (SubscribeManager.getInstance().isProductAvailable(stickerItem.getStickerEntity().stickerPack.getPackID())) {
                return;
            }
        }
        setProBadgeVisible(false);
    }

    /**
     * onEnabled and onDisabled toggle the same status that the click guards and isBlocked read.
     */
    @Override
    public void onEnabled() {
        statusMachine.setStatus(0);
    }

    @Override
    public void onDisabled() {
        statusMachine.setStatus(1);
    }

    @Override
    protected void onDownloadProgressChanged(PurchasedPack pack, float visibleProgress) {

    }

    protected boolean allowsUndo() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Both back and cancel report a non-realtime cancel covering every sticker on the canvas,
        // before the base class handles the exit.
        reportStickerAction("cancel",false,null);
        return super.onBackPressed();
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        reportStickerAction("cancel",false,null);
    }

    protected boolean isLoadingState() {
        return statusMachine.getCurrentStatus() == 1;
    }

    /**
     * Reserves room under the picture equal to the footer panel, so the picture is drawn above it.
     */
    protected void applyBottomMargin() {
        pictureView.setBottomDrawMargin(getFooterHeight());
    }

    /**
     * A freshly installed plugin triggers a non-initial reload, which may reselect the pack
     * remembered in selectedPackId.
     */
    @Override
    protected void handlePluginInstalled(PurchasedPack pack, String pluginPath) {
        if (isActive()) {
            AnalyticsHub.reportSingle("edit_resource_upgrade_success", "item", "sticker");
            loadStoreList(false);
        }
    }

    protected void updateEditState() {
        // The edit counts as valid only while at least one sticker is on the canvas.
        isValid = (stickerCanvasView.getAdornItemsList().size() > 0);
    }

    @Override
    public void onSubscribeStateChanged() {
        // Outside apply style the badge is hidden; in apply style it is first shown for non-pro
        // users, then refreshProState recomputes it from the stickers on the canvas.
        boolean canBuy = !SubscribeManager.getInstance().isProUser();
        setProBadgeVisible(navigationBar.isApplyStyle() && canBuy);
        if (navigationBar.isApplyStyle()) {
            refreshProState();
        }
    }

    /** The pro badge shows while any sticker on the canvas comes from a pack still on sale. */
    private void refreshProState() {
        boolean pro = false;
        for (TransformableWidget widget : stickerCanvasView.getAdornItemsList()) {
            StickerItemWidget stickerItem = (StickerItemWidget) widget;
            if (SubscribeManager.getInstance().isProductAvailable(stickerItem.getStickerEntity().stickerPack.getPackID())) {
                pro = true;
                break;
            }
        }
        setProBadgeVisible(pro);
    }

    @Override
    protected void onLoadingStateChanged(boolean showDot) {
        if (toolPanel != null) {
            toolPanel.sethasNewResouce(showDot);
        }
        // Relies on the STORE entry being last in the list, as loadStoreList builds it; only that
        // item's dot flag is changed and rebound.
        if (categoryAdapter != null && categoryAdapter.getData() != null && !categoryAdapter.getData().isEmpty()) {
            BaseResourceInfo info = categoryAdapter.getItemAt(categoryAdapter.getData().size() - 1);
            if (info instanceof StickerCategoryInfo) {
                final StickerCategoryInfo categoryInfo = (StickerCategoryInfo) info;
                if (categoryInfo.type == StickerCategoryInfo.StickerPackType.STORE) {
                    categoryInfo.showDot = showDot;
                    categoryAdapter.notifyItemChanged(categoryAdapter.getData().size() - 1);
                }
            }
        }
    }

    /**
     * Grid of stickers for the selected category. Its list is replaced by setItems, and each
     * button's tag carries its position for stickerClickListener.
     */
    private class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.StickerViewHolder> {

        private final Context context;
        private List<StickersInfo> items;
        private final LayoutInflater inflater;

        public StickersAdapter(Context context) {
            super();
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Stable ids equal positions, so an id only identifies an item within the current
            // list.
            setHasStableIds(true);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public StickersInfo getItem(int position) {
            // Returns null before any category has been set; with a list, an out-of-range position
            // throws.
            return items != null ? items.get(position) : null;
        }

        @Override
        public void onBindViewHolder(StickerViewHolder viewHolder, int position) {
            StickersEntity entity = items.get(position).stickersEntity;

            viewHolder.button.setOnClickListener(stickerClickListener);
            Drawable iconDrawable = null;
            // SVG icons are decoded at scale 1.0 and bitmap icons through the icon path.
            if (entity.isSvg) {
                iconDrawable = StickersDecodeUtils.loadSvgSticker(context, entity, StickersDecodeUtils.StickersResLoadMode.MODE_ICON, 1.0f);
            } else {
                iconDrawable = StickersDecodeUtils.loadStickerDrawable(context, entity, StickersDecodeUtils.StickersResLoadMode.MODE_ICON);
            }

            // Colour-enabled icons are tinted with SRC_IN using the same colour lookup as
            // stickerClickListener. With no colour found, an earlier filter is cleared so a
            // recycled drawable carries no stale tint.
            if (entity.isEnableColor && iconDrawable != null) {
                String color = entity.defaultColor;
                if (TextUtils.isEmpty(color)) {
                    color = StickerColorMap.getStickerColor(entity.resName);
                }
                if (!TextUtils.isEmpty(color)) {
                    iconDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
                } else {
                    iconDrawable.clearColorFilter();
                }
            }
            viewHolder.button.setImageDrawable(iconDrawable);
            viewHolder.button.setTag(position);
        }

        @Override
        public StickersAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.fotor_feature_stickers_item, parent, false);
            return new StickerViewHolder(convertView);
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            ImageButton button;

            public StickerViewHolder(View itemView) {
                super(itemView);
                button = (ImageButton) itemView.findViewById(R.id.fotor_stickers_button);
            }
        }

        /**
         * A null list is ignored, keeping the current stickers.
         */
        public void setItems(List<StickersInfo> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Category strip: NORMAL packs use type 1, the trailing STORE entry type 0 and Store2ListBean
     * recommendations type 2. The adapter keeps its own copy of the data and the id of the
     * highlighted pack.
     */
    private class StickerCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private final LayoutInflater inflater;
        private final UilAutoFitHelper imageHelper;
        private final List<BaseResourceInfo> data;

        private long selectedPackId;

        public StickerCategoryAdapter(Context context, List<BaseResourceInfo> data) {
            super();
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            this.imageHelper = new UilAutoFitHelper(UilConfig.getResButtonConfig());
            this.data = new ArrayList<BaseResourceInfo>();
            replaceData(data);
            // Any item animations still queued from a previous adapter are cancelled when a new
            // one is built.
            itemAnimator.cancelAll();
            setHasStableIds(true);
        }

        /**
         * Copies into the adapter's own list, so later changes to the caller's list do not reach
         * the adapter.
         */
        private void replaceData(List<? extends BaseResourceInfo> data) {
            this.data.clear();
            this.data.addAll(data);
        }

        public List<BaseResourceInfo> getData() {
            return data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Entries of any other type fall back to 1 and are bound as categories.
            int type = 1;
            BaseResourceInfo baseResourceInfo = data.get(position);
            if (baseResourceInfo instanceof Store2ListBean) {
                type = 2;
            } else if (baseResourceInfo instanceof StickerCategoryInfo) {
                StickerCategoryInfo categoryInfo = (StickerCategoryInfo) baseResourceInfo;
                type = categoryInfo.type == StickerCategoryInfo.StickerPackType.STORE ? 0 : 1;
            }
            return type;
        }

        public BaseResourceInfo getItemAt(int position) {
            return data.get(position);
        }

        /**
         * The pro badge shows only for paid packs, and only while the remote-config feature flag
         * is off.
         */
        private boolean isPaidCategory(StickerCategoryInfo category) {
            boolean isPro = PaidResourcesList.getInstance().isPaidPack(category.pluginRef.getPackId());
            boolean enabledStore2 = RemoteConfigManager.getInstance().isFeatureEnabled();
            return !enabledStore2 && isPro;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                StickerCategoryInfo category = (StickerCategoryInfo) data.get(position);
                CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
                imageHelper.displayImage(category.getPackCover(), holder.coverView);
                // The new-install dot is hidden for built-in plugins even if the flag is set.
                boolean hasNewPkg = PreferenceUtils.isEffectNewInstall(context, category.pluginRef.getPackId());
                boolean isOfficePlug = category.pluginRef instanceof PluginHost.BuiltIn;
                holder.dotIndicator.setVisibility(hasNewPkg && !isOfficePlug? View.VISIBLE : View.INVISIBLE);
                holder.proView.setVisibility(isPaidCategory(category) ? View.VISIBLE : View.GONE);
                boolean isSelected = category.pluginRef.getPackId() == selectedPackId;
                holder.selectView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                holder.itemView.setTag(position);
                // The selected cover sits on a transparent background and the rest on the dark
                // strip colour.
                holder.itemView.setBackgroundColor(isSelected ? Color.TRANSPARENT : Color.parseColor("#1e1e1e"));

                // Packs flagged by isPackUnlocked show the update badge; tapping them opens the
                // download dialog in selectCategory.
                boolean isUpdate = Store2Manager.getInstance().isPackUnlocked(category.pluginRef.getPackId());
                holder.updateView.setVisibility(isUpdate ? View.VISIBLE : View.GONE);

                holder.itemView.setOnClickListener(categoryClickListener);
                holder.packId = category.pluginRef.getPackId();
            } else if (viewType == 0) {
                StickerCategoryInfo category = (StickerCategoryInfo) data.get(position);
                DotViewHolder dotViewHolder = (DotViewHolder) viewHolder;
                dotViewHolder.itemView.setBackgroundColor(Color.parseColor("#1e1e1e"));
                // The store entry binds its own listener and reports its taps as coming from the
                // package list.
                dotViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshDownloadState();
                        AnalyticsHub.reportSingle("edit_store_click", "item", "sticker_package_list");
                    }
                });
                dotViewHolder.dotView.setVisibility(category.showDot ? View.VISIBLE : View.GONE);
            } else if (viewType == 2) {
                RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
                Store2ListBean product = (Store2ListBean) data.get(position);
                holder.bindData(product);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 0 or 1 inflates the recommendation layout.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.fotor_item_stickers_sotre, parent, false);
                return new DotViewHolder(view);
            } else if (viewType == 1) {
                View view = inflater.inflate(R.layout.fotor_item_stickers_category, parent, false);
                return new CategoryViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.fotor_item_stickers_recommend, parent, false);
                return new RecommendViewHolder(view);
            }

        }

        class DotViewHolder extends RecyclerView.ViewHolder {

            ImageView dotView;

            public DotViewHolder(View itemView) {
                super(itemView);
                dotView = (ImageView) itemView.findViewById(R.id.dot_view);
            }
        }

        class RecommendViewHolder extends RecyclerView.ViewHolder {

            private final ImageView coverView;
            private final View proView;

            private Store2ListBean packData;

            public RecommendViewHolder(View itemView) {
                super(itemView);
                coverView = (ImageView) itemView.findViewById(R.id.sticker_recommend_cover);
                proView = itemView.findViewById(R.id.sticker_recommend_pro);
            }

            /**
             * Loads the cover from the store URL with a rounded-corner transform and uses the
             * loading drawable as both placeholder and error image.
             */
            public void bindData(Store2ListBean packData) {
                this.packData = packData;
                Glide.with(coverView).load(StoreUrls.getResourceUrl(packData.pkgCover))
                        .placeholder(R.drawable.fotor_editor_res_cover_loading)
                        .error(R.drawable.fotor_editor_res_cover_loading)
                        .transform(new RoundedCorners(coverView.getResources().getDimensionPixelSize(R.dimen.fotor_simple_package_round_radius)))
                        .into(coverView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the pack before opening the download dialog so that, after
                        // install, the reload can select it.
                        StickersFeature.this.selectedPackId = RecommendViewHolder.this.packData.getPackID();
                        StickersFeature.this.showPluginDownloadDialog(RecommendViewHolder.this.packData);
                    }
                });
                proView.setVisibility(packData.isPaidResource() ? View.VISIBLE : View.GONE);
            }
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {

            ImageView coverView;

            ImageView proView;

            View selectView;

            View dotIndicator;

            View updateView;

            long packId;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                coverView = (ImageView) itemView.findViewById(R.id.sticker_category_cover);
                proView = (ImageView) itemView.findViewById(R.id.sticker_category_pro);
                selectView = itemView.findViewById(R.id.sticker_category_select);
                dotIndicator = itemView.findViewById(R.id.sticker_category_dot);
                updateView = itemView.findViewById(R.id.sticker_category_update);
            }
        }

        public long getSelectedPackId() {
            return selectedPackId;
        }

        /**
         * Stores the pack id and rebinds every row so the old highlight clears and the new one
         * shows.
         */
        public void setSelectedCategory(StickerCategoryInfo info) {
            selectedPackId = info.pluginRef.getPackId();
            notifyDataSetChanged();
        }

        /**
         * Replaces the contents in place and rebinds everything; getData keeps returning the same
         * list object.
         */
        public void updateData(List<? extends BaseResourceInfo> data) {
            replaceData(data);
            notifyDataSetChanged();
        }
    }
}
