/*
 * Runs the collage editing screen. It connects the template picker, the background and effects
 * panels, the slot canvas, the footer toolbars and the pro banner around one canvas container, and
 * routes each user action between them. The current template and background live in the static
 * CollageState, and images live in ImageInfoCache, so template selection, footer swapping and
 * saving all read the same shared values. Call initView once, after setLifecycle and
 * setSlotRequester and before anything else; onDestroyView undoes its registrations. A pro-styled
 * save can be sent to the subscription store, and onResume finishes it once the purchase is
 * confirmed.
 */
package com.caldebex.fotorsdk.collage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.transition.TransitionManager;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.collage.bp.BackgroundResPanel;
import com.caldebex.fotorsdk.editor.feature.text.TextFeatureView;
import com.caldebex.fotorsdk.collage.bp.BackgroundPickerV2;
import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.collage.entity.ImageInfo;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.collage.params.CollageParam;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.collage.templatepicker.TemplatePicker;
import com.caldebex.fotorsdk.collage.utils.EffectsRenderQueue;
import com.caldebex.fotorsdk.collage.utils.ImageMemoryCache;
import com.caldebex.fotorsdk.collage.widget.CollageCanvasContainer;
import com.caldebex.fotorsdk.collage.widget.CollageCanvasView;
import com.caldebex.fotorsdk.collage.widget.CollageMainProgressBar;
import com.caldebex.fotorsdk.collage.widget.CollageSlotItemView;
import com.caldebex.fotorsdk.collage.widget.CollageSwitchMaskView;
import com.caldebex.fotorsdk.collage.widget.SlotEffectListener;
import com.caldebex.fotorsdk.connectivity.constants.ConnectivityConstants;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.SubscribeGuideView;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.store.StoreLauncher;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.SubscribedAutoSave;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;
import com.tradplus.ads.FeatureEventTracker;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the callbacks of every picker, panel and footer it creates and passes itself to them
 * as host, so they all report back into this one object.
 */
public class FotorCollageController implements CollageHost, TemplatePicker.PickerCallback, CollageCanvasView.OnSlotViewClickListener,
        BackgroundPickerV2.BitmapProvider, StoreLauncher.StoreInterceptor, MagazineFooter.MagazineFooterCallback,
        NormalFooter.NormalFooterCallback, SubscribeManager.StateListener, ImageOpsBar.ImageOpListener, SubscribedAutoSave {
    /**
     * Lets the embedding screen supply an image for a slot. It is called with the slot index when
     * an empty slot is tapped, on replace, and with 0 at the end of initView.
     */
    public interface SlotImageRequester {
        void onSlotImageRequested(FotorCollageController session, int slotIndex);
    }

    /**
     * Receives finished output: onSaveBitmap hands the collage to the editor, onSaveCollage is a
     * full save that also gets the previous save's JSON, and onExitRequested asks the embedding
     * screen to close.
     */
    public interface CollageSaveCallback {
        void onSaveBitmap(Bitmap bitmap, CollageParam param);

        void onSaveCollage(FotorCollageController controller, Bitmap bitmap, CollageParam param, String param_json, boolean back);

        void onExitRequested(FotorCollageController controller);
    }

    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(FotorCollageController.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    enum State {
        DISABLE, OPEN, OPENING, OPENED, CLOSE, CLOSING, CLOSED
    }

    private FooterBase footer;
    private ImageOpsBar slotSelector;
    private CollageSaveCallback saveCallback;
    /**
     * JSON of the collage at the last completed save. canExit compares the current JSON with it to
     * decide whether leaving needs a discard prompt. It is null until the first save, so an
     * unsaved collage always prompts.
     */
    private String lastParamJson;
    /**
     * True while the bottom bar's show or hide AnimatorSet is running. Neither animatePanelIn nor
     * hideFooterAnimated starts another animation while it is set.
     */
    private boolean animating;
    private Lifecycle lifecycle;
    private SubscribeGuideView proBanner;
    private long packId;
    private TemplatePicker templatePicker;
    private BackgroundResPanel backgroundPicker;
    private EffectsPanel effectsPanel;
    private State state;
    private SlotImageRequester slotRequester;
    private CollageCanvasContainer canvasContainer;
    private CollageModule currentPanel; // 当前正在显示的面板
    /**
     * Set when a save was sent to the subscription store instead of running. checkAutoSave
     * finishes that save once the purchase is confirmed.
     */
    private boolean pendingSubscribe = false;
    boolean remoteEnabled = false;
    boolean classicPackage = true;
    boolean enabledFlag = true;
    /**
     * Spacing in thousandths that counts as not customised. The value 30 matches the 0.03f border
     * spacing set in initView and resetBackground, because 0.03 × 1000 = 30.
     */
    int defaultSpacing = 30;
    /**
     * Raised by onSubscribeStateChanged and consumed in onResume, so a deferred save runs only
     * when the screen returns to the front.
     */
    private boolean needAutoSave = false;
    private boolean locked = false;
    /**
     * True while a top-level panel is sliding in or out. During that time requestExit and
     * onFooterItemSelected do nothing, and canExit reports the press as handled.
     */
    private boolean transitioning = false;
    private boolean returnToRoot = false;
    /**
     * Toggle for the bottom bar animations. It starts true; the show animator sets it false when
     * it ends and the hide animator sets it true. Shows and hides therefore alternate, and each
     * can start only after the opposite one has finished.
     */
    private boolean panelVisible = true;
    private boolean finishOnExit = false;
    private String importPosition = "";
    private boolean showTemplates = true;
    private String source = "template_selection";

    final int modeNone = 0;
    final int modeTemplate = 1;
    final int modePro = 2;

    /**
     * proMode records which pro reason is active: 0 for none, 1 for a pro template, 2 for custom
     * spacing. promoState records which banner was already shown: 0, 1 for template, 2 for
     * spacing. A banner is not shown again for the same reason until refreshProState or
     * resetBackground resets both to 0.
     */
    int proMode = modeNone;
    int promoState = 0;
    private boolean guideShown = false;
    /**
     * These flags make the add-image analytics events fire only once per controller.
     */
    private boolean firstAddClick = true;
    private boolean firstAddSuccess = true;

    /**
     * The effects panel reports an applied effect by slot index. The matching slot view renders it
     * through the shared EffectsRenderQueue; an index with no slot view is ignored.
     */
    private final SlotEffectListener slotListener = new SlotEffectListener() {
        @Override
        public void onEffectApplied(int imageSlot, EffectInfo effectInfo, PackDataSource.AssetSource effectPack) {
            CollageSlotItemView slotView = canvasContainer.getSlotView(imageSlot);
            if (slotView != null) {
                slotView.applyEffect(effectInfo, effectPack, imageHelper);
            }
        }
    };

    /**
     * Shows the blocking progress overlay while slot images load. Begin resets the bar to 0, and
     * each progress value is a percentage cut down to an int, so 42.7 shows as 42.
     */
    private final CollageCanvasView.OnLoadSlotImageListener imageLoadListener = new CollageCanvasView.OnLoadSlotImageListener() {
        @Override
        public void onLoadEnd() {
            LOGGER.debug("On slot image load end.");
            progressHolder.setVisibility(View.GONE);
        }

        @Override
        public void onLoadBegin() {
            LOGGER.debug("On slot image load begin.");
            progressHolder.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onLoadProgress(float value) {
            LOGGER.debug("On slot image load progress : " + value + "%");
            progressBar.setProgress((int) value);
        }
    };

    private final CollageSwitchMaskView.SwitchMaskClickListener maskListener = new CollageSwitchMaskView.SwitchMaskClickListener() {
        @Override
        public void onCancel() {
            // Cancelling the swap mask drops the pending swap source and deselects the op bar
            // buttons, which turns the swap button off again.
            canvasContainer.clearSwapSelection();
            maskView.hideMask();
            slotSelector.deselectButtons();
        }

        @Override
        public void onSlotSelected(int previousSlot) {
            // Moves the images between the swap source and the tapped slot, closes the mask, then
            // treats the tapped slot as clicked so the selection and op bar move to it.
            canvasContainer.swapSlotTo(previousSlot);
            canvasContainer.clearSwapSelection();
            maskView.hideMask();
            CollageSlotItemView slotView = canvasContainer.getSlotView(previousSlot);
            if (slotView != null) {
                onSlotClick(slotView);
            }
        }
    };

    /**
     * Distance, in pixels converted from 72dp, that the bottom bar slides down when hidden and
     * back up when shown.
     */
    private float panelOffset = SizeUtils.dp2px(72.0f);

    private final CollageViewHolder host;
    private final Context context;
    private final FrameLayout footerContainer;
    private final FrameLayout canvasHolder;
    private final FrameLayout footerSlot;
    private final FrameLayout panelContainer;
    private final LinearLayout toolsPanelLayout;
    private final FrameLayout progressHolder;
    private final FrameLayout panelHolder;
    private final LinearLayout bottomBar;
    private final ViewGroup rootView;
    private final FotorSaveButton saveButton;
    private final CollageMainProgressBar progressBar;
    private final CollageSwitchMaskView maskView;
    private final Handler handler;
    private final SubscribeVisibilityManager subscribeManager;
    private final StoreLauncher storeHelper;
    private final EffectsRenderQueue imageHelper;

    /**
     * Only caches the host's views and builds helpers. The panels, canvas container and op bar are
     * created later in initView, so any method that touches them must not run before that.
     */
    public FotorCollageController(CollageViewHolder host, Handler handler) {
        this.host = host;
        this.context = host.getContext();
        this.footerContainer = host.getFooterLayout();
        this.canvasHolder = host.getCollageLayout();
        this.footerSlot = host.getTemplateLayout();
        this.panelContainer = host.getContentLayout();
        this.toolsPanelLayout = host.getTopBar();
        this.progressHolder = host.getBackgroundLayout();
        this.panelHolder = host.getPanelLayout();
        this.bottomBar = host.getBottomBar();
        this.rootView = host.getRootView();
        this.saveButton = host.getSaveButton();
        // Returning true consumes every touch, so taps on the bottom bar never reach the canvas
        // beneath it.
        bottomBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Consumes touches on the loading overlay, which blocks editing while slot images load.
        progressHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        this.progressBar = (CollageMainProgressBar) progressHolder.findViewById(R.id.fotor_collage_main_progress_bar);
        this.maskView = host.getSwitchMaskView();
        maskView.setSwitchMaskClickListener(maskListener);
        this.handler = handler;
        this.subscribeManager = SubscribeVisibilityManager.getInstance();
        // The store launcher is given the plugin type ids it handles, and this controller is
        // installed as its interceptor.
        this.storeHelper = new StoreLauncher(this, new String[]{PluginTypeUtils.classicCollageTypeId, PluginTypeUtils.posterCollageTypeId,
                PluginTypeUtils.collageBackgroundTypeId, "1", PluginTypeUtils.effectTypeId, PluginTypeUtils.borderTypeId,
                PluginTypeUtils.stickerTypeId, PluginTypeUtils.fontTypeId});
        storeHelper.setInterceptor(this);
        this.imageHelper = new EffectsRenderQueue(context);
        // Tapping the canvas area outside any slot dismisses whatever tool is open.
        canvasHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePanel();
            }
        });
    }

    /**
     * Collapses all tool UI: it clears the normal footer's selected tool, slides the bottom bar
     * out, empties the sub-panel holder and deselects the op bar buttons. It needs slotSelector,
     * which initView creates.
     */
    private void closePanel() {
        if (footer instanceof NormalFooter) {
            ((NormalFooter) footer).resetSelection();
        }
        animatePanel(false);
        clearPanelViews();
        slotSelector.deselectButtons();
    }

    /**
     * Starts the hide animation only when the bar is shown (panelVisible false) and no bar
     * animation is running; otherwise it does nothing.
     */
    private void hideFooterAnimated() {
        if (!panelVisible && !animating) {
            createHideAnimator().start();
        }
    }

    /**
     * A template counts as pro when its pack is an available product or its ratio is a pro ratio.
     * It returns false when no template is set.
     */
    private boolean isProTemplate() {
        return CollageState.templateParam != null && (SubscribeManager.getInstance().isProductAvailable(packId) || CommonRatioInfo.checkIsCollagePro(CollageState.templateParam.getTemplate().getRatio()));
    }

    private boolean isMagazineFooter() {
        return footer instanceof MagazineFooter;
    }

    private void trackTemplateChosen(TemplateParam templateParam) {
        trackTemplateSelect(templateParam, showTemplates, source);
    }

    /**
     * A guide is needed only when its reason is the active proMode and its banner has not yet been
     * shown (promoState differs).
     */
    private boolean needSpacingGuide() {
        return hasCustomSpacing() && promoState != 2 && proMode == 2;
    }

    private boolean needTemplateGuide() {
        return isProTemplate() && promoState != 1 && proMode == 1;
    }

    /**
     * Makes a template current. CollageState.templateParam is stored first because switchFooter
     * and the magazine footer read it from there. A null category, which comes from the footer,
     * switches the analytics prefix from waterfall to detail and uses the packId field.
     */
    private void applyTemplate(TemplateParam template, TemplateCategory category) {
        LOGGER.debug("TemplateParam->" + template);
        CollageState.templateParam = template;
        CommonRatioInfo ratio = templatePicker.getSelectedRatio();
        // Stores the picker's ratio position in CollageState.index. A ratio not found in the list
        // gives -1 and leaves the previous index unchanged.
        int ratioIndex = CommonRatioInfo.genCollageRatios().indexOf(ratio);
        if (ratioIndex > -1) {
            CollageState.index = ratioIndex;
        }
        ImageInfoCache.getInstance().compact();
        canvasContainer.setTemplateParam(template);
        applyBackground(template);
        // Poster layouts get the magazine footer; every other layout gets the normal footer.
        switchFooter(template.getTemplate().getType() == Template.LayoutType.Poster, category);
        saveButton.setShowProStyle(isProTemplate() || hasCustomSpacing());
        if (category != null) {
            AnalyticsHub.reportSingle("collage_template_click", "item", "waterfall_" + category.getRefPlugin().getPackId() + "_"
                    + template.getTemplate().getName());
        } else {
            AnalyticsHub.reportSingle("collage_template_click", "item", "detail_" + packId + "_"
                    + template.getTemplate().getName());
        }
        updateProStyle();
    }

    private void showPickerPanel() {
        showPicker(true);
    }

    private void showPicker(boolean animate) {
        showPanel(templatePicker, animate, false);
    }

    private void notifySlotSelect(int slotIndex) {
        if (slotRequester != null) {
            slotRequester.onSlotImageRequested(this, slotIndex);
        }
    }

    /**
     * Picking the template that is already current (same name and ratio) only refreshes pro
     * styling and keeps the user's edits. A new template needs a non-null category, because packId
     * is read from it. The host layout reset is posted to run 100 ms later instead of inline.
     */
    private void onTemplateSelected(TemplateParam templateParam, TemplateCategory category) {
        source = "template_selection";
        if (templateParam != null) {
            if (CollageState.templateParam != null && CollageState.templateParam.getTemplate().getName().equals(templateParam.getTemplate().getName()) && CollageState.templateParam.getTemplate().getRatio() == templateParam.getTemplate().getRatio()) {
                updateProStyle();
                LOGGER.debug("you selected the same template.");
            } else {
                packId = category.getRefPlugin().getPackId();
                applyTemplate(templateParam, category);
                saveButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        host.resetLayout();
                    }
                }, 100);
            }
        } else {
            LOGGER.error("template information is null");
        }
    }

    private void clearPanelViews() {
        panelHolder.removeAllViews();
    }

    /**
     * Replaces the sub-panel shown in panelHolder. With show false it only clears the holder, so
     * it also serves as hide.
     */
    private void setPanelContent(CollagePanel module, boolean show) {
        panelHolder.removeAllViews();
        if (show) {
            panelHolder.addView(module.getView());
        }
    }

    private void trackApplyFeature(String featurePosition) {
        AnalyticsHub.reportEventWithParam("fotor_mobile$apply$collage_project_page_features", "button_position", featurePosition);
    }

    /**
     * Performs the save after saveCollage's pro checks. It does nothing when locked or when the
     * canvas reports it cannot save. The callback receives the JSON of the previous save;
     * lastParamJson is updated only afterwards, so canExit then sees the current state as saved.
     */
    private void doSave(boolean back, String saveSource) {
        if (locked) {
            return;
        }
        if (!canvasContainer.canSave()) {
            return;
        }
        CollageParam collageParam = canvasContainer.getCollageParam();
        long packId = collageParam.getTemplateParam().getFeaturePack().getPackID();
        PluginManager.getInstance().markPackUsed(packId);
        // The analytics labels are built inside a try, so an exception while building them cannot
        // stop the save.
        try {
            AnalyticsHub.reportSingle("image_save", "collage", (PaidResourcesList.getInstance().isPaidPack(packId) ? "pro" : "None")
                    + "_" + packId + "_" + collageParam.getTemplateParam().getTemplate().getName());
            AnalyticsHub.reportSingle("image_save", "collage_ratios", templatePicker.getSelectedRatio().getRatio().name().toLowerCase(Locale.ROOT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (saveCallback != null) {
            // A bitmap is rendered only when a callback exists to receive it; full saves pass size
            // 0,0 with the flag true, while createBitmap passes an explicit size with false.
            Bitmap bitmap = canvasContainer.renderBitmap(0, 0, true);
            saveCallback.onSaveCollage(this, bitmap, collageParam, lastParamJson, back);
        }
        lastParamJson = collageParam.toJsonStr();
        if ("collage_classic".equalsIgnoreCase(saveSource)) {
            AnalyticsHub.reportSingle("image_save_collage_success", "item", "classic_saved");
        } else {
            AnalyticsHub.reportSingle("image_save_collage_success", "item", "magazine_saved");
        }
    }

    private void trackClickUp(String button_position) {
        AnalyticsHub.reportEventWithParam("fotor_mobile$click_up$collage_project_page_features", "button_position", button_position);
    }

    private void trackImportCallback(String position) {
        AnalyticsHub.reportEventWithParam("fotor_mobile$Import_callback$collage_project_page", "position", position);
    }

    /**
     * Shows a top-level panel in panelContainer, replacing whatever was there, and records it as
     * currentPanel, which canExit and the gallery callbacks check. It has three modes: a slide up
     * with transitioning set while it runs, a 300 ms fade of the tools bar, or hiding the tools
     * bar at once.
     */
    private void showPanel(final CollageModule panel, boolean animate, boolean alpha) {
        panelContainer.removeAllViews();
        panelContainer.addView(panel.getPanelView());
        panel.onStart();
        currentPanel = panel;
        if (animate) {
            Animation loadAnimIn = AnimationUtils.loadAnimation(context, R.anim.fotor_collage_tools_panel_push_up);
            loadAnimIn.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    transitioning = true;
                    panel.setActive(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The tools bar is hidden only when the slide finishes, so it stays visible
                    // under the incoming panel.
                    toolsPanelLayout.setVisibility(View.INVISIBLE);
                    transitioning = false;
                    panel.setActive(false);
                }
            });
            panel.getPanelView().startAnimation(loadAnimIn);
        } else {
            if (alpha) {
                toolsPanelLayout.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        toolsPanelLayout.setVisibility(View.INVISIBLE);
                        // Alpha is restored to 1 after hiding, so the bar is not transparent the
                        // next time it is made visible.
                        toolsPanelLayout.setAlpha(1f);
                    }
                }).start();
            } else {
                toolsPanelLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setState(State newState) {
        if (newState != this.state) {
            newState.ordinal();
            this.state = newState;
        }
    }

    /**
     * Leaves the collage. When both remote config and finishOnExit are off, or there is no
     * activity, it stays on this screen: it clears images, template and background, closes the
     * slot selection, fades the picker back in and restores the white background. Otherwise it
     * finishes the activity. Note that && binds tighter than || in the condition.
     */
    private void exitToPicker() {
        if (!remoteEnabled && !finishOnExit || host.getSupportFragmentActivity() == null) {
            showTemplates = true;
            ImageInfoCache.getInstance().clearAll();
            boolean fromMag = isMagazineFooter();
            CollageState.backgroundParam = null;
            CollageState.templateParam = null;
            clearSlotSelection();
            templatePicker.setTemplateMode(2);
            templatePicker.getPanelView().setAlpha(0);
            showPanel(templatePicker, false, true);
            // When a magazine footer was showing, the picker's switch button is clicked as well.
            if (fromMag) {
                templatePicker.clickSwitchButton();
            }
            templatePicker.getPanelView().animate().alpha(1).setDuration(300).start();
            resetBackground();
            return;
        }
        host.getSupportFragmentActivity().finish();
    }

    /**
     * Gives the mask the canvas bounds and each slot's region, which it uses to map taps to slots,
     * then highlights the swap source slot.
     */
    private void refreshSlotRegions(int index) {
        Rect bounds = new Rect();
        canvasContainer.getCanvasBounds(bounds);
        SparseArray<Region> regionSparseArray = canvasContainer.getSlotItemRegions();
        maskView.updateRegions(bounds, regionSparseArray);
        canvasContainer.highlightSlot(index);
    }

    /**
     * Rebuilds the footer only when the footer type changes. A replacement releases the old
     * footer, animates out what is in footerSlot, and installs the new view at full size. A
     * magazine footer reads CollageState.templateParam, so that must be set first. When the type
     * is unchanged, a non-null category refreshes the magazine footer or resets the normal
     * toolbar.
     */
    private void switchFooter(boolean magazine, TemplateCategory category) {
        final FooterBase.FooterType footerType = magazine ? FooterBase.FooterType.MAGZINE : FooterBase.FooterType.NORMAL;
        canvasContainer.setAxisVisible(false);
        if (footer == null || footer.getFooterType() != footerType) {
            // The host is made interactive only for magazine footers.
            host.setInteractive(magazine);
            if (footer != null) {
                footer.release();
            }
            footer = createFooter(footerType);
            if (footer != null) {
                if (isMagazineFooter()) {
                    ((MagazineFooter) footer).setCategory(category);
                }
                animateFooterOut();
                footerContainer.removeAllViews();
                View view = footer.getView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                footerContainer.addView(view, params);
                if (isMagazineFooter()) {
                    ((MagazineFooter) footer).setTemplate(CollageState.templateParam.getTemplate());
                }
            } else {
                throw new IllegalStateException("No impl footer type:" + footerType);
            }
        } else {
            // refresh
            if (category != null && isMagazineFooter()) {
                MagazineFooter magazine1 = (MagazineFooter) footer;
                magazine1.setCategory(category);
                magazine1.setTemplate(CollageState.templateParam.getTemplate());
            } else {
                if (category != null && footer instanceof NormalFooter) {
                    ((NormalFooter) footer).resetToolbar();
                }
            }
        }
    }

    private void onReady() {

    }

    /**
     * True slides the bottom bar in and false slides it out; each does nothing if the bar is
     * already in that position or still animating.
     */
    private void animatePanel(boolean anim) {
        if (anim) {
            animatePanelIn();
        } else {
            hideFooterAnimated();
        }
    }

    /**
     * Custom spacing counts as pro only when the preference enables it and the layout is a
     * Polygon. Spacing is scaled to thousandths and rounded: 0.03 gives 30, which equals
     * defaultSpacing, so it is not custom; 0.045 gives 45, which is custom.
     * CollageState.templateParam must be set when the preference is on.
     */
    private boolean hasCustomSpacing() {
        if (PreferenceUtils.isCollageAndCutCustomPro()) {
            return canvasContainer != null && Math.round(canvasContainer.getTemplateSpacing() * 1000) != defaultSpacing
                    && CollageState.templateParam.getTemplate().getType() == Template.LayoutType.Polygon;
        }
        return false;
    }

    /**
     * Sets up the banner for the spacing feature with free-trial or pro wording, then sets
     * promoState to 2 so needSpacingGuide stops asking for it.
     */
    private void showSpacingGuide() {
        proBanner.setSourceTag("collage_margin");
        proBanner.setAnalyticsTag("collage_margin");
        proBanner.setFeatureName("collage");
        if (SubscribeManager.getInstance().canShowFreeTrial()) {
            String bannerTitle = context.getString(R.string.new_pro_guide_desc_feature, context.getString(R.string.fotor_collage_spacing));
            proBanner.setTitle(bannerTitle);
        } else {
            String bannerTitle = context.getString(R.string.new_pro_guide_desc_feature_pro, context.getString(R.string.fotor_collage_spacing));
            proBanner.setTitle(bannerTitle);
        }
        proBanner.refreshVisibility();
        promoState = 2;
    }

    /**
     * Removes the slot's image from the shared cache and has the canvas lay itself out again.
     */
    private void removeSlotFromSession(int slot) {
        ImageInfoCache.getInstance().removeImage(slot);
        if (canvasContainer != null) {
            canvasContainer.refreshLayout();
        }
    }

    /**
     * Sets the source tag to collage_magazine, or to collage_ plus the selected ratio name in
     * lower case with ':' replaced by '_'. The analytics tag uses the waterfall or detail prefix
     * depending on whether the picker is at position 0. Afterwards promoState is 1.
     */
    private void showTemplateGuide() {
        if (isMagazineFooter()) {
            proBanner.setSourceTag("collage_magazine");
        } else {
            proBanner.setSourceTag("collage_" + templatePicker.getSelectedRatio().getRatio().name().toLowerCase(Locale.ROOT).replace(":", "_"));
        }
        TemplateParam param = CollageState.templateParam;
        String packName = templatePicker.getCurrentPosition() == 0 ? "waterfall_" + param.getFeaturePack().getPackID() + "_"
                + param.getTemplate().getName() : "detail_" + param.getFeaturePack().getPackID() + "_" + param.getTemplate().getName();
        proBanner.setAnalyticsTag(packName);
        proBanner.setFeatureName("collage");
        if (SubscribeManager.getInstance().canShowFreeTrial()) {
            proBanner.setTitle(context.getString(R.string.new_pro_guide_desc_template_free_trail));
        } else {
            proBanner.setTitle(context.getString(R.string.new_pro_guide_desc_template_pro));
        }
        proBanner.refreshVisibility();
        promoState = 1;
    }

    private void hidePanel(CollageModule panel) {
        hidePanel(panel, true);
    }

    /**
     * Asks before discarding unsaved changes. Discard returns to the picker and hides the banner;
     * cancel keeps editing. Both choices are recorded.
     */
    private void showDiscardAlert() {
        LOGGER.debug("showDiscardAlert");
        FotorActionDialog.newInstance(context.getString(R.string.collage_discard_dialog_title),
                context.getString(R.string.collage_discard_dialog_desc),
                context.getString(R.string.fotor_discard),
                context.getString(android.R.string.cancel),
                true,
                new FotorActionDialog.ActionDialogListener() {
                    @Override
                    public void onNevButtonClick(FotorActionDialog dialog) {
                        dialog.dismiss();
                        FeatureEventTracker.trackCollageLeave(false);
                    }

                    @Override
                    public void onPovButtonClick(FotorActionDialog dialog) {
                        dialog.dismiss();
                        exitToPicker();
                        FeatureEventTracker.trackCollageLeave(true);
                        if (proBanner != null) {
                            proBanner.hideGuide(false);
                        }
                    }
                })
                .show(host.getSupportFragmentActivity().getSupportFragmentManager(), "DiscardAlert");
    }

    /**
     * Removes a top-level panel. currentPanel is cleared at once, so callers see no panel even
     * while it is still sliding out. When animated, the tools bar is shown at the start; at the
     * end the panel is detached and the removal of its view is posted, so it does not happen
     * inside the animation's own callback. Without animation, detaching and removal happen
     * immediately.
     */
    private void hidePanel(final CollageModule panel, boolean animate) {
        currentPanel = null;
        if (animate) {
            Animation loadAnimOut = AnimationUtils.loadAnimation(context, R.anim.fotor_collage_tools_panel_push_down);
            loadAnimOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    transitioning = true;
                    toolsPanelLayout.setVisibility(View.VISIBLE);
                    panel.setActive(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    panel.onDetach();
                    panelContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            panelContainer.removeView(panel.getPanelView());
                        }
                    });
                    transitioning = false;
                    panel.setActive(false);
                }
            });
            panel.getPanelView().startAnimation(loadAnimOut);
        } else {
            panel.onDetach();
            panelContainer.removeView(panel.getPanelView());
            toolsPanelLayout.setVisibility(View.VISIBLE);
        }
    }

    private void animatePanelIn() {
        if (panelVisible && !animating) {
            createShowAnimator().start();
        }
    }

    /**
     * A Poster template uses its own background colour, or white when that colour is null or
     * empty. Any other layout reuses the background stored in CollageState.backgroundParam. A null
     * param or template leaves the background unchanged.
     */
    private void applyBackground(TemplateParam param) {
        if (param == null) {
            return;
        }
        Template template = param.getTemplate();
        if (template == null) {
            return;
        }
        switch (template.getType()) {
            case Poster:
                String backgroundColor = template.getBackground();
                BackgroundParam backgroundParam = new BackgroundParam();
                BackgroundInfo backgroundInfo = new BackgroundInfo();
                if (backgroundColor != null && !backgroundColor.isEmpty()) {
                    backgroundInfo.setColor(backgroundColor);
                } else {
                    backgroundInfo.setColor("0xFFFFFF");
                }
                backgroundParam.setBackgroundInfo(backgroundInfo);
                canvasContainer.setBackgroundParam(backgroundParam);
                break;
            default:
                canvasContainer.setBackgroundParam(CollageState.backgroundParam);
                break;
        }
    }

    /**
     * Opens the effects panel for a slot. If the slot has no image info, or the panel already
     * holds this image id, the panel is shown as it is and keeps its state. Otherwise it is first
     * loaded with the image's effect, id, slot index and source bitmap. If loading throws, the
     * error is printed and the panel is not shown.
     */
    private void openSlotEffects(int slotIndex) {
        CollageSlotItemView slotView = canvasContainer.getSlotView(slotIndex);
        if (slotView != null) {
            ImageInfo imageInfo = slotView.getImageInfo();
            if (imageInfo == null || effectsPanel.getImageId() == imageInfo.getImageId()) {
                setPanelContent(effectsPanel, true);
                return;
            }
            try {
                effectsPanel.setEffectInfo(imageInfo.getEffectInfo());
                effectsPanel.setImageId(imageInfo.getImageId());
                effectsPanel.setSlotIndex(slotIndex);
                effectsPanel.setSourceBitmap(imageInfo.getSourceBitmap());
                setPanelContent(effectsPanel, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The template reason takes precedence over the spacing reason. When neither applies, the save
     * button loses its pro style, so refreshProState sets proMode back to 0.
     */
    private void updateProStyle() {
        if (isProTemplate()) {
            proMode = modeTemplate;
        } else if (hasCustomSpacing()) {
            proMode = modePro;
        }
        saveButton.setShowProStyle(isProTemplate() || hasCustomSpacing());
        refreshProState();
    }

    /**
     * Fades the bottom bar from 1 to 0 while sliding it down by panelOffset, both over 400 ms. At
     * the end the bar is GONE, a delayed transition animates the root's layout change, and
     * panelVisible becomes true so a later show can run. A cancel clears animating without
     * flipping the toggle.
     */
    private AnimatorSet createHideAnimator() {
        final AnimatorSet animator = new AnimatorSet();
        List<Animator> animations = new ArrayList<>();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(bottomBar, "alpha", 1f, 0f);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(bottomBar, "translationY", 0f, panelOffset);
        animations.add(alphaAnim);
        animations.add(translationAnim);
        animator.setDuration(400);
        animator.playTogether(animations);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bottomBar.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition(rootView);
                animating = false;
                panelVisible = true;
            }
        });
        return animator;
    }

    /**
     * While the save button is pro-styled, it shows at most one guide, and the template guide
     * wins. Otherwise it hides the banner and resets both counters, so a later pro choice shows
     * its guide again. The subscription banner check runs whenever a pro reason remains.
     */
    private void refreshProState() {
        if (saveButton.getShowProStyle()) {
            if (proBanner != null) {
                if (needTemplateGuide()) {
                    showTemplateGuide();
                } else if (needSpacingGuide()) {
                    showSpacingGuide();
                }
            }
        } else {
            if (proBanner != null) {
                proBanner.hideGuide(false);
            }
            promoState = 0;
            proMode = 0;
        }
        if (isProTemplate() || hasCustomSpacing()) {
            checkSubscribeBanner();
        }
    }

    /**
     * Mirrors the hide animator: the bar becomes visible at the start, fades from 0 to 1 and
     * slides up from panelOffset to 0, and panelVisible becomes false at the end.
     */
    private AnimatorSet createShowAnimator() {
        final AnimatorSet animator = new AnimatorSet();
        List<Animator> animations = new ArrayList<>();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(bottomBar, "alpha", 0f, 1f);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(bottomBar, "translationY", panelOffset, 0f);
        animations.add(alphaAnim);
        animations.add(translationAnim);
        animator.setDuration(400);
        animator.playTogether(animations);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomBar.setVisibility(View.VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                panelVisible = false;
            }
        });
        return animator;
    }

    private FooterBase createFooter(FooterBase.FooterType type) {
        switch (type) {
            case MAGZINE:
                return new MagazineFooter(this, this);
            default:
                return new NormalFooter(this, this);
        }
    }

    /**
     * Deselects the currently selected slot, resets the op bar, hides the axis guides and closes
     * any tool.
     */
    private void clearSlotSelection() {
        CollageSlotItemView slotView = canvasContainer.getSlotView(slotSelector.getSelectedIndex());
        if (slotView != null) {
            slotView.setSlotSelected(false);
        }
        slotSelector.reset();
        canvasContainer.setAxisVisible(false);
        closePanel();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public StoreLauncher getStore() {
        return storeHelper;
    }

    /**
     * Creates every panel, the canvas, the banner and the op bar. The remote flag is read first
     * because it decides whether the picker offers poster templates. The lifecycle passed to the
     * picker is the one set through setLifecycle.
     */
    public void initView() {
        remoteEnabled = RemoteConfigManager.getInstance().isRemoteEnabled();
        getService(PluginService.class).setCollageMode(isCollageMode());
        // 尺寸及比例选择面板
        templatePicker = new TemplatePicker(this);
        templatePicker.setShowPosterTemplates(remoteEnabled);
        templatePicker.setLifecycle(lifecycle);
        templatePicker.setCallback(this);
        // 背景选择面板
        backgroundPicker = new BackgroundResPanel(host, this);

        effectsPanel = new EffectsPanel(host, this);
        effectsPanel.setListener(slotListener);

        setState(State.CLOSED);

        // 容器
        canvasContainer = new CollageCanvasContainer(context);
        canvasContainer.setOnSlotViewClickListener(this);
        canvasContainer.setCurrentSession(this);
        canvasContainer.setOnLoadSlotImageListener(imageLoadListener);
        BackgroundParam backgroundParam = new BackgroundParam();
        BackgroundInfo backgroundInfo = new BackgroundInfo();
        // A fresh canvas starts white with spacing 0.03, which matches defaultSpacing, so a new
        // collage is not pro-styled.
        backgroundInfo.setColor("0xFFFFFF");
        backgroundParam.setBackgroundInfo(backgroundInfo);
        canvasContainer.setBackgroundParam(backgroundParam);
        CollageState.backgroundParam = backgroundParam;
        canvasContainer.setBorderSpacing(0.03f);
        canvasHolder.addView(canvasContainer);

        proBanner = new SubscribeGuideView(context, false, "collage_classic", "");
        proBanner.hideGuide(false);
        proBanner.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner stores a render of the current collage for the subscription
                // page.
                FOSubscribeHelper.subscribeTopBitmap = canvasContainer.renderBitmap(0, 0, true);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SizeUtils.dp2px(16);
        layoutParams.leftMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(15);
        canvasHolder.addView(proBanner.getContentView(), layoutParams);

        // The picker is shown first, without animation, because no template is chosen yet.
        showPicker(false);

        slotSelector = new ImageOpsBar();
        slotSelector.init(context);
        slotSelector.setListener(this);
        slotSelector.attachTo(host.getToolLayout());

        // Both registrations are removed in onDestroyView.
        SubscribeManager.getInstance().addStateListener(this);
        EventBus.getDefault().register(this);
        onReady();
        // Asks the requester for an image for slot 0, so setSlotRequester must be called before
        // initView for this request to reach it.
        notifySlotSelect(0);
    }

    @Override
    public void onSwitchToMagazine() {
        switchPackage("magazine");
    }

    @Override
    public CollageViewHolder getCollageViewHolder() {
        return host;
    }

    /**
     * Moves the selection between two slots. If the first is selected, the second is clicked; if
     * the second is selected, the first is clicked. Clicking selects a filled slot or requests an
     * image for an empty one. If either slot view is missing, or neither is selected, nothing
     * happens.
     */
    @Override
    public void setCanvasSize(int firstSlot, int secondSlot) {
        CollageSlotItemView slotView1 = canvasContainer.getSlotView(firstSlot);
        CollageSlotItemView slotView2 = canvasContainer.getSlotView(secondSlot);
        if (slotView1 == null || slotView2 == null) {
            return;
        }
        if (slotView1.isSelected()) {
            onSlotClick(slotView2);
        } else if (slotView2.isSelected()) {
            onSlotClick(slotView1);
        }
    }

    boolean isProStyle() {
        return saveButton.getShowProStyle();
    }

    /**
     * Returns null when the lookup throws. The cast is unchecked, so a wrong mapping only fails
     * where the caller uses the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> svcInterface) {
        try {
            return (T) ServiceLocator.getInstance().getService((Class) svcInterface);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends two events. Picker position 0 means classic, otherwise magazine, and this chooses the
     * waterfall or detail resource-id prefix. The ratio is added only for classic.
     * has_vip_resource checks the packId field and the template's ratio.
     */
    public void trackTemplateSelect(TemplateParam templateParam, boolean isCreate, String selectType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", templatePicker.getCurrentPosition() == 0 ? "classic" : "magazine");
        params.put("has_vip_resource", PaidResourcesList.getInstance().isPaidPack(packId) || CommonRatioInfo.checkIsCollagePro(templateParam.getTemplate().getRatio()));
        String packName = templatePicker.getCurrentPosition() == 0 ? "waterfall_" + templateParam.getFeaturePack().getPackID() + "_" + templateParam.getTemplate().getName()
                : "detail_" + templateParam.getFeaturePack().getPackID() + "_" + templateParam.getTemplate().getName();
        params.put("resource_id", packName);
        params.put("is_create", isCreate);
        params.put("select_type", selectType);
        params.put("selected_photos", ImageInfoCache.getInstance().size());
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$collage_project_page_template", params);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("resource_id", packName);
        if (templatePicker.getCurrentPosition() == 0) {
            params2.put("ratio", templatePicker.getSelectedRatio().getRatio().name().toLowerCase(Locale.ROOT).replace(":", "_"));
        }
        AnalyticsHub.dispatchEvent("fotor_mobile$enter$collage_project_page", params2);
    }

    @Override
    public void setBackground(BackgroundParam backgroundParam) {
        CollageState.backgroundParam = backgroundParam;
        canvasContainer.setBackgroundParam(backgroundParam);
    }

    /**
     * Undoes initView. It releases the panels and the footer, unregisters listeners, and clears
     * the static template and the image caches so the next session starts empty. Pending effect
     * renders are cancelled.
     */
    public void onDestroyView() {
        LOGGER.debug("onActivityDestory");
        proBanner.release();
        templatePicker.release();
        backgroundPicker.release();
        effectsPanel.release();
        SubscribeManager.getInstance().removeStateListener(this);
        EventBus.getDefault().unregister(this);
        if (footer != null) {
            footer.release();
        }
        CollageState.templateParam = null;
        ImageInfoCache.getInstance().clearAll();
        ImageMemoryCache.getInstance().clearMemory();
        CollageThumbCache.releaseThumbLoader();
        if (imageHelper != null) {
            imageHelper.cancel();
        }
    }

    /**
     * Converts container values back to slider progress, the reverse of the setters: margin and
     * spacing × 1000 (0.03 gives 30), roundness × 100, shadow × 20 (0.5 gives 10, matching
     * setShadowStrength's 0.05). The result is truncated by the int cast; other types give 0.
     */
    @Override
    public int getProgress(NormalFooter.OperationType type) {
        float progress = 0;
        switch (type) {
            case MARGIN:
                progress = 1000 * canvasContainer.getTemplateMargin();
                break;
            case SPACING:
                progress = 1000 * canvasContainer.getTemplateSpacing();
                break;
            case ROUNDNESS:
                progress = 100 * canvasContainer.getTemplateRoundness();
                break;
            case SHADOW:
                progress = 20 * canvasContainer.getTemplateShadowStrenth();
                break;
            default:
                return 0;
        }
        return (int) progress;
    }

    public void onPause() {

    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Runs the deferred save check once after a subscription change.
     */
    public void onResume() {
        templatePicker.refreshAd();
        if (needAutoSave) {
            checkAutoSave();
        }
    }

    /**
     * Entry point for the Save button. saveSource is magazine or classic from the plugin type, and
     * stays empty with no template or another type. The try_export event lists the active pro
     * reasons. A pro-styled collage with no usable invite count is diverted to subscription, or
     * stopped with a toast when the availability check returns 2. Otherwise it saves and tells the
     * helper whether to consume a count.
     */
    public void saveCollage(boolean back) {
        PreferenceUtils.markEditFeatureDone();
        String saveSource = "";
        if (CollageState.templateParam != null && CollageState.templateParam.getTemplate() != null) {
            int pluginType = CollageState.templateParam.getFeaturePack().getPluginType().getTypeIntValue();
            if (pluginType == PluginType.COLLAGE_TMP_POSTER.getTypeIntValue()) {
                saveSource = "collage_magazine";
            } else if (pluginType == PluginType.COLLAGE_TMP_CLASSIC.getTypeIntValue()) {
                saveSource = "collage_classic";
            }
            AnalyticsHub.reportSingle("image_save", "item", saveSource);
        }
        boolean isProStyle = saveButton.getShowProStyle();
        Map<String, Object> params = new HashMap<>();
        try {
            // Building this label throws when no template is set; then resource_id is simply left
            // out of the event.
            String packName = templatePicker.getCurrentPosition() == 0 ? "waterfall_" + CollageState.templateParam.getFeaturePack().getPackID() + "_"
                    + CollageState.templateParam.getTemplate().getName() : "detail_" + CollageState.templateParam.getFeaturePack().getPackID() + "_"
                    + CollageState.templateParam.getTemplate().getName();
            params.put("resource_id", packName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> freeResourceType = new ArrayList<>();
        if (hasCustomSpacing()) {
            freeResourceType.add("margin");
        }
        if (isProTemplate()) {
            freeResourceType.add("pro_templates");
        }
        params.put("pro_resource_type", freeResourceType);
        params.put("is_saved", !isProStyle);
        AnalyticsHub.dispatchEvent("fotor_mobile$try_export$collage_project_page", params);
        boolean checkInvite = LoginOrBindGuideHelper.getMInstance().hasCanUseCount();
        if (isProStyle && !checkInvite) {
            if (subscribeManager.checkGoogleApiAvailability() == 2) {
                EToast.makeText(context, ResponseCodes.getErrorStringId(context, "1000"), 0).show();
                return;
            }
            // The collage is rendered before navigating, so the subscription page can show it.
            FOSubscribeHelper.subscribeTopBitmap = canvasContainer.renderBitmap(0, 0, true);

            // When the invite guide is shown instead, nothing is marked pending, and the save
            // waits until the user presses save again.
            if (!LoginOrBindGuideHelper.getMInstance().checkShowInviteIndiaOrRussia(getSupportFragmentActivity(), "collage", true)) {
                LoginOrBindGuideHelper.setPenddingSubcribePage(true);
                pendingSubscribe = true;
                if ("collage_classic".equalsIgnoreCase(saveSource)) {
                    StoreNavigator.openStoreWithSubscribe(context, "10", true, "collage_classic_save");
                    AnalyticsHub.reportSingle("image_save_collage_success", "item", "classic_pro");
                } else {
                    StoreNavigator.openStoreWithSubscribe(context, "10", true, "collage_magazine_save");
                    AnalyticsHub.reportSingle("image_save_collage_success", "item", "magazine_pro");
                }
            }
            return;
        }
        if (isProStyle && checkInvite) {
            LoginOrBindGuideHelper.setShouldConsumeCount(true);
            doSave(back, saveSource);
        } else {
            LoginOrBindGuideHelper.setShouldConsumeCount(false);
            doSave(back, saveSource);
        }
    }

    /**
     * Back press handling. It is ignored while locked or mid-transition. When canExit does not
     * handle the press, meaning there is nothing to save, the save callback is asked to close the
     * screen.
     */
    public void requestExit() {
        if (locked) {
            return;
        }
        if (transitioning) {
            return;
        }
        if (!canExit()) {
            if (saveCallback != null) {
                saveCallback.onExitRequested(this);
            }
        }
    }

    /**
     * Returns true when the back press is consumed here. With a savable collage, an open top panel
     * decides. Otherwise, JSON equal to the last save leads straight back to the picker, while
     * changed or never-saved work shows the discard dialog. Locked or transitioning also returns
     * true, which swallows the press. It returns false when there is nothing to save.
     */
    public boolean canExit() {
        if (locked) {
            return true;
        }
        if (transitioning) {
            return true;
        }
        if (canvasContainer.canSave()) {
            // 判断是否顶层Panel
            if (currentPanel != null) {
                return currentPanel.canExit();
            }
            CollageParam param = canvasContainer.getCollageParam();
            String s = param != null ? param.toJsonStr() : null;
            if (lastParamJson != null && lastParamJson.equals(s)) {
                exitToPicker();
            } else {
                AnalyticsHub.reportSingle("collage_discard_click", "item", "with_pick");
                showDiscardAlert();
            }
            return true;
        }
        return false;
    }

    /**
     * Called after the gallery returns. With no template it makes sure the picker is showing.
     * Otherwise it refreshes the canvas, drops any top panel without animation, clears the
     * selection if the selected slot still has no image, and reports where the import started.
     */
    public void onGalleryCallback() {
        LOGGER.debug("onCallbackFromGallery");
        if (CollageState.templateParam == null) {
            if (currentPanel != templatePicker) {
                showPicker(false);
            }
            return;
        }
        canvasContainer.refreshLayout();
        if (currentPanel != null) {
            hidePanel(currentPanel, false);
        }
        if (slotSelector.hasSelection() && ImageInfoCache.getInstance().getImage(slotSelector.getSelectedIndex()) == null) {
            clearSlotSelection();
        }
        trackImportCallback(importPosition);
        if (firstAddSuccess) {
            AnalyticsHub.reportSingle("collage_image_add", "item", "add_success");
            firstAddSuccess = false;
        }
    }

    public void onPickerClosed() {
        if (CollageState.templateParam == null) {
            if (currentPanel != templatePicker) {
                showPicker(false);
            }
            return;
        }
        if (currentPanel != null) {
            hidePanel(currentPanel, false);
        }
    }

    /**
     * Slider values are thousandths of the canvas, so 30 sets a margin of 0.03. The setters below
     * ignore their view argument and do nothing before initView.
     */
    public void setBorderMargin(TextFeatureView view, int progress) {
        if (canvasContainer != null) {
            canvasContainer.setBorderMargin((float) progress * 0.001f);
        }
    }

    /**
     * Roundness is a percentage: 50 becomes 0.5.
     */
    public void setRoundness(TextFeatureView view, int roundness) {
        if (canvasContainer != null) {
            canvasContainer.setRoundness(roundness * 0.01f);
        }
    }

    /**
     * Shadow progress is scaled by 0.05: 10 becomes 0.5.
     */
    public void setShadowStrength(TextFeatureView view, int progress) {
        if (canvasContainer != null) {
            canvasContainer.setShadowStrength(progress * 0.05f);
        }
    }

    /**
     * Sets the spacing and, when the custom-spacing preference is on, works out pro styling again.
     * A value equal to defaultSpacing keeps pro style only for a pro template; any other value
     * forces pro style with proMode 2. The raw slider value is compared here, while
     * hasCustomSpacing rounds the stored fraction.
     */
    public void setSpacing(TextFeatureView view, int spacing) {
        LOGGER.debug("onSpacingChanged:" + spacing);
        if (canvasContainer != null) {
            canvasContainer.setBorderSpacing((float) spacing * 0.001f);
            if (PreferenceUtils.isCollageAndCutCustomPro()) {
                if (spacing == defaultSpacing) {
                    saveButton.setShowProStyle(isProTemplate());
                    if (isProTemplate()) {
                        proMode = modeTemplate;
                    }
                } else {
                    if (!saveButton.getShowProStyle()) {
                        saveButton.setShowProStyle(true);
                    }
                    proMode = modePro;
                }
                refreshProState();
            }
        }
    }

    /**
     * "magazine" selects mode 1 and anything else mode 0. The picker opens animated with a close
     * icon, and showTemplates false becomes is_create false in the next template analytics.
     */
    public void switchPackage(String type) {
        int mode = type.equals("magazine") ? 1 : 0;
        templatePicker.setTemplateMode(mode);
        showPickerPanel();
        templatePicker.getBackButton().setImageResource(R.drawable.fotor_ic_close_white);
        AnalyticsHub.reportSingle("collage_switch_package_click", "item", type);
        source = "template_selection";
        showTemplates = false;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Finishes a save that was sent to subscription once the purchase is confirmed. needAutoSave
     * is cleared in every case, so the check runs once per state change.
     */
    @Override
    public void checkAutoSave() {
        if (pendingSubscribe && SubscribeManager.getInstance().isPurchaseConfirmed()) {
            saveCollage(false);
            pendingSubscribe = false;
        }
        needAutoSave = false;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    /**
     * Restores a white background, 0.03 spacing and zero margin, roundness and shadow, and resets
     * the background picker. The pro counters are reset even when no canvas exists yet.
     */
    public void resetBackground() {
        BackgroundParam backgroundParam = new BackgroundParam();
        BackgroundInfo backgroundInfo = new BackgroundInfo();
        backgroundInfo.setColor("0xFFFFFF");
        backgroundParam.setBackgroundInfo(backgroundInfo);
        if (canvasContainer != null) {
            canvasContainer.setBackgroundParam(backgroundParam);
            CollageState.backgroundParam = backgroundParam;
            canvasContainer.setBorderSpacing(0.03f);
            canvasContainer.setBorderMargin(0);
            canvasContainer.setRoundness(0);
            canvasContainer.setShadowStrength(0);
            if (backgroundPicker != null) {
                backgroundPicker.reset();
            }
        }
        promoState = 0;
        proMode = 0;
    }

    @Override
    public boolean isCollageMode() {
        return host.isCollageMode();
    }

    public void clearPendingSubscribe() {
        pendingSubscribe = false;
    }

    /**
     * A footer item is a template picked from the footer itself. It is ignored during transitions
     * or while locked, and the null category selects the detail analytics prefix.
     */
    @Override
    public void onFooterItemSelected(FooterBase footer, Object arg) {
        if (transitioning) {
            return;
        }
        if (locked) {
            return;
        }
        applyTemplate((TemplateParam) arg, null);
    }

    @Override
    public FragmentActivity getSupportFragmentActivity() {
        return host.getSupportFragmentActivity();
    }

    /**
     * Handles a slot tap, closing any tool first. On a filled slot, tapping the selected slot
     * again deselects it through onBack, while another filled slot takes the selection and shows
     * the op bar. On an empty slot it asks the requester for an image and records the import
     * position for the gallery callback's analytics.
     */
    @Override
    public void onSlotClick(CollageSlotItemView slotItemView) {
        closePanel();
        if (slotItemView.hasSourceBitmap()) {
            int selectedIndex = slotSelector.getSelectedIndex();
            if (selectedIndex == slotItemView.getSlotIndex()) {
                onBack();
            } else {
                CollageSlotItemView other = canvasContainer.getSlotView(selectedIndex);
                if (other != null) {
                    other.setSlotSelected(false);
                }
                slotItemView.setSlotSelected(true);
                slotSelector.setSelectedIndex(slotItemView.getSlotIndex());
                slotSelector.show();
            }
        } else {
            if (firstAddClick) {
                AnalyticsHub.reportSingle("collage_image_add", ConnectivityConstants.itemKey, "add_click");
                firstAddClick = false;
            }
            importPosition = "entrace";
            notifySlotSelect(slotItemView.getSlotIndex());
        }
    }

    /**
     * Hands the current collage to the editor with the same guards as doSave, and marks the param
     * as saved in app. lastParamJson is not updated here, so canExit still compares against the
     * last full save.
     */
    public void saveToEditor() {
        if (locked) {
            return;
        }
        if (!canvasContainer.canSave()) {
            return;
        }
        CollageParam collageParam = canvasContainer.getCollageParam();
        long packId = collageParam.getTemplateParam().getFeaturePack().getPackID();
        PluginManager.getInstance().markPackUsed(packId);
        collageParam.setSaveInApp(true);
        if (saveCallback != null) {
            Bitmap bitmap = canvasContainer.renderBitmap(0, 0, true);
            saveCallback.onSaveBitmap(bitmap, collageParam);
            trackClickUp("editor");
        }
    }

    /**
     * Picker callback: it applies the template, then either hides the picker or, when returnToRoot
     * is set, clears that flag and requests an image for slot 0.
     */
    @Override
    public void onTemplateSelected(TemplatePicker picker, TemplateParam templateParam, TemplateCategory category) {
        onTemplateSelected(templateParam, category);
        if (returnToRoot) {
            returnToRoot = false;
            notifySlotSelect(0);
        } else {
            hidePanel(picker);
        }
        trackTemplateChosen(templateParam);
    }

    public void setSaveCallback(CollageSaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void onBack() {
        clearSlotSelection();
        canvasContainer.setAxisVisible(false);
    }

    /**
     * Supplies the background picker with a render at the requested size (flag false), or null
     * before initView.
     */
    @Override
    public Bitmap createBitmap(int w, int h) {
        if (canvasContainer != null) {
            return canvasContainer.renderBitmap(w, h, false);
        }
        return null;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setSlotRequester(SlotImageRequester requester) {
        this.slotRequester = requester;
    }

    public void setEnabled(boolean enabled) {
        this.enabledFlag = enabled;
    }

    /**
     * Asks the host to refresh at most once per controller: when a trial is active, or when promo
     * is enabled and a purchase is confirmed.
     */
    protected void checkSubscribeBanner() {
        if (guideShown) {
            return;
        }
        if (SubscribeManager.getInstance().isTrialActive() ||
                (RemoteConfigManager.getInstance().isPromoEnabled() && SubscribeManager.getInstance().isPurchaseConfirmed())) {
            guideShown = true;
            if (host != null) {
                host.refreshViews();
            }
        }
    }

    /**
     * Turns a store selection into a TemplateParam that uses the plugin's feature pack and a
     * Template built from the store's template, with its ratio replaced by normalizeRatio. It then
     * goes through the same-template check.
     */
    public void onStoreItemSelected(TemplateInfo2 info2, float normalizeRatio) {
        TemplateParam param = new TemplateParam();
        param.setFeaturePack(((PluginHost) info2.category.getRefPlugin()).getFeaturePack().copy());
        Template temp = new Template(info2.getTemplate());
        temp.setRatio(normalizeRatio);
        param.setTemplate(temp);
        onTemplateSelected(param, info2.category);
    }

    /**
     * Reacts only to events of type 10. If the current pack was deleted, it returns to the picker
     * with a back icon, clears template and background, sets packId to -1 and flags the canvas.
     * onCloseRequested then exits instead of revealing the canvas. The picker tabs reload for
     * every event of this type.
     */
    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent event) {
        if (event.getType() != 10) {
            return;
        }
        if (event.getDeleteIds().contains(packId)) {
            templatePicker.getBackButton().setImageResource(R.drawable.fotor_actionbar_back);
            showPicker(false);
            CollageState.templateParam = null;
            CollageState.backgroundParam = null;
            packId = -1L;
            canvasContainer.packDeleted = true;
        }
        templatePicker.resetFragments(false);
        templatePicker.updateTabs();
    }

    /**
     * 订阅状态改变的时候
     */
    @Override
    public void onSubscribeStateChanged() {
        // Pro styling is worked out again only when a template exists; needAutoSave lets the next
        // onResume finish a pending save.
        if (CollageState.templateParam != null) {
            saveButton.setShowProStyle(isProTemplate() || hasCustomSpacing());
            refreshProState();
        }
        needAutoSave = true;
    }

    /**
     * Routes footer slider values to the setters; null is passed as the view, which they ignore.
     */
    @Override
    public void setValue(NormalFooter.OperationType operationType, int value) {
        switch (operationType) {
            case MARGIN:
                setBorderMargin(null, value);
                break;
            case SPACING:
                setSpacing(null, value);
                break;
            case ROUNDNESS:
                setRoundness(null, value);
                break;
            case SHADOW:
                setShadowStrength(null, value);
                break;
            default:
                break;
        }
    }

    /**
     * Handles an op bar button for a slot; a missing slot does nothing. Every button except effect
     * first clears the sub-panel and deselects buttons. Effect and swap toggle through the view's
     * selected state. Delete deselects the slot, removes its image and clears the selection. An
     * unknown id reports an empty item.
     */
    @Override
    public void onOperation(View view, int index) {
        CollageSlotItemView slotView = canvasContainer.getSlotView(index);
        if (slotView == null) {
            return;
        }

        int viewId = view.getId();
        if (viewId != R.id.fotor_collage_normal_footer_image_op_effect) {
            clearPanelViews();
            slotSelector.deselectButtons();
        }
        String item;
        if (viewId == R.id.fotor_collage_normal_footer_image_op_replace) {
            item = "replace";
            importPosition = "replace";
            notifySlotSelect(slotView.getSlotIndex());
        } else if (viewId == R.id.fotor_collage_normal_footer_image_op_effect) {
            if (view.isSelected()) {
                view.setSelected(false);
                clearPanelViews();
            } else {
                view.setSelected(true);
                // 特效
                openSlotEffects(slotView.getSlotIndex());
            }
            item = "effects";
        } else if (viewId == R.id.fotor_collage_normal_footer_image_op_rotate) {
            slotView.rotate(true);
            item = "rotation";
        } else if (viewId == R.id.fotor_collage_normal_footer_image_op_flip_h) {
            slotView.flip(false);
            item = "flip_h";
        } else if (viewId == R.id.fotor_collage_normal_footer_image_op_flip_v) {
            slotView.flip(true);
            item = "flip_v";
        } else if (viewId == R.id.fotor_collage_normal_footer_image_op_swap) {
            if (view.isSelected()) {
                view.setSelected(false);
                canvasContainer.clearSwapSelection();
                maskView.hideMask();
            } else {
                view.setSelected(true);
                refreshSlotRegions(slotView.getSlotIndex());
            }
            item = "swap";
        } else if (viewId == R.id.fotor_collage_normal_footer_image_op_delete) {
            slotView.setSlotSelected(false);
            removeSlotFromSession(slotView.getSlotIndex());
            clearSlotSelection();
            item = "delete";
        } else {
            item = "";
        }
        AnalyticsHub.reportSingle("collage_image_edit_click", "item", item);
    }

    /**
     * A footer tool was toggled. Axis guides show only for a checked non-background tool, and
     * non-background tools also clear the sub-panel. The bottom bar slides according to anim.
     * TEMPLATE opens the classic picker and falls through, so its item is Unknown and nothing is
     * reported. BACKGROUND shows its picker only when checked and hides the bar at once; case
     * order has no effect on matching.
     */
    @Override
    public void onOperationChanged(NormalFooter.OperationType type, boolean check, boolean anim) {
        boolean notBackground = type != NormalFooter.OperationType.BACKGROUND;
        canvasContainer.setAxisVisible(notBackground && check);
        if (notBackground) {
            clearPanelViews();
        }
        animatePanel(anim);
        String item;
        switch (type) {
            case MARGIN:
                item = "margin";
                break;
            case SPACING:
                item = "padding";
                break;
            case ROUNDNESS:
                item = "round";
                break;
            case SHADOW:
                item = "shadow";
                break;
            case TEMPLATE:
                switchPackage("classic");
                // falls through
            default:
                item = "Unknown";
                break;
            case BACKGROUND:
                setPanelContent(backgroundPicker, check);
                bottomBar.setVisibility(View.GONE);
                item = "pattern";
                break;
        }
        if (!TextUtils.equals(item, "Unknown")) {
            AnalyticsHub.reportSingle("collage_classic_item_click", "item", item);
            trackClickUp(item);
        }
    }

    /**
     * Slides out the first child of footerSlot and empties the slot when the animation ends. When
     * footerSlot is empty nothing is animated or removed.
     */
    public void animateFooterOut() {
        AnimationSet transOut = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.fotor_collage_tools_panel_push_down);
        transOut.setDuration(transOut.getDuration());
        transOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                footerSlot.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (footerSlot.getChildCount() > 0) {
            footerSlot.getChildAt(0).startAnimation(transOut);
        }
    }

    /**
     * Reports applied features for the four slider tools only.
     */
    @Override
    public void onOperationFinished(NormalFooter.OperationType type) {
        String item;
        switch (type) {
            case MARGIN:
                item = "margin";
                break;
            case SPACING:
                item = "padding";
                break;
            case ROUNDNESS:
                item = "round";
                break;
            case SHADOW:
                item = "shadow";
                break;
            default:
                item = "Unknown";
                break;
        }
        if (!TextUtils.equals(item, "Unknown")) {
            trackApplyFeature(item);
        }
    }

    /**
     * Goes back to the canvas only when it holds a savable collage whose pack was not deleted and
     * the picker is not in poster mode. Otherwise it asks the callback to exit the screen.
     */
    @Override
    public void onCloseRequested(TemplatePicker picker) {
        if (!canvasContainer.packDeleted && canvasContainer.canSave() && !templatePicker.isPosterMode()) {
            hidePanel(picker);
        } else {
            if (saveCallback != null) {
                saveCallback.onExitRequested(this);
            }
            AnalyticsHub.reportSingle("collage_discard_click", "item", "without_pick");
        }
    }

    @Override
    public boolean hasTemplate() {
        return CollageState.templateParam != null;
    }

    public void onGetRootView(Rect rect) {
        templatePicker.applyToolbarInset(rect);
    }

    /**
     * Handles a deep link. CLASSIC opens picker page 0 at tid; POSTER switches to mode 1, opens
     * page 1 and tags the banner as magazine. Any other subType leaves the picker page alone. A
     * newIntent extra shows the picker again with animation.
     */
    public void handleIntent(Intent intent) {
        String subType = intent.getStringExtra("subType");
        String tid = intent.getStringExtra("tid");
        if (TextUtils.equals("CLASSIC", subType)) {
            templatePicker.openPageAt(0, tid);
            classicPackage = true;
            showTemplates = true;
        } else if (TextUtils.equals("POSTER", subType)) {
            templatePicker.setTemplateMode(1);
            templatePicker.openPageAt(1, tid);
            classicPackage = false;
            showTemplates = true;
            proBanner.setSourceTag("collage_magazine");
        }
        if (intent.getBooleanExtra("newIntent", false)) {
            showPickerPanel();
        }
    }

    /**
     * SVG templates disable spacing and roundness; every other tool is always enabled, and with no
     * template all tools are enabled.
     */
    @Override
    public boolean isEnabled(NormalFooter.OperationType type) {
        boolean isSVG = false;
        if (CollageState.templateParam != null && CollageState.templateParam.getTemplate() != null) {
            isSVG = CollageState.templateParam.getTemplate().getType() == Template.LayoutType.SVG;
        }
        if (type == NormalFooter.OperationType.SPACING || type == NormalFooter.OperationType.ROUNDNESS) {
            return !isSVG;
        }
        return true;
    }
}
