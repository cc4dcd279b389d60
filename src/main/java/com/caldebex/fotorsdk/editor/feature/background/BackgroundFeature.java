/*
 * Runs the background editing tool, which places the source image on a solid color or texture
 * backdrop at a chosen aspect ratio and renders the combined result on apply. onEnter shows the
 * source image, registers store and subscription listeners and starts loadBackgroundData. That
 * method builds pack entries from installed plugins, may put one advertisement entry first, fills
 * the texture adapter and auto-selects the first item through onItemClick. Item and ratio choices
 * drive the canvas view and decide whether the pro badge and guide appear. onApply crops the
 * canvas result into a pooled bitmap and passes it, with its params, to the callback.
 * selectedUniqueId, currentData and buttonPosition are shared by the selection, apply and tracking
 * code, and a flag set when heading to the remover is consumed by onExit.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import com.caldebex.fotor.utils.SAHelper;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.media.session.gGCw.uHiSPLZpjGp;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundResetDialog;
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.entity.BackgroundConfig;
import com.caldebex.fotorsdk.entity.BackgroundPackInfo;
import com.caldebex.fotorsdk.entity.BaseResourceInfo;
import com.caldebex.fotorsdk.expand.PackageSelectionListener;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandItemListener;
import com.caldebex.fotorsdk.expand.ExpandStoreEntity;
import com.caldebex.fotorsdk.filter.params.BackgroundParams;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for its own tool panel, texture adapter (item, package and ad clicks) and
 * subscription changes, so every UI event in this feature comes back to this class.
 */
public class BackgroundFeature extends StoreFeatureBase implements ToolPanelListener, ExpandItemListener,
    PackageSelectionListener, SubscribeManager.Listener, BackgroundTextureAdapter.AdClickListener {
    /**
     * Fetched once from the store manager in the constructor and reused for both the async list
     * load and the per-pack plugin loading.
     */
    private final PluginService pluginService;

    private BackgroundToolPanel toolPanel;
    private BackgroundTextureAdapter textureAdapter;
    private BackgroundCanvasView canvasView;
    private BackgroundInAnimationView inAnimationView;
    private AutoFitImageView imageView;
    private View loadingView;
    /**
     * Unique id of the selected item, built as pack id plus item name. Async texture loads compare
     * against it so that a late result for an older click cannot replace the current texture.
     */
    private String selectedUniqueId;

    /**
     * Last item passed to onItemClick, assigned before the subscription guard, so it changes even
     * when that guard stops the click. It stays null until the first click, which onRatioSelected
     * checks for.
     */
    BackgroundPackInfo.BackgroundInfo selectedInfo;
    /**
     * -1 means no pending pack. Set when the store download dialog opens, used by the false-result
     * branch of onPostExecute to select that pack, and reset after a purchase.
     */
    private long pendingPackId = -1;
    /**
     * Free crop is the starting ratio until onRatioSelected replaces it. Tracking falls back to
     * CROP_ORIGINAL only if this becomes null.
     */
    private CommonRatioInfo ratioInfo = new CommonRatioInfo(CommonRatioInfo.Ratio.CROP_FREE, 0);
    /**
     * 等待启动BackgroundRemover的标记
     */
    private boolean pendingRemoverLaunch = false;

    /**
     * Item that tracking treats as current. onItemClick briefly points it at the previous
     * selection to clear that item's flag, then at the new item.
     */
    private ExpandData currentData;

    public BackgroundFeature(EditorHost host) {
        super(host);
        pluginService = Store2Manager.getInstance().getPluginService();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_background);
    }

    @Override
    public View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_background_draw_panel_layout, null);
    }

    /**
     * Switching tabs changes what trackAction reports as resource_id: the item name on the
     * background tab, or the lower-cased ratio name otherwise. Each switch sends one click event.
     */
    @Override
    public void setRatioTabVisible(boolean isVisible) {
        buttonPosition = isVisible ? "ratio" : "background";
        trackAction("click");
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.BACKGROUND;
    }

    /**
     * The sum of the navigation bar and footer heights is the bottom margin used by the image
     * view, the canvas and the intro animation, so these three line up above the footer.
     */
    @Override
    public int getFooterHeight() {
        int h = context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
        int f = context.getResources().getDimensionPixelSize(R.dimen.fotor_background_footer_height);

        return h + f;
    }

    @Override
    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.BACKGROUND.name().toLowerCase();
    }

    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    /**
     * The cast assumes the adapter routes only ad entries here. The ad id is sent as an empty
     * string when the entity is null. Nothing beyond that call happens unless the ad has a
     * non-empty target; the preference defaults to true, so the dialog shows until the user opts
     * out.
     */
    @Override
    public void onAdItemClick(ExpandData data) {
        BackgroundPackInfo.BackgroundInfoAd ad = (BackgroundPackInfo.BackgroundInfoAd) data;
        FullAdResp.AdvertisementsEntity entity = ad.ad;
        SAHelper.getInstance().k("click", "background", entity != null ? String.valueOf(entity.getId()) : "");
        if (entity != null && !TextUtils.isEmpty(entity.getTarget())) {
            buttonPosition = "switch_Bg_Remover";
            trackAction("click");
            if (SPUtils.getInstance().getBoolean("key_bg_2_bg_remove_tips_dialog_show", true)) {
                showRemoveDialog();
            } else {
                cancelAndMarkRemover();
            }
        }
    }

    /**
     * Confirm dismisses the dialog and heads to the remover; close only dismisses and tracks.
     * Ticking the checkbox stores false under the same key that onAdItemClick reads, so later ad
     * clicks skip this dialog.
     */
    private void showRemoveDialog() {
        AiBackgroundResetDialog hintDialog = AiBackgroundResetDialog.createInstance(
            context.getString(R.string.dialog_bg_feature_jump_to_bg_remove_desc),
            new AiBackgroundResetDialog.ResetDialogCallback() {
                @Override
                public void onConfirm(AiBackgroundResetDialog dialog) {
                    dialog.dismissAllowingStateLoss();
                    // 取消，进行页面跳转
                    cancelAndMarkRemover();
                    buttonPosition = "confirm_switch_Bg_Remover";
                    trackAction("click");
                }

                @Override
                public void onClose(AiBackgroundResetDialog dialog) {
                    dialog.dismissAllowingStateLoss();
                    buttonPosition = "close_switch_Bg_Remover";
                    trackAction("click");
                }

                @Override
                public void onDismissCkbState(boolean isChecked) {
                    if (isChecked) {
                        SPUtils.getInstance().put("key_bg_2_bg_remove_tips_dialog_show", false);
                    }
                }
            });
        hintDialog.show(
                editorHost.getSupportFragmentActivity().getSupportFragmentManager(),
                "FotorActionDialog_pic");
    }

    /**
     * Builds one analytics event from the current tab and selection. has_vip_resource is added
     * only when currentData is a background item. Off the background tab, resource_id is the enum
     * name lower-cased, for example "crop_original" when ratioInfo is null. is_valid becomes true
     * after the first successful load auto-selects an item.
     */
    private void trackAction(String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action_type", action);
        map.put("button_position", buttonPosition);
        if (TextUtils.equals("background", buttonPosition)) {
            if (currentData != null && currentData instanceof BackgroundPackInfo.BackgroundInfo) {
                map.put("has_vip_resource", PaidResourcesList.getInstance().isPaidPack(currentData.getPackID()));
                map.put("resource_id", ((BackgroundPackInfo.BackgroundInfo) currentData).name);
            }
        } else {
            if (currentData != null && currentData instanceof BackgroundPackInfo.BackgroundInfo) {
                map.put("has_vip_resource", PaidResourcesList.getInstance().isPaidPack(currentData.getPackID()));
            }
            map.put("resource_id",
                    (ratioInfo == null ? CommonRatioInfo.Ratio.CROP_ORIGINAL : ratioInfo.getRatio()).name().toLowerCase());
        }
        map.put("is_valid", isValid);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_background", map);
    }

    /**
     * onCancelClick only starts the closing animation, so the feature has not exited yet. The flag
     * is read later in onExit to open the background remover.
     */
    private void cancelAndMarkRemover() {
        onCancelClick();
        pendingRemoverLaunch = true;
    }

    /**
     * Does nothing unless a callback exists and the selected id resolves to a background item, so
     * an ad or pack entry is never applied.
     */
    @Override
    protected void onApply() {
        final ExpandData data = textureAdapter.findItemById(selectedUniqueId);
        if (callback != null && data instanceof BackgroundPackInfo.BackgroundInfo) {
            BackgroundPackInfo.BackgroundInfo info = (BackgroundPackInfo.BackgroundInfo) data;
            int width = canvasView.getTextureWidth();
            int height = canvasView.getTextureHeight();
            // The output has the texture's size and is taken from Glide's bitmap pool rather than
            // freshly allocated.
            Bitmap result = Glide.get(context).getBitmapPool().get(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            RectF dest = new RectF(0, 0, width, height);
            RectF srcRectF = canvasView.getTextureDrawClipRect();
            // The clip rectangle is truncated to whole pixels, for example left 10.7 and right
            // 510.9 become 10 and 510, and that region is then scaled to fill the whole output.
            Rect rect = new Rect((int) srcRectF.left, (int) srcRectF.top, (int) srcRectF.right,
                    (int) srcRectF.bottom);
            canvas.drawBitmap(canvasView.getResultBitmap(), rect, dest, new Paint());
            PluginManager.getInstance().markPackUsed(info.getPackID());
            // Params point at the item's original resource path, not at the preview used on
            // screen.
            BackgroundParams params = canvasView.buildParams(ExpandData.createImageUri(info.originalPath, info.pluginRef));
            params.setPackID(info.getPackID());
            callback.onFeatureApplied(this, result, params);
            AnalyticsHub.reportSingle("edit_background_apply", "item",
                    info.getPackID() + "_" + info.name);
            AnalyticsHub.reportSingle("edit_background_apply_success", "item", "applied");
            // The resource label joins pro or None, the pack id and the unique id; for pack 12
            // with item name "Blue" it reads "pro_12_12Blue" when the pack is paid.
            AnalyticsHub.reportSingle("edit_background_apply_success", "resource", (PaidResourcesList.getInstance().isPaidPack(info.getPackID()) ? "pro" : "None") + "_" + info.getPackID() + "_" + info.getUniqueID());

            trackEffectAction("apply", info.name);
            trackAction("apply");
        }
    }

    /**
     * The cast assumes a background item. If the item's pack is a subscription product and the
     * guard reports it handled the click, selection stops there. Clicking the item that is already
     * selected also returns early, with no reload or tracking.
     */
    @Override
    public void onItemClick(ExpandData data, int position) {
        selectedInfo = (BackgroundPackInfo.BackgroundInfo) data;
        //保存点击的item
        if (SubscribeManager.getInstance().isProductAvailable(selectedInfo.pluginRef.getPackId()) && PaidFeatureUtils.guardSubscribeFeature(this, context, null)) {
            return;
        }

        if (TextUtils.equals(selectedUniqueId, selectedInfo.uniqueId) && selectedInfo.isSelected) {
            return;
        }
        // Looks up the previous item through the old id so its selected flag can be cleared before
        // the id moves to the new item.
        currentData = textureAdapter.findItemById(selectedUniqueId);
        if (currentData != null) {
            currentData.isSelected = false;
        }
        selectedUniqueId = selectedInfo.uniqueId;
        selectedInfo.isSelected = true;
        currentData = selectedInfo;
        textureAdapter.notifyDataSetChanged();
        // Type 0 is a solid color applied at once; any other type loads the preview image ("m_"
        // plus the resource name) as a texture.
        if (selectedInfo.backgroundType == 0) {
            canvasView.setColorString(selectedInfo.color);
        } else {
            // Captured so that the callback can drop a bitmap that arrives after the user has
            // moved to another item.
            final String loadUniqueId = selectedInfo.uniqueId;
            Glide.with(context)
                    .asBitmap()
                    .load(
                            ExpandData.createImageUri(
                                    selectedInfo.previewPath, selectedInfo.pluginRef))
                    .into(
                            new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (TextUtils.equals(loadUniqueId, selectedUniqueId)) {
                                        canvasView.setTextureBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
        }
        // The badge shows when the item's pack is a subscription product or the current ratio is
        // pro. The guide below uses the same two conditions, and onRatioSelected repeats both.
        boolean enablePay = false;
        if (SubscribeManager.getInstance().isProductAvailable(selectedInfo.pluginRef.getPackId())) {
            enablePay = true;
        } else if (ratioInfo != null && ratioInfo.isPro() > 0) {
            enablePay = true;
        }
        setProBadgeVisible(enablePay);

        if (SubscribeManager.getInstance().isProductAvailable(selectedInfo.pluginRef.getPackId())) {
            showProGuide();
        } else if (ratioInfo != null && ratioInfo.isPro() > 0) {
            showProGuide();
        }
        AnalyticsHub.reportSingle("edit_background_click", "item",
                selectedInfo.getPackID() + "_" + selectedInfo.name);
        buttonPosition = "background";
        trackAction("click");
        // Posted so that scrolling runs after the adapter refresh has been laid out.
        toolPanel.getRecycleTexture().post(() -> scrollRecycleTexture(position));
        trackEffectAction("click", selectedInfo.name);
    }

    /**
     * Uses the same rule as trackAction's resource_id: the item name on the background tab,
     * otherwise the lower-cased ratio name.
     */
    public String getSelectedResourceName() {
        return TextUtils.equals("background", buttonPosition) ? ((BackgroundPackInfo.BackgroundInfo) currentData).name : (ratioInfo == null ? CommonRatioInfo.Ratio.CROP_ORIGINAL : ratioInfo.getRatio()).name().toLowerCase();
    }

    @Override
    public String getFeatureKey() {
        return "background";
    }

    protected boolean isCompareEnabled() {
        return false;
    }

    /**
     * Clearing the pending pack here keeps a later reload from jumping to a pack the user already
     * bought.
     */
    @Override
    public void onPackPurchased(PurchasedPack pack) {
        pendingPackId = -1;
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_background_footer_panel_layout, null);
    }

    /**
     * Acts only after the UI has switched packages, and then clears the new-install mark for that
     * pack's plugin id.
     */
    @Override
    public void onPackageSelectionChanged(ExpandData data, int which, boolean isUIUpdated) {
        if (!isUIUpdated) {
            return;
        }
        BackgroundPackInfo bgData = (BackgroundPackInfo) data;
        long packID = bgData.pluginRef.getPackId();

        PreferenceUtils.removeEffectNewInstall(context, packID);
    }

    @Override
    public void onStoreClick() {
        refreshDownloadState();
    }

    public String getStatisticsTag() {
        return "background";
    }

    /**
     * Stores the current canvas result in the helper's static field; onPurchaseRequired calls this
     * before the purchase flow goes on.
     */
    private void prepareSubscribeTopBitmap() {
        FOSubscribeHelper.subscribeTopBitmap = canvasView.getResultBitmap();
    }

    /**
     * Returns whatever the subscription check reports. A true result also logs a pro apply event;
     * the base class decides what that result means for applying.
     */
    @Override
    protected boolean tryApply() {
        final boolean eventHandled = handleSubscriptionRequired(SubscribeVisibilityManager.getInstance(), null, context);
        if (eventHandled) {
            AnalyticsHub.reportSingle("edit_background_apply_success", "item", "pro");
        }
        return eventHandled;
    }

    @Override
    protected String getPluginTypeId() {
        return PluginTypeUtils.backgroundTypeId;
    }

    /**
     * Scans the adapter list for a pack with this id that is not already selected, selects it and
     * clicks its first item, passing the pack's list index as the scroll position. It does nothing
     * on an empty list or when no pack matches.
     */
    protected void selectPackById(long packID) {
        if (textureAdapter == null || textureAdapter.getAllData().isEmpty()) {
            return;
        }
        List<ExpandData> allData = textureAdapter.getAllData();
        for (int i = 0; i < allData.size(); i++) {
            ExpandData data = allData.get(i);
            if (data instanceof BackgroundPackInfo) {
                if (((BackgroundPackInfo) data).pluginRef.getPackId() == packID && !data.equals(textureAdapter.getSelectedPackage())) {
                    textureAdapter.selectItem(i);
                    List itemList = data.getItemList();
                    if (itemList != null && itemList.size() > 0) {
                        onItemClick((ExpandData) itemList.get(0), i);
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onPackagesDeleted(HashSet<Long> packIds) {
        // A forced reload is requested only when the selected item's pack is among the deleted
        // ones; otherwise the list reloads normally.
        BaseResourceInfo data = textureAdapter.findItemById(selectedUniqueId);
        boolean forceRefresh = data != null && packIds.contains(data.getPackID());
        loadBackgroundData(forceRefresh);
    }

    /**
     * Unregisters the listeners added in onEnter and restores the top bar hidden in onOpening. The
     * remover flag is cleared before the remover opens, so it fires once.
     */
    @Override
    protected void onExit() {
        super.onExit();
        editorHost.getContext().getTopBar().setVisibility(View.VISIBLE);
        StoreManager.getInstance().removeListener(this);
        SubscribeManager.getInstance().removeSubscribeListener(this);
        if (pendingRemoverLaunch) {
            pendingRemoverLaunch = false;
            editorHost.getFeatureController().openFeature(FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER.name(), null, false, null, isExperience, "3", null, "");
        }
    }

    /**
     * The adapter is created here because initViews hands it to the tool panel and sets its
     * listeners.
     */
    @Override
    protected void initData() {
        super.initData();
        textureAdapter = new BackgroundTextureAdapter();
    }

    /**
     * The guide tip is posted so that it runs after the canvas has been laid out. The image view
     * shows the source bitmap until the first load finishes and hides it.
     */
    @Override
    protected void onEnter() {
        super.onEnter();
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.background);
        canvasView.post(this::showGuideTip);
        imageView.setBottomDrawMargin(getFooterHeight());
        imageView.setImageBitmap(sourceBitmap);
        loadBackgroundData(true);
        StoreManager.getInstance().addListener(this);
        SubscribeManager.getInstance().addSubscribeListener(this);
    }

    @Override
    protected void onRelease() {

    }

    /**
     * Remembers the pack behind the clicked store entry so that the reload after install can
     * select it.
     */
    @Override
    public void onStoreClick(ExpandData data) {
        Store2ListBean listBean = (Store2ListBean) data;
        this.showPluginDownloadDialog(listBean);
        this.pendingPackId = listBean.getPackID();
    }

    @Override
    public void onApplyClick() {
        super.onApplyClick();
        trackAction("apply");
    }

    @Override
    protected void onPurchaseRequired() {
        prepareSubscribeTopBitmap();
    }

    /**
     * Ignored while the feature is inactive; otherwise the list reloads without forcing, and when
     * that load reports false, onPostExecute restores the previous or pending selection.
     */
    @Override
    protected void handlePluginInstalled(PurchasedPack pack, String path) {
        if (isActive()) {
            loadBackgroundData(false);
            AnalyticsHub.reportSingle("edit_resource_upgrade_success", "item", "background");
        }
    }

    @Override
    public void onOpening() {
        super.onOpening();
        editorHost.getContext().getTopBar().setVisibility(View.INVISIBLE);
    }

    /**
     * onPostExecute appends the store entry last, so only the last list entry is checked for the
     * store type before its dot is toggled.
     */
    @Override
    protected void onLoadingStateChanged(boolean show) {
        this.toolPanel.setStoreDot(show);
        List<ExpandData> data = textureAdapter.getAllData();
        if (textureAdapter != null && !data.isEmpty()) {
            ExpandData expandData = data.get(data.size() - 1);
            if (expandData.getType() == ExpandData.TYPE_STORE) {
                expandData.showDot = show;
                textureAdapter.notifyItemChanged(data.size() - 1);
            }
        }
    }

    /**
     * The intro view takes the canvas scale so the animation starts at the size shown. The canvas
     * hides when the first animation ends, and the base cancel runs only when the second ends, so
     * the feature closes after the animation. The cancel event is tracked at once.
     */
    @Override
    public void onCancelClick() {
        inAnimationView.setTargetScale(canvasView.getTargetScale());
        inAnimationView.animateIn(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        canvasView.setVisibility(View.GONE);
                    }
                },
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        inAnimationView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        BackgroundFeature.super.onCancelClick();
                    }
                });
        trackAction("cancel");
    }

    /**
     * Order matters: the canvas gets the new proportion, the scale control resets and the canvas
     * returns to 0.8, and the intro view gets the same proportion so a later cancel animation
     * matches. The original ratio reports a fixed label; others report their crop name.
     * selectedInfo may still be null here, which the badge checks allow for.
     */
    @Override
    public void onRatioSelected(CommonRatioInfo ratio) {
        canvasView.setProportion(ratio.getRatio());
        this.ratioInfo = ratio;
        toolPanel.resetScale();
        canvasView.setTargetScale(0.8f);
        inAnimationView.setTextureProportion(ratio.getRatio());
        AnalyticsHub.reportSingle("edit_background_aspect_ratios_click", "item", ratio.getRatio() == CommonRatioInfo.Ratio.CROP_ORIGINAL ? uHiSPLZpjGp.Fji : ratio.getRatio().cropRatioName(context));

        buttonPosition = "ratio";
        trackAction("click");
        boolean enablePay = false;
        if (selectedInfo != null && SubscribeManager.getInstance().isProductAvailable(selectedInfo.pluginRef.getPackId())) {
            enablePay = true;
        } else if (ratioInfo != null && ratioInfo.isPro() > 0) {
            enablePay = true;
        }
        setProBadgeVisible(enablePay);
        if (selectedInfo != null && SubscribeManager.getInstance().isProductAvailable(selectedInfo.pluginRef.getPackId())) {
            showProGuide();
        } else if (ratioInfo != null && ratioInfo.isPro() > 0) {
            showProGuide();
        }
    }

    /**
     * Forwards the slider value straight to the canvas with no clamping; isRefresh is ignored.
     */
    @Override
    public void onScaleChanged(float scale, boolean isRefresh) {
        canvasView.setTargetScale(scale);
    }

    /**
     * Only hides the badge for pro users; a change in the other direction does not show it again
     * here.
     */
    @Override
    public void onSubscribeStateChanged() {
        if (SubscribeManager.getInstance().isProUser()) {
            setProBadgeVisible(false);
        }
    }

    /**
     * Tracks the cancel before the base class handles back navigation.
     */
    @Override
    public boolean onBackPressed() {
        trackAction("cancel");

        return super.onBackPressed();
    }

    /**
     * The ratio list is built from the source bitmap's own width and height. buttonPosition starts
     * on the background tab, so early tracking reports item names.
     */
    @Override
    protected void initViews() {
        toolPanel = getFooterPanel().findViewById(R.id.fotor_background_footer_tool_panel);
        toolPanel.feature = this;
        toolPanel.setTexturePackageAdapter(textureAdapter);
        toolPanel.setupProportionList(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        toolPanel.setToolClickListener(this);
        textureAdapter.setToolListener(this);
        textureAdapter.setAdListener(this);
        textureAdapter.setPackageToggleListener(this);

        canvasView = getDrawPanel().findViewById(R.id.fotor_background_canvas_view);
        inAnimationView = getDrawPanel().findViewById(R.id.fotor_background_in_animation);
        imageView = getDrawPanel().findViewById(R.id.fotor_background_afi);
        loadingView = getFooterPanel().findViewById(R.id.fotor_background_footer_loading);
        buttonPosition = "background";
    }

    /**
     * Centers the given adapter position in the texture list.
     */
    void scrollRecycleTexture(int itemPosition) {
        StoreFeatureBase.centerItemInRecyclerView(toolPanel.getRecycleTexture(), itemPosition);
    }

    /**
     * Turns each loaded plugin's config into a pack entry with one item per configured class and
     * appends it to the list passed in. The file names share one resource name: "wood.jpg" gives
     * icon "s_wood.jpg", preview "m_wood.jpg" and original "wood.jpg". The pack's own unique id is
     * its pack id as text.
     */
    private void loadPackInfos(final List<BackgroundPackInfo> datas) {
        PluginLoader.loadPlugins(
                pluginService,
                PluginType.BACKGROUND,
                datas,
                BackgroundPackInfo.class,
                BackgroundConfig.class,
                new PluginLoader.PluginLoadListener<BackgroundPackInfo, BackgroundConfig>() {
                    @Override
                    public void onPluginLoaded(
                            PluginHost pluginRef,
                            List<BackgroundPackInfo> datas,
                            BackgroundPackInfo result,
                            BackgroundConfig config) {
                        result.pkgCover = pluginRef.getPack().getPackCover();
                        result.pluginRef = pluginRef;
                        result.title = config.title;
                        result.uniqueId = String.valueOf(pluginRef.getPackId());
                        result.setRecommendEnable(pluginRef.getPack().isRecommendEnable());
                        result.setRecommendOrder(pluginRef.getPack().getRecommendOrder());
                        List<BackgroundPackInfo.BackgroundInfo> infos = new ArrayList<>();
                        for (BackgroundConfig.BackgroundItem item : config.classes) {
                            BackgroundPackInfo.BackgroundInfo info =
                                    new BackgroundPackInfo.BackgroundInfo();
                            info.backgroundType = item.type;
                            info.color = item.color;
                            info.name = item.name;
                            info.pluginRef = pluginRef;
                            info.iconPath = "s_" + item.resName;
                            info.previewPath = "m_" + item.resName;
                            info.originalPath = item.resName;
                            // For example, pack 7 with item name "Sky" gives "7Sky".
                            info.uniqueId = pluginRef.getPackId() + item.name; // 保证唯一
                            infos.add(info);
                        }
                        result.infoList = infos;
                        datas.add(result);
                    }
                });
    }

    /**
     * Shows the loading view, builds and sorts the pack list in the background, and then either
     * auto-selects (true result) or restores the earlier selection (false result).
     */
    private void loadBackgroundData(boolean forceRefresh) {
        pluginService.loadAsync(forceRefresh, new AsyncLoader<List<ExpandData>>() {
            @Override
            public void onPreExecute(Boolean isSuccess) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public List<ExpandData> doInBackground(Bundle params) {
                List datas = new ArrayList<>();
                loadPackInfos(datas);
                List<ExpandData> temp = sortRecommendedPacks(datas);
                // 请求广告
                if (!isExperience) {
                    FullAdResp bgDiversionAd = FotorAdManager.getInstance().getBgDiversionAd();
                    if (bgDiversionAd == null) {
                        return temp;
                    }
                    List<FullAdResp.AdvertisementsEntity> advertisements = bgDiversionAd.getAdvertisements();
                    if (advertisements == null || advertisements.isEmpty()) {
                        return temp;
                    }
                    FullAdResp.AdvertisementsEntity advertisementsEntity = advertisements.get(0);
                    BackgroundPackInfo.BackgroundInfoAd e = new BackgroundPackInfo.BackgroundInfoAd();
                    e.ad = advertisementsEntity;
                    temp.add(0, e);

                    SAHelper.getInstance().k("show", "background", String.valueOf(advertisementsEntity.getId()));
                }
                return temp;
            }

            @Override
            public void onPostExecute(Boolean isSuccess, List<ExpandData> datas) {
                if (!isActive()) {
                    return;
                }
                // Stays -1 on a true result. On a false result it keeps the selected pack id
                // before setData replaces the list, so that pack can be selected again.
                long id = -1;
                if (!isSuccess) {
                    id = textureAdapter.getSelectedPackageId();
                }
                textureAdapter.setData(datas);
                // The store entry goes last, which onLoadingStateChanged relies on.
                textureAdapter.addData(new ExpandStoreEntity());
                if (isSuccess) {
                    // An ad in slot 0 moves selection to the first pack at index 1. onItemClick
                    // gets position + 1, so with an ad the first item is scrolled to position 2.
                    int position = 0;
                    if (datas != null && !datas.isEmpty() && datas.get(position) instanceof BackgroundPackInfo.BackgroundInfoAd) {
                        textureAdapter.setHasAd(true);
                        position++;
                    }
                    textureAdapter.selectItem(position);
                    ExpandData data = datas != null && position < datas.size() ? datas.get(position) : null;
                    if (data instanceof BackgroundPackInfo) {
                        BackgroundPackInfo.BackgroundInfo backgroundInfo =
                                (BackgroundPackInfo.BackgroundInfo)
                                        ((BackgroundPackInfo) data).infoList.get(0);
                        selectedUniqueId = backgroundInfo.uniqueId;
                        onItemClick(backgroundInfo, position + 1);
                        isValid = true;
                    }
                    // Prepares the intro view with the source at scale 0.8, matching the canvas,
                    // and then shrinks it away.
                    inAnimationView.setBitmap(sourceBitmap, 0.8f, getFooterHeight());
                    hideInAnimation();

                    // Re-checks the subscription state so that pro users never see the badge set
                    // by the auto-selection just made.
                    applyPendingTag();
                    onSubscribeStateChanged();
                } else {
                    // Re-marks the selected item in the new list, prefers a pending store pack
                    // over the previous one, and resets to the first tab only when no pack is
                    // pending.
                    ExpandData data = textureAdapter.findItemById(selectedUniqueId);
                    if (data != null) {
                        data.isSelected = true;
                    }
                    if (pendingPackId > -1) {
                        textureAdapter.selectPackageById(pendingPackId);
                        pendingPackId = -1;
                    } else {
                        textureAdapter.selectPackageById(id);
                        toolPanel.selectTab(0);
                    }
                }
                // Both branches end by hiding the placeholder image and the loading view.
                imageView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The intro view is hidden only when its scale animation ends, which reveals the canvas
     * underneath.
     */
    private void hideInAnimation() {
        inAnimationView.animateScale(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        inAnimationView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sets up the canvas with the source bitmap, the footer margin and the same 0.8 scale used on
     * ratio reset, then shows the background tip anchored to a single view of the tool panel.
     */
    private void showGuideTip() {
        canvasView.setTargetBitmap(sourceBitmap);
        canvasView.setBottomMargin((int) getFooterHeight());
        canvasView.setTargetScale(0.8f);

        List<List<View>> viewList = new ArrayList<>();
        List<View> tipAnchor = new ArrayList<>();
        tipAnchor.add(toolPanel.getTipGuideView());
        viewList.add(tipAnchor);
        showTipsGuide(FOTipsGuideView.TIP_TYPE.BACKGROUND.name().toLowerCase(), viewList);
    }
}
