/*
 * Lets the user pick a photo frame from installed border plugin packs and apply it to the image.
 * Packs load through PluginLoader into pack infos, each headed by an "Original" entry, and show in
 * an expandable list that ends with a store item. Picking a border builds BorderParams and
 * previews it through an EffectFilter at MEDIUM assets. The filter's pending flag ties the steps
 * together: selectBorder and applyCurrentBorder set it, and onResult clears it. onApplyClick sets
 * status 2 and applies at once only when no preview is pending; otherwise onResult finishes the
 * apply or cancel once the preview result arrives. prepareThumbnails must run before any
 * selection, because it creates the params, the filter and the adapter that later calls use.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.adapter.EffectAdapterCallback;
import com.caldebex.fotorsdk.editor.adapter.ExpandBorderAdapter;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackType;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectItemDecoration;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.entity.BorderConfig;
import com.caldebex.fotorsdk.entity.BorderInfo;
import com.caldebex.fotorsdk.entity.BorderStore;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.params.BorderParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.lib.expandrv.ExpandItemAnimator;
import com.tradplus.ads.AnalyticsHub;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BorderFeature extends EffectAbstractFeature implements EffectAdapterCallback,
        SubscribeManager.StateListener {

    private static final FotorLoggerFactory.Logger logger2 = FotorLoggerFactory.createLogger(BorderFeature.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Created in prepareThumbnails and nulled in onDestroy; holds the picked border's script,
     * feature pack and id. onResult swaps its script from MEDIUM to ORIGINAL assets before the
     * final apply.
     */
    protected BorderParams borderParams;
    /** Footer list height cache of getListHeight. */
    private int listHeight;
    /**
     * Its pending-update flag is true from a preview or apply request until onResult; onApplyClick
     * does not apply while it is set.
     */
    protected EffectFilter effectFilter;

    private ExpandBorderAdapter borderAdapter;
    /**
     * Null until a border is picked, and reset to null when its pack is deleted; the analytics
     * calls and getCurrentTitle read it.
     */
    private BorderInfo currentBorder;
    /**
     * Set only by onPackageSelectionChanged; onEffectSelected ignores clicks while it is null, and
     * selectBorder takes its plugin as the asset source.
     */
    private EffectPackInfo currentPack;

    private SubscribeVisibilityManager paidHelper;
    private FeatureStoreView storeView;
    /**
     * Adapter position of the pack that jumpToPack scrolled to, read later by its delayed
     * runnable.
     */
    int jumpPosition = -1;
    /**
     * Pack to open after the next non-manual bindEffectPacks; -1 means none. A store download
     * request or a pack deletion sets it, and a purchase clears it.
     */
    private long pendingPackId = -1L;

    public BorderFeature(EditorHost host) {
        super(host);
    }

    /**
     * Sets the filter's pending flag, then gives the callback the original bitmap with the current
     * params. It relies on selectBorder having set the feature pack and id, and it finally calls
     * downloadPlugin for that pack.
     */
    private void applyCurrentBorder() {
        if (effectFilter != null) {
            effectFilter.setPendingUpdate(true);
        }
        callback.onFeatureApply(this, originalBitmap, borderParams);

        AnalyticsHub.reportSingle("edit_frame_apply", "item", borderParams.getFeaturePack().getPackID() + "_" + borderParams.getId());
        AnalyticsHub.reportSingle("edit_frame_apply_success", "item", "applied");
        if (currentBorder != null) {
            boolean isPaidPack = PaidResourcesList.getInstance().isPaidPack(currentBorder.getPackID());
            // Example: border 5 in paid pack 12 gives "pro_12_5"; in a free pack it gives
            // "None_12_5".
            String property = (isPaidPack ? "pro" : "None") + "_" + currentBorder.getPackID()
                    + "_" + currentBorder.getId();
            AnalyticsHub.reportSingle("edit_frame_apply_success", "resource", property);
        }

        downloadPlugin(borderParams.getFeaturePack().getPackID());
    }

    /**
     * Fills one pack info from a plugin's BorderConfig and appends it to packInfos. A config with
     * no classes returns before the append, so that pack is not listed at all.
     */
    private void buildPackInfo(PluginHost host, List<EffectPackInfo> packInfos, EffectPackInfo packInfo, BorderConfig config) {
        PackDataSource.AssetSource source = (PackDataSource.AssetSource) host;
        packInfo.type = EffectPackType.NORMAL;
        packInfo.pluginRef = host;
        packInfo.packName = config.title;
        packInfo.packageKey = config.package_key;
        packInfo.packCover = host.getPack().getPackCover();
        packInfo.showDot = PreferenceUtils.isFontPackEnabled(context, host.getPackId());
        packInfo.setRecommendEnable(host.getPack().isRecommendEnable());
        packInfo.setRecommendOrder(host.getPack().getRecommendOrder());
        List<BorderConfig.BorderItem> classes = config.classes;
        if (classes == null || classes.size() == 0) {
            return;
        }
        List<EffectInfo> effectInfoList = new ArrayList<>();
        for (BorderConfig.BorderItem c : config.classes) {
            BorderInfo border = new BorderInfo();
            // Items whose algorithm file cannot be opened are skipped; the rest parse their script
            // and take the three thickness levels from the config.
            InputStream algoFile = source.openAsset((c.algorithm_file));
            if (algoFile == null) {
                continue;
            }
            border.parseScript(algoFile);
            border.setTitle(c.title);
            border.parseAlgoInfo(c.algorithm_file);
            border.setThumbnailThickness(c.sThickness);
            border.setMediumThickness(c.mThickness);
            border.setOriginalThickness(c.oThickness);
            border.setPackId(packInfo.pluginRef.getPackId());
            // Restores the highlight by id, so a reload keeps the current border marked as
            // selected.
            border.isSelected = currentBorder != null && currentBorder.getId() == border.getId();
            effectInfoList.add(border);
        }
        // The "Original" entry (pack id -1) goes first only when at least one border loaded. A
        // pack whose items all failed is still appended, with an empty list.
        if (effectInfoList.size() > 0) {
            BorderInfo original = new BorderInfo();
            original.setTitle(context.getString(R.string.fotor_original));
            original.setPackId(-1L);
            effectInfoList.add(0, original);
        }
        packInfo.fxEffectInfos = effectInfoList;
        packInfos.add(packInfo);
    }

    /**
     * Collects pack infos for every BORDER plugin; the listener is called once per plugin and
     * delegates to buildPackInfo, which adds to the list. loadEffectPacks reads the list's size as
     * soon as this returns.
     */
    private List<EffectPackInfo> loadPackInfos() {
        List<EffectPackInfo> packInfos = new ArrayList<>();
        PluginLoader.loadPlugins(pluginService, PluginType.BORDER, packInfos, EffectPackInfo.class, BorderConfig.class, new PluginLoader.PluginLoadListener<EffectPackInfo, BorderConfig>() {
            @Override
            public void onPluginLoaded(PluginHost host, List<EffectPackInfo> packInfoList, EffectPackInfo packInfo, BorderConfig config) {
                buildPackInfo(host, packInfoList, packInfo, config);
            }
        });
        return packInfos;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_border);
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.BORDER;
    }

    protected void onPluginSelected(String packId) {

    }

    @Override
    public int getFooterHeight() {
        return getListHeight(false);
    }

    /**
     * The item height is cached and re-read only on reload or while not yet positive, but the
     * navigation bar height is added fresh each call. Example: 100 px items plus a 48 px bar give
     * 148.
     */
    public int getListHeight(boolean reload) {
        if (reload || listHeight <= 0) {
            listHeight = context.getResources().getDimensionPixelSize(R.dimen.fotor_bord_list_item_height);
        }
        return listHeight + context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
    }

    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    protected int getItemSpacing() {
        return 16;
    }

    @Override
    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.Frame.name().toLowerCase();
    }

    /**
     * Requires a picked border, since it reads currentBorder's id directly.
     */
    public String getEffectId() {
        return String.valueOf(currentBorder.getId());
    }

    @Override
    public void onApplyClick() {
        // Status 2 marks an apply already requested, so a second tap returns without applying or
        // tracking again.
        if (statusMachine.getCurrentStatus() == 2) {
            return;
        }
        statusMachine.setStatus(2);
        if (callback != null) {
            // effectFilter正在更新时不直接应用到原图; with no valid frame picked the feature cancels, as onResult does
            if (!effectFilter.isPendingUpdate()) {
                // refreshState can only clear isValid, so a selection without a script, or the
                // Original entry, leads to a cancel.
                refreshState();
                if (isValid)
                    applyCurrentBorder();
                else
                    callback.onFeatureCancel(this);
            }
        }
        trackAction("apply");
    }

    public String getTypeKey() {
        return getTypeTag();
    }

    public boolean canApply() {
        return actionEnabled;
    }

    public String getTypeTag(){
        return "frames";
    }

    @Override
    protected void onPurchaseRequired() {
        FOSubscribeHelper.subscribeTopBitmap = originalBitmap;
    }

    @Override
    protected String getPluginTypeId() {
        return PluginTypeUtils.borderTypeId;
    }

    @Override
    protected boolean tryApply() {
        // Returns the subscription check's result and reports a pro apply only when that check
        // passes.
        boolean purchased = handleSubscriptionRequired(paidHelper, null, context);
        if (purchased) {
            AnalyticsHub.reportSingle("edit_frame_apply_success", "item", "pro");
        }
        return purchased;
    }

    /**
     * Finds the list entry whose plugin pack id matches; if there is none, nothing happens. If
     * that pack is already current, its first item is selected at once; otherwise the pack is
     * scrolled into view and opened before its first item is selected.
     */
    protected void jumpToPack(final long packId) {
        final List<ExpandData> datas = borderAdapter.getAllData();
        if (datas.isEmpty()) {
            return;
        }
        int positionForPackId;
        for (positionForPackId = 0; positionForPackId < datas.size(); positionForPackId++) {
            final ExpandData expandData = datas.get(positionForPackId);
            // Store entries and any non-pack rows are skipped, as are packs with another id.
            if (!(expandData instanceof EffectPackInfo) || ((EffectPackInfo) expandData).pluginRef.getPackId() != packId) {
                continue;
            }
            if (currentPack != null && currentPack.pluginRef.getPackId() == packId) {
                List effects = expandData.getItemList();
                if (effects != null && effects.size() > 0) {
                    // When the pack has loaded borders, the first item is the prepended Original
                    // entry.
                    ExpandData data = (ExpandData) effects.get(0);
                    if (data instanceof EffectInfo)
                        onEffectSelected((EffectInfo) data);
                }
                return;
            } else {
                jumpPosition = positionForPackId;
                recyclerView.scrollToPosition(positionForPackId);
                LogUtils.d("jumpPosition+" + jumpPosition);
                // Waits 300 ms so the scrolled row can be laid out; if its view holder is still
                // missing after that, the pack is neither clicked nor selected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder view = recyclerView.findViewHolderForAdapterPosition(jumpPosition);
                        if (view != null) {
                            // The click opens the pack in the adapter before the first item is
                            // selected.
                            view.itemView.performClick();
                            List effects = expandData.getItemList();
                            if (effects != null && effects.size() > 0) {
                                ExpandData data = (ExpandData) effects.get(0);
                                if (data instanceof EffectInfo)
                                    onEffectSelected((EffectInfo) data);
                            }
                        }
                    }
                }, 300);
                break;
            }
        }
    }

    @Override
    protected EffectThumbLoader.IThumbBlendDelegate createBlendDelegate() {
        return null;
    }

    /**
     * If the selected border's pack is among the deleted ones, the preview is reset and the border
     * cleared. When the user is browsing a different pack, that pack is kept in pendingPackId and
     * the final reload is not forced. Example: with border pack 7 deleted and pack 9 open,
     * pendingPackId becomes 9 and both requestEffectPacks calls pass false.
     */
    @Override
    protected void onPackagesDeleted(HashSet<Long> packIds) {
        boolean forceUpdate = true;
        if (currentBorder != null && packIds.contains(currentBorder.getPackID())) {
            borderParams.reset();
            effectFilter.updatePreview();
            if (currentPack != null && currentPack.getPackID() != currentBorder.getPackID()) {
                pendingPackId = currentPack.getPackID();
                forceUpdate = false;
            }
            currentBorder = null;
            requestEffectPacks(false);
        }
        requestEffectPacks(forceUpdate);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initViews, then releases the filter before the base
        // teardown.
        SubscribeManager.getInstance().removeStateListener(this);
        borderParams = null;
        if (effectFilter != null) {
            effectFilter.release();
        }
        effectFilter = null;

        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected EffectThumbLoader.IThumbPluginDelegate createPluginDelegate() {
        // Thumbnails resolve assets only for effects inside currentPack; effects from any other
        // pack, or any effect while no pack is open, get null.
        return new EffectThumbLoader.IThumbPluginDelegate() {

            @Override
            public PackDataSource.AssetSource getCurrentPlugin(final EffectInfo effectInfo) {
                if (currentPack == null) {
                    return null;
                }

                if (currentPack.containEffectItem(effectInfo)) {
                    return (PackDataSource.AssetSource) currentPack.pluginRef;
                }
                return null;
            }
        };
    }

    @Override
    protected void prepareThumbnails() {
        super.prepareThumbnails();
        // Params and filter must exist before any selection, since selectBorder and onResult write
        // to them; the filter previews at MEDIUM assets.
        borderParams = new BorderParams();
        effectFilter = new EffectFilter(this, sourceBitmap, originalBitmap, borderParams, this, AssetsLevel.MEDIUM);
        borderAdapter = new ExpandBorderAdapter(BorderFeature.this, thumbPluginDelegate, thumbBlendDelegate, thumbnailBitmap);
        recyclerView.setAdapter(borderAdapter);
        borderAdapter.setListener(BorderFeature.this);
        borderAdapter.setRecyclerView(recyclerView);
    }

    @Override
    protected int getThumbnailWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.fotor_fx_list_item_height);
    }

    /**
     * Thumbnails are square, with both sides equal to the list item height dimension.
     */
    @Override
    protected int getThumbnailHeight() {
        return getThumbnailWidth();
    }

    protected int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    protected void onDownloadProgressChanged(PurchasedPack store, float progress) {
        // do nothing...
    }

    @Override
    public void onExpandDataChanged(ExpandData expandData) {
        // The adapter must pass a Store2ListBean here, or the cast throws. The pack id is kept so
        // bindEffectPacks opens that pack after the install reload.
        Store2ListBean storePack = (Store2ListBean) expandData;
        showPluginDownloadDialog(storePack);
        pendingPackId = storePack.getPackID();
    }

    @Override
    public void onPackPurchased(PurchasedPack pack) {
        pendingPackId = -1;
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        trackAction("apply");
    }

    protected void reloadPacks() {
        // Only stores the original bitmap for the subscription screen.
        onPurchaseRequired();
    }

    @Override
    protected void handlePluginInstalled(PurchasedPack pack, String absolutePath) {
        // Reloads only while this feature is active, with a non-forced request.
        if (isActive()) {
            AnalyticsHub.reportSingle("edit_resource_upgrade_success", "item", "frames");
            requestEffectPacks(false);
        }
    }

    /**
     * Only ever clears isValid, and only when there is no script and no preview pending. For
     * example, null params with the pending flag false make isValid false.
     */
    protected void refreshState() {
        if ((borderParams == null || borderParams.getEffectScript() == null) && !(effectFilter.isPendingUpdate())) {
            isValid = false;
        }

    }

    @Override
    protected void onDownloadSucceeded(PurchasedPack pack) {

    }

    @Override
    protected void onDownloadStateChanged(PurchasedPack store, int state) {

    }

    @Override
    protected void onLoadingStateChanged(boolean loading) {
        // Mirrors the loading state as a dot on both the toolbar store view and the list's store
        // item.
        if (storeView != null) {
            storeView.setShowDot(loading);
        }
        if (borderAdapter == null) {
            return;
        }
        // bindEffectPacks always appends the BorderStore last, so the last adapter item is checked
        // for it.
        final ExpandData d = borderAdapter.getAllData().get(borderAdapter.getAllData().size() - 1);
        if (d instanceof BorderStore) {
            ((BorderStore) d).showDot = loading;
            borderAdapter.notifyItemChanged(borderAdapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onEffectsLoaded() {
        // loadEffectPacks sets selectedPosition to the number of loaded packs, so a value of zero
        // or less means none were found.
        if (selectedPosition <= 0) {
            if (PreferenceUtils.isFirstLaunchFrame(context)) {
                showInstallDialog();
            }
        }
    }

    /**
     * Clears the first-launch flag before showing, so the alert appears at most once. The lookup
     * by tag "Install_Frame" avoids stacking a second dialog, the button callbacks do nothing, and
     * any exception is only printed.
     */
    private void showInstallDialog() {
        try {
            PreferenceUtils.setFirstLaunchFrame(context, false);
            FragmentActivity supportFragmentActivity = host.getContext().getSupportFragmentActivity();
            Fragment dialog = supportFragmentActivity.getSupportFragmentManager().findFragmentByTag("Install_Frame");
            logger2.info("showing dialog:" + dialog);
            if (dialog != null) {
                logger2.debug("install dialog is showing will return.");
                return;
            }
            Bundle args = new Bundle();
            args.putCharSequence("MESSAGE", context.getResources().getText(R.string.fotor_frame_no_pack_alert_message));
            args.putCharSequence("POSITIVE_BUTTON_TEXT", supportFragmentActivity.getText(android.R.string.ok));
            dialog = FotorAlertDialog.newInstance();
            dialog.setArguments(args);
            ((FotorAlertDialog) dialog).setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onNeutralClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onNegativeClick(FotorAlertDialog dialog) {

                }
            });
            ((FotorAlertDialog) dialog).show(supportFragmentActivity.getSupportFragmentManager(), "Install_Frame", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        trackAction("cancel");
        return super.onBackPressed();
    }

    /**
     * Centres the picked item on screen. Example: a 1080 px screen has its centre at 540; an item
     * at x 700 that is 200 wide has its centre at 800, so the list smooth-scrolls by 260.
     */
    private void scrollToEffect(EffectInfo info) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (info == null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        final float screenCenterX = DeviceUtils.getScreenWidth() / 2f;
        int itemPosition = borderAdapter.getAllData().indexOf(info);
        if (itemPosition >= 0) {
            View itemView = layoutManager.findViewByPosition(itemPosition);
            if (itemView != null) {
                float currentCenterX = itemView.getX() + itemView.getWidth() / 2f;
                int limit2PosX = (int) (currentCenterX - screenCenterX);
                recyclerView.smoothScrollBy(limit2PosX, 0);
                return;
            }
            // When the row is not laid out, the list jumps to put it at the start instead of
            // animating.
            layoutManager.scrollToPositionWithOffset(itemPosition, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackAction("cancel");
    }

    @Override
    public void onSubscribeStateChanged() {
        // Packs reload only when the user has become pro; other subscription changes are ignored.
        if (SubscribeManager.getInstance().isProUser()) {
            requestEffectPacks(false);
        }
    }

    protected void refreshViews() {
        refreshState();
        if (borderAdapter != null) {
            borderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the pending flag first, so a later apply tap can go ahead. When the feature is active
     * and status is not 1, it restores the image view, hides progress and switches the script to
     * ORIGINAL assets. If an apply was requested (status 2) while the preview was pending, it
     * completes the apply or cancel here.
     */
    @Override
    public void onResult(Bitmap bitmap) {
        if (effectFilter != null) {
            effectFilter.setPendingUpdate(false);
        }
        if (isActive()) {
            if (statusMachine.getCurrentStatus() != 1) {
                imageView.animateToOri();
                progressView.setVisibility(View.GONE);
                if (borderParams != null)
                    if (currentBorder != null)
                        borderParams.setEffectScript(currentBorder.getEffectScript(AssetsLevel.ORIGINAL));
                    else
                        borderParams.setEffectScript(null);
            }
        }
        if (statusMachine.getCurrentStatus() == 2) {
            refreshState();
            if (callback != null) {
                if (isValid)
                    applyCurrentBorder();
                else
                    callback.onFeatureCancel(this);
            }
        }
    }

    @Override
    protected void loadEffectPacks(List<EffectPackInfo> dst) {
        // Makes selectedPosition equal the number of loaded packs, which onEffectsLoaded checks.
        selectedPosition = 0;
        List<EffectPackInfo> effectPackInfos = loadPackInfos();
        selectedPosition += effectPackInfos.size();
        dst.addAll(effectPackInfos);
    }

    @Override
    protected void bindEffectPacks(List<EffectPackInfo> effectPackInfos, boolean isManualReload) {
        // Recommended packs are sorted first.
        List sortedPacks = sortRecommendedPacks(effectPackInfos);
        // the store entry is always the last item
        sortedPacks.add(new BorderStore());
        borderAdapter.setData(sortedPacks);

        // A manual reload scrolls to the top and leaves pendingPackId for a later bind; otherwise
        // a pending pack is opened once and then cleared.
        if (isManualReload) {
            borderAdapter.scrollToItem(0);
        } else if (pendingPackId > -1) {
            borderAdapter.selectPackageById(pendingPackId);
            pendingPackId = -1;
        }
    }

    @Override
    public void onEffectsReset() {
        refreshDownloadState();
    }

    public String getCurrentTitle() {
        // Falls back to the feature title while no border is picked.
        if (currentBorder == null) {
            return getTitle();
        }
        return currentBorder.getTitle();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Records frames as a recently used tool, and hides the effect slider, which this feature
        // does not use.
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.frames);
        paidHelper = SubscribeVisibilityManager.getInstance();
        View seeKBarLayout = getOperationPanel().findViewById(R.id.fotor_fx_effect_slider_container);
        seeKBarLayout.setVisibility(View.GONE);

        storeView = (FeatureStoreView) operationToolsView.findViewById(R.id.store_view);
        storeView.setStoreIcon(R.drawable.icon_frams_store);
        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store button only refreshes download state, then reports the click.
                refreshDownloadState();
                AnalyticsHub.reportSingle("edit_store_click", "item", "frame_window");
            }
        });

        // Paired with removeStateListener in onDestroy.
        SubscribeManager.getInstance().addStateListener(this);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_button_padding_h);
        operationToolsView.setVisibility(View.VISIBLE);
        // Item spacing is half the design button padding.
        recyclerView.addItemDecoration(new FxEffectItemDecoration(padding / 2f));
        ExpandItemAnimator itemAnimator = new ExpandItemAnimator();
        // disable change animation
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_border_effect_operation_panel, null);
    }

    /**
     * Ignores clicks until a pack has been opened.
     */
    @Override
    public void onEffectSelected(EffectInfo info) {
        logger2.info("onEffectItemClick :" + info);
        if(currentPack == null){
            return;
        }
        // When the effect's pack has an available product and the subscribe guard returns true,
        // the selection stops there.
        if (SubscribeManager.getInstance().isProductAvailable(info.getPackID()) &&
                PaidFeatureUtils.guardSubscribeFeature(this, context, null)) {
            return;
        }
        // The cast needs a BorderInfo; buildPackInfo fills pack lists only with BorderInfo
        // entries.
        selectBorder((BorderInfo) info);
        // setSelectedId rebinds every row, the open pack of the picked border included.
        borderAdapter.setSelectedId(info.getId());

        AnalyticsHub.reportSingle("edit_frame_click", "item", info.getPackId() + "_" + info.getId());

        trackAction("click");

        scrollToEffect(info);
    }

    @Override
    public void onPackageSelectionChanged(ExpandData data, int position, boolean isPackSelected) {
        // Deselection events are ignored; selecting a pack clears its new-install flag and makes
        // it the current pack.
        if (!isPackSelected) {
            return;
        }
        final EffectPackInfo packInfo = (EffectPackInfo) data;
        PreferenceUtils.setEffectNewInstall(context, packInfo.pluginRef.getPackId(), false);
        currentPack = packInfo;
        if (packInfo.pluginRef != null) {
            onPluginSelected(String.valueOf(packInfo.pluginRef.getPackId()));
        }
    }

    /**
     * currentPack must be set, which onEffectSelected checks; its plugin supplies both the texture
     * loader and the feature pack.
     */
    private void selectBorder(BorderInfo border) {
        currentBorder = border;
        progressView.setVisibility(View.VISIBLE);
        PackDataSource.AssetSource pluginHandle = (PackDataSource.AssetSource) currentPack.pluginRef;
        effectFilter.setTextureLoader(TextureLoaderFactory
                .createLoader(context, pluginHandle));
        // The preview uses MEDIUM assets; onResult later swaps in the ORIGINAL script for the
        // final apply.
        borderParams.setEffectScript(border.getEffectScript(AssetsLevel.MEDIUM));
        borderParams.setFeaturePack(pluginHandle.getFeaturePack());
        borderParams.setId(border.getId());
        // The pending flag is set before updatePreview, so an apply tapped now waits for onResult.
        effectFilter.setPendingUpdate(true);
        effectFilter.updatePreview();
        // The Original entry, which never has a script parsed, and any id of -1 make the selection
        // invalid, so applying it cancels.
        isValid = border.getEffectScript() != null && border.getId() != -1;
        if (isValid)
            getOperationPanel().findViewById(R.id.fotor_fx_effect_slider_container).setVisibility(View.GONE);
    }

    /**
     * Sends one click-up event with the action type, validity and, when a border is picked, its
     * pack, paid flag, source and id.
     */
    private void trackAction(String actionType) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_type", actionType);
        if (currentBorder != null) {
            properties.put("has_vip_resource", PaidResourcesList.getInstance().isPaidPack(currentBorder.getPackID()));
            properties.put("first_category", currentBorder.getPackID());
            properties.put("Secondary_category", currentBorder.getEffectSource().name());
            properties.put("resource_id", currentBorder.getId());
        }
        properties.put("is_valid", isValid);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_frames", properties);
        // Per-effect tracking runs only for "apply" and "click", and only with a border picked.
        if ("apply".equalsIgnoreCase(actionType) || "click".equalsIgnoreCase(actionType)) {
            if (currentBorder != null)
                trackEffectAction(actionType, currentBorder.getId() + "");
        }
    }
}
