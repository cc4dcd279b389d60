/*
 * Runs the face-unblur editor feature. On entry it starts an UnblurTask, which drives a
 * FaceUnblurFilter in the background. The filter's stage callbacks become progress targets for the
 * bar and tip text, and the returned bitmap is shown in previewView as a before/after effect.
 * Failures go either to the limit assistant (usage limits) or to one of two dialogs, whose
 * listeners cancel the feature or restart the task. The flags taskRunning, resultReady,
 * applyPending and the task's suppressResult tie the running task to apply, cancel and retry. In
 * experience mode no task runs: a timer fakes the progress and ProgressUpdater shows the result.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.CloseableFeature;
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant;
import com.caldebex.fotorsdk.editor.feature.listener.FaceUnblurListener;
import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;
import com.caldebex.fotorsdk.editor.filter.params.FaceUnblurParams;
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.utils.ApiExceptionHelper;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.entity.FeatureEffectPreView;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.simple.eventbus.EventBus;

public class FaceUnblurFeature extends CloseableFeature implements View.OnClickListener, AutoFitImageView.TouchEventListener,
        SubscriptionManager.StateListener {
    private static final String TAG = FaceUnblurFeature.class.getSimpleName();

    FeatureEffectPreView previewView;
    /**
     * Created in onEnter. It is passed to the listener on apply and posted on the EventBus in
     * standalone mode; trackAction sends nothing while it is still null.
     */
    private FaceUnblurParams params;
    private UnblurTask unblurTask;
    /**
     * Set by startTask and cleared by onPostExecute, by a usage-limit failure, or by cancellation
     * of the current task. startTask refuses to start a second run while it is set.
     */
    private boolean taskRunning = false;
    /**
     * Package-visible so ProgressUpdater can replace it with the decoded demo result. Otherwise it
     * starts from originalBitmap in onEnter and is replaced by each non-null task result.
     */
    Bitmap resultBitmap;
    /**
     * Set when apply is requested during a run; applyResultBitmap calls onApply again once the
     * result is in.
     */
    private boolean applyPending;
    /**
     * Cleared at the start of each active run and set only by onFailed. While it is set,
     * applyResultBitmap just redisplays resultBitmap and skips the effect view and the
     * first-result steps.
     */
    private boolean resultReady = false;
    /** Set once a first result is shown. */
    private boolean effectApplied;
    /** Set when a non-pro user has a result: the apply then goes to the subscribe page. */
    private boolean subscribeRequired;
    /**
     * Every retry callback below checks isActive first, so a dialog or queued retry that
     * finishes after the feature closes starts nothing.
     */
    private final AigcLimitedAssistant limitAssistant =
            new AigcLimitedAssistant(activity) {
                @Override
                public String getAnalyPosition() {
                    return FaceUnblurFeature.this.getFeatureId();
                }

                @Override
                public void onDelayRetry() {
                    if (FaceUnblurFeature.this.isActive()) {
                        // A queued retry keeps the current bar value as the floor, so the bar does
                        // not jump back to zero, and it applies the result on success.
                        startTask(true,true);
                    }
                }

                @Override
                public String getFeatureType() {
                    return "faceUnblur";
                }

                @Override
                public void onRetryWithCredits(boolean forceRetry) {
                    if (FaceUnblurFeature.this.isActive()) {
                        // A credits retry never applies on success. A forced retry starts the bar
                        // from 0; an unforced one keeps the current value as the floor.
                        startTask(false, !forceRetry);
                    }
                }

                @Override
                public void onLimitDialogShowed() {}

                @Override
                protected void onLimitDialogClosed() {
                    super.onLimitDialogClosed();
                    FaceUnblurFeature.this.resetControls();
                }

                @Override
                protected void onLimitSubscribed() {
                    if (FaceUnblurFeature.this.isActive()) {
                        // After subscribing, the run starts over from zero progress and applies
                        // the result on success.
                        restartTask();
                    }
                }

                @Override
                protected void onLimitNotSubscribe() {
                    super.onLimitNotSubscribe();
                    FaceUnblurFeature.this.resetControls();
                }
            };


    public FaceUnblurFeature(EditorHost host) {
        super(host);
    }

    private int getCurrentProgress() {
        // Returns 0 when any link of the chain is missing, so a floor taken from it has no effect.
        if (host == null || host.getContext() == null || host.getContext().getProgressBar() == null) {
            return 0;
        }
        return host.getContext().getProgressBar().getProgress();
    }

    private View getTipView() {
        if (host == null) {
            return null;
        }
        if (host.getContext() == null) {
            return null;
        }
        if (host.getContext().getTitleView() == null) {
            return null;
        }
        return host.getContext().getTitleView();
    }

    private View getProgressView() {
        if (host == null) {
            return null;
        }
        if (host.getContext() == null) {
            return null;
        }
        if (host.getContext().getToolbarView(true) == null) {
            return null;
        }
        return host.getContext().getToolbarView(true);
    }

    private void hideTipView() {
        if (getTipView() == null) {
            return;
        }
        host.getContext().getTitleView().setVisibility(View.GONE);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_face_unblur);
    }

    @Override
    public View createOperationPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_face_unblur_operation_panel, null);
    }


    @Override
    protected View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_beauty_ai_feature_panel, null);
    }

    public String getDisplayName() {
        return context.getString(R.string.fotor_feature_face_unblur);
    }

    protected void onInitPanel() {
    }

    @Override
    protected void onReset() {
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.FACE_UNBLUR;
    }

    protected int getIconResId() {
        return R.drawable.experience_face_unblur_icon;
    }

    @Override
    protected void initViews() {
        previewView = getContentView().findViewById(R.id.fotor_zoom_imageview);
        previewView.setEventListener(this);
        previewView.setMatrixChangeListener(matrixChangeListener);
        setDrawMargins();
    }

    @Override
    public int getPanelHeight() {
        // Sums 92 dp converted to pixels and the navigation bar height; setDrawMargins passes the
        // same value to the preview.
        return SizeUtils.dp2px(92) + context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
    }

    protected boolean isResolutionUnlocked() {
        return SPUtils.getInstance().getBoolean("face_unblur_resolution", false);
    }

    protected boolean onSubscribeRequired() {
        if (subscribeRequired) {
            // The static field hands the result bitmap to the subscribe page that
            // handlerGoSubscribe opens.
            FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
            FOSubscribeHelper.handlerGoSubscribe(context, "face_unblur", false, getSubscribeSource());
        }
        return subscribeRequired;
    }

    /** The experience-mode demo: the progress of a run with no task behind it. */
    protected void startProgressSimulation() {
        // The timer first fires after 100 ms and then every 100 ms. isCancel always returns false,
        // so the timer only stops when ProgressUpdater cancels it on reaching 100.
        final ProgressTimerTask progressTask = new ProgressTimerTask();
        final Timer progressTimer = new Timer();
        showProgress();
        progressTask.setListener(new ProgressTimerTask.ProgressTimerTaskListener() {
            @Override
            public boolean isCancel() {
                return false;
            }

            @Override
            public void progressUpdate(int progress) {
                updateProgressOnUi(FaceUnblurFeature.this, progressTimer, progress);
            }
        });

        progressTimer.schedule(progressTask, 100, 100);
        // Step the simulated progress forward at fixed delays
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The target is raised to 20, 65, 99 and 100 at 500, 1000, 1500 and 2000 ms, the same
        // targets the real filter stages set.
        mainHandler.postDelayed(() -> applyProgress20(progressTask), 500);
        mainHandler.postDelayed(() -> applyProgress65(progressTask), 1000);
        mainHandler.postDelayed(() -> applyProgress99(progressTask), 1500);
        mainHandler.postDelayed(() -> applyProgress100(progressTask), 2000);
    }

    public void resetControls() {
        if (getProgressView() != null) {
            // Undoes showProgress: hides the toolbar progress view and re-enables the navigation
            // buttons.
            getProgressView().setVisibility(View.GONE);
        }
        navigationBar.setBtnEnable(true);
    }

    private void updateProgress(Timer tiX, int xp) {
        LogUtils.d(TAG, "progressUpdate() called with: progress = [" + xp + "]");
        final FragmentActivity activity = (FragmentActivity) FaceUnblurFeature.this.context;
        // Timer callbacks arrive on the timer thread, so the view update is posted to the UI
        // thread as a ProgressUpdater.
        activity.runOnUiThread(new ProgressUpdater(FaceUnblurFeature.this, xp, tiX));
    }

    private void showNetworkErrorDialog(final FragmentActivity activity) {
        FotorActionDialog dialog = FotorActionDialog.newInstance("", context.getResources().getString(R.string.fotor_dialog_alert_message_network_exception),
                context.getResources().getString(R.string.art_cut_fail_tryagain),
                context.getResources().getString(R.string.stringCancel), true,
                new NetworkErrorDialogListener(this));
        // Not cancelable, so the dialog only closes through a button and the listener decides
        // between retry and cancel.
        dialog.setCancelable(false);
        // When the fragment state is already saved, the dialog is silently skipped.
        if (activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "feature_failed_dialog");
    }

    private void showApplyFailedDialog(final FragmentActivity activity) {
        final FotorActionDialog dialog = FotorActionDialog.newInstance(context.getResources().getString(R.string.dialog_feature_apply_failed_title),
                context.getResources().getString(R.string.dialog_feature_apply_failed_desc),
                context.getResources().getString(R.string.dialog_feature_apply_failed_ok),
                "",
                true,
                new ApplyFailedDialogListener(this));
        dialog.setCancelable(false);
        if (activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "feature_failed_dialog");
    }

    public boolean hasResult() {
        return effectApplied;
    }

    @Override
    protected boolean tryApply() {
        // While a run is in progress the apply is consumed: it returns true without subscribing or
        // posting params.
        if (isTaskRunning()) {
            return true;
        }
        if (isStandaloneMode()) {
            // Standalone mode first sends a non-pro user with a result to the subscribe page.
            // Otherwise it posts params on the EventBus and finishes the hosting activity.
            if (onSubscribeRequired()) {
                return true;
            }
            EventBus.getDefault().post(params);
            ((FragmentActivity) context).finish();
            return true;
        }
        // Outside standalone mode, true only when the subscribe page was opened.
        return onSubscribeRequired();
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackAction("cancel");
    }

    // Cancels the feature without reporting the "cancel" action
    void cancelWithoutTracking() {
        // Used by both dialog listeners so that closing from a dialog skips the "cancel" event
        // that onCancelClick sends.
        super.onCancelClick();
    }

    @Override
    public void onApplyClick() {
        super.onApplyClick();
        trackAction("apply");
    }

    @Override
    protected void onApply() {
        // A mid-run apply is remembered instead of dropped. Because onPostExecute clears
        // taskRunning before applyResultBitmap runs, the deferred onApply there reaches the
        // listener.
        if (this.taskRunning) {
            this.applyPending = true;
            return;
        }
        if (this.featureListener != null) {
            this.featureListener.onFeatureApply(this, this.resultBitmap, this.params);
        }
        trackAction("apply");
    }

    private boolean isTaskRunning() {
        synchronized (this) {
            return this.taskRunning;
        }
    }

    private void setTaskRunning(boolean running) {
        this.taskRunning = running;
    }

    /**
     * applyOnSuccess is copied into the task and its filter. applyMinProgress makes the current
     * bar value the lowest progress the new run will display.
     */
    private void startTask(boolean applyOnSuccess,boolean applyMinProgress) {
        if (this.isTaskRunning()) {
            return;
        }
        // The flag is set before the task executes, so any overlapping call returns at the check
        // above.
        this.setTaskRunning(true);
        // An older task is cancelled before being replaced. Its onCancelled compares unblurTask
        // with itself, so it cannot clear the flag this new run just set.
        if (this.unblurTask != null && !this.unblurTask.isCancelled()) {
            this.unblurTask.cancel(true);
        }
        this.unblurTask = new UnblurTask();
        this.unblurTask.applyOnSuccess = applyOnSuccess;
        if (applyMinProgress) {
            // Example: with the bar at 40, the task's first publish of 0 is shown as max(0, 40) =
            // 40.
            this.unblurTask.minProgress = getCurrentProgress();
        }
        this.unblurTask.execute();
        this.showProgress();
        // showProgress disables the navigation buttons for the duration of the run.
        delayCancelEnable();
    }

    private void showNetworkErrorAsync() {
        final FragmentActivity activity = (FragmentActivity) context;
        // Both failure dialogs share the tag "feature_failed_dialog", so at most one of them is
        // shown at a time. The dialog is also skipped once the fragment state is saved.
        if (activity != null && activity.getSupportFragmentManager().findFragmentByTag("feature_failed_dialog") == null) {
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                activity.runOnUiThread(() -> showNetworkErrorFor(this, activity));
            }
        }
    }

    private void showApplyFailedAsync() {
        final FragmentActivity activity = (FragmentActivity) context;
        if (activity != null && activity.getSupportFragmentManager().findFragmentByTag("feature_failed_dialog") == null) {
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                // runOnUiThread moves the dialog creation onto the UI thread.
                activity.runOnUiThread(() -> showApplyFailedDialog(activity));
            }
        }
    }

    private void applyResultBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.resultBitmap = bitmap;
            // A result whose size differs from the original is scaled back to the original's
            // dimensions with ASPECT_FILL. Example: a 500x400 result for a 1000x800 photo becomes
            // 1000x800.
            if (this.originalBitmap != null && (this.originalBitmap.getWidth() != bitmap.getWidth() || this.originalBitmap.getHeight() != bitmap.getHeight())) {
                this.resultBitmap = BitmapUtils.resizeBitmap(
                        bitmap,
                        this.originalBitmap.getWidth(), this.originalBitmap.getHeight(),
                        BitmapUtils.ResizeMode.ASPECT_FILL, 0, true);
            }
            // First-result steps: the feature is marked valid, the "enter" action is tracked, and
            // a non-pro user gets the pro badge and the subscribe requirement.
            if (!this.resultReady) {
                this.effectApplied = true;
                if (!SubscriptionManager.getInstance().isProUser()) {
                    setProBadgeVisible(true);
                    subscribeRequired = true;
                }
                this.isValid = true;
                this.trackAction("enter");
            }
        }
        // Also reached with a null bitmap: then resultBitmap is left as it was and only the
        // display is refreshed.
        if (!resultReady) {
            if (!isExperience) {
                // In experience mode cancelDelayJob is skipped here.
                this.cancelDelayJob();
            }
            this.resetControls();
            // Shows the original and the result together as the compare effect.
            this.previewView.showEffect(this.originalBitmap, this.resultBitmap, 0);
        } else {
            this.previewView.setImageBitmap(this.resultBitmap, false);
        }
        // Completes an apply that was requested mid-run. It only runs when a feature listener is
        // set.
        if (this.applyPending && this.featureListener != null) {
            this.onApply();
        }
    }

    private void restartTask() {
        this.startTask(true, false);
    }

    @Override
    protected void onEnter() {
        super.onEnter();
        // resultBitmap starts from originalBitmap, so the preview, touch handlers and apply have a
        // bitmap before any result arrives.
        this.resultBitmap = BitmapUtils.createBitmap(this.originalBitmap);
        this.previewView.setImageBitmap(this.resultBitmap);
        this.params = new FaceUnblurParams();
        // Paired with removeStateListener in onClose. Registration happens before
        // initSubscribeState, so later pro changes are caught.
        SubscriptionManager.getInstance().addStateListener(this);
        initSubscribeState();
        // In experience mode the task is not started on entry: the simulated progress runs.
        if (!isExperience) {
            restartTask();
        } else {
            startProgressSimulation();
        }
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.face_unblur);
    }

    @Override
    public void onSubscribeStateChanged() {
        refreshSubscribeState();
    }

    /** The experience demo has shown its result: the feature leaves experience mode. */
    void onResolutionPreviewFinished() {
        // Once this is cleared, getHelpView returns the help button and applyResultBitmap calls
        // cancelDelayJob again.
        isExperience = false;
    }

    String getSessionId() {
        return host.getSessionId();
    }

    Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /** No result yet: nothing to subscribe for, and no pro badge. */
    private void initSubscribeState() {
        // Also called by refreshSubscribeState, so a user who becomes pro loses the badge and the
        // subscribe step.
        subscribeRequired = false;
        setProBadgeVisible(false);
    }

    /** A user who became pro no longer needs the subscribe page to apply. */
    private void refreshSubscribeState() {
        if (SubscriptionManager.getInstance().isProUser()) {
            initSubscribeState();
        }
    }

    protected void setDrawMargins() {
        this.previewView.setDrawMargin(0, getPanelHeight());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSingleTap(AutoFitImageView view) {
    }

    @Override
    public void onTouchUp(AutoFitImageView view) {
        // Releasing the touch restores the result after a long press showed the original, giving a
        // press-and-hold comparison.
        this.previewView.setImageBitmap(this.resultBitmap, false);
    }

    @Override
    public void onLongPress2(AutoFitImageView view) {
        this.previewView.setImageBitmap(this.originalBitmap, false);
    }

    @Override
    public void onScroll2(AutoFitImageView view, float dx, float dy) {
    }

    @Override
    protected void onClose() {
        super.onClose();
        this.previewView.setImageBitmap(null);
        // The matrix listener and the subscription listener are dropped here, so the closed
        // feature gets no more callbacks from them.
        this.previewView.setMatrixChangeListener(null);
        SubscriptionManager.getInstance().removeStateListener(this);
        limitAssistant.onFeatureClosed();
        if (this.unblurTask != null) {
            // The listener is detached before cancelling, so stage, complete or failure callbacks
            // that the filter still delivers do not reach the closed feature.
            this.unblurTask.detachListener();
            this.unblurTask.cancel(true);
            this.unblurTask.cancelTimer();
        }
    }

    @Override
    protected void onDestroy() {
        resetControls();
        super.onDestroy();
    }

    public String getAnalyticsPosition() {
        return this.getFeatureId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the limit assistant.
        limitAssistant.onActivityResume();
    }

    protected void prepareSubscribeBitmap() {
        FOSubscribeHelper.subscribeTopBitmap = this.resultBitmap;
    }

    @Override
    protected View getHelpView() {
        // Experience mode exposes no help button.
        return isExperience ? null : navigationBar.getHelpButton();
    }

    public String getSubscribeSource() {
        return getSubscribePosition();
    }

    public String getTypeKey() {
        return "face_unblur";
    }

    protected String getProSubtitle() {
        return context.getString(R.string.pro_features_sub_title_face_unblur);
    }

    protected boolean isAutoApply() {
        return true;
    }

    protected String getDeepLinkUrl() {
        return "fotor://pictureTools?type=editor&subType=face_unblur&fromExperience=true";
    }

    public String getFeatureId() {
        return "face_unblur";
    }

    public String getShortName() {
        return getDisplayName();
    }


    class UnblurTask extends FotorAsyncTask<Void, Integer, Bitmap> {
        private FaceUnblurFilter processor;
        public boolean applyOnSuccess = true;
        private Timer timer;
        private ProgressTimerTask progressTask;
        /**
         * Set by credits or queuing limit failures. It stops onPostExecute from showing a result
         * and stops onCancelled from resetting controls while the limit assistant still owns the
         * flow.
         */
        private boolean suppressResult = false;
        public int minProgress = 0;

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The first publish of 0 shows the first tip text, or the minProgress floor if one was
            // set.
            this.publishProgress(0);
            Bitmap tmpB = null;
            try {
                // Frees a processor left over from an earlier run before building the filter on
                // originalBitmap, resultBitmap and params.
                this.releaseProcessor();
                this.processor = new FaceUnblurFilter(FaceUnblurFeature.this,
                        FaceUnblurFeature.this.originalBitmap,
                        FaceUnblurFeature.this.resultBitmap,
                        FaceUnblurFeature.this.params);
                this.processor.applyOnSuccess = this.applyOnSuccess;
                // If the feature is no longer active, nothing is processed and the task returns
                // null.
                if (FaceUnblurFeature.this.isActive()) {
                    setResultReady(FaceUnblurFeature.this, false);
                    this.cancelTimer();
                    this.timer = new Timer();
                    progressTask = new ProgressTimerTask();
                    progressTask.setListener(new ProgressTimerTask.ProgressTimerTaskListener() {
                        @Override
                        public boolean isCancel() {
                            return UnblurTask.this.isCancelled();
                        }

                        @Override
                        public void progressUpdate(int progress) {
                            UnblurTask.this.publishStatic(UnblurTask.this, progress);
                        }
                    });
                    this.processor.setListener(new FaceUnblurListener() {
                        @Override
                        public void onStart() {
                            // Progress ticks start when the filter reports its start, at a 100 ms
                            // period.
                            UnblurTask.this.timer.schedule(UnblurTask.this.progressTask, 0, 100);
                        }

                        @Override
                        public void onFirstStage() {
                            // Each stage raises the target (20, 65, 99, and 100 on completion).
                            // The ProgressTimerTask then publishes through publishStatic until the
                            // task is cancelled.
                            UnblurTask.this.progressTask.setTargetProgress(20);
                        }

                        @Override
                        public void onSecondStage() {
                            UnblurTask.this.progressTask.setTargetProgress(65);
                        }

                        @Override
                        public void onThirdStage() {
                            UnblurTask.this.progressTask.setTargetProgress(99);
                        }

                        @Override
                        public void onComplete() {
                            UnblurTask.this.progressTask.setTargetProgress(100);
                            AnalyticsHub.reportEditorFeature("face_unblur", true);
                        }

                        @Override
                        public void onFailed(int code, ApiLimitNextAction action) {
                            // Failures after the feature closes are ignored entirely, and
                            // resultReady is left unchanged.
                            if (!FaceUnblurFeature.this.isActive()) {
                                return;
                            }
                            // Usage-limit errors are routed to the limit assistant
                            if (ApiExceptionHelper.isLimitException(String.valueOf(code)) && action != null) {
                                // taskRunning is cleared first so that the limit assistant's later
                                // retry is not refused by startTask.
                                setTaskRunningFor(FaceUnblurFeature.this, false);
                                if (action.isUpgrade()) {
                                    UnblurTask.this.getOuterFeature().limitAssistant.postShowUpgradeProDialog(String.valueOf(code));
                                } else if (action.isCredits()) {
                                    // For a credits limit, the result is suppressed exactly when
                                    // shieldUpgradeProPlusDialog reports true.
                                    UnblurTask.this.suppressResult = UnblurTask.this.getOuterFeature().limitAssistant.shieldUpgradeProPlusDialog();
                                    UnblurTask.this.getOuterFeature().limitAssistant.postShowUpgradeProPlusDialog();
                                } else if (action.isQueuing()) {
                                    // A queuing limit always suppresses this result and lets the
                                    // assistant retry later through onDelayRetry.
                                    UnblurTask.this.suppressResult = true;
                                    UnblurTask.this.getOuterFeature().limitAssistant.delayPlusProRetry();
                                } else {
                                    showNetworkErrorForAsync(FaceUnblurFeature.this);
                                }
                            } else if (-919 == code) {
                                showApplyFailedFor(FaceUnblurFeature.this);
                            } else {
                                if (3 == code) {
                                    showApplyFailedFor(FaceUnblurFeature.this);
                                } else {
                                    showNetworkErrorForAsync(FaceUnblurFeature.this);
                                }
                            }
                            // After any active failure this is set, so the following onPostExecute
                            // only redisplays the current resultBitmap instead of showing a new
                            // effect.
                            setResultReady(FaceUnblurFeature.this, true);
                        }
                    });
                    tmpB = this.processor.process();
                }
                // Publishing an empty array changes nothing: onProgressUpdate ignores it.
                this.publishProgress(new Integer[0]);
            } catch (Exception e) {
                // Exceptions are only printed. The task then returns whatever tmpB held (null if
                // process never returned), and onPostExecute still runs.
                e.printStackTrace();
            }
            // Stops the progress timer on every path out of the task, whether it succeeded, failed
            // or threw.
            this.cancelTimer();
            return tmpB;
        }

        public void detachListener() {
            if (this.processor != null) {
                this.processor.setListener(null);
            }
        }

        public void cancelTimer() {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            // Empty updates carry no value and are ignored.
            if (values.length == 0) {
                return;
            }
            // The floor keeps a retried run from showing less than the bar already showed.
            final int progress = Math.max(values[0], minProgress);
            FaceUnblurFeature.this.setProgressValue(progress);
            // Example: 66 shows tips4, 65 and 21 show step2, 20 and 11 show step1, and 10 or below
            // shows tips1. ProgressUpdater uses the same thresholds.
            if (progress > 65) {
                FaceUnblurFeature.this.showTipText(FaceUnblurFeature.this.context.getString(R.string.art_loading_tips4));
            }else if (progress > 20) {
                FaceUnblurFeature.this.showTipText(FaceUnblurFeature.this.context.getString(R.string.fotor_face_unblur_step2));
            }else if (progress > 10) {
                FaceUnblurFeature.this.showTipText(FaceUnblurFeature.this.context.getString(R.string.fotor_face_unblur_step1));
            } else {
                FaceUnblurFeature.this.showTipText(FaceUnblurFeature.this.context.getString(R.string.art_loading_tips1));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Only the current task clears the flag, so an old task cancelled by startTask cannot
            // unlock a newer run.
            if (FaceUnblurFeature.this.unblurTask == this) {
                setTaskRunningFor(FaceUnblurFeature.this, false);
            }
            // Unless the limit assistant took over, cancellation also drops any pending pro-plus
            // retry and restores the controls.
            if (!this.suppressResult) {
                limitAssistant.cancelProPlusRetry();
                FaceUnblurFeature.this.resetControls();
            }
            this.cancelTimer();
            this.releaseProcessor();
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            super.onPostExecute(b);
            // The flag is cleared before applyResultBitmap, so a deferred onApply can go through.
            setTaskRunningFor(FaceUnblurFeature.this, false);
            this.releaseProcessor();
            this.cancelTimer();
            if (b != null) {
                // The success notice and the usage record happen only for a non-null bitmap, even
                // when the result itself is suppressed.
                limitAssistant.onTaskSucceed();
                VipFunLimitHelper.Companion.getInstance().recordFeatureUsage(FaceUnblurFeature.this);
            }
            // The result is shown only if the feature is still active and the result is not
            // suppressed. b may be null, in which case only the display is refreshed.
            if (FaceUnblurFeature.this.isActive() && !this.suppressResult) {
                FaceUnblurFeature.this.cancelDelayJob();
                FaceUnblurFeature.this.resetControls();
                onResultBitmap(FaceUnblurFeature.this, b);
            }
        }

        private void releaseProcessor() {
            if (processor != null) {
                processor.release();
                processor = null;
            }
        }

        final FaceUnblurFeature getOuterFeature() {
            return FaceUnblurFeature.this;
        }

        private static void publishProgressStatic(UnblurTask task, Integer xp) {
            task.publishProgress(xp);
        }

        public static void publishStatic(UnblurTask task, Integer var2) {
            publishProgressStatic(task, var2);
        }

        private static void releaseProcessorStatic(UnblurTask task) {
            task.releaseProcessor();
        }
    }

    /**
     * These static forwarders give the task, dialogs and lambdas access to private members.
     */
    private static void setResultReady(FaceUnblurFeature feature, boolean resultReady) {
        feature.resultReady = resultReady;
    }

    private static void onResultBitmap(FaceUnblurFeature feature, Bitmap b) {
        feature.applyResultBitmap(b);
    }

    private static void setTaskRunningFor(FaceUnblurFeature feature, boolean taskRunning) {
        feature.setTaskRunning(taskRunning);
    }

    private static void showNetworkErrorForAsync(FaceUnblurFeature feature) {
        feature.showNetworkErrorAsync();
    }

    static void showNetworkErrorFor(FaceUnblurFeature feature, FragmentActivity activity) {
        feature.showNetworkErrorDialog(activity);
    }

    private static void showApplyFailedFor(FaceUnblurFeature feature) {
        feature.showApplyFailedAsync();
    }

    private static void setProgress20(ProgressTimerTask task) {
        task.setTargetProgress(20);
    }

    private static void setProgress65(ProgressTimerTask task) {
        task.setTargetProgress(65);
    }

    private static void setProgress99(ProgressTimerTask task) {
        task.setTargetProgress(99);
    }

    private static void setProgress100(ProgressTimerTask task) {
        task.setTargetProgress(100);
    }

    static void restartTaskFor(FaceUnblurFeature feature) {
        feature.restartTask();
    }

    public static void updateProgressOnUi(FaceUnblurFeature feature, Timer timer, int progress) {
        feature.updateProgress(timer, progress);
    }

    public static void applyProgress20(ProgressTimerTask progressTask) {
        setProgress20(progressTask);
    }

    public static void applyProgress65(ProgressTimerTask progressTask) {
        setProgress65(progressTask);
    }

    public static void applyProgress99(ProgressTimerTask progressTask) {
        setProgress99(progressTask);
    }

    public static void applyProgress100(ProgressTimerTask progressTask) {
        setProgress100(progressTask);
    }

    void showTipText(String s) {
        // Does nothing when the title view is missing; otherwise shows it with the text.
        if (this.getTipView() == null) {
            return;
        }
        host.getContext().getTitleView().setVisibility(View.VISIBLE);
        host.getContext().getTitleView().setText(s);
    }

    void setProgressValue(int i) {
        if (host == null) {
            return;
        }
        //判断host.getContext()为空
        if (host.getContext() == null) {
            return;
        }
        // Unlike getCurrentProgress, this does not check the progress bar for null.
        host.getContext().getProgressBar().setProgress(i);
    }

    public void showProgress() {
        // Shows the toolbar progress view and hides the tip until the first update sets it.
        // Disabling the navigation buttons blocks apply and cancel during a run.
        if (getProgressView() != null) {
            getProgressView().setVisibility(View.VISIBLE);
        }
        hideTipView();
        navigationBar.setBtnEnable(false);
    }

    private void trackAction(String type) {
        // Events are only sent after onEnter has created params. The event always carries one
        // "action_type" entry.
        if (params != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("action_type", type);
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_face_unblur", map);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (unblurTask != null && !unblurTask.isCancelled()) {
            // Pausing cancels the run, stops its timer and frees its processor.
            unblurTask.cancel(true);
            unblurTask.cancelTimer();
            UnblurTask.releaseProcessorStatic(unblurTask);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A back press tracks "cancel" before the base class handles it.
        trackAction("cancel");
        return super.onBackPressed();
    }
}
