/*
 * Runs the AI photo enhancer panel. The user picks a low, medium or high level and can toggle an
 * upscaler, and each change runs an EnhanceTask that builds a SuperResolutionFilter from the
 * source bitmap and the current params. During an upscale, server callbacks move a
 * ProgressTimerTask that updates the host's progress bar and loading text, and errors go to
 * AigcLimitedAssistant dialogs or toasts. The finished bitmap becomes resultBitmap and fills the
 * preview; the enhancing flag lets only one task run at a time, and an upscaled bitmap is cached
 * for reuse. Jump codes, recipe data and an experience demo all drive the same level buttons and
 * switch by simulated clicks, and in recipe mode confirm posts the params on the EventBus instead
 * of applying.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.databinding.FotorFeatureTonyEnhanceOperationPanelBinding;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant;
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper;
import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;
import com.caldebex.fotorsdk.editor.feature.resolution.ServerSuperResolutionExecutor;
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController;
import com.caldebex.fotorsdk.editor.filter.SuperResolutionFilter;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.JumperFeatureType;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.utils.ApiExceptionHelper;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.entity.FeatureEffectPreView;
import com.google.android.gms.dynamite.ZXK.BLMgLPASAiqLi;
import com.google.mlkit.vision.face.YmA.jOwM;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.simple.eventbus.EventBus;

public class TonyEnhanceFeature extends CloseableFeature implements AutoFitImageView.TouchEventListener,
        SubscribeManager.StateListener {

    /**
     * Bitmap shown in the preview and handed to apply. It starts as sourceBitmap on enter and is
     * replaced by each shown result, and updateChanged compares it to sourceBitmap by reference.
     */
    private Bitmap resultBitmap;
    private FeatureEffectPreView previewView;

    /**
     * Shared settings read by each EnhanceTask's filter, applied with the result and posted in
     * recipe mode. runEnhance refreshes the level and openUpscaler from the UI before every run.
     */
    private final TonyEnhanceParams params = new TonyEnhanceParams();
    /**
     * Set before a task starts and cleared in onPostExecute, in onCancelled or on a limit error.
     * While it is true, runEnhance, level clicks and apply all return early.
     */
    private boolean enhancing = false;

    /**
     * Last upscaled bitmap the filter reported. It is handed to each new filter, and it is reused
     * directly when the upscaler is on with no level selected.
     */
    private Bitmap cachedUpscaled = null;
    /**
     * Created in createOperationPanel, so it is null until the operation panel is inflated;
     * initViews and most control methods here depend on it.
     */
    FotorFeatureTonyEnhanceOperationPanelBinding binding;

    /**
     * Consumes every touch on the mask over the upscaler switch, so the switch cannot be toggled
     * while the mask is visible. In recipe mode a down event also shows a tip toast.
     */
    private final View.OnTouchListener maskTouchListener = (v, event) -> {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (isRecipeMode()) {
                ToastUtils2.showShortText(getString(R.string.super_enhancer_recipe_adjust_disable_tips));
            }
        }
        return true;
    };

    private final CompoundButton.OnCheckedChangeListener upscalerCheckedListener = this::onUpscalerChecked;
    private final View.OnClickListener levelClickListener = this::onLevelClick;

    /**
     * Handles usage limits for the upscaler. When a limit, congestion or not-subscribed dialog
     * closes, its callbacks reset the switch; retries rerun the enhance, and a completed subscribe
     * starts it again.
     */
    private final AigcLimitedAssistant limitedAssistant = new AigcLimitedAssistant(activity) {
        @Override
        public String getAnalyPosition() {
            return getAnalyticsPosition();
        }

        @Override
        public String getFeatureType() {
            return "aiUpscaler";
        }

        @Override
        protected void onCongestionClosed() {
            super.onCongestionClosed();
            resetUpscalerSwitch();
        }

        @Override
        public void onDelayRetry() {
            // A delayed retry keeps the progress bar's current value as the floor
            // (preserveProgress true), so the bar does not fall back to zero.
            runEnhance(true, true);
        }

        @Override
        protected void onLimitDialogClosed() {
            super.onLimitDialogClosed();
            resetUpscalerSwitch();
        }

        @Override
        public void onRetryWithCredits(boolean isShowLoading) {
            // isShowLoading is inverted into preserveProgress: a retry that shows loading starts
            // progress afresh, and one that does not keeps the current value. The filter's own
            // progress display is off for both.
            runEnhance(false, !isShowLoading);
        }

        @Override
        protected void onLimitNotSubscribe() {
            super.onLimitNotSubscribe();
            resetUpscalerSwitch();
        }

        @Override
        protected void onLimitSubscribed() {
            super.onLimitSubscribed();
            startEnhance();
        }

        @Override
        public void onLimitDialogShowed() {
        }
    };
    /**
     * Running or last task; runEnhance cancels it and replaces it before each new run.
     */
    private EnhanceTask enhanceTask;
    /** Jump codes (pending tags) not handled yet: a level code or name. */
    private final ArrayDeque<String> pendingJumps = new ArrayDeque<>();
    /** Drives the super-resolution experience demo; stopped when the feature closes. */
    private Timer experienceDemoTimer;
    /**
     * Posts the experience demo's timed steps on the main looper; onClose removes all its
     * callbacks.
     */
    private final Handler experienceHandler = new Handler(Looper.getMainLooper());

    public TonyEnhanceFeature(EditorHost editorHost) {
        super(editorHost);
    }

    @Override
    protected void initViews() {
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.photo_enhancer_ai);
        this.previewView = (FeatureEffectPreView) getContentView().findViewById(R.id.fotor_zoom_imageview);
        this.previewView.setEventListener(this);
        this.previewView.setMatrixChangeListener(matrixChangeListener);
        // The three level buttons share one click handler, and selectLevelView tells them apart by
        // identity.
        binding.switchUpscaler.setOnCheckedChangeListener(upscalerCheckedListener);
        binding.ivEnhancerLow.setOnClickListener(levelClickListener);
        binding.ivEnhancerMedium.setOnClickListener(levelClickListener);
        binding.ivEnhancerHigh.setOnClickListener(levelClickListener);
        // The mask is gone in normal use; in experience or recipe mode it stays visible, so
        // maskTouchListener swallows touches on the switch.
        binding.viewSwitchUpscalerMask.setVisibility(shouldHideUpscalerMask() ? View.GONE : View.VISIBLE);
        binding.viewSwitchUpscalerMask.setOnTouchListener(maskTouchListener);
        applyDrawMargin();
    }

    protected void applyDrawMargin() {
        previewView.setDrawMargin(0, getFooterHeight());
    }

    @Override
    protected void onEnter() {
        super.onEnter();
        // The preview starts from the untouched source, so nothing counts as changed until a
        // result replaces it.
        resultBitmap = sourceBitmap;
        previewView.setImageBitmap(resultBitmap);
        // Removed again in onClose; onSubscribeStateChanged hides the pro badge once the user is
        // pro.
        SubscribeManager.getInstance().addStateListener(this);
        // A jump's code (the pending tag) selects a level once the panel is up.
        applyPendingTag();
        // Recipe setup takes priority over jump codes, and experience mode skips both; see
        // handleCommonJumper.
        handleCommonJumper();
        if (isExperience) {
            startExperience();
        }
        trackAction("enter");
    }

    @Override
    public boolean onBackPressed() {
        trackAction("cancel");
        return super.onBackPressed();
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackAction("cancel");
    }

    @Override
    public void onSingleTap(AutoFitImageView imageView) {
    }

    @Override
    public void onLongPress2(AutoFitImageView imageView) {
        // While pressed, the preview shows the source bitmap; onTouchUp puts resultBitmap back for
        // a before/after comparison.
        previewView.setImageBitmap(sourceBitmap, false);
    }

    @Override
    public void onTouchUp(AutoFitImageView imageView) {
        previewView.setImageBitmap(resultBitmap, false);
    }

    @Override
    public void onScroll2(AutoFitImageView imageView, float velocityX, float velocityY) {
    }

    @Override
    public View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_tony_feature_panel, null);
    }

    @Override
    public View createOperationPanel(LayoutInflater inflater) {
        // The binding is created here, so this must run before initViews or any method that
        // touches the controls.
        binding = FotorFeatureTonyEnhanceOperationPanelBinding.inflate(inflater);
        return binding.getRoot();
    }

    protected String getExperienceDescription() {
        if (isSuperResolutionMode()) {
            return activity.getString(R.string.try_pro_features_super_resolution_sub_title);
        }
        return activity.getString(R.string.experience_dialog_tonyenhance_des);
    }

    protected String getExperienceTitle() {
        if (isSuperResolutionMode()) {
            return activity.getString(R.string.fotor_feature_super_resolution);
        }
        return activity.getString(R.string.experience_dialog_tonyenhance_title);
    }

    protected int getExperienceIcon() {
        if (isSuperResolutionMode()) {
            return R.drawable.experience_super_resolution_start_icon;
        } else {
            return R.drawable.experience_tony_enhance_start_icon;
        }
    }

    protected String getExperienceJumpUri() {
        // Deep link that reopens the editor on this tool with fromExperience set.
        return String.format("fotor://pictureTools?type=editor&subType=%s&fromExperience=true", JumperFeatureType.photo_enhancer_ai);
    }

    protected boolean isExperienceShown() {
        return SPUtils.getInstance().getBoolean("experience_tony_enhance", false);
    }

    protected void prepareSubscribeBitmap() {
        FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
    }

    protected boolean checkGoSubscribe() {
        // Opens the subscribe flow when the result is pro-only and the user is not pro. It returns
        // whether that happened, so callers can stop.
        if (needSubscribe()) {
            FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
            FOSubscribeHelper.handlerGoSubscribe(activity, "", false, getAnalyticsPosition());
            AnalyticsHub.reportSingle("edit_enhance_apply_success", "item", "pro");
        }
        return needSubscribe();
    }

    /** True while nothing but the pro badge keeps a non-subscriber from applying. */
    private boolean needSubscribe() {
        return isProMarkShown() && !SubscribeManager.getInstance().isProUser();
    }

    /** A subscribed user loses the pro badge. */
    private void refreshSubscribeState() {
        if (SubscribeManager.getInstance().isProUser()) {
            setProBadgeVisible(false);
        }
    }

    /** Opened from a recipe's adjust (FotorEditorActivity.launchWithRecipe): the recipe's enhance is set up, the result goes back on the EventBus. */
    private boolean isRecipeMode() {
        return recipeWrapper != null;
    }

    @Override
    public String getTitle() {
        return getFeatureName();
    }

    @Override
    public void onConfirm() {
        // In recipe mode the params, not a bitmap, are the result: they are posted and the
        // activity finishes, unless the subscribe flow took over first.
        if (isRecipeMode()) {
            if (checkGoSubscribe()) {
                return;
            }
            EventBus.getDefault().post(params);
            ((FragmentActivity) activity).finish();
        } else {
            super.onConfirm();
        }
    }

    @Override
    public void onSubscribeStateChanged() {
        refreshSubscribeState();
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.PHOTO_ENHANCER_AI;
    }

    public String getPanelTitle() {
        return getFeatureName();
    }

    @Override
    public String getFeatureName() {
        return activity.getString(R.string.fotor_feature_photo_enhancer_ai);
    }

    public String getAnalyticsPosition() {
        return "photo_enhancer_ai";
    }

    public String getFeatureTag() {
        return "photo_enhancer_ai";
    }

    @Override
    protected View getHelpView() {
        // No help button during the experience demo.
        return isExperience ? null : navigationBar.getHelpButton();
    }

    public String getToolsItemName() {
        return ToolsItemType.photo_enhancer_ai.name();
    }

    protected void startExperience() {
        // Super-resolution demos run a timed fake upscale. Other demos show a one-step tip guide
        // on the high level button, and StepClickListener clicks that button when the step is
        // tapped.
        if (isSuperResolutionMode()) {
            startExperienceFlow();
            return;
        }
        FOTipsGuideView normalTips = TipsGuideController.getInstance().findTipsGuideView(host);
        ArrayList<FOTipsGuideView.TipItem> items = new ArrayList<>(2);
        items.add(new FOTipsGuideView.TipItem.Builder().setTips(activity.getString(R.string.experience_tonyenhance_step)).
                setRectFlag(true).
                build());
        normalTips.setFeatureExperience(items);
        List<View> viewList = new ArrayList<>();
        viewList.add(binding.ivEnhancerHigh);
        normalTips.setSkipView(skipView);
        normalTips.showStep(getToolsItemName(), viewList);
        // The listener gets the same one-item list given to showStep, so featureStepClick clicks
        // ivEnhancerHigh.
        normalTips.setFeatureStepClickListener(new StepClickListener(this, viewList));
    }

    protected void showFeatureTips() {
    }

    @Override
    public String getFeatureKey() {
        return BLMgLPASAiqLi.cgCC;
    }

    protected void onInitFinished() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running task after the base class has torn down.
        cancelEnhanceTask();
    }

    @Override
    protected void onClose() {
        super.onClose();
        previewView.setImageBitmap(null);
        previewView.setMatrixChangeListener(null);
        SubscribeManager.getInstance().removeStateListener(this);
        limitedAssistant.onFeatureClosed();
        // Demo timer and handler callbacks are stopped so that no demo progress step reaches a
        // closed feature.
        if (experienceDemoTimer != null) {
            experienceDemoTimer.cancel();
            experienceDemoTimer = null;
        }
        experienceHandler.removeCallbacksAndMessages(null);
        if (enhanceTask != null) {
            // The filter's callback is cleared before cancelling, so later server events no longer
            // drive this task.
            enhanceTask.clearCallback();
            enhanceTask.cancel(true);
        }
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Hides the progress toolbar view and cancels any running task, clearing its filter
        // callback.
        hideEnhanceView();
        cancelEnhanceTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the limit assistant, which keeps its own retry and dialog state.
        limitedAssistant.onActivityResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onApplyClick() {
        // Apply is ignored while a task runs, so an unfinished result is never applied.
        if (enhancing) {
            return;
        }
        // When the navigation bar is in apply style, apply opens the store instead of applying the
        // bitmap.
        if (navigationBar.isApplyStyle()) {
            StoreNavigator.openStore(activity, PluginTypeUtils.toolTypeId, true);
            AnalyticsHub.reportSingle("edit_enhance_apply_success", "item", "pro");
            return;
        }
        // Applies only when a real change exists; isValid is set through showResult and
        // updateChanged.
        if (null != callback && isValid) {
            callback.onFeatureApply(this, resultBitmap, params);
        }
        trackAction("apply");
    }

    @Override
    protected void onPendingTag(String tag) {
        // Tags queue in arrival order, and each handleCommonJumper call consumes at most one.
        pendingJumps.add(tag);
    }

    public void handleCommonJumper() {
        // applyRecipeIfNeeded runs first and sets the recipe's level. In recipe or experience
        // mode, no jump code is consumed.
        if (applyRecipeIfNeeded() || isExperience) {
            return;
        }
        if (pendingJumps.isEmpty()) {
            return;
        }
        // The deque is non-empty here, so poll returns a tag. A numeric tag goes to
        // applyEnhanceLevelByCode, and anything Long.parseLong rejects falls to the name lookup.
        // For example, "1027" clicks high and "super_resolution" turns on the switch.
        String code = pendingJumps.poll();
        try {
            long codeValue = Long.parseLong(code);
            applyEnhanceLevelByCode(codeValue);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "handleCommonJumper: " + e.getMessage());
            applyLevelFromString(code);
        }
    }

    // Numeric jump codes select an enhance level or turn on the upscaler
    private void applyEnhanceLevelByCode(long code) {
        // Codes other than 1025 to 1028 are ignored. A button click goes through onLevelClick,
        // with its fast-click and enhancing guards. setChecked(true) fires onUpscalerChecked only
        // if the switch was off.
        if (code == 1025L) {
            binding.ivEnhancerLow.callOnClick();
        } else if (code == 1026L) {
            binding.ivEnhancerMedium.callOnClick();
        } else if (code == 1027L) {
            binding.ivEnhancerHigh.callOnClick();
        } else if (code == 1028L) {
            binding.switchUpscaler.setChecked(true);
        }
    }

    private void hideEnhanceView() {
        View view = findEnhanceView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private boolean shouldHideUpscalerMask() {
        // True in normal use; false in experience or recipe mode, where the mask blocks the
        // switch.
        return !isExperience && !isRecipeMode();
    }

    private boolean isSuperResolutionMode() {
        return TextUtils.equals(extraTag, "super_resolution");
    }

    private boolean isUpscalerChecked() {
        return binding.switchUpscaler.isChecked();
    }

    private void enableControls() {
        // Runs 300 ms after lockControlsTemporarily and does nothing once the feature is no longer
        // active.
        if (!isActive()) {
            return;
        }
        binding.switchUpscaler.setEnabled(true);
        binding.ivEnhancerLow.setEnabled(true);
        binding.ivEnhancerMedium.setEnabled(true);
        binding.ivEnhancerHigh.setEnabled(true);
    }

    void onUpscalerChecked(CompoundButton buttonView, boolean isChecked) {
        // In the experience demo, startExperienceFlow checks the switch itself, and this returns
        // without starting a real enhance.
        if (isExperience) {
            return;
        }
        // Runs for both on and off; runEnhance reads the new switch state itself.
        lockControlsTemporarily();
        startEnhance();
        trackAction("click");
    }

    void onLevelClick(View view) {
        // A click within 100 ms of the last is dropped, as are clicks in super-resolution mode or
        // while a task runs.
        if (FastClickUtils.isFastClick(100)) {
            return;
        }
        if (isSuperResolutionMode() || enhancing) {
            return;
        }
        lockControlsTemporarily();
        // Clicking the selected level clears the selection and leaves no level; with the upscaler
        // also off, runEnhance then shows the source again.
        boolean selected = view.isSelected();
        if (selected) {
            selectLevelView(null);
        } else {
            selectLevelView(view);
        }
        startEnhance();
        trackAction("click");
    }

    /**
     * Clears all three buttons and the params level first, then selects only the matching view;
     * null or any other view leaves no level.
     */
    private void selectLevelView(View view) {
        binding.ivEnhancerLow.setSelected(false);
        binding.ivEnhancerMedium.setSelected(false);
        binding.ivEnhancerHigh.setSelected(false);
        params.setEnhanceLevel(null);
        if (view == binding.ivEnhancerLow) {
            binding.ivEnhancerLow.setSelected(true);
            params.setEnhanceLevel(TonyEnhanceParams.EnhanceLevel.LOW);
        } else if (view == binding.ivEnhancerMedium) {
            binding.ivEnhancerMedium.setSelected(true);
            params.setEnhanceLevel(TonyEnhanceParams.EnhanceLevel.MEDUIM);
        } else if (view == binding.ivEnhancerHigh) {
            binding.ivEnhancerHigh.setSelected(true);
            params.setEnhanceLevel(TonyEnhanceParams.EnhanceLevel.HIGH);
        }
    }

    private void setEnhancing(boolean enhancing) {
        this.enhancing = enhancing;
    }

    void showApplyFailedDialog(FragmentActivity activity) {
        FotorActionDialog alertDialog = FotorActionDialog.newInstance(
                activity.getResources().getString(R.string.dialog_feature_apply_failed_title),
                activity.getResources().getString(R.string.dialog_feature_apply_failed_desc),
                activity.getResources().getString(R.string.dialog_feature_apply_failed_ok),
                "", false, new DismissDialogListener(this));
        // The dialog cannot be dismissed by back or an outside tap; its listener dismisses it on
        // either button.
        alertDialog.setCancelable(false);
        alertDialog.showSafely(activity.getSupportFragmentManager(), "feature_failed_dialog");
    }

    private void showFailedDialogIfNeeded() {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        // Shown only when no dialog with this tag is already up and the fragment manager has not
        // saved its state, so repeated errors do not stack dialogs.
        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("feature_failed_dialog") == null
                && !fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            fragmentActivity.runOnUiThread(() -> showApplyFailedDialog(fragmentActivity));
        }
    }

    /**
     * Demo counterpart of EnhanceTask.onProgressUpdate, with the same text thresholds. For
     * example, 30 shows step 2 and 70 shows the final tip. Values of 0 or less do nothing.
     */
    private void onUpscaleProgress(int progress, Timer timer) {
        if (progress > 0) {
            updateProgress(progress);
            if (progress > 65) {
                updateLoadingText(activity.getString(R.string.art_loading_tips4));
            } else if (progress > 20) {
                updateLoadingText(activity.getString(R.string.fotor_super_resolution_step2));
            } else if (progress > 10) {
                updateLoadingText(activity.getString(R.string.fotor_super_resolution_step1));
            } else {
                updateLoadingText(activity.getString(R.string.art_loading_tips1));
            }
            // At 100 or more the demo timer stops; only exactly 100 loads the file from
            // host.getResultPath and shows the before/after effect.
            if (progress >= 100) {
                timer.cancel();
            }
            if (progress == 100) {
                hideEnhanceView();
                // Marks the super-resolution experience as seen.
                SPUtils.getInstance().put("experience_super_resolution", true);
                String path = host.getResultPath();
                if (!TextUtils.isEmpty(path)) {
                    resultBitmap = BitmapFactory.decodeFile(path);
                    if (resultBitmap != null) {
                        previewView.showEffect(sourceBitmap, resultBitmap, 0);
                    }
                }
                // experienceHandler runs on the main looper, the UI thread.
                experienceHandler.postDelayed(new TonyEnhanceRefreshRunnable(this), 3000);
            }
        }
    }

    /** The experience demo has run its course: the feature closes, as after a cancel. */
    void onExperienceDone() {
        onCancelClick();
    }

    private void startExperienceFlow() {
        // The demo timer ticks every 100 ms from 100 ms on. The handler raises the task status to
        // 20, 65, 99 and 100 at half-second steps, the same stages the server callback sets.
        ProgressTimerTask task = new ProgressTimerTask();
        Timer experienceTimer = new Timer();
        experienceDemoTimer = experienceTimer;
        showEnhanceView();
        // Checking the switch here starts no real enhance, because onUpscalerChecked returns in
        // experience mode.
        binding.switchUpscaler.setChecked(true);
        // Each timer value goes to postExperienceProgress together with this timer, so
        // onUpscaleProgress can cancel the timer at 100.
        task.setListener(progress -> postExperienceProgress(experienceTimer, progress));
        experienceTimer.schedule(task, 100, 100);
        // Simulated upscaling steps for the experience demo
        Handler mainHandler = experienceHandler;
        mainHandler.postDelayed(() -> task.setStatus2(20), 500);
        mainHandler.postDelayed(() -> task.setStatus2(65), 1000);
        mainHandler.postDelayed(() -> task.setStatus2(99), 1500);
        mainHandler.postDelayed(() -> task.setStatus2(100), 2000);
    }

    private void showEnhanceView() {
        View view = findEnhanceView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    void postExperienceProgress(Timer timer, int progress) {
        Log.d(getClass().getSimpleName(), "startUpscalerExperience: ");
        FragmentActivity activity = (FragmentActivity) this.activity;
        // Timer callbacks come from the timer's thread, so the update is moved to the UI thread
        // and dropped if the feature is no longer active.
        activity.runOnUiThread(() -> {
            if (isActive()) {
                onUpscaleProgress(progress, timer);
            }
        });
    }

    /**
     * One enhance run: doInBackground builds and runs the filter, and server callbacks advance a
     * progress timer. The completion and cancel hooks clear enhancing, release the timer and
     * filter, and show the result or leave it to a limit dialog.
     */
    class EnhanceTask extends FotorAsyncTask<Void, Integer, Bitmap> {

        private Timer timer;
        private ProgressTimerTask resolutionTask;
        private SuperResolutionFilter filter;
        /**
         * Passed to the filter as setShowProgress; false for credit retries.
         */
        public boolean showLoading = true;
        /**
         * Set when a limit dialog or delayed retry takes over after an error. Then onPostExecute
         * does not show the result or hide the loading view, and onCancelled keeps the pending
         * retry.
         */
        private boolean shielded = false;
        /**
         * Floor for reported progress. A retry started at 40 never shows less than 40.
         */
        public int minProgress = 0;

        private EnhanceTask() {
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap resultBitmap = null;
            try {
                releaseFilter();
                // The filter gets the source, the feature's current result and the shared params,
                // then the cached upscale if one exists.
                filter = new SuperResolutionFilter(TonyEnhanceFeature.this,
                        sourceBitmap, TonyEnhanceFeature.this.resultBitmap, TonyEnhanceFeature.this.params);
                filter.setShowProgress(showLoading);
                filter.setUpscaledBitmap(cachedUpscaled);
                // Progress tracking is set up only for upscaler runs; level-only runs publish no
                // progress.
                if (TonyEnhanceFeature.this.params.openUpscaler) {
                    startUpscaleProgress();
                }
                resultBitmap = filter.process();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultBitmap;
        }

        /**
         * Detaches the server callback so later events stop driving this task's progress or error
         * handling.
         */
        private void clearCallback() {
            if (null != filter) {
                filter.setExecutorCallback(null);
            }
        }

        private void cancelTimer() {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
        }

        private void releaseFilter() {
            if (null != filter) {
                filter.release();
                filter = null;
            }
        }

        // Entry point for TonyEnhanceResolutionListener.
        void publishStep(int progress) {
            publishProgress(progress);
        }

        private void startUpscaleProgress() {
            // Resets the bar to 0 at the start; a retry's minProgress still lifts it in
            // onProgressUpdate.
            publishProgress(0);
            cancelTimer();
            timer = new Timer();
            resolutionTask = new ProgressTimerTask();
            // Each timer value goes through publishProgress into onProgressUpdate.
            resolutionTask.setListener(progress -> publishProgress(progress));
            filter.setOnUpscaledListener(this::onUpscaled);
            registerExecutorCallback();
        }

        void onUpscaled(Bitmap bitmap) {
            // Kept on the feature so that a later run with no level can show it without another
            // server round.
            cachedUpscaled = bitmap;
        }

        private void registerExecutorCallback() {
            if (resolutionTask == null) {
                return;
            }
            // Server stages set the progress task's status: upload done 20, task submitted 65,
            // result ready 99 and download done 100, with the timer firing every 500 ms from
            // onStart.
            filter.setExecutorCallback(new ServerSuperResolutionExecutor.SuperResolutionCallback() {
                @Override
                public void onStart() {
                    timer.schedule(resolutionTask, 0, 500);
                }

                @Override
                public void onUploadDone() {
                    resolutionTask.setStatus2(20);
                }

                @Override
                public void onTaskSubmitted() {
                    resolutionTask.setStatus2(65);
                }

                @Override
                public void onResultReady() {
                    resolutionTask.setStatus2(99);
                }

                @Override
                public void onDownloadDone() {
                    resolutionTask.setStatus2(100);
                }

                @Override
                public void onError(int errorCode, ApiLimitNextAction action) {
                    Log.d(EnhanceTask.class.getSimpleName(), "onFailed: " + errorCode);
                    // Errors arriving after the feature closed are ignored.
                    if (!isActive()) return;
                    // A queued 429 only posts the congestion dialog and leaves enhancing set;
                    // onCongestionClosed later resets the switch.
                    if (null != action && action.isQueuing_429()) {
                        limitedAssistant.postShowCongestionDialog(true);
                        return;
                    }
                    // A limit error with an action clears enhancing, then posts the upgrade
                    // dialog, the credits dialog or a delayed retry. Any other action falls back
                    // to a network toast.
                    if (ApiExceptionHelper.isLimitException(String.valueOf(errorCode)) && action != null) {
                        setEnhancing(false);
                        if (action.isUpgrade()) {
                            limitedAssistant.postShowUpgradeProDialog(String.valueOf(errorCode));
                        } else if (action.isCredits()) {
                            // shielded takes whatever shieldUpgradeProPlusDialog returns, and then
                            // the dialog is posted.
                            shielded = limitedAssistant.shieldUpgradeProPlusDialog();
                            limitedAssistant.postShowUpgradeProPlusDialog();
                        } else if (action.isQueuing()) {
                            shielded = true;
                            limitedAssistant.delayPlusProRetry();
                        } else {
                            ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception);
                            resetUpscalerSwitch();
                        }
                    } else if (-919 == errorCode) {
                        VipFunLimitHelper.Companion.getInstance().checkFeatureAccess(activity, TonyEnhanceFeature.this);
                        resetUpscalerSwitch();
                    } else if (3 == errorCode) {
                        showFailedDialogIfNeeded();
                        resetUpscalerSwitch();
                    } else {
                        ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception);
                        resetUpscalerSwitch();
                    }
                }
            });
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.d(EnhanceTask.class.getSimpleName(), jOwM.jNfMHcvgGSbv);
            // Cancel clears enhancing and frees the timer and filter. Unless shielded, pending
            // credit retries and the delayed cancel job are dropped too.
            setEnhancing(false);
            cancelTimer();
            releaseFilter();
            if (!shielded) {
                limitedAssistant.cancelProPlusRetry();
                cancelDelayJob();
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.d(EnhanceTask.class.getSimpleName(), "onPostExecute: ");
            super.onPostExecute(bitmap);
            // Cleanup runs before the active check, so the flag, timer and filter are released
            // even after the feature went inactive.
            setEnhancing(false);
            cancelDelayJob();
            releaseFilter();
            cancelTimer();
            if (!isActive()) {
                Log.d(EnhanceTask.class.getSimpleName(), "onPostExecute: inactive");
                return;
            }
            if (bitmap != null) {
                // A non-null result is reported to the limit assistant as a success.
                limitedAssistant.onTaskSucceed();
            }
            // A shielded run leaves the preview, loading view and buttons alone, because a limit
            // dialog or delayed retry continues the flow.
            if (!shielded) {
                showResult(bitmap);
                hideEnhanceView();
                navigationBar.setBtnEnable(true);
            }
        }

        @Override
        protected void onProgressUpdate(Integer[] values) {
            if (values == null || values.length == 0) {
                return;
            }
            if (!isActive()) return;
            // With minProgress 40, an update of 20 shows 40. Above 65 shows the final tip, above
            // 20 step 2, above 10 step 1, and anything else the first tip.
            int progress = Math.max(values[0], minProgress);
            updateProgress(progress);
            if (progress > 65) {
                updateLoadingText(activity.getString(R.string.art_loading_tips4));
            } else if (progress > 20) {
                updateLoadingText(activity.getString(R.string.fotor_super_resolution_step2));
            } else if (progress > 10) {
                updateLoadingText(activity.getString(R.string.fotor_super_resolution_step1));
            } else {
                updateLoadingText(activity.getString(R.string.art_loading_tips1));
            }
        }
    }

    private void updateProgress(int progress) {
        // Every host step is null-checked, so updates are dropped when no host context or progress
        // bar exists.
        if (host != null && host.getContext() != null) {
            if (host.getContext().getProgressBar() != null) {
                host.getContext().getProgressBar().setProgress(progress);
            }
        }
    }

    private void updateLoadingText(String msg) {
        if (host != null && host.getContext() != null) {
            host.getContext().getTitleView().setText(msg);
            host.getContext().getTitleView().setVisibility(View.VISIBLE);
        }
    }

    private void showResult(Bitmap result) {
        // A null or recycled bitmap leaves the preview, the badge and isValid unchanged.
        if (result != null && !result.isRecycled()) {
            // The pro badge shows only for a non-pro user when params is not a no-enhance result.
            setProBadgeVisible(!SubscribeManager.getInstance().isProUser() && !params.isNoEnhance());
            if (!params.isNoEnhance()) {
                isValid = true;
            }
            this.resultBitmap = result;
            previewView.setImageBitmap(resultBitmap, false);
            // updateChanged overwrites isValid with a reference check, so it ends up true exactly
            // when the shown bitmap is not sourceBitmap. Showing the source, as runEnhance does
            // with no level and no upscaler, clears it.
            updateChanged();
        }
    }

    private void trackAction(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", type);
        params.put("button_positions", buildButtonPositions());
        // Click events omit is_valid; enter, cancel and apply include it.
        if (!TextUtils.equals("click", type)) {
            params.put("is_valid", isValid);
        }
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_photo_enhancer_ai", params);
    }

    private void cancelEnhanceTask() {
        // Clears the callback before cancelling and drops the reference, so runEnhance builds a
        // fresh task.
        if (enhanceTask != null && !enhanceTask.isCancelled()) {
            enhanceTask.clearCallback();
            enhanceTask.cancel(true);
            enhanceTask = null;
        }
    }

    private void resetUpscalerSwitch() {
        // Unchecking fires onUpscalerChecked if the switch was on, which calls startEnhance;
        // runEnhance returns early while enhancing is still set.
        binding.switchUpscaler.setChecked(false);
    }

    private void updateChanged() {
        isValid = resultBitmap != sourceBitmap;
    }

    private void lockControlsTemporarily() {
        binding.switchUpscaler.setEnabled(false);
        binding.ivEnhancerLow.setEnabled(false);
        binding.ivEnhancerMedium.setEnabled(false);
        binding.ivEnhancerHigh.setEnabled(false);
        // The controls come back through enableControls 300 ms later, so rapid toggles between
        // runs are blocked.
        binding.switchUpscaler.postDelayed(this::enableControls, 300);
    }

    private void startEnhance() {
        // User-triggered run: loading is shown and progress starts from scratch.
        runEnhance(true, false);
    }

    private void runEnhance(boolean showProgress, boolean preserveProgress) {
        // Only one task at a time; a request during a run is dropped, not queued.
        if (enhancing) {
            Log.d(getClass().getSimpleName(), "doEnhance: running");
            return;
        }
        params.setEnhanceLevel(currentEnhanceLevel());
        params.openUpscaler = isUpscalerChecked();
        // With no level and no upscaler, the source is shown directly and no task runs.
        if (params.isNoEnhance() && !params.openUpscaler) {
            showResult(sourceBitmap);
            return;
        }
        // With no level and the upscaler on, a cached upscale that is still usable is shown
        // without a task.
        if (params.isNoEnhance() && params.openUpscaler && cachedUpscaled != null && !cachedUpscaled.isRecycled()) {
            showResult(cachedUpscaled);
            return;
        }
        if (params.openUpscaler) {
            // Upscaler runs disable apply, and show the progress view only when no usable cache
            // exists; the delayed job started here is cancelled in onPostExecute.
            delayCancelEnable();
            navigationBar.setApplyBtnEnable(false);
            if (cachedUpscaled == null || cachedUpscaled.isRecycled()) {
                showEnhanceView();
            }
        }
        cancelEnhanceTask();
        setEnhancing(true);
        enhanceTask = new EnhanceTask();
        enhanceTask.showLoading = showProgress;
        if (preserveProgress) {
            // Retries take the bar's current value as the floor; see EnhanceTask.minProgress.
            enhanceTask.minProgress = currentProgress();
        }
        enhanceTask.execute();
    }

    private List<String> buildButtonPositions() {
        List<String> params = new ArrayList<>();
        // Always one switch entry, then a level entry only when a level is set; for example,
        // upscaler on at medium gives super_resolution_turn_on and mid.
        if (this.params.openUpscaler) {
            params.add("super_resolution_turn_on");
        } else {
            params.add("super_resolution_turn_off");
        }
        if (this.params.getEnhanceLevel() == TonyEnhanceParams.EnhanceLevel.LOW) {
            params.add("low");
        } else if (this.params.getEnhanceLevel() == TonyEnhanceParams.EnhanceLevel.MEDUIM) {
            params.add("mid");
        } else if (this.params.getEnhanceLevel() == TonyEnhanceParams.EnhanceLevel.HIGH) {
            params.add("high");
        }
        return params;
    }

    private TonyEnhanceParams.EnhanceLevel currentEnhanceLevel() {
        // The level comes from button selection, which selectLevelView keeps to at most one; if
        // several were selected, the first in low, medium, high order would win.
        if (binding.ivEnhancerLow.isSelected()) {
            return TonyEnhanceParams.EnhanceLevel.LOW;
        } else if (binding.ivEnhancerMedium.isSelected()) {
            return TonyEnhanceParams.EnhanceLevel.MEDUIM;
        } else if (binding.ivEnhancerHigh.isSelected()) {
            return TonyEnhanceParams.EnhanceLevel.HIGH;
        }
        return null;
    }

    private int currentProgress() {
        if (host != null && host.getContext() != null && host.getContext().getProgressBar() != null) {
            return host.getContext().getProgressBar().getProgress();
        }
        return 0;
    }

    private View findEnhanceView() {
        if (host != null && host.getContext() != null && host.getContext().getToolbarView(false) != null) {
            return host.getContext().getToolbarView(true);
        }
        return null;
    }

    private boolean applyRecipeIfNeeded() {
        try {
            if (isRecipeMode()) {
                // Only the recipe's enhance section is read, and its intensity picks the level
                // through a simulated button click.
                RecipeData.WrapperParams.Enhance enhance = recipeWrapper.enhance;
                if (enhance != null) {
                    // intensity may be stored as a fraction or as a percentage
                    float intensity = enhance.params.intensity;
                    // For example, 0.8 or 80 clicks medium; any other value selects nothing.
                    if (intensity == 0.5F || intensity == 50.0F) {
                        binding.ivEnhancerLow.callOnClick();
                    } else if (intensity == 0.8F || intensity == 80.0F) {
                        binding.ivEnhancerMedium.callOnClick();
                    } else if (intensity == 1.0F || intensity == 100.0F) {
                        binding.ivEnhancerHigh.callOnClick();
                    }
                }
            }
        } catch (Exception e) {
            // A failure while reading the recipe is printed and ignored; the return value still
            // reports recipe mode, so jump codes are skipped.
            e.printStackTrace();
        }
        return isRecipeMode();
    }

    private void applyLevelFromString(String code) {
        // Names are matched exactly and case-sensitively; unknown names do nothing.
        if (TextUtils.equals(code, "low")) {
            binding.ivEnhancerLow.callOnClick();
        } else if (TextUtils.equals(code, "medium")) {
            binding.ivEnhancerMedium.callOnClick();
        } else if (TextUtils.equals(code, "high")) {
            binding.ivEnhancerHigh.callOnClick();
        } else if (TextUtils.equals(code, "super_resolution")) {
            binding.switchUpscaler.setChecked(true);
        }
    }
}
