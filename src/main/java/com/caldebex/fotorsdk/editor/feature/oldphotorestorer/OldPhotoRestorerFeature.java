/*
 * Runs old-photo restoration inside the editor. onEnter copies the original bitmap, then either
 * starts a RestorerTask or, in experience mode, plays a timed demo progress. The task builds an
 * OldPhotoRestorerFilter on a worker thread and turns its stage callbacks into a timer-driven
 * progress bar with loading tips. While the feature is still active, the task hands the bitmap to
 * onBitmapReady, which resizes it, shows a before/after comparison and decides whether applying
 * needs a subscription. Limit errors go to AigcLimitedAssistant, which can restart the task; other
 * errors open dialogs tagged feature_failed_dialog. The running flag gates new starts and apply,
 * and an apply asked for during a run waits for the result.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.CloseableFeature;
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant;
import com.caldebex.fotorsdk.editor.feature.listener.FaceUnblurListener;
import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;
import com.caldebex.fotorsdk.editor.filter.params.OldPhotoRestorerParams;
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
import com.tradplus.ads.MmkvStore;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.simple.eventbus.EventBus;

/**
 * Also listens to touches on the preview for the hold-to-compare view, and to subscription
 * changes, which clear the pro requirement once the user is pro.
 */
public class OldPhotoRestorerFeature extends CloseableFeature implements AutoFitImageView.TouchEventListener, View.OnClickListener,
        SubscriptionManager.StateListener {
    private static final String TAG = "OldPhotoRestorerFeature";
    /**
     * Bound in initViews. Long press shows originalBitmap and touch-up shows resultBitmap.
     */
    FeatureEffectPreView previewView;
    //滤镜作用后的bitmap
    Bitmap resultBitmap;
    //算法异步处理
    private RestorerTask task;
    /**
     * Set by startProcessing and cleared when a task finishes, is cancelled while current, or hits
     * a limit error. Read by startProcessing, tryApply and onApply.
     */
    private boolean running = false;
    // 跟踪效果是否首次呈现，不同分支共享
    private boolean resultShown = false;
    /**
     * Created new in onEnter. onApply passes it to the feature listener, standalone tryApply posts
     * it on the EventBus, and trackAction sends nothing while it is null.
     */
    private OldPhotoRestorerParams params;
    private boolean unusedFlag = false;
    /**
     * Set by onApply when it is called during a run. onBitmapReady then calls onApply again once a
     * result has arrived.
     */
    private boolean pendingApply;
    /** Set once a first result is shown. */
    private boolean effectApplied;
    /** Set when a non-pro user has a result: the apply then goes to the subscribe page. */
    private boolean proRequired;

    public OldPhotoRestorerFeature(EditorHost host) {
        super(host);
    }

    /**
     * One restoration run. fullProcess turns on the filter's enhancement step. progressStart is
     * the lowest value the bar may show, so a retry can resume the bar where it stood.
     */
    class RestorerTask extends FotorAsyncTask<Void, Integer, Bitmap> {
        private Timer progressTimer;
        private ProgressTimerTask resolutionTask;
        private OldPhotoRestorerFilter processor;
        public boolean fullProcess = true;
        /**
         * True when a limit error has led to a queued or credits retry. onCancelled and
         * onPostExecute then leave the busy UI in place and skip the result, so the retried run
         * takes over.
         */
        private boolean limitRetryPending = false;

        public int progressStart = 0;

        private RestorerTask() {
        }

        /**
         * Gives code outside the task a way to reach the protected publish step, through
         * publishValue.
         */
        public static void postProgress(RestorerTask task, Integer value) {
            task.publishValue(value);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                // Releases any filter this task still holds before building a new one, so the task
                // holds at most one at a time.
                releaseProcessor();
                processor = new OldPhotoRestorerFilter(OldPhotoRestorerFeature.this, originalBitmap, resultBitmap, OldPhotoRestorerFeature.this.params);
                processor.enhanceEnabled = fullProcess;
                // If the feature is no longer active, nothing is processed and doInBackground
                // returns null.
                if (isActive()) {
                    publishProgress(0);
                    // Cleared for the new run; the error paths set it again.
                    resultShown = false;
                    // 进度相关
                    progressTimer = new Timer();
                    final ProgressTimerTask progressTask = new ProgressTimerTask();
                    resolutionTask = progressTask;
                    // The timer task drives the bar through a ResolutionSelectListener bound to
                    // this task. setupCallbacks must run before process() so the stage callbacks
                    // are in place.
                    progressTask.setListener(new ResolutionSelectListener(this));
                    setupCallbacks();
                    // process() returns the restored bitmap on this worker thread, or null.
                    bitmap = processor.process();
                }

                // Publishing no values changes nothing, because onProgressUpdate returns early on
                // an empty array.
                publishProgress();
            } catch (Exception e) {
                e.printStackTrace();
                // A failure after cancellation, or after the feature became inactive, shows no
                // dialog.
                if (isActive() && !isCancelled()) {
                    resultShown = true;
                    showNetworkErrorDialogOnUi();
                }
            }

            // Runs on the success, failure and inactive paths alike, so the progress timer is
            // stopped before the result is delivered.
            cancelTimer();

            return bitmap;
        }

        private void setupCallbacks() {
            processor.setRestoreListener(new FaceUnblurListener() {
                @Override
                public void onStart() {
                    // Ticks every 100 ms starting now. The stage callbacks below pass 20, 65, 99
                    // and 100 to the same timer task as the filter advances.
                    progressTimer.schedule(resolutionTask, 0, 100);
                }

                @Override
                public void onSuccess() {
                    resolutionTask.setStatus2(100);
                    AnalyticsHub.reportEditorFeature("old_photo_restorer", true);
                }

                @Override
                public void onStage20() {
                    resolutionTask.setStatus2(20);
                }

                @Override
                public void onStage65() {
                    resolutionTask.setStatus2(65);
                }

                @Override
                public void onStage99() {
                    resolutionTask.setStatus2(99);
                }

                @Override
                public void onError(final int code, final ApiLimitNextAction action) {
                    // Errors that arrive after the feature became inactive are dropped and leave
                    // resultShown unchanged.
                    if (!isActive()) {
                        return;
                    }
                    // A limit error with a next action clears running so that a later
                    // startProcessing is accepted. Upgrade shows the pro dialog, credits shows the
                    // pro-plus dialog, and queuing schedules a delayed retry. An action that
                    // matches none of these gets the network dialog.
                    if (ApiExceptionHelper.isLimitException(String.valueOf(code)) && action != null) {
                        setRunning(false);
                        if (action.isUpgrade()) {
                            limitAssistant.postShowUpgradeProDialog(String.valueOf(code));
                        } else if (action.isCredits()) {
                            // Whether a retry stays pending depends on the result of
                            // shieldUpgradeProPlusDialog.
                            limitRetryPending = limitAssistant.shieldUpgradeProPlusDialog();
                            limitAssistant.postShowUpgradeProPlusDialog();
                        } else if (action.isQueuing()) {
                            limitRetryPending = true;
                            limitAssistant.delayPlusProRetry();
                        } else {
                            showNetworkErrorDialogOnUi();
                        }
                    } else if (-919 == code) {
                        showApplyFailedDialogOnUi();
                    } else if (3 == code) {
                        showApplyFailedDialogOnUi();
                    } else {
                        showNetworkErrorDialogOnUi();
                    }

                    // Marks every reported error, so onBitmapReady later only swaps the image and
                    // skips the reveal, the pro check and the enter event.
                    resultShown = true;
                }
            });
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values.length == 0) {
                return;
            }
            int progressValue = values[0];

            // Example: with progressStart 40, a published 0 is shown as 40, with the step-2 tip.
            progressValue = Math.max(progressValue, progressStart);
            setProgressValue(progressValue);

            // Tips by shown value: above 65 is loading tip 4, 21 to 65 is step 2, 11 to 20 is step
            // 1, and 10 or less is loading tip 1.
            if (progressValue > 65) {
                showTip(context.getString(R.string.art_loading_tips4));
            } else if (progressValue > 20) {
                showTip(context.getString(R.string.fotor_old_photo_restorer_step2));
            } else if (progressValue > 10) {
                showTip(context.getString(R.string.fotor_old_photo_restorer_step1));
            } else {
                showTip(context.getString(R.string.art_loading_tips1));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A task that has already been replaced by a newer one must not clear the running flag
            // that belongs to the newer task.
            if (task == this) {
                setRunning(false);
            }
            cancelTimer();
            releaseProcessor();
            // With no retry pending, any scheduled pro-plus retry is dropped and the panel returns
            // to idle.
            if (!limitRetryPending) {
                limitAssistant.cancelProPlusRetry();
                hideProgressAndEnable();
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            setRunning(false);
            cancelTimer();
            releaseProcessor();
            // Only a non-null result counts as a success for the limit assistant and as recorded
            // feature usage.
            if (bitmap != null) {
                limitAssistant.onTaskSucceed();
                VipFunLimitHelper.Companion.getInstance().recordFeatureUsage(OldPhotoRestorerFeature.this);
            }
            // An inactive feature or a pending limit retry gets no result handling; the busy UI
            // stays for the retry.
            if (!isActive() || limitRetryPending) {
                return;
            }

            cancelDelayJob();
            hideProgressAndEnable();
            onBitmapReady(bitmap);
        }

        public void cancelTimer() {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }

        private void releaseProcessor() {
            if (processor != null) {
                processor.release();
                processor = null;
            }
        }

        private void publishValue(Integer value) {
            publishProgress(value);
        }
    }

    /**
     * Called from the demo Timer thread, so the UI work is moved to the UI thread through
     * ProgressRunnable. It assumes context is a FragmentActivity.
     */
    private void updateProgress(final Timer timer, final int progress) {
        LogUtils.d(TAG, "progressUpdate() called with: progress = [" + progress + "]");
        ((FragmentActivity) context).runOnUiThread(new ProgressRunnable(this, progress, timer));
    }

    void setProgressValue(int progress) {
        // With no host or host context there is no bar, and the call does nothing.
        if (host == null) {
            return;
        }
        if (host.getContext() == null) {
            return;
        }
        host.getContext().getProgressBar().setProgress(progress);
    }

    void showTip(String tips) {
        // getTipView only checks that the chain from host to title view is non-null; the title
        // view is then fetched again for the update.
        View tipView = getTipView();
        if (tipView == null) return;
        host.getContext().getTitleView().setVisibility(View.VISIBLE);
        host.getContext().getTitleView().setText(tips);
    }

    private void hideTipView() {
        View tipView = getTipView();
        if (tipView == null) return;
        host.getContext().getTitleView().setVisibility(View.GONE);
    }

    /**
     * Returns the panel to idle. Called when a run finishes or is cancelled, when limit dialogs
     * close without a subscription, and in onDestroy.
     */
    void hideProgressAndEnable() {
        View progressView = getOperationView();
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        navigationBar.setBtnEnable(true);
    }

    /**
     * Full enhancement, with the bar starting from zero.
     */
    void startTask() {
        startProcessing(true, false);
    }

    private void startProcessing(boolean enhanceEnabled, boolean hasProgress) {
        // A second start while a run is marked running is ignored, so only one task runs at a
        // time.
        if (isRunning()) {
            return;
        }
        setRunning(true);
        // Cancels a previous task that is still live before it is replaced.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        task = new RestorerTask();
        task.fullProcess = enhanceEnabled;
        // Resuming retries keep the current bar value as the floor. For example, a bar at 55 keeps
        // showing at least 55.
        if (hasProgress) {
            task.progressStart = getCurrentProgress();
        }
        task.execute();
        showProgressAndDisableButton();
        delayCancelEnable();
    }

    private void setRunning(boolean running) {
        OldPhotoRestorerFeature.this.running = running;
    }

    private void showNetworkErrorDialogOnUi() {
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // Skips the dialog if one with the shared tag is already attached or the fragment state is
        // saved, so a second error adds no second dialog.
        boolean progressDialog = supportFragmentManager
                .findFragmentByTag("feature_failed_dialog") != null,
                stateSaved = supportFragmentManager.isStateSaved();
        if (progressDialog || stateSaved) return;
        // The dialog itself is shown through a runnable posted to the UI thread, because error
        // callbacks arrive on worker threads.
        activity.runOnUiThread(new CloseFeatureRunnable(this, activity));
    }

    private void showApplyFailedDialogOnUi() {
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        boolean hasDialog = supportFragmentManager
                .findFragmentByTag("feature_failed_dialog") != null,
                stateSaved = supportFragmentManager.isStateSaved();
        if (hasDialog || stateSaved) return;
        activity.runOnUiThread(new OpenFeatureRunnable(this, activity));
    }

    /**
     * These static entry points let the same-package runnables reach the private dialog builders.
     */
    public static void showNetworkErrorDialogFor(OldPhotoRestorerFeature feature, FragmentActivity activity) {
        feature.showNetworkErrorDialog(activity);
    }

    public static void showApplyFailedDialogFor(OldPhotoRestorerFeature feature, FragmentActivity activity) {
        feature.showApplyFailedDialog(activity);
    }

    /**
     * A message with retry and cancel buttons handled by CancelDialogListener. It cannot be
     * cancelled by back or an outside tap. The saved-state check is repeated because the state can
     * change between posting and running.
     */
    private void showNetworkErrorDialog(FragmentActivity activity) {
        FotorActionDialog dialog = FotorActionDialog.newInstance("",
                context.getResources().getString(R.string.fotor_dialog_alert_message_network_exception),
                context.getResources().getString(R.string.art_cut_fail_tryagain),
                context.getResources().getString(R.string.stringCancel),
                true,
                new CancelDialogListener(this));

        dialog.setCancelable(false);
        if (activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "feature_failed_dialog");
    }

    /**
     * Apply-failed dialog with an empty negative label. RetryDialogListener closes the feature
     * from either button.
     */
    private void showApplyFailedDialog(FragmentActivity activity) {
        FotorActionDialog dialog = FotorActionDialog.newInstance(
                context.getResources().getString(R.string.dialog_feature_apply_failed_title),
                context.getResources().getString(R.string.dialog_feature_apply_failed_desc),
                context.getResources().getString(R.string.dialog_feature_apply_failed_ok),
                "",
                true,
                new RetryDialogListener(this));

        dialog.setCancelable(false);
        if (activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "feature_failed_dialog");
    }


    /**
     * Shows the busy panel, hides the tip until the first progress update, and disables the
     * navigation buttons until hideProgressAndEnable runs.
     */
    private void showProgressAndDisableButton() {
        View progressView = getOperationView();
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        hideTipView();
        navigationBar.setBtnEnable(false);
    }

    /**
     * Synchronized read; setRunning writes the field without the lock.
     */
    private synchronized boolean isRunning() {
        return running;
    }

    /**
     * Returns 0 when any link from host to progress bar is null, so a retry then starts from the
     * bottom.
     */
    private int getCurrentProgress() {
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

    /**
     * The operation view is the toolbar returned by getToolbarView(true); null at any step means
     * there is nothing to show or hide.
     */
    private View getOperationView() {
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

    // Calls the base cancel handling without the analytics event of onCancelClick().
    void cancelWithoutTracking() {
        super.onCancelClick();
    }

    /**
     * Built at construction from the base activity. Its retry and subscription callbacks restart
     * the task through startProcessing; the closing callbacks return the panel to idle.
     */
    private final AigcLimitedAssistant limitAssistant = new AigcLimitedAssistant(activity) {
        @Override
        public String getFeatureType() {
            return "oldPhotoRestorer";
        }

        @Override
        public String getAnalyPosition() {
            return OldPhotoRestorerFeature.this.getFeatureKey();
        }

        // Credits retry turns enhancement off. The bar resumes from its current value only when z
        // is false; for example, z false calls startProcessing(false, true).
        @Override
        public void onRetryWithCredits(boolean z) {
            startProcessing(false, !z);
        }

        // A queued retry runs with full enhancement and keeps the current bar value.
        @Override
        public void onDelayRetry() {
            startProcessing(true, true);
        }

        // After subscribing from a limit dialog, the run starts again from zero.
        @Override
        protected void onLimitSubscribed() {
            super.onLimitSubscribed();
            startTask();
        }

        @Override
        protected void onLimitNotSubscribe() {
            super.onLimitNotSubscribe();
            hideProgressAndEnable();
        }

        @Override
        protected void onLimitDialogClosed() {
            super.onLimitDialogClosed();
            hideProgressAndEnable();
        }

        @Override
        public void onLimitDialogShowed() {

        }
    };


    /**
     * A null bitmap skips storing and resizing, but the preview is still refreshed and a pending
     * apply still fires.
     */
    private void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null) {
            resultBitmap = bitmap;

            // The result is fitted back to the original size. Example: an original of 1200x800 and
            // a result of 2400x1600 gives a 1200x800 ASPECT_FILL resize.
            if (originalBitmap != null
                    && (originalBitmap.getWidth() != bitmap.getWidth()
                    || originalBitmap.getHeight() != bitmap.getHeight())) {
                resultBitmap =
                        BitmapUtils.resizeBitmap(
                                bitmap,
                                originalBitmap.getWidth(),
                                originalBitmap.getHeight(),
                                BitmapUtils.ResizeMode.ASPECT_FILL,
                                0,
                                true);
            }

            // Only for a run with no reported error: it marks the effect applied, sets isValid and
            // sends the enter event.
            if (!resultShown) {
                effectApplied = true;

                // A non-pro user gets the pro badge, and apply is routed to the subscribe page
                // through interceptSubscribe.
                if (!SubscriptionManager.getInstance().isProUser()) {
                    setProBadgeVisible(true);
                    proRequired = true;
                }

                isValid = true;

                //effect enter
                trackAction("enter");
            }
        }

        // A clean run animates from the original to the result; after an error the current
        // resultBitmap is only set as the image.
        if (!resultShown) {
            if (!isExperience) {
                cancelDelayJob();
            }
            hideProgressAndEnable();

            previewView.showEffect(originalBitmap, resultBitmap, 0);
        } else {
            previewView.setImageBitmap(resultBitmap, true);
        }

        // Finishes an apply that onApply deferred because it came during the run.
        if (pendingApply && featureListener != null) {
            onApply();
        }
    }

    @Override
    public void onScroll2(AutoFitImageView view, float distanceX, float distanceY) {

    }

    /**
     * Holding the preview shows the original; onTouchUp puts the result back.
     */
    @Override
    public void onLongPress2(AutoFitImageView view) {
        previewView.setImageBitmap(originalBitmap, true);
    }

    @Override
    public void onTouchUp(AutoFitImageView autoFitImageView) {
        previewView.setImageBitmap(resultBitmap, true);
    }

    @Override
    public void onSingleTap(AutoFitImageView autoFitImageView) {

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected View createDrawPanel(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fotor_beauty_ai_feature_panel, null);
        return view;
    }

    @Override
    public View createOperationPanel(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fotor_feature_old_photo_restorer_operation_panel, null);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Also stops the timer here. The filter is released in onCancelled(), after the worker
        // has left it.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task.cancelTimer();
        }
    }

    @Override
    protected View getHelpView() {
        // Experience mode shows no help button.
        return isExperience ? null : navigationBar.getHelpButton();
    }

    /**
     * True once the demo has reached 100, when ProgressRunnable writes this flag.
     */
    protected boolean hasShownResolution() {
        return MmkvStore.getInstance().getBoolean("old_photo_restorer_resolution", false);
    }

    @Override
    public int getPanelHeight() {
        // 92 dp of panel plus the navigation bar height; updateDrawMargin keeps the image clear of
        // this area.
        return SizeUtils.dp2px(92) + context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
    }

    public String getExperienceKey() {
        return "old_photo_restorer";
    }

    protected String getExperienceUrl() {
        return "fotor://pictureTools?type=editor&subType=old_photo_restorer&fromExperience=true";
    }

    protected String getExperienceSubTitle() {
        return context.getString(R.string.pro_features_sub_title_old_photo_restorer);
    }

    protected int getExperienceIcon() {
        return R.drawable.experience_old_photo_restorer_icon;
    }

    protected String getExperienceTitle() {
        return context.getString(R.string.fotor_feature_old_photo_restorer);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_old_photo_restorer);
    }

    protected boolean needProgress() {
        return true;
    }

    @Override
    protected void initViews() {
        previewView = (FeatureEffectPreView) getContentView().findViewById(R.id.fotor_zoom_imageview);
        previewView.setEventListener(this);
        previewView.setMatrixChangeListener(matrixChangeListener);
        updateDrawMargin();
    }

    @Override
    protected void onEnter() {
        super.onEnter();

        // The preview shows a copy of the original until a result arrives, and the filter receives
        // this bitmap too.
        resultBitmap = BitmapUtils.createBitmap(originalBitmap);
        previewView.setImageBitmap(resultBitmap);

        params = new OldPhotoRestorerParams();

        // Registered here and removed in onClose, so subscription changes are heard only while the
        // feature is open.
        SubscriptionManager.getInstance().addStateListener(this);
        // Clears proRequired and the badge; they are set again only when a first result arrives
        // for a non-pro user.
        refreshLimitInfo();
        // In experience mode the demo progress runs instead of the task.
        if (!isExperience) {
            startTask();
        } else {
            playProgress();
        }
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.old_photo_restorer);
    }

    protected void updateDrawMargin() {
        previewView.setDrawMargin(0, getPanelHeight());
    }

    public String getDisplayName() {
        return getFeatureName();
    }

    public String getAnalyticsName() {
        return getFeatureKey();
    }

    public String getSubscribeSource() {
        return getSubscribePosition();
    }

    @Override
    public String getFeatureKey() {
        return "old_photo_restorer";
    }

    private void trackAction(String action) {
        // No event is sent before onEnter has created params.
        if (null != params) {
            Map<String, Object> value = new HashMap<>();
            value.put("action_type", action);
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_old_photo_restorer", value);
        }
    }

    @Override
    public void onFeatureResume() {
        super.onFeatureResume();

        limitAssistant.onActivityResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressAndEnable();
    }

    @Override
    public void onApplyClick() {
        super.onApplyClick();
        trackAction("apply");
    }

    @Override
    public boolean onBackPressed() {
        trackAction("cancel");
        return super.onBackPressed();
    }

    @Override
    protected boolean tryApply() {
        // During a run it returns true and does nothing else.
        if (isRunning()) {
            return true;
        }

        // In standalone mode, unless the subscribe page takes over, the params are posted on the
        // EventBus and the host activity finishes.
        if (isStandaloneMode()) {
            if (interceptSubscribe()) {
                // 订阅拦截
                return true;
            }
            EventBus.getDefault().post(params);
            ((FragmentActivity) context).finish();
            return true;
        }
        // In editor mode the result is whether the subscribe page was opened.
        return interceptSubscribe();
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.OLD_PHOTO_RESTORER;
    }

    public boolean isEffectApplied() {
        return effectApplied;
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackAction("cancel");
    }

    protected boolean isOperationLocked() {
        // The operation counts as locked while the navigation bar's cancel button is disabled, as
        // during a run.
        return !navigationBar.isCancelEnabled();
    }

    /** The experience-mode demo. */
    protected void playProgress() {

        final ProgressTimerTask progressTask = new ProgressTimerTask();
        final Timer timer = new Timer();
        showProgressAndDisableButton();
        progressTask.setListener(new ProgressTimerTask.IProgressUpdateListener() {
            @Override
            public void progressUpdate(final int progress) {
                updateProgress(timer, progress);
            }
        });

        // Demo ticks run every 100 ms after a 100 ms delay. The main-looper posts below pass 20,
        // 65, 99 and 100 at 0.5, 1, 1.5 and 2 seconds. ProgressRunnable stops the timer once a
        // tick reaches 100.
        timer.schedule(progressTask, 100, 100);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressTask.setStatus2(20);
            }
        }, 500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressTask.setStatus2(65);
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressTask.setStatus2(99);
            }
        }, 1500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressTask.setStatus2(100);
            }
        }, 2000);
    }

    /**
     * Stores the current result for the subscription screen before leaving. proRequired is
     * evaluated again for the return value.
     */
    protected boolean interceptSubscribe() {
        if (proRequired) {
            FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
            FOSubscribeHelper.handlerGoSubscribe(context, "old_photo_restorer", false, getSubscribeSource());
        }
        return proRequired;
    }

    @Override
    public void onSubscribeStateChanged() {
        refreshSubscribeState();
    }

    /** No result yet: nothing to subscribe for, and no pro badge. */
    private void refreshLimitInfo() {
        proRequired = false;
        setProBadgeVisible(false);
    }

    /** A user who became pro no longer needs the subscribe page to apply. */
    private void refreshSubscribeState() {
        if (SubscriptionManager.getInstance().isProUser()) {
            refreshLimitInfo();
        }
    }

    String getSessionId() {
        return host.getSessionId();
    }

    /** The experience demo has shown its result: the feature leaves experience mode. */
    void notifyStateChanged() {
        isExperience = false;
    }

    Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    @Override
    protected void onApply() {
        // An apply during a run is only noted; onBitmapReady calls this again after the result.
        if (running) {
            pendingApply = true;
            return;
        }

        if (featureListener != null) {
            featureListener.onFeatureApplied(this, resultBitmap, params);
        }
        trackAction("apply");
    }

    protected void onPanelCreated() {

    }

    protected void onPrepareSubscribe() {
        FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClose() {
        // Detaches the preview and the subscription listener that onEnter added, then tells the
        // limit assistant that the feature has closed.
        super.onClose();

        previewView.setImageBitmap(null);
        previewView.setMatrixChangeListener(null);
        SubscriptionManager.getInstance().removeStateListener(this);
        limitAssistant.onFeatureClosed();
    }
}
