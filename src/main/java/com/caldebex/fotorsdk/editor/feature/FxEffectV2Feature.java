/*
 * Runs the photo-effects editing screen: it loads effect packs, shows them in a category strip and
 * an effect list, renders the chosen effect over the photo, and hands the result back on apply.
 * `initData` creates the pack loader and the data manager. `initViews` builds the overlay views
 * and the drag helper. `onEnter` copies the source into `blurBitmap`, builds the thumbnail adapter
 * and the two `EffectFilter`s, and starts a load. `onPacksLoaded` then fills the manager and both
 * lists, and `onEffectSelected` writes the chosen effect into the shared `effectParams` and starts
 * a render. `onResult` ends each render and, after an apply click, completes the apply or cancel.
 * Many callbacks share `currentEffect`, `waitDownloadId`, `isTouching` and the status machine, so
 * their order matters.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.adapter.EffectAdapterCallback;
import com.caldebex.fotorsdk.editor.adapter.FxEffectCategoryInfoAdapter;
import com.caldebex.fotorsdk.editor.adapter.FxEffectInfoAdapter;
import com.caldebex.fotorsdk.editor.db.EffectUiColumn;
import com.caldebex.fotorsdk.editor.db.entity.FxEffectFavorite;
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectCategoryInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectCategoryLoader;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectEventListener;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectPackDao;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectDataManager;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectItemDecoration;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectItemListener;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;
import com.caldebex.fotorsdk.editor.feature.fxeffect.utils.FxEffectManagePanel;
import com.caldebex.fotorsdk.editor.feature.fxeffect.utils.FxItemTouchHelperCallback;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUtils;
import com.caldebex.fotorsdk.editor.feature.utils.EditorHelper;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController;
import com.caldebex.fotorsdk.editor.filter.params.FxEffectV2Params;
import com.caldebex.fotorsdk.editor.utils.EffectDiffLoader;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.params.EffectBaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.LinearItemDivider;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.SimpleStatusMachine;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AbsorbHelper;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.expandrv.ExpandItemAnimator;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;
import com.caldebex.libcge.CGEImageProcessor;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * One object receives image gestures, loader callbacks, render results, adapter and drag
 * callbacks, data-manager events, download events and subscription changes. Every one of these
 * callbacks reads or writes the same fields below.
 */
public class FxEffectV2Feature extends StoreFeatureBase implements AutoFitImageView.TouchEventListener, FxEffectPackLoader.LoadCallback, CGEImageProcessor.ResultListener, EffectAdapterCallback, FxEffectDataManager.FxEffectListener, FxEffectItemListener, View.OnClickListener, EffectEventListener.DownloadListener , SubscribeManager.Listener {
    private static final String TAG = FxEffectV2Feature.class.getSimpleName();
    /**
     * Console logger, used only for the install-dialog and pack-deletion messages; the other
     * traces go through `Log` and `LogUtils` with `TAG`.
     */
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(FxEffectV2Feature.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private AutoFitImageView imageView;

    /**
     * Full-size renderer built in `onEnter` from `sourceBitmap` into `blurBitmap` using
     * `effectParams`. It is released in both `onRelease` and `onDestroy`, and only the latter
     * nulls it.
     */
    private EffectFilter effectFilter;

    private FxEffectPackLoader effectLoader;

    /**
     * Assigned once in `onEnter` and passed to `effectFilter`'s constructor. `onEffectSelected`,
     * `setBlendValue` and `onPackagesDeleted` then change it in place instead of replacing it.
     */
    private EffectsParams effectParams;
    private FxEffectInfoAdapter effectAdapter;
    private FxEffectManagePanel manageHelper;
    private ItemTouchHelper dragHelper;

    /**
     * `thumbBitmap` is the item-width, center-cropped ARGB_8888 copy used for list thumbnails.
     * `blurBitmap` is the working copy of the source that the main filter renders into and
     * `imageView` shows.
     */
    private Bitmap thumbBitmap, blurBitmap;
    /**
     * Renders list thumbnails at PREVIEW quality over `thumbBitmap`; it is handed to the effect
     * adapter in `onEnter`.
     */
    private EffectFilter previewFilter;

    private View progressView;
    /**
     * Status 1 is set in `initData` and `onPause`, status 0 after packs load, and status 2 by
     * `onApplyClick`. `onResult` skips view updates in status 1 and finishes the apply or cancel
     * in status 2.
     */
    private SimpleStatusMachine statusMachine;
    private FxEffectDataManager effectManager;
    private View floatLayout;
    private View valueDisplayer;
    /**
     * True while a show or hide animation of the value panel runs. Both animations refuse to start
     * while it is set, and it is cleared on end or cancel.
     */
    private boolean panelAnimating;
    private RecyclerView effectRecycler;
    private FotorTextView valueText;
    private FeatureStoreView storeView;
    private ImageView favoriteView;
    private RecyclerView categoryRecycler;
    private SeekBar valueSeekBar;
    /**
     * Distance in pixels the value panel slides when hidden or shown; it is read from resources in
     * `onEnter`.
     */
    private int toolPanelHeight;
    private View loadingView;
    private int itemWidth;
    /**
     * Set when an ad row is tapped in `onEffectSelected`, and exposed through `getAdResp`.
     */
    FullAdResp adResp;
    private FxEffectCategoryInfoAdapter categoryAdapter;
    private EffectCategoryInfo currentCategory;
    private int categoryHeight;
    private int categoryMarginBottom;
    private FotorTextView emptyTextView;
    /**
     * The installed effect whose script is loaded into `effectParams`. It is null before the first
     * selection and after its pack is deleted, and most handlers check it before acting.
     */
    private EffectAllUIInfo currentEffect;
    private boolean wasSelected;
    private boolean wasPanelVisible;
    private boolean wasPanelShowing;
    /**
     * Mirrors `currentEffect.id`; it is set to -1 when the current pack is deleted.
     */
    private int selectedEffectId;
    private boolean isTouching = false;
    /**
     * Effect id whose download was started by a tap, or 0 when none. After the download, a reload
     * or a category switch, the effect is auto-selected once it is installed; a failure or a later
     * installed selection sets it back to 0.
     */
    private int waitDownloadId;
    /** Category ids handed in by jumps (pending tags), taken one at a time by onJumpTarget. */
    private final ArrayDeque<String> pendingCategoryIds = new ArrayDeque<>();
    /**
     * Raised just before an automatic selection so that `onEffectSelected` skips its own scroll;
     * `onEffectSelected` lowers it again.
     */
    boolean waitDownloadSelect = false;
    /**
     * When positive, `restoreSelectedEffect` selects the row with this id after every pack load.
     */
    public int initialEffectId = -1;
    private SubscribeVisibilityManager paidManager;
    /**
     * Last blend per effect id. `getEffectBlend` falls back to the manager's default when an id
     * has no entry, so returning to an effect restores the user's value.
     */
    private final SparseIntArray blendCache = new SparseIntArray();

    public FxEffectV2Feature(EditorHost host) {
        super(host);
    }

    public FxEffectManagePanel getCategoryController() {
        return manageHelper;
    }

    /** The picture with the present effect (the effect filter renders into it). */
    public Bitmap getResultBitmap() {
        return blurBitmap;
    }

    /**
     * Called from the slider listener and from image drags. It does nothing until `onEnter` has
     * created the filter and params. `blendSync` re-blends without a new render, and `invalidate`
     * shows the result.
     */
    private void setBlendValue(int blend) {
        if (effectFilter != null && effectParams != null) {
            effectParams.setBlend(blend);
            effectFilter.blendSync();
            blendCache.put(effectParams.getId(), blend);
            imageView.invalidate();
            // The label shows the params' display blend, truncated to int, not the raw `blend`
            // argument.
            updateValueText((int) effectParams.getDisplayBlend());
        }
    }

    /**
     * Marks the filter as pending first, so `refreshState` cannot turn `isValid` false during a
     * later check. It then passes the live `blurBitmap` and params to the host callback and sends
     * two analytics events.
     */
    private void applyEffect() {
        if (effectFilter != null) {
            effectFilter.setPendingUpdate(true);
        }

        reportAction("apply");
        callback.onFeatureApply(this, blurBitmap, effectParams);
        AnalyticsHub.reportSingle("edit_effect_apply_success", "item", "applied");
        if (currentEffect != null) {
            AnalyticsHub.reportSingle("edit_effect_apply_success", getPackType(currentEffect.packId), currentEffect.getPackID() + "_" + currentEffect.id);
        }
    }

    /**
     * List thumbnails always use the manager's default blend per effect, never the user's cached
     * value in `blendCache`.
     */
    private EffectThumbLoader.IThumbBlendDelegate createBlendDelegate() {
        return new EffectThumbLoader.IThumbBlendDelegate() {

            @Override
            public int getBlend(EffectInfo effect) {
                return effectManager.getDefaultBlend(effect.getId());
            }
        };
    }

    /**
     * Resolves an effect's asset source through its pack's `pluginRef`, and returns null when the
     * manager knows no pack with that id.
     */
    private EffectThumbLoader.IThumbPluginDelegate createPluginDelegate() {
        return new EffectThumbLoader.IThumbPluginDelegate() {

            @Override
            public PackDataSource.AssetSource getCurrentPlugin(EffectInfo effect) {
                EffectPackInfo info = findPackInfo(effect);
                if (info != null) {
                    return (PackDataSource.AssetSource) info.pluginRef;
                }
                return null;
            }
        };
    }

    /**
     * Analytics label: "pro" when `PaidResourcesList` marks the pack as paid, otherwise "free".
     */
    private String getPackType(long packId) {
        return PaidResourcesList.getInstance().isPaidPack(packId) ? "pro" : "free";
    }

    /**
     * For example, after the user sets effect 7 to 40 this returns 40 for id 7, while an untouched
     * effect 8 gets the manager's default.
     */
    private int getEffectBlend(int effectId) {
        return blendCache.get(effectId, effectManager.getDefaultBlend(effectId));
    }

    private EffectPackInfo findPackInfo(EffectInfo info) {
        return effectManager.getPackByPackId(info.getPackID());
    }

    /**
     * Scans every adapter row without stopping at the first match, so each row whose id equals
     * `initialEffectId` goes through `onEffectSelected`. Nothing happens while the id is not
     * positive.
     */
    private void restoreSelectedEffect() {
        if (initialEffectId > 0) {
            List<ExpandData> data = effectAdapter.getAllData();
            for (int i = 0; i < data.size(); i++) {
                ExpandData pack = data.get(i);
                if (pack instanceof EffectAllUIInfo) {
                    EffectAllUIInfo item = (EffectAllUIInfo) pack;
                    if (item.getId() == initialEffectId) {
                        onEffectSelected(item.effectInfo);
                    }
                }
            }
        }
    }

    /**
     * Slides the panel down by `toolPanelHeight` over 400 ms and makes it INVISIBLE at the end. It
     * is skipped if the panel is already invisible or an animation is running, and a cancelled run
     * leaves the panel visible.
     */
    private void hideValuePanel() {
        boolean hidden = valueDisplayer.getVisibility() == View.INVISIBLE;

        if (!panelAnimating && !hidden) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(valueDisplayer, "translationY", 0.0f, toolPanelHeight);
            animator.setDuration(400);
            animator.addListener(new AnimationEndListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    panelAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    panelAnimating = false;
                    valueDisplayer.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    panelAnimating = false;
                }
            });
            animator.start();
        }
    }

    /**
     * Marks the current effect as selected in the adapter. It reads `currentEffect` directly, so
     * callers check it first, as the posted call in `onPacksLoaded` does.
     */
    void refreshFavoriteSelection() {
        if (effectAdapter != null) {
            effectAdapter.selectEffect(currentEffect.effectInfo);
        }
    }

    private void onPanelHint(String fromType) {
    }

    /**
     * `position` indexes `categoryAdapter`. `needDownload` forces a rebuild even when that
     * category is already checked, which the load and refresh paths use. `skipScroll` leaves the
     * effect list where it is.
     */
    private void selectCategory(int position, boolean needDownload, boolean skipScroll) {
        EffectCategoryInfo category = categoryAdapter.getItem(position);

        // `BaseQuickAdapter.getItem` yields null for an out-of-range index. A -1 from an `indexOf`
        // miss therefore ends here with nothing changed.
        if(category == null){
            return;
        }

        // A user tap on the already checked category is ignored.
        if (!needDownload && category.checked) {
            return;
        }

        // Keeps exactly one category checked.
        for (EffectCategoryInfo item : categoryAdapter.getData()) {
            item.checked = false;
        }

        category.checked = true;
        category.showDot = false;
        // Stores false under the category's dot key; `refreshCategoryDots` turns the dot back on
        // only when this key holds true.
        SPUtils.getInstance().put("effect_categray_dot" + category.id, false);
        categoryAdapter.notifyDataSetChanged();

        currentCategory = category;

        // This category id is the only one that gets the expand `itemAnimator`, and its effect
        // list always has ad rows merged in.
        if (currentCategory.isAll()) {
            emptyTextView.setVisibility(View.GONE);
            effectRecycler.setVisibility(View.VISIBLE);

            effectRecycler.setItemAnimator(itemAnimator);
            List<EffectAllUIInfo> effectInfos = effectManager.getAllUiEffects();
            // The second argument tells the adapter whether this is the favorites list.
            effectAdapter.setData(EditorHelper.instance.addAdToEffects(effectInfos), category.isLicked());
            trackAdEvent(true, true);

            if (currentEffect != null) {
                effectAdapter.selectEffect(currentEffect.effectInfo);
                favoriteView.setVisibility(View.VISIBLE);
            }
            // track
            AnalyticsHub.reportSingle("edit_effect_tab_click", "item", "all");
        } else if (currentCategory.isLicked()) {
            showFavoriteList();
            AnalyticsHub.reportSingle("edit_effect_tab_click", "item", "favorite");
            effectRecycler.setItemAnimator(null);
        } else {
            AnalyticsHub.reportSingle("edit_effect_tab_click", "item", "config_" + currentCategory.id);
            emptyTextView.setVisibility(View.GONE);
            effectRecycler.setVisibility(View.VISIBLE);
            effectRecycler.setItemAnimator(null);
            List<EffectAllUIInfo> effectInfos = effectManager.getEffectsInCategory(category.id);
            // In configured categories, ads are added only when the category is marked
            // recommended.
            if (category.isRecommended()) {
                effectInfos = EditorHelper.instance.addAdToEffects(effectInfos);
            }
            effectAdapter.setData(effectInfos, category.isLicked());
            if (currentEffect != null) {
                favoriteView.setSelected(currentEffect.effectInfo.isFavorite());
                favoriteView.setVisibility(View.VISIBLE);
                effectAdapter.selectEffect(currentEffect.effectInfo);
            }
        }
        // Centers the pending download when it is already installed, otherwise the current effect.
        // A null current effect scrolls the list back to the start.
        if (!skipScroll) {
            EffectAllUIInfo e = effectAdapter.findEffectById(waitDownloadId);
            if (e != null && e.isInstalled) {
                scrollEffectToMiddle(e);
            } else {
                scrollEffectToMiddle(currentEffect);
            }
        }
        // the current effect is not in this list: hide the favorite button and the value panel
        if (!effectAdapter.getAllData().contains(currentEffect)) {
            favoriteView.setVisibility(View.INVISIBLE);
            hideValuePanel();
        }
        // Finishes a selection that was waiting on a download once the effect has become
        // installed.
        EffectAllUIInfo ef = effectManager.getUiEffectById(waitDownloadId);
        if (waitDownloadId != 0 && ef != null && ef.isInstalled) {
            waitDownloadSelect = true;
            Log.d(TAG, "mWaitDownloadSelectId() called with: packID = [" + waitDownloadId + "],categarychecked");
            onEffectSelected(ef.effectInfo);
        }
        // Centering the category strip comes last, after the list content and selection are
        // settled.
        scrollCategoryToMiddle(position);
    }

    /**
     * With no favorites it shows the empty text and hides the list, button and panel. Otherwise it
     * loads the favorites and reselects the current effect only if it is among them.
     */
    private void showFavoriteList() {
        List<EffectAllUIInfo> effectInfos = effectManager.getFavoriteUiEffects();

        if (effectInfos == null || effectInfos.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
            effectRecycler.setVisibility(View.INVISIBLE);
            // A null result becomes an empty list, so the adapter always receives a list.
            effectAdapter.setData(effectInfos == null ? new ArrayList<>() : effectInfos, false);
            favoriteView.setVisibility(View.INVISIBLE);
            hideValuePanel();
        } else {
            emptyTextView.setVisibility(View.GONE);
            effectRecycler.setVisibility(View.VISIBLE);

            // Clears every favorite's dot and selection so that only the current effect ends up
            // marked.
            for (EffectAllUIInfo uiInfo : effectInfos) {
                uiInfo.effectInfo.setShowDot(false);
                uiInfo.effectInfo.setSelected(false);
            }

            effectAdapter.setData(effectInfos, true);
            if (currentEffect != null && effectInfos.contains(currentEffect)) {
                effectAdapter.selectEffect(currentEffect.effectInfo);
                // The current effect is in the favorites list, so its favorite flag is set to
                // match before the heart button is updated.
                currentEffect.setSelected(true);
                currentEffect.effectInfo.setFavorite(true);
                favoriteView.setSelected(currentEffect.effectInfo.isFavorite());
                favoriteView.setVisibility(View.VISIBLE);

                scrollEffectToMiddle(currentEffect);
            } else {
                hideValuePanel();
                favoriteView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The first-launch flag is cleared before the tag check. The dialog is therefore offered at
     * most once per flag, even when an earlier one is still showing. Any exception is printed and
     * swallowed.
     */
    private void showInstallDialog() {
        try {
            PreferenceUtils.setFirstLaunchEffect(this.context, false);
            FragmentActivity activity = host.getContext().getSupportFragmentActivity();

            // The tag "Install_Effect" is used both for this lookup and for `show`, which keeps a
            // second dialog from stacking.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("Install_Effect");
            logger.info("showing dialog:" + fragment);
            if (fragment != null) {
                logger.debug("install dialog is showing will return.");
                return;
            }

            Bundle params = new Bundle();
            params.putCharSequence("MESSAGE", context.getResources().getText(R.string.fotor_fx_effect_no_pack_alert_message));
            params.putCharSequence("POSITIVE_BUTTON_TEXT", activity.getText(android.R.string.ok));

            FotorAlertDialog dialog = FotorAlertDialog.newInstance();
            dialog.setArguments(params);
            // All three buttons do nothing extra; the dialog only informs.
            dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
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
            dialog.show(activity.getSupportFragmentManager(), "Install_Effect", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the panel up from `toolPanelHeight` to 0 over 400 ms and makes it visible as the
     * animation starts. It is skipped if already visible or animating.
     */
    private void showValuePanel() {
        boolean visible = valueDisplayer.getVisibility() == View.VISIBLE;
        if (!panelAnimating && !visible) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(valueDisplayer, "translationY",  toolPanelHeight, 0.0f);
            animator.setDuration(400);
            animator.addListener(new AnimationEndListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    panelAnimating = true;
                    valueDisplayer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    panelAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    panelAnimating = false;
                }
            });
            animator.start();
            // Recorded only when an animation actually starts. `onEffectSelected` reads it to keep
            // the panel open when the user switches effects.
            panelState = TRIGGER_PANEL_OPEN;
        }
    }

    /**
     * The offset is the item's center minus half the screen width. For example, with a 1080-pixel
     * screen (half 540) and an item at x 700, 120 wide, the center is 760, so the strip scrolls
     * right by 220.
     */
    private void scrollCategoryToMiddle(final int selectPosition) {
        Log.d(TAG, "smoothScrollCategoryToMiddle() called with: selectPosition = [" + selectPosition + "]");
        float screenHalfWidth = DeviceUtils.getScreenWidth() / 2.0F;
        LinearLayoutManager layoutManager = (LinearLayoutManager) categoryRecycler.getLayoutManager();
        // Without a layout manager nothing is scrolled.
        if (layoutManager == null) return;

        View view = layoutManager.findViewByPosition(selectPosition);
        if (view != null) {
            int offset = (int) (view.getX() + view.getWidth() / 2.0F - screenHalfWidth);
            if (offset == 0) return;
            categoryRecycler.smoothScrollBy(offset, 0);
        } else {
            // An item that is not laid out has no view to measure. The code jumps to it first and
            // centers it after the next layout pass, using its global visible rectangle.
            categoryRecycler.scrollToPosition(selectPosition);
            categoryRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) categoryRecycler.getLayoutManager();
                    View view = layoutManager.findViewByPosition(selectPosition);
                    if (view != null) {
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        int offset = (int) (rect.left + view.getWidth() / 2.0F - screenHalfWidth);
                        if (offset != 0) {
                            categoryRecycler.smoothScrollBy(offset, 0);
                        }
                    }
                    // The listener removes itself after its first call, whether or not the view
                    // was found, so it centers at most once.
                    categoryRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Uses the same centering math as the category strip, applied to the effect list. A null
     * effect, or one not found in the adapter rows, scrolls to the first item instead.
     */
    private void scrollEffectToMiddle(EffectAllUIInfo effectInfo) {
        Log.d(TAG, "smoothScrollToMiddle() called with: effectInfo = [" + effectInfo + "]" + "childcount" + effectRecycler.getChildCount());
        LinearLayoutManager layoutManager = (LinearLayoutManager) effectRecycler.getLayoutManager();
        if (effectInfo == null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        float screenHalfWidth = DeviceUtils.getScreenWidth() / 2.0F;
        int position = -1;
        for (int i = 0; i < effectAdapter.getAllData().size(); i++) {
            ExpandData expandData = effectAdapter.getAllData().get(i);
            // Matching uses `EffectAllUIInfo.equals`; ad rows and pack rows are skipped by the
            // type check.
            if (expandData instanceof EffectAllUIInfo && ((EffectAllUIInfo) expandData).equals(effectInfo)) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                int offset = (int) (view.getX() + view.getWidth() / 2.0F - screenHalfWidth);
                if (offset == 0) return;
                effectRecycler.smoothScrollBy(offset, 0);
            } else {
                effectRecycler.scrollToPosition(position);
                final int finalPosition = position;
                effectRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) effectRecycler.getLayoutManager();
                        View view = layoutManager.findViewByPosition(finalPosition);
                        if (view != null) {
                            Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);
                            int offset = (int) (rect.left + view.getWidth() / 2.0F - screenHalfWidth);
                            if (offset != 0) {
                                effectRecycler.smoothScrollBy(offset, 0);
                            }
                        }
                        effectRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {//没有找到说明没下载，直接定到第一个
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    /**
     * Two guide steps in order: the intensity slider, then the favorite button, keyed by the
     * lower-cased Effect tip type.
     */
    private void showGuideTips() {
        List<List<View>> targetList = new ArrayList<>();
        List<View> viewList1 = new ArrayList<>();
        viewList1.add(valueSeekBar);
        targetList.add(viewList1);

        List<View> viewList2 = new ArrayList<>();
        viewList2.add(favoriteView);
        targetList.add(viewList2);

        showTipsGuide(FOTipsGuideView.TIP_TYPE.Effect.name().toLowerCase(), targetList);
    }

    /**
     * First-run seeding comes from the stored "need_init_effect_dot" flag, default true, not from
     * `isInit`. On that run a dot marks each category with new effects, except id -976. Later runs
     * only clear dots for categories without new effects and for -976.
     */
    private List<EffectCategoryInfo> refreshCategoryDots(boolean isInit) {
        List<EffectCategoryInfo> effectCategoryList = EffectCategoryLoader.getInstance().getCategoryList();
        boolean init = SPUtils.getInstance().getBoolean("need_init_effect_dot", true);
        for (EffectCategoryInfo each : effectCategoryList) {
            List<EffectAllUIInfo> infos = effectManager.getEffectsInCategory(each.id);
            boolean newGroup = EffectUiColumn.hasNewEffects(infos);
            boolean hasClick = SPUtils.getInstance().getBoolean("effect_categray_dot" + each.id, false);
            if (init) {
                each.showDot = newGroup && each.id != -976;
            } else if (!newGroup || each.id == -976) {
                each.showDot = false;
            }

            // A stored true under the category's dot key forces the dot on, whatever the checks
            // above decided.
            if (hasClick) {
                each.showDot = true;
            }
        }
        // Once the first pass has run, the flag is stored as false, so seeding happens only until
        // that write.
        if (init) {
            SPUtils.getInstance().put("need_init_effect_dot", false);
        }
        return effectCategoryList;
    }


    /**
     * Releases and nulls the adapter, loader and main filter, and unregisters from the data
     * manager, subscription manager and store manager. Each release is null-checked, so it also
     * runs when `onEnter` never created them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (effectAdapter != null) {
            effectAdapter.release();
            effectAdapter = null;
        }
        if (effectLoader != null) {
            effectLoader.release();
            effectLoader = null;
        }
        if (effectFilter != null) {
            effectFilter.release();
            effectFilter = null;
        }
        if (effectManager != null) {
            effectManager.removeListener(this);
        }
        SubscribeManager.getInstance().removeListener(this);
        StoreManager.getInstance().removeListener(this);
    }

    /**
     * Releases the loader and both filters without nulling them, detaches the matrix listener, and
     * drops the download listener that `initViews` registered.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        if (imageView != null) {
            imageView.setMatrixChangeListener(null);
        }
        if (effectLoader != null) {
            effectLoader.release();
        }
        if (effectFilter != null) {
            effectFilter.release();
        }

        if (previewFilter != null) {
            previewFilter.release();
        }
        EffectEventListener.getInstance().removeListener(this);
    }

    /**
     * Saves the favorites order, removes the two overlays that `onEnter` added, and sets status 1
     * so a render arriving later does not touch the views.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (effectManager != null) {
            effectManager.saveFavoriteOrder();
        }

        host.removeOverlayView(progressView);
        host.removeOverlayView(floatLayout);
        statusMachine.setStatus(1);
    }


    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    /**
     * `manageHelper` is created in `initViews`, so once the views exist, the manage panel's
     * handler alone decides what back does.
     */
    @Override
    public boolean onBackPressed() {
        if (manageHelper != null) {
            return manageHelper.handleBackPress();
        } else {
            reportAction("cancel");
            return super.onBackPressed();
        }
    }

    @Override
    protected void onClose() {
        reportAction("cancel");
        super.onClose();
    }

    /**
     * Creates the pack loader with the host's plugin service and the data manager, and subscribes
     * to both. It reads the list item width used for thumbnails and registers for store and
     * subscription changes.
     */
    @Override
    protected void initData() {
        super.initData();

        PluginService pluginService = host.getService(PluginService.class);
        effectLoader = new FxEffectPackLoader(context, pluginService);
        effectLoader.setCallback(this);
        effectManager = new FxEffectDataManager(context);
        effectManager.addListener(this);

        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.fotor_fx_list_item_width);
        statusMachine = new SimpleStatusMachine();
        statusMachine.setStatus(1);
        StoreManager.getInstance().addListener(this);
        SubscribeManager.getInstance().addListener(this);
    }

    /**
     * Relies on `initViews`, for the views and `dragHelper`, and on `initData`, for the loader,
     * manager and item width. It requests the pack load before creating `effectParams` and
     * `effectFilter`.
     */
    @Override
    protected void onEnter() {
        super.onEnter();
        SPUtils.getInstance().put("is_new_install_app", false);
        blurBitmap = BitmapUtils.copy(sourceBitmap, sourceBitmap.getConfig());
        imageView.setImageBitmap(blurBitmap);

        // Thumbnail height keeps the source aspect ratio at item width. For example, an item width
        // of 200 and a 3000x2000 source give 200*2000/3000 = 133.
        int h = (int) (itemWidth * sourceBitmap.getHeight() * 1.0f / sourceBitmap.getWidth());
        thumbBitmap = BitmapUtils.resizeBitmap(sourceBitmap, itemWidth, h, BitmapUtils.ResizeMode.CENTER_CROP);
        // Thumbnails are kept in ARGB_8888; any other config is copied into it.
        if (thumbBitmap != null && thumbBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            thumbBitmap = BitmapUtils.copy(thumbBitmap, Bitmap.Config.ARGB_8888);
        }
        previewFilter = new EffectFilter(this, thumbBitmap, null, new FxEffectV2Params(), AssetsLevel.PREVIEW);
        effectAdapter = new FxEffectInfoAdapter(this, dragHelper, createPluginDelegate(), createBlendDelegate(), thumbBitmap, sourcePath, previewFilter);
        effectAdapter.setEffectCallback(this);
        effectRecycler.setAdapter(effectAdapter);
        effectAdapter.setRecyclerView(effectRecycler);
        effectLoader.requestLoad(false);


        effectParams = new FxEffectV2Params();
        effectFilter = new EffectFilter(this, sourceBitmap, blurBitmap, effectParams, this, AssetsLevel.MEDIUM);

        FrameLayout.LayoutParams progressParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParam.gravity = Gravity.CENTER;
        // The spinner is centered over the editor. The float layout fills the parent with a bottom
        // margin of the footer height, so it sits above the operation panel.
        host.addOverlayView(progressView, progressParam);

        toolPanelHeight = context.getResources().getDimensionPixelSize(R.dimen.fotor_main_tool_panel_height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = (int) getFooterHeight();
        host.addOverlayView(floatLayout, params);
    }

    /**
     * Reserves bottom space on the image for the footer, the category strip and 6 dp of spacing.
     */
    @Override
    protected void onDetach() {
        imageView.setDrawMargin(0.0f, getFooterHeight() + context.getResources().getDimensionPixelSize(R.dimen.fotor_fx_category_height) + SizeUtils.dp2px(6.0F));
    }

    public void onRestore() {
    }

    /**
     * Only changes `isValid` when no effect is selected. Empty params (no script, id -1 or zero
     * blend) with no render pending make it false; any other state makes it true only when
     * `wasPanelShowing` is set.
     */
    protected void refreshState() {
        if (currentEffect == null) {
            if ((effectParams == null || effectParams.getEffectScript() == null || effectParams.getId() == -1 || effectParams.getBlend() == 0.0F) && !effectFilter.isPendingUpdate()) {
                isValid = false;
            } else {
                if (wasPanelShowing) {
                    isValid = true;
                }
            }
        }

    }

    /**
     * Shows the loading view in place of the list and disables the navigation buttons until
     * `onPacksLoaded` enables them again.
     */
    @Override
    public void onLoadStart() {
        loadingView.setVisibility(View.VISIBLE);
        effectRecycler.setVisibility(View.GONE);
        navigationBar.setBtnEnable(false);
        Log.d(TAG, "--->>>onLoadStart() called");
    }

    @Override
    public void onPacksLoaded(EffectDataWrapper wrapper, boolean isFirst) {
        Log.d(TAG, "--->>>onLoadenddd() called");
        // A load finishing after the feature is no longer active is ignored.
        if (!isActive()) return;
        // the loaded packs seed the effect table (while it is empty), which the list below is built from
        EffectUiColumn.importLocalData3(ToastUtils2.context, wrapper);
        EffectUiColumn.insertOrReplaceServerData3(ToastUtils2.context, EffectDiffLoader.getInstance().getEffectPackages());
        loadingView.setVisibility(View.GONE);
        effectRecycler.setVisibility(View.VISIBLE);

        // The manager must hold the new data before `refreshCategoryDots` asks it for each
        // category's effects.
        effectManager.applyData(wrapper, isFirst);
        List<EffectCategoryInfo> effectCategoryLoader = refreshCategoryDots(isFirst);
        categoryAdapter.setNewData(effectCategoryLoader);
        // Keeps the previously checked category if it is still present (by `equals`), otherwise
        // falls back to category id -976. If neither exists, -1 reaches `selectCategory`, which
        // then does nothing.
        int checkPosition = categoryAdapter.getData().indexOf(currentCategory);
        if (checkPosition < 0) {
            for (int i = 0; i < categoryAdapter.getData().size(); i++) {
                EffectCategoryInfo category = categoryAdapter.getData().get(i);
                if (category.id == -976) {
                    checkPosition = i;
                    break;
                }
            }
        }
        // On the first load `needDownload` forces the rebuild even if the category is already
        // checked. `skipScroll` leaves the list position to the selection steps below.
        selectCategory(checkPosition, isFirst, true);

        // From now on, `onResult` updates the views.
        statusMachine.setStatus(0);

        checkInstalledPacks();

        navigationBar.setBtnEnable(true);
        // 第一次进入h时应该把第一个待下载包选中
        if (isFirst) {
            effectAdapter.selectItem(0);
        } else {
            if (pendingPackId > -1) {
                effectAdapter.selectPackageById(pendingPackId);
                pendingPackId = -1;
            }
        }

        // Rebinds the selection to the reloaded objects. A flat row with the same id replaces
        // `currentEffect` and ends the scan. A pack row with a match replaces only `effectInfo`,
        // and that inner break leaves the outer scan running.
        List<ExpandData> allCategoryData = effectAdapter.getAllData();
        if (currentEffect != null) {
            for (ExpandData data : allCategoryData) {
                if (data instanceof EffectAllUIInfo) {
                    EffectAllUIInfo effectAllUIInfo = (EffectAllUIInfo) data;
                    if (effectAllUIInfo.id == currentEffect.effectInfo.getId()) {
                        currentEffect = effectAllUIInfo;
                        selectedEffectId = currentEffect.id;
                        // re-check the pro state of the refreshed item
                        applyCurrentPackState();
                        break;
                    }
                } else if (data instanceof EffectPackInfo) {
                    EffectPackInfo effectPackInfo = (EffectPackInfo) data;
                    List<EffectInfo> l = effectPackInfo.fxEffectInfos;
                    if (l != null) {
                        for (EffectInfo effectInfo : l) {
                            if (effectInfo.getId() == currentEffect.effectInfo.getId()) {
                                currentEffect.effectInfo = effectInfo;
                                selectedEffectId = currentEffect.id;
                                applyCurrentPackState();
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (currentEffect != null) {
            // posted so the selection is applied after the list has been laid out
            effectRecycler.post(() -> refreshFavoriteSelection());
        }
        // Runs after the rebinding so that rows redraw with the new selection, before the
        // initial-effect restore and the download observers.
        effectAdapter.notifyDataSetChanged();
        restoreSelectedEffect();
        observeDownloadState();
        // A download that was waiting is selected here only if its row is in the list now shown.
        EffectAllUIInfo ef = effectManager.getUiEffectById(waitDownloadId);
        LogUtils.d(TAG, "mWaitDownloadSelectId() called with: wrapper = [" + waitDownloadId + "], isFirst = [" + isFirst + "]");
        if (ef != null) {
            if (effectAdapter.getAllData().contains(ef)) {
                waitDownloadSelect = true;
                onEffectSelected(ef.effectInfo);
            }
        }
    }

    /**
     * The last call wins. For a user without VIP whose pack is still for sale, the guide shows and
     * the badge stays on unless `isSubscribed`. A VIP user gets the badge only when `isSubscribed`
     * is false, and a purchased pack or `isSubscribed` always hides it.
     */
    private void applyCurrentPackState() {
        // a pro pack without subscription shows the pro tip
        if (!SubscribeManager.getInstance().isVip() && (SubscribeManager.getInstance().isProductAvailable(currentEffect.effectInfo.getPackId()))) {
            showProGuide();
            setProBadgeVisible(true);
        } else {
            setProBadgeVisible(isSubscribed);
        }
        if (currentEffect != null && isPackPurchased(currentEffect.effectInfo.getPackId())) {
            setProBadgeVisible(false);
        } else if (isSubscribed) {
            setProBadgeVisible(false);
        }
    }

    @Override
    public void onVisibleEffectsChanged(List<Integer> effectIds) {
    }

    /** The shared manager's packs: this feature's own loader reports its packs (onPacksLoaded(wrapper, isFirst)). */
    @Override
    public void onPacksLoaded() {
    }

    /**
     * This feature never applies on its own; applying waits for the user's click.
     */
    protected boolean isAutoApply() {
        return false;
    }

    /**
     * Reports the action for the currently selected effect.
     */
    private void reportAction(String typeName) {
        reportActionFor(typeName, currentEffect);
    }

    /**
     * Sends nothing until a category is selected. Under category -976, `first_category` carries
     * the effect's pack id; elsewhere it carries the category id. With no effect, both id fields
     * are empty strings.
     */
    private void reportActionFor(String typeName, EffectAllUIInfo uiInfo) {
        if (currentCategory != null) {
            Map<String, Object> journalMap = new HashMap<>();
            journalMap.put("action_type", typeName);
            journalMap.put("has_vip_resource", uiInfo == null ? false : PaidResourcesList.getInstance().isPaidPack(uiInfo.getPackID()));
            if(currentCategory.id == -976){
                //all类别,categary id 是-976
                journalMap.put("first_category", uiInfo == null ? "" : uiInfo.getPackID());
                journalMap.put("is_choose_all", true);
            }else{
                journalMap.put("is_choose_all", false);
                journalMap.put("first_category", currentCategory.id);
            }
            journalMap.put("Secondary_category", uiInfo == null ? "" : uiInfo.id);
            journalMap.put("resource_id", uiInfo == null ? "" : uiInfo.id);
            journalMap.put("is_valid", isValid);
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_effects", journalMap);
        }
    }

    /**
     * Shared between `initViews` and the category branch for id -976; the other category views set
     * the list's animator to null.
     */
    private final ExpandItemAnimator itemAnimator = new ExpandItemAnimator();

    @Override
    public View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_fx_effect_v2_draw_panel, null);
    }

    @Override
    public View createOperationPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_fx_effect_operation_panel, null);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_fx_effects);
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.FX_EFFECTS;
    }

    @Override
    protected String getPluginTypeId() {
        return PluginTypeUtils.effectTypeId;
    }

    /**
     * Also caches `categoryHeight` and `categoryMarginBottom` as a side effect. The footer height
     * is the effect list height plus the navigation bar height.
     */
    @Override
    public int getFooterHeight() {
        int operationPanelHeight = context.getResources().getDimensionPixelSize(R.dimen.fotor_fx_editor_effect_recycler_height);
        categoryHeight = context.getResources().getDimensionPixelSize(R.dimen.fotor_fx_category_height);
        categoryMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.fotor_fx_category_margin_bottom);
        return operationPanelHeight + context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
    }

    @Override
    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.Effect.name().toLowerCase();
    }

    protected void updateHelpButton() {
        navigationBar.setHelpBtnVisible(View.VISIBLE);
    }

    /**
     * Sent when a list item reports `onItemClick2`, before `isTouching` blocks the image gestures.
     */
    private void reportLongTermClick() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action_type", "long_term");
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_effects", map);
    }

    /**
     * Restores the rendered picture after a long press showed the original; it falls back to the
     * source when nothing has been rendered yet.
     */
    @Override
    public void onTouchUp(AutoFitImageView view) {
        if (isTouching) return;
        if (blurBitmap != null) {
            imageView.setImageBitmap(blurBitmap, false);
        } else {
            imageView.setImageBitmap(sourceBitmap, false);
        }
    }

    /**
     * While an effect is selected, a drag on the image opens the slider panel if hidden and sets
     * the blend. `gestureHelper` turns the drag into seek bar progress.
     */
    @Override
    public void onScroll2(AutoFitImageView view, float dx, float dy) {
        if (isTouching) return;
        if (currentEffect != null) {
            if (valueDisplayer.getVisibility() == View.INVISIBLE) {
                showValuePanel();
                onPanelHint("image_slider");
            }
            int blend = gestureHelper.computeProgress(valueSeekBar, dx, dy);
            valueSeekBar.setEnabled(true);
            // `setProgress` notifies `seekBarListener` only when the value changes; the direct
            // `setBlendValue` call below also covers an unchanged value.
            valueSeekBar.setProgress(blend);
            setBlendValue(blend);
        }
    }

    @Override
    public void onSingleTap(AutoFitImageView view) {
        if (isTouching) return;
        // Tapping the image toggles the slider panel, except in the favorites view.
        // `currentCategory` is expected to be set once an effect is selected.
        if (currentEffect != null && !currentCategory.isLicked()) {
            togglePanel("image_click");
        }
    }

    /**
     * Shows the untouched source while pressed; `onTouchUp` puts the rendered result back.
     */
    @Override
    public void onLongPress2(AutoFitImageView view) {
        if (isTouching) return;
        imageView.setImageBitmap(sourceBitmap, false);
    }

    /**
     * Sets `isTouching`, which blocks image gestures, the favorite click and `onTouchUp`.
     * `onDragStarted`, `onDownloadFinished` or `onPositionChanged` clear it again.
     */
    @Override
    public void onItemClick2(View view) {
        reportLongTermClick();
        isTouching = true;
    }

    @Override
    public void onReset() {
    }

    /**
     * Offers the install dialog only when the loader found no packs and the first-launch flag is
     * still set.
     */
    private void checkInstalledPacks() {
        if (effectLoader.getPackCount() <= 0 && PreferenceUtils.isFirstLaunchEffect(context)) {
            showInstallDialog();
        }
    }

    /**
     * `onPanelHint` runs only when the panel is being opened.
     */
    private void togglePanel(String fromType) {
        if (valueDisplayer.getVisibility() == View.VISIBLE) {
            hideValuePanel();
        } else {
            showValuePanel();
            onPanelHint(fromType);
        }
    }

    /**
     * Shows the spinner and locks the slider until `onResult` unlocks them. It then asks the
     * filter for a new render and records a click action.
     */
    private void beginEffectPreview() {
        if (effectParams != null && effectFilter != null) {
            progressView.setVisibility(View.VISIBLE);
            valueSeekBar.setEnabled(false);
            effectFilter.updatePreview();
            updateValueText((int) effectParams.getDisplayBlend());
            reportAction("click");
        }
    }

    /**
     * Render callback of the main filter. It always clears the pending flag, then updates views
     * only while active and not in status 1.
     */
    @Override
    public void onResult(Bitmap bitmap) {
        if (effectFilter != null) {
            effectFilter.setPendingUpdate(false);
        }
        if (isActive() && statusMachine.getCurrentStatus() != 1) {
            imageView.postInvalidate();
            progressView.setVisibility(View.GONE);
            valueSeekBar.setEnabled(true);
        }
        // If apply was clicked while a render was pending, `onApplyClick` set status 2 but skipped
        // `applyEffect`. This branch then applies, or cancels when `refreshState` finds nothing
        // valid.
        if (statusMachine.getCurrentStatus() == 2) {
            refreshState();
            if (callback != null) {
                if (isValid) {
                    applyEffect();
                } else {
                    callback.onFeatureCancel(this);
                    reportAction("cancel");
                }
            }
        }
    }

    /** A jump's category id (the pending tag) waits for onJumpTarget. */
    @Override
    protected void onPendingTag(String tag) {
        // Tags queue first in, first out; each `onJumpTarget` call takes at most one.
        pendingCategoryIds.add(tag);
    }

    /** A pack is bought when it is not on sale any more (SubscribeManager.isProductAvailable is false). */
    private boolean isPackPurchased(long packId) {
        return !SubscribeManager.getInstance().isProductAvailable(packId);
    }

    @Override
    public void onEffectsReset() {
        refreshDownloadState();
    }

    /**
     * First consumes one queued category id and selects that category; a non-numeric id is only
     * logged. It then selects the first row whose pack id equals `id`.
     */
    public void onJumpTarget(long id) {
        if (!pendingCategoryIds.isEmpty()) {
            String categoryId = pendingCategoryIds.poll();
            if (!TextUtils.isEmpty(categoryId)) {
                try {
                    long cId = Long.parseLong(categoryId);
                    List<EffectCategoryInfo> list = categoryAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        EffectCategoryInfo info = list.get(i);
                        if (info.id == cId) {
                            selectCategory(i, false, false);
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    LogUtils.d(e.getMessage());
                }
            }
        }

        List<ExpandData> allCategoryData = effectAdapter.getAllData();
        if (null != allCategoryData && allCategoryData.size() > 0) {
            for (int i = 0; i < allCategoryData.size(); i++) {
                ExpandData data = allCategoryData.get(i);
                if (data instanceof EffectAllUIInfo) {
                    EffectAllUIInfo effectAllUIInfo = (EffectAllUIInfo) data;
                    long mPackID = effectAllUIInfo.getPackID();
                    Log.d(TAG, "handlerJump() called with: subId = [" + id + "]" + "mPackID = " + mPackID);

                    if (mPackID == id) {
                        if (isStandaloneMode()) {
                            // In limited mode the project intensity seeds the blend cache under
                            // the row's effect id. For example, intensity 0.75 stores 75.
                            float intensity = recipeWrapper.effects.params.intensity * 100;
                            blendCache.put(effectAllUIInfo.id, (int) intensity);
                        }
                        EffectInfo mEffectInfo = effectAllUIInfo.effectInfo;
                        // A row whose info still has id -1 takes the row's own id, so lookups by
                        // id in `onEffectSelected` find it.
                        if (mEffectInfo.getId() == -1) {
                            mEffectInfo.setId(effectAllUIInfo.id);
                        }
                        // Marks the selection as coming from a jump; for a not-yet-installed
                        // effect this makes `onEffectSelected` show the guide tips.
                        mEffectInfo.schemeEnter = true;
                        onEffectSelected(mEffectInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * In the favorites view the list is rebuilt. Elsewhere a favorites change forces the current
     * category to rebuild, and any other change only redraws. The heart button is then synced with
     * the current effect.
     */
    @Override
    public void onCategoriesChanged(boolean favorite) {
        if (currentCategory != null && currentCategory.isLicked()) {
            showFavoriteList();
        } else {
            if (favorite) {
                selectCategory(categoryAdapter.getData().indexOf(currentCategory), true, false);
            } else {
                effectAdapter.notifyDataSetChanged();
            }

            if (currentEffect != null) {
                favoriteView.setSelected(currentEffect.effectInfo.isFavorite());

                if (currentEffect.effectInfo.isFavorite() && favoriteView.getVisibility() == View.INVISIBLE) {
                    favoriteView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reloads the category list and forces the first category, whatever pack changed.
     */
    @Override
    public void onPackShowChanged(EffectPackInfo packInfo, boolean installed) {
        List<EffectCategoryInfo> categories = EffectCategoryLoader.getInstance().getCategoryList();
        categoryAdapter.setNewData(categories);
        categoryAdapter.notifyDataSetChanged();
        selectCategory(0, true, false);
    }

    /**
     * With the pro flag set, the host callback is told directly and `isCancelPending` records
     * this; otherwise the base cancel runs.
     */
    @Override
    public void onCancelClick() {
        reportAction("cancel");
        if (hasProFlag) {
            isCancelPending = true;
            callback.onFeatureCancel(this);
        } else {
            super.onCancelClick();
        }
    }

    public boolean isCancelPending() {
        return isCancelPending;
    }

    /**
     * In standalone mode, `tryApply` returning true means a subscription is needed and the screen
     * stays. Otherwise the params are posted on EventBus and the activity closes, which requires
     * `context` to be a `FragmentActivity`.
     */
    @Override
    public void onConfirm() {
        if (isStandaloneMode()) { // feature 模式
            boolean needSubscribe = tryApply();
            if (!needSubscribe) {
                EventBus.getDefault().post(effectParams);
                ((FragmentActivity) context).finish();
            }
        } else {
            super.onConfirm();
        }
    }

    /**
     * Reports and starts the plugin download for the current pack on every click. A repeat click
     * while status is already 2 stops there.
     */
    @Override
    public void onApplyClick() {
        if (currentEffect != null) {
            AnalyticsHub.reportSingle("edit_effect_apply", getPackType(currentEffect.packId), currentEffect.packId + "_" + currentEffect.id);
            trackEffectAction("apply", "" + currentEffect.id);
            downloadPlugin(currentEffect.packId);
        }
        if (statusMachine.getCurrentStatus() == 2) {
            return;
        }
        statusMachine.setStatus(2);

        // If a render is still pending, `onResult` completes the apply once it arrives.
        if (callback != null && !effectFilter.isPendingUpdate()) {
            applyEffect();
        }
    }

    /**
     * Persists the order of a favorites-list item and ends the touch lock. A missing holder or a
     * -1 adapter position is ignored.
     */
    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        if (viewHolder.getAdapterPosition() < 0) {
            return;
        }
        ExpandData data = effectAdapter.getAllData().get(viewHolder.getAdapterPosition());
        if (data instanceof EffectAllUIInfo) {
            EffectAllUIInfo ef = (EffectAllUIInfo) data;
            if (ef.effectInfo != null && ef.effectInfo.getEffectListType() == EffectInfo.EffectListType.TYPE_FAVORITE_LIST) {
                effectManager.updateFavoriteOrder(ef);
            }
        }
        isTouching = false;
    }

    /**
     * Only rows of the favorites list can be dragged.
     */
    @Override
    public boolean canDrag(int position) {
        ExpandData data = effectAdapter.getAllData().get(position);
        if (data instanceof EffectAllUIInfo) {
            return ((EffectAllUIInfo) data).effectInfo.getEffectListType() == EffectInfo.EffectListType.TYPE_FAVORITE_LIST;
        }
        return false;
    }

    /**
     * The stored favorites order is swapped first, and the adapter moves the row only when that
     * swap succeeds, so list and storage stay in step.
     */
    @Override
    public void onItemMoved(int fromPos, int toPos) {
        List<ExpandData> items = effectAdapter.getAllData();
        ExpandData current = items.get(fromPos);
        ExpandData target = items.get(toPos);
        boolean swapSuccess = effectManager.swapFavoriteOrder(current, target);
        Log.d(TAG, "onItemMove() called with: fromPosition = [" + fromPos + "], toPosition = [" + toPos + "] swapSuccess" + swapSuccess);

        if (swapSuccess) {
            effectAdapter.moveItem(fromPos, toPos);
        }
    }

    /**
     * Returns true when a subscription is required; the apply analytics event is then sent with
     * "pro".
     */
    @Override
    protected boolean tryApply() {
        boolean requireSubscribe = handleSubscriptionRequired(paidManager, null, context);
        if (requireSubscribe) {
            AnalyticsHub.reportSingle("edit_effect_apply_success", "item", "pro");
        }
        return requireSubscribe;
    }


    /**
     * Builds the float overlay (slider panel, heart, store button, category strip, manage button),
     * the effect list with drag support, and the image listeners. In standalone mode the store and
     * manage buttons are hidden.
     */
    @Override
    protected void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        floatLayout = inflater.inflate(R.layout.fotor_feature_effect_float_layout, null);

        //统计使用的功能
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.effects);

        valueDisplayer = floatLayout.findViewById(R.id.fx_value_displayer);
        valueText = (FotorTextView) floatLayout.findViewById(R.id.value_display_tv);
        favoriteView = (ImageView) floatLayout.findViewById(R.id.fx_effect_favorite);
        favoriteView.setOnClickListener(this);

        storeView = (FeatureStoreView) floatLayout.findViewById(R.id.store_view);
        storeView.setSize(26);
        if (isStandaloneMode()) {
            storeView.setVisibility(View.GONE);
            floatLayout.findViewById(R.id.fx_effect_manage).setVisibility(View.GONE);
        }
        storeView.setStoreIcon(R.drawable.icon_store_effect);
        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDownloadState();
                AnalyticsHub.reportSingle("edit_store_click", "item", "effect_tab");
            }
        });

        valueSeekBar = (SeekBar) floatLayout.findViewById(R.id.value_display_slide);
        valueSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // The slider range is 0 to 100, which is also the range of values stored in `blendCache`.
        valueSeekBar.setMax(100);
        categoryRecycler = (RecyclerView) floatLayout.findViewById(R.id.fotor_fx_effect_list_category);
        View vManage = floatLayout.findViewById(R.id.fx_effect_manage);
        vManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openManage();
            }
        });
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(hLayoutManager);
        int height = context.getResources().getDimensionPixelSize(R.dimen.fotor_fx_category_item_margin);
        categoryRecycler.addItemDecoration(new LinearItemDivider(0, height));
        categoryAdapter = new FxEffectCategoryInfoAdapter(new ArrayList<>());
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCategory(position, false, false);
            }
        });

        LinearLayoutManager vLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_button_padding_h);
        effectRecycler = (RecyclerView) getOperationPanel().findViewById(R.id.fx_effect_recycler);
        emptyTextView = (FotorTextView) getOperationPanel().findViewById(R.id.fx_effect_empty_tv);
        effectRecycler.setLayoutManager(vLayoutManager);
        // Progress and favorite updates call `notifyItemChanged`; with change animations off,
        // those rows rebind in place.
        itemAnimator.setSupportsChangeAnimations(false);
        effectRecycler.setItemAnimator(itemAnimator);

        effectRecycler.addItemDecoration(new FxEffectItemDecoration(padding));
        FxItemTouchHelperCallback callback = new FxItemTouchHelperCallback(this);
        // `dragHelper` must exist before `onEnter` passes it to the effect adapter.
        dragHelper = new ItemTouchHelper(callback);
        dragHelper.attachToRecyclerView(effectRecycler);
        loadingView = getOperationPanel().findViewById(R.id.fx_effect_loading);

        manageHelper = new FxEffectManagePanel(host);

        imageView = (AutoFitImageView) getContentView().findViewById(R.id.fotor_fx_effect_imageview);
        imageView.setEventListener(this);
        imageView.setMatrixChangeListener(matrixChangeListener);
        progressView = inflater.inflate(R.layout.fotor_progress_medium, null);
        progressView.setVisibility(View.GONE);

        paidManager = SubscribeVisibilityManager.getInstance();

        // Balanced by the `removeListener` call in `onRelease`.
        EffectEventListener.getInstance().addListener(this);
    }

    /**
     * Hides the long-press guide and shows the manage panel. It records whether the current effect
     * was selected and whether the slider panel was visible when the panel opened.
     */
    public void openManage() {
        TipsGuideController.getInstance().hideLongPressGuide(host);
        AnalyticsHub.reportSingle("edit_effect_manage_click", "item", "manage");
        manageHelper.show();

        if (currentEffect != null) {
            wasSelected = currentEffect.effectInfo.isSelected();
        }
        wasPanelVisible = valueDisplayer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Ignored with no current effect, or while an item is held down.
        if (currentEffect == null || isTouching) return;

        if (v == favoriteView) {
            if (currentEffect.effectInfo.isFavorite()) {
                boolean ok = effectManager.removeFavorite(currentEffect.effectInfo, false);
                AnalyticsHub.reportSingle("edit_effect_favorite_cancel", "item", currentEffect.getPackID() + "_" + currentEffect.id);
                if (ok) {
                    ToastUtils2.showLongResource(R.string.favorite_cancel_success_str);
                    favoriteView.setSelected(false);
                    if (currentCategory != null && currentCategory.isLicked()) {
                        showFavoriteList();
                        favoriteView.setVisibility(View.INVISIBLE);
                        hideValuePanel();
                        // `hideValuePanel` only animates; setting INVISIBLE here hides the panel
                        // at once even if an animation is running.
                        valueDisplayer.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                boolean added = effectManager.addFavorite(currentEffect.effectInfo, false);
                AnalyticsHub.reportSingle("edit_effect_favorite_click", "item", currentEffect.getPackID() + "_" + currentEffect.id);
                if (added) {
                    ToastUtils2.showLongResource(R.string.favorite_success_str);
                    favoriteView.setSelected(true);
                    if (currentCategory != null && currentCategory.isLicked()) {
                        showFavoriteList();
                    }
                }
            }
            //保险期间，仍然需要刷新逻辑
            int p = effectAdapter.getAllData().indexOf(currentEffect);
            if (p > -1) {
                effectAdapter.notifyItemChanged(p);
            }
        }
    }

    /**
     * Applies the same badge rule as `applyCurrentPackState`: for a user without VIP, the badge
     * shows while the current pack is for sale. `isSubscribed` or a purchased pack always hides
     * it.
     */
    @Override
    public void onSubscribeStateChanged() {
        if (SubscribeManager.getInstance().isVip()) {
            setProBadgeVisible(isSubscribed);
        } else {
            if (currentEffect != null) {
                setProBadgeVisible(SubscribeManager.getInstance().isProductAvailable(currentEffect.getPackID()) || isSubscribed);
            }
        }
        if (isSubscribed || (currentEffect != null && isPackPurchased(currentEffect.getPackID()))) {
            setProBadgeVisible(false);
        }
    }

    /**
     * Every progress change, including those from `setProgress` calls, updates the blend; stopping
     * the touch applies the final value once more.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            setBlendValue(value);
        }

        public void onStopTrackingTouch(SeekBar rv) {
            setBlendValue(rv.getProgress());
        }
    };

    /**
     * Starts at -1 (never toggled), then holds TRIGGER_PANEL_OPEN or TRIGGER_PANEL_CLOSE. It
     * decides whether switching effects opens or closes the slider panel.
     */
    private int panelState = -1;

    @Override
    public void onEffectSelected(EffectInfo effectInfo) {
        // Ad rows carry an ad response and go to the AI image flow instead of being selected.
        if (effectInfo.adResp != null) {
            this.adResp = effectInfo.adResp;
            saveAndGoAiImg();
            trackAdEvent(false, true);
            return;
        }
        EffectAllUIInfo e = effectManager.getUiEffectById(effectInfo.getId());
        // Unknown effects and effects already downloading are ignored.
        if (e == null || e.isDownloading) return;
        long id = e.getPackID();
        // 订阅逻辑的处理
        boolean isNeedSubScribe = SubscribeManager.getInstance().isProductAvailable(e.packId);
        // The selection stops when the subscription guard returns true for a pack that is still
        // for sale.
        if (isNeedSubScribe && PaidFeatureUtils.guardSubscribeFeature(this, context, null)) {
            return;
        }

        // 下载逻辑
        if (e.isNew) {
            effectAdapter.clearNewFlag(e.id);
            EffectUiColumn.hideNewState3(e.id);
            List<EffectCategoryInfo> categories = refreshCategoryDots(false);
            categoryAdapter.setNewData(categories);
        }

        // An outdated effect is downloaded and is not applied on this tap. If the store lists the
        // pack at its current version, a diff download starts; otherwise the download is
        // simulated.
        if (e.needUpdate) {
            boolean downloading = EffectUiColumn.startDownloadEffect(e.id, e.getPackID());
            if (downloading) {
                effectAdapter.markDownloading(e.getId());
                waitDownloadId = e.getId();
            }
            if (Store2Manager.getInstance().isPackAvailable(id, PaidResourcesList.getInstance().getVersionCode(id))) {
                EffectDiffLoader.getInstance().downloadPackage(id, downloading);
            } else {
                EffectEventListener.getInstance().simulateDownload(id, e.id);
            }
            scrollEffectToMiddle(e);
            reportActionFor("download", e);
            AnalyticsHub.reportSingle("edit_effect_download", getPackType(e.packId), e.packId + "_" + e.getId());
            return;
        }

        // A not-installed effect starts a download and returns. If the pack is already on disk,
        // the download is simulated, and `onDownloadFinished` marks it installed and reselects it.
        if (!e.isInstalled) {
            if (e.effectInfo.schemeEnter) {
                showGuideTips();
            }
            AnalyticsHub.reportSingle("edit_effect_download", getPackType(e.packId), e.packId + "_" + e.getId());
            reportActionFor("download", e);
            scrollEffectToMiddle(e);
            boolean downloading = EffectUiColumn.startDownloadEffect(e.id, e.getPackID());
            if (downloading) {
                effectAdapter.markDownloading(e.getId());
                waitDownloadId = e.getId();
                Log.d(TAG, "mWaitDownloadSelectId() called with: mWaitDownloadSelectId = [" + waitDownloadId + "]");
            }
            //此条件下，如果已经下载完成就做个假的下载
            if (RecipeUtils.hasEffectPack(e.getPackID())) {
                LogUtils.d(TAG, "onFxEffectItemClick() called 已安装做个假的下载 [" + effectInfo + "]");
                EffectEventListener.getInstance().simulateDownload(id, e.id);
            } else {
                EffectDiffLoader.getInstance().downloadPackage(id, downloading);
            }
            return;
        }
        // Reaching here means the effect is installed, so no download is waited on any more.
        waitDownloadId = 0;
        if (favoriteView.getVisibility() != View.VISIBLE) {
            favoriteView.setVisibility(View.VISIBLE);
        }
        // 这个item都是唯一标识，这个判断 EffectInfo 是否相同
        if (currentEffect != null && currentEffect.effectInfo == effectInfo) {
            panelState = TRIGGER_PANEL_CLOSE;
            togglePanel("effect_click");
            return;
        }
        currentEffect = e;
        selectedEffectId = e.id;
        // Badge on while the pack is for sale or `isSubscribed`, then off when the pack is
        // purchased or `isSubscribed`.
        setProBadgeVisible(SubscribeManager.getInstance().isProductAvailable(effectInfo.getPackId()) || isSubscribed);
        if (isPackPurchased(effectInfo.getPackId()) || isSubscribed) {
            setProBadgeVisible(false);
        }
        effectAdapter.selectEffect(this.currentEffect.effectInfo);
        AnalyticsHub.reportSingle("edit_effect_click", getPackType(currentEffect.packId), currentEffect.packId + "_" + currentEffect.id);
        if (currentEffect != null) {
            favoriteView.setSelected(currentEffect.effectInfo.isFavorite());
        }
        if (!waitDownloadSelect) {
            scrollEffectToMiddle(currentEffect);
        } else {
            waitDownloadSelect = false;
        }

        // Saves the outgoing effect's blend before the params are overwritten. For example,
        // leaving effect 5 at 60 stores 5 to 60, so choosing it again restores 60.
        if (effectParams != null && effectParams.getEffectScript() != null) {
            blendCache.put(effectParams.getId(), (int) effectParams.getDisplayBlend());
        }

        isValid = true;
        // The render is pending until `onResult`, which keeps `onApplyClick` from applying stale
        // output.
        effectFilter.setPendingUpdate(true);

        PackDataSource.AssetSource info = null;
        EffectPackInfo packInfo = findPackInfo(effectInfo);
        if (packInfo != null) {
            info = (PackDataSource.AssetSource) packInfo.pluginRef;
        }

        // Without an asset source, `currentEffect` and the selection have already changed but
        // nothing is rendered.
        if (info == null) {
            return;
        }

        effectFilter.setTextureLoader(TextureLoaderFactory.createLoader(context, info));
        imageView.setImageBitmap(blurBitmap, false);

        int blend = getEffectBlend(effectInfo.getId());

        // The params are fully updated before `beginEffectPreview` asks the filter to render.
        effectParams.setFeaturePack(info.getFeaturePack());
        effectParams.setBlend(blend);
        effectParams.setEffectScript(effectInfo.getEffectScript());
        effectParams.setId(effectInfo.getId());

        valueSeekBar.setProgress(blend);
        updateValueText(blend);
        beginEffectPreview();

        showGuideTips();
        // The first selection opens the panel. After a re-tap closed it, further switches keep it
        // closed until it is opened again.
        if (effectAdapter.getAllData().contains(e)) {
            if (panelState == -1) {
                showValuePanel();
            } else if (panelState == TRIGGER_PANEL_CLOSE) {
                hideValuePanel();
            } else if (panelState == TRIGGER_PANEL_OPEN) {
                showValuePanel();
            }
        }
        trackEffectAction("click", "" + e.id);
    }

    /**
     * Positive values get a plus sign and zero does not. For example, 40 shows "+40" and 0 shows
     * "0". Nothing is shown while no effect is selected.
     */
    private void updateValueText(int blend) {
        if (currentEffect == null) {
            return;
        }
        String str = "+" + blend;
        if (blend == 0) {
            str = "" + blend;
        }
        valueText.setText(str);
    }

    /**
     * Progress is drawn only while the adapter exists; after `onDestroy` the adapter is null and
     * events are dropped.
     */
    @Override
    public void onDownloadProgress(int totalSize, int downloadSize, int effectId) {
        if (effectAdapter != null) {
            effectAdapter.updateProgress(totalSize, downloadSize, effectId, effectRecycler);
        }
    }

    /** A failed download ends the pack row's progress and nothing waits to be selected any more. */
    @Override
    public void onDownloadFailed(int packId) {
        waitDownloadId = 0;
        if (effectAdapter != null) {
            effectAdapter.onDownloadFinished(packId, effectRecycler);
        }
    }

    /**
     * Ends the touch lock and the row's progress. For a simulated download it marks the effect
     * installed, swaps in the manager's full `EffectInfo`, and selects the waiting effect if there
     * is one.
     */
    @Override
    public void onDownloadFinished(int total, int effectId, boolean isFakeDownload) {
        if (effectAdapter != null) {
            isTouching = false;
            effectAdapter.onDownloadFinished(total, effectRecycler);
            if (isFakeDownload) {
                if (effectManager != null) {
                    effectManager.markInstalled(effectId);
                    EffectAllUIInfo info = effectManager.getUiEffectById(effectId);
                    if (info != null) {
                        // Set before the automatic selection so that it does not scroll the list.
                        waitDownloadSelect = true;
                        info.isInstalled = true;
                        EffectInfo effectInfo = effectManager.getEffectById(info.id);
                        if (effectInfo != null) {
                            info.effectInfo = effectInfo;
                            effectManager.putUiEffect(info.id, info);
                        }
                        if (waitDownloadId != 0 && effectManager.getUiEffectById(waitDownloadId) != null) {
                            Log.d(TAG, "mWaitDownloadSelectId() called with: packID = [" + waitDownloadId + "], effId = [" + effectId + "], isFake = [" + isFakeDownload + "]");
                            onEffectSelected(effectManager.getUiEffectById(waitDownloadId).effectInfo);
                        } else {
                            Log.d(TAG, "mWaitDownloadSelectId() called with: packID = [" + waitDownloadId + "]");
                        }
                    }
                }
            }
        }
    }

    /**
     * When `loadMore` is true, `expandData` must be an `EffectPackInfo`; its new-install marker
     * and dot are cleared. Any package selection change hides the slider panel and the heart.
     */
    @Override
    public void onPackageSelectionChanged(ExpandData expandData, int pos, boolean loadMore) {
        if (loadMore) {
            EffectPackInfo item = (EffectPackInfo) expandData;

            PreferenceUtils.removeEffectNewInstall(context, item.getPackID());
            item.setShowDot(false);
        }
        hideValuePanel();
        favoriteView.setVisibility(View.INVISIBLE);
    }

    /**
     * Turns image drag distances into seek bar progress for `onScroll2`.
     */
    private final AbsorbHelper gestureHelper = new AbsorbHelper();
    private static final int TRIGGER_PANEL_CLOSE = 0;
    private static final int TRIGGER_PANEL_OPEN = 1;
    /**
     * Set from outside through `setSubscribedState`; when true it hides the pro badge in every
     * badge rule above.
     */
    private boolean isSubscribed = false;
    private boolean isCancelPending = false;
    private boolean hasProFlag;
    /**
     * -1 means none. It is set by pack deletion or by the store dialog, selected and cleared on
     * the next reload, and cleared on purchase or download state changes.
     */
    private long pendingPackId = -1;

    public void setSubscribedState(boolean isSubscribe) {
        this.isSubscribed = isSubscribe;
    }

    public void setSubscribedFlag(boolean hasProFlag) {
        this.hasProFlag = hasProFlag;
    }

    public FxEffectDataManager getEffectManager() {
        return effectManager;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    /**
     * Returns the untouched source, not the rendered `blurBitmap`.
     */
    public Bitmap getPreviewBitmap() {
        return sourceBitmap;
    }

    protected boolean hasStoreEntry() {
        return true;
    }

    @Override
    public boolean isBusy() {
        return isTouching;
    }

    public String getEventName() {
        return "effect";
    }

    public String getStatisticsName() {
        return "effects";
    }

    public String getStoreCategory() {
        return "effects";
    }

    public FullAdResp getAdResp() {
        return adResp;
    }

    protected int getStoreRequestCode() {
        return 8;
    }

    protected String getPluginType() {
        return PluginTypeUtils.effectTypeId;
    }

    /**
     * The subscribe screen shows the rendered picture as its top image.
     */
    @Override
    protected void onPurchaseRequired() {
        FOSubscribeHelper.subscribeTopBitmap = blurBitmap;
    }

    protected void onSubscribe() {
        onPurchaseRequired();
    }

    /**
     * If the current effect's pack was deleted, the params are reset and re-rendered and the
     * selection is cleared. A different selected package is remembered for the next load, which
     * then keeps its lock.
     */
    @Override
    protected void onPackagesDeleted(HashSet<Long> packIds) {
        boolean needRemoveLock = true;
        if ((currentEffect != null && packIds.contains(currentEffect.getPackID()))) {
            effectParams.reset();
            effectFilter.updatePreview();

            long selectId = effectAdapter.getSelectedPackageId();
            // 如果选中的包还未安装完毕重置下次需要抛给这个包的id
            if (selectId != currentEffect.getPackID()) {
                pendingPackId = selectId;
                needRemoveLock = false;
            }
            currentEffect = null;
            selectedEffectId = -1;
            setProBadgeVisible(isSubscribed);
            if (isSubscribed) {
                setProBadgeVisible(false);
            }
        }
        EffectPackInfo info;
        // Packs unknown to the manager or without effects are skipped. For the others, the stored
        // show state is updated and each effect's favorite entry is deleted.
        for (Long packId : packIds) {
            info = effectManager.getPackByPackId(packId);
            if (info == null || info.fxEffectInfos == null) {
                continue;
            }
            // 更新数据库中的显示状态
            EffectPackDao.updateShowState(context, packId, true);
            for (EffectInfo effect : info.fxEffectInfos) {
                FxEffectFavorite.delete(context, effect.getId());
            }
        }
        // `needRemoveLock` is false only when a different package was remembered for reselection.
        effectLoader.requestLoad(needRemoveLock);
        logger.error("特效 onDeletePackage");
    }

    /**
     * The data must be a `Store2ListBean`; anything else fails the cast. Its pack is shown in the
     * download dialog and remembered for selection after the next load.
     */
    @Override
    public void onExpandDataChanged(final ExpandData data) {
        Store2ListBean toBuy = (Store2ListBean) data;
        showPluginDownloadDialog(toBuy);
        pendingPackId = toBuy.getPackID();
    }


    protected void onApplyCompleted() {
        reportAction("apply");
    }

    @Override
    public void onPackPurchased(PurchasedPack pack) {
        pendingPackId = -1;
    }

    @Override
    protected void onDownloadStateChanged(PurchasedPack pack, int state) {
        pendingPackId = -1;
    }

    @Override
    protected void onDownloadProgressChanged(PurchasedPack pack, float percent) {

    }

    @Override
    protected void onDownloadSucceeded(PurchasedPack pack) {
    }


    /**
     * After an install, reloads this feature's packs and the recipe effects, and reports the
     * upgrade; nothing happens while inactive.
     */
    @Override
    protected void handlePluginInstalled(PurchasedPack pack, String storeVersionCode) {
        if (!isActive()) return;
        effectLoader.requestLoad(false);
        RecipeUtils.reloadFxEffects(ToastUtils2.context, host.getService(PluginService.class), null, true);
        AnalyticsHub.reportSingle("edit_resource_upgrade_success", "item", "effects");
    }

    /**
     * In standalone mode the store button opens the subscribe flow; otherwise it refreshes the
     * download state and reports the click.
     */
    public void onStoreClick() {
        if (isStandaloneMode()) {
            FOSubscribeHelper.handlerGoSubscribe(context, "", false, getTipType());
        } else {
            refreshDownloadState();
            AnalyticsHub.reportSingle("edit_store_click", "item", "effect_package_list");
        }
    }


    /**
     * Returns null while nothing is selected.
     */
    public String getSelectedId() {
        if (currentEffect == null) {
            return null;
        }
        return String.valueOf(currentEffect.id);
    }

    /**
     * Falls back to the feature title when there is no selection or no effect info.
     */
    public String getSelectedTitle() {
        if (currentEffect == null || currentEffect.effectInfo == null) {
            return getTitle();
        }
        return currentEffect.effectInfo.getTitle();
    }


    /**
     * Ends the touch lock and scrolls the adapter to the new position; nothing happens before the
     * adapter exists or after `onDestroy`.
     */
    public void onPositionChanged(int newPosition) {
        if (effectAdapter != null) {
            isTouching = false;
            effectAdapter.scrollToItem(newPosition);
        }
    }
}
