/*
 * Upscales the editor's original bitmap on a server and shows the result with a hold-to-compare
 * preview. onEnter copies the original into resultBitmap and builds the parameters and filter,
 * then runs face detection, whose outcome starts SuperResolutionTask. The task runs
 * filter.process() on a background thread and maps the filter's callbacks to staged progress in
 * the toolbar progress bar and title view. onPostExecute hands the output to applyResultBitmap,
 * while failures open a retry or apply-failed dialog. The flags processing, retryRequested,
 * pendingApply and requestFinished coordinate repeated start, apply and error handling across
 * threads. In experience mode a timed fake progress loads a ready-made result from the host's
 * result path instead.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;
import com.caldebex.fotorsdk.editor.feature.resolution.ServerSuperResolutionExecutor;
import com.caldebex.fotorsdk.editor.feature.resolution.ServerSuperResolutionFilter;
import com.caldebex.fotorsdk.editor.filter.params.SuperResolutionParams;
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.entity.FeatureEffectPreView;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.common.InputImage;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.chromium.support_lib_boundary.util.NnT.swTGTWMbw;
import org.simple.eventbus.EventBus;

public class SuperResolutionFeature extends CloseableFeature implements View.OnClickListener, AutoFitImageView.TouchEventListener,
        SubscribeManager.StateListener {

    private static final String TAG = "SuperResolutionFeature";

    /**
     * Set to true only when face detection finds at least one face; it is passed to the filter as
     * filter.active, to the parameters on apply, and to analytics as "is_valid".
     */
    boolean hasFace;

    /**
     * Created in onEnter around originalBitmap and resultBitmap; each run installs a fresh
     * callback, and it is released in onDetach.
     */
    private ServerSuperResolutionFilter filter;

    FeatureEffectPreView previewView;

    /**
     * Starts as a bitmap built from originalBitmap and is replaced by the task output or, in
     * experience mode, by the decoded result file; onTouchUp redisplays it after a long-press
     * compare.
     */
    Bitmap resultBitmap;

    /**
     * Null until onEnter, so trackEditorAction records nothing before then and apply() needs
     * onEnter to have run first.
     */
    private SuperResolutionParams parameters;

    private SuperResolutionTask task;

    /** True once a processed result (not the experience preview) has arrived. */
    private boolean resultReady;
    /**
     * Set when apply() arrives while a task is running; applyResultBitmap consumes it and calls
     * apply() again once the result is in.
     */
    private boolean pendingApply;

    public SuperResolutionFeature(EditorHost host) {
        super(host);
    }

    /**
     * Runs one processing pass off the UI thread and returns the bitmap from filter.process(), or
     * null when the filter is missing, the feature is inactive or an exception occurs.
     */
    class SuperResolutionTask extends FotorAsyncTask<Void, Integer, Bitmap> {

        /**
         * A new Timer is created for each pass, and any earlier one is cancelled first, because a
         * retry pass re-enters doInBackground on the same task.
         */
        Timer timer;

        // Entry point for SuperResolutionProgressCallback.
        void publishStep(int progress) {
            // Values pushed here reach onProgressUpdate on the UI thread, just like the timer
            // ticks.
            publishProgress(progress);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // A value of 0 sets no progress text but still makes onProgressUpdate redraw
            // resultBitmap in the preview.
            publishProgress(0);

            Bitmap out = null;
            try {
                if (filter != null && SuperResolutionFeature.this.isActive()) {
                    // Cleared at the start of every pass so that applyResultBitmap only sees an
                    // error reported by the current pass.
                    requestFinished = false;
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    ProgressTimerTask progressTimerTask2 = new ProgressTimerTask();
                    // Each timer tick forwards the ProgressTimerTask's current value to
                    // publishProgress, so the UI follows the stage set through setStatus2.
                    progressTimerTask2.setListener(new ProgressTimerTask.ProgressTimerTaskListener(){

                        @Override
                        public void onProgressUpdate(ProgressTimerTask progressTimerTask, Timer timer, int n) {
                            publishProgress(n);
                        }
                    });
                    ServerSuperResolutionFilter filter = SuperResolutionFeature.this.filter;
                    // hasFace must already be final here, which is why face detection sets it
                    // before starting processing.
                    filter.active = SuperResolutionFeature.this.hasFace;
                    // The callbacks set the stages: upload done 20, task submitted 65, result
                    // ready 99, download done 100; the done callback also reports usage analytics
                    // and tracks "enter".
                    SuperResolutionFeature.this.filter.setListener(new ServerSuperResolutionExecutor.SuperResolutionCallback(){

                        @Override
                        public void onDownloadDone() {
                            progressTimerTask2.setStatus2(100);
                            AnalyticsHub.reportEditorFeature("super_resolution", true);
                            SuperResolutionFeature.this.trackEditorAction("enter");
                        }

                        @Override
                        public void onUploadDone() {
                            progressTimerTask2.setStatus2(20);
                        }

                        @Override
                        public void onTaskSubmitted() {
                            progressTimerTask2.setStatus2(65);
                        }

                        @Override
                        public void onResultReady() {
                            progressTimerTask2.setStatus2(99);
                        }

                        @Override
                        public void onError(int type, ApiLimitNextAction nextAction) {
                            // View changes are posted to the UI thread, because this callback
                            // comes from the filter's worker and not from the task's UI hooks.
                            ThreadUtils.runOnUiThread(SuperResolutionFeature.this::resetProgressUi);
                            // Detaching the listener stops later timer ticks from publishing
                            // progress after the failure.
                            progressTimerTask2.setListener(null);
                            if (!SuperResolutionFeature.this.isActive()) {
                                return;
                            }
                            // Type -919 goes to the VIP access check, type 3 to the apply-failed
                            // dialog, and every other type to the network-error dialog with its
                            // retry.
                            if (-919 == type) {
                                VipFunLimitHelper.Companion.getInstance().checkFeatureAccess(activity, SuperResolutionFeature.this);
                            } else if (3 == type) {
                                SuperResolutionFeature.this.postApplyFailedDialog();
                            } else {
                                SuperResolutionFeature.this.postNetworkErrorDialog();
                            }
                            requestFinished = true;
                        }

                        @Override
                        public void onStart() {
                            // Ticking starts only once the filter reports start, with no delay and
                            // then every 100 ms.
                            timer.schedule(progressTimerTask2, 0L, 100L);
                        }
                    });
                    // A blocking call; its return value becomes the pass's result unless a retry
                    // pass replaces it.
                    out = SuperResolutionFeature.this.filter.process();
                }
                // Publishes an empty update; onProgressUpdate does nothing when the array is
                // empty.
                publishProgress(new Integer[0]);
                // A start request that came in while running is served by running again
                if (SuperResolutionFeature.this.isRetryRequested()) {
                    // The flag is cleared before re-entering, so a start request made while
                    // running triggers exactly one extra pass, and that pass's bitmap replaces
                    // out.
                    SuperResolutionFeature.this.setRetryRequested(false);
                    out = this.doInBackground(new Void[0]);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                // An inactive feature gets no dialog and keeps requestFinished unchanged.
                if (SuperResolutionFeature.this.isActive()) {
                    SuperResolutionFeature.this.postNetworkErrorDialog();
                    requestFinished = true;
                }
            }
            // Reached on the normal, exception and retry paths alike, so the timer never outlives
            // the pass.
            if (timer != null) {
                timer.cancel();
            }
            return out;
        }

        @Override
        protected void onProgressUpdate(Integer ... nArray) {
            // Example: n=50 is above 20 but not above 65, so the step-2 text is shown; n=100 shows
            // loading tip 4; n=5 shows loading tip 1.
            if (nArray.length > 0) {
                int n = nArray[0];
                if (n > 0) {
                    setProgressValue(n);
                    if (n > 99) {
                        setProgressText(activity.getString(R.string.art_loading_tips4));
                    } else if (n > 65) {
                        setProgressText(activity.getString(R.string.ai_generating_tip));
                    } else if (n > 20) {
                        setProgressText(activity.getString(R.string.fotor_super_resolution_step2));
                    } else if (n > 10) {
                        setProgressText(activity.getString(R.string.fotor_super_resolution_step1));
                    } else {
                        setProgressText(activity.getString(R.string.art_loading_tips1));
                    }
                }
                // Every non-empty update, including 0, redraws resultBitmap, which also undoes a
                // compare that is still showing the original.
                previewView.setImageBitmap(resultBitmap, false);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled task never reaches onPostExecute, so the progress container and
            // navigation buttons are restored here.
            resetProgressUi();
            if (timer != null) {
                timer.cancel();
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            cancelDelayJob();
            // Clearing the flag lets the next startProcessing launch a new task instead of only
            // setting retryRequested.
            setProcessing(false);
            if (filter != null) {
                filter.setListener(null);
            }
            resetProgressUi();
            // Feature usage is recorded only for a real output bitmap; a failed or skipped pass
            // counts as no use.
            if (bitmap != null) {
                VipFunLimitHelper vipFunLimitHelper2 = VipFunLimitHelper.Companion.getInstance();
                SuperResolutionFeature superResolutionFeature = SuperResolutionFeature.this;
                vipFunLimitHelper2.recordFeatureUsage(superResolutionFeature);
            }
            if (SuperResolutionFeature.this.isActive()) {
                // Also called with a null bitmap, which only refreshes the preview and any pending
                // apply.
                SuperResolutionFeature.this.applyResultBitmap(bitmap);
            }
        }
    }

    /**
     * Starts a pass or, if one is already running, asks the running task to repeat once it
     * finishes; it is called from face detection and from the retry dialog.
     */
    void startProcessing() {
        if (isProcessing()) {
            // Example: a retry tap during a running pass sets the flag, and doInBackground then
            // runs a second pass before returning.
            setRetryRequested(true);
            return;
        }
        setProcessing(true);
        // Any earlier task that is still uncancelled is cancelled before the field is replaced.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        task = new SuperResolutionTask();
        task.execute(new Void[0]);
        showProgress();
        delayCancelEnable();
    }

    /**
     * processing is written without locking by setProcessing and is also read directly in apply().
     */
    private boolean processing = false;
    private boolean retryRequested = false;
    private void setProcessing(boolean value) {
        processing = value;
    }

    private synchronized boolean isProcessing() {
        return processing;
    }

    private synchronized void setRetryRequested(boolean value) {
        retryRequested = value;
    }

    private synchronized boolean isRetryRequested() {
        return retryRequested;
    }

    /**
     * True once the current pass has reported an error; applyResultBitmap then shows the bitmap
     * plainly, without a compare, the ready flag or the pro badge.
     */
    private boolean requestFinished = false;

    /**
     * Shows the toolbar progress container, keeps the title hidden until the first progress text
     * arrives, and disables the navigation buttons; resetProgressUi undoes the container and
     * buttons.
     */
    public void showProgress() {
        if (getProgressContainer() != null) {
            getProgressContainer().setVisibility(View.VISIBLE);
        }
        hideProgressLabel();
        navigationBar.setBtnEnable(false);
    }

    public void apply() {
        if (processing) {
            pendingApply = true;
            return;
        }
        if (featureListener != null) {
            parameters.setHasFace(hasFace);
            featureListener.onFeatureApply(this, resultBitmap, parameters);
        }
        trackEditorAction("apply");
    }

    private void trackEditorAction(String action) {
        if (parameters != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(swTGTWMbw.CgalQlK, action);
            params.put("is_valid", hasFace);
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_super_resolution", params);
        }
    }

    private View getProgressLabel() {
        // Each link of the chain is checked for null so that progress calls after detach are
        // ignored instead of throwing.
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

    private View getProgressContainer() {
        if (host == null) {
            return null;
        }
        if (host.getContext() == null) {
            return null;
        }
        if (host.getContext().getToolbarView(false) == null) {
            return null;
        }
        return host.getContext().getToolbarView(true);
    }

    void setProgressValue(int value) {
        if (host == null) {
            return;
        }
        if (host.getContext() == null) {
            return;
        }
        if (host.getContext().getProgressBar() != null) {
            host.getContext().getProgressBar().setProgress(value);
        }
    }

    void setProgressText(String text) {
        if (getProgressLabel() == null) {
            return;
        }
        // getProgressLabel is only a guard; the title view is fetched again to update it.
        host.getContext().getTitleView().setVisibility(View.VISIBLE);
        host.getContext().getTitleView().setText(text);
    }

    private void hideProgressLabel() {
        if (getProgressLabel() == null) {
            return;
        }
        host.getContext().getTitleView().setVisibility(View.GONE);
    }

    @Override
    public View createOperationPanel(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fotor_feature_super_resolution_operation_panel, null);
    }

    @Override
    public View createDrawPanel(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fotor_beauty_ai_feature_panel, null);
    }

    @Override
    protected void onReset() {
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.SUPER_RESOLUTION;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.fotor_feature_super_resolution);
    }

    public String getName() {
        return activity.getString(R.string.fotor_feature_super_resolution);
    }

    @Override
    public int getPanelHeight() {
        // Example: on a 2x density screen this is 184 px plus the navigation bar height.
        return SizeUtils.dp2px(92) + activity.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
    }

    public String getAiToolName() {
        return "ai_upscaler";
    }

    public boolean isResultReady() {
        return resultReady;
    }

    /**
     * Plays a fixed two-second fake progress for the experience mode: ticks every 100 ms after a
     * 100 ms delay, with stages 20, 65, 99 and 100 posted on the main looper at 500, 1000, 1500
     * and 2000 ms.
     */
    protected void startProgressTimer() {
        ProgressTimerTask progressTimerTask = new ProgressTimerTask();
        final Timer timer = new Timer();
        this.showProgress();
        progressTimerTask.setListener(new ProgressTimerTask.ProgressTimerTaskListener(){

            @Override
            public void onProgressUpdate(ProgressTimerTask progressTimerTask, Timer timer1, int n) {
                onPreviewProgress(timer, n);
            }
        });
        timer.schedule(progressTimerTask, 100L, 100L);
        // Moves the progress through its stages one after another
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> progressTimerTask.setStatus2(20), 500L);
        handler.postDelayed(() -> progressTimerTask.setStatus2(65), 1000L);
        handler.postDelayed(() -> progressTimerTask.setStatus2(99), 1500L);
        handler.postDelayed(() -> progressTimerTask.setStatus2(100), 2000L);
    }

    void onPreviewProgress(Timer timer, int progress) {
        LogUtils.d(TAG, "progressUpdate() called with: progress = [" + progress + "]");
        ((FragmentActivity) activity).runOnUiThread(() -> updatePreviewProgress(progress, timer));
    }

    /**
     * Uses coarser text thresholds than the real task: anything above 65 shows loading tip 4, so
     * the ai-generating text never appears here.
     */
    private void updatePreviewProgress(int progress, Timer timer) {
        if (progress > 0) {
            setProgressValue(progress);
            if (progress > 65) {
                setProgressText(activity.getString(R.string.art_loading_tips4));
            } else if (progress > 20) {
                setProgressText(activity.getString(R.string.fotor_super_resolution_step2));
            } else if (progress > 10) {
                setProgressText(activity.getString(R.string.fotor_super_resolution_step1));
            } else {
                setProgressText(activity.getString(R.string.art_loading_tips1));
            }
            // The timer stops at 100 or more, but only exactly 100 loads and shows the result.
            if (progress >= 100) {
                timer.cancel();
            }
            if (progress == 100) {
                resetProgressUi();
                // Marks the experience as seen; isExperienced1 reads this key.
                SPUtils.getInstance().put("experience_super_resolution", true);
                String resultPath = host.getResultPath();
                if (!TextUtils.isEmpty(resultPath)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
                    resultBitmap = bitmap;
                    if (bitmap != null) {
                        previewView.showEffect(originalBitmap, bitmap, 0);
                    }
                }
                // Created on the UI thread, so the pro badge appears there three seconds after the
                // result.
                new Handler().postDelayed(() -> setProBadgeVisible(true), 3000L);
            }
        }
    }

    public String getHelpText() {
        return host.getFeatureController().getSubscribeSource(FotorFeaturesFactory.FeatureType.SUPER_RESOLUTION);
    }

    @Override
    protected View getHelpView() {
        return isExperience ? null : navigationBar.getHelpButton();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLongPress2(AutoFitImageView autoFitImageView) {
        // Holding shows the original, and onTouchUp restores resultBitmap; together they form the
        // compare gesture.
        previewView.setImageBitmap(originalBitmap, false);
    }

    @Override
    public void onScroll2(AutoFitImageView autoFitImageView, float f, float f2) {
    }

    @Override
    public void onSingleTap(AutoFitImageView autoFitImageView) {
    }

    @Override
    public void onTouchUp(AutoFitImageView autoFitImageView) {
        previewView.setImageBitmap(resultBitmap, false);
    }

    protected boolean hasApplyOption() {
        return true;
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        // Stops a running pass before the filter is released, so process() is not left feeding a
        // detached feature.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        if (filter != null) {
            filter.release();
            filter.setListener(null);
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        resetProgressUi();
        if (task != null) {
            task.cancel(true);
        }
        // Clears the preview and removes the subscription listener that onEnter registered.
        previewView.setImageBitmap(null);
        previewView.setMatrixChangeListener(null);
        SubscribeManager.getInstance().removeStateListener(this);
    }

    public void resetProgressUi() {
        if (getProgressContainer() != null) {
            getProgressContainer().setVisibility(View.GONE);
        }
        navigationBar.setBtnEnable(true);
    }

    @Override
    protected void onDestroy() {
        resetProgressUi();
        super.onDestroy();
    }

    protected void onPreviewDisabled() {
    }

    @Override
    protected void initViews() {
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.super_resolution);
        // Registers this feature as recently used, then wires the preview's touch and matrix
        // listeners before updateMargins sizes it against the footer.
        previewView = (FeatureEffectPreView) getContentView().findViewById(R.id.fotor_zoom_imageview);
        previewView.setEventListener(this);
        previewView.setMatrixChangeListener(matrixChangeListener);
        updateMargins();
    }

    @Override
    protected void onEnter() {
        super.onEnter();
        // The filter receives both bitmaps, so resultBitmap must exist before the filter is built.
        resultBitmap = BitmapUtils.createBitmap(originalBitmap);
        previewView.setImageBitmap(resultBitmap);
        // Cancel stays disabled on entry; a subscribed user's badge is hidden at once by
        // refreshSubscribeState.
        navigationBar.setCancelEnable(false);
        parameters = new SuperResolutionParams();
        filter = new ServerSuperResolutionFilter(this, originalBitmap, resultBitmap, parameters);
        SubscribeManager.getInstance().addStateListener(this);
        refreshSubscribeState();
        if (!isExperience) {
            // Face detection runs on originalBitmap with rotation 0; success and failure both lead
            // to startProcessing.
            InputImage opts = InputImage.fromBitmap(originalBitmap, 0);
            FaceDetection.getClient().process(opts)
                    .addOnSuccessListener(this::handleFaceResult)
                    .addOnFailureListener(this::handleFaceError);
        } else {
            // The experience plays a timed preview and shows its ready-made result.
            startProgressTimer();
        }
        // Cleared on every entry, whichever mode runs.
        SPUtils.getInstance().put("feature_super_resolution_guide", false);
    }

    void handleFaceResult(List<?> list) {
        // Both branches start processing; only the flag differs, and it is set first because the
        // task reads it.
        if (!list.isEmpty()) {
            hasFace = true;
            retryProcessing();
        } else {
            retryProcessing();
        }
    }

    void handleFaceError(Exception exception) {
        retryProcessing();
    }

    private void retryProcessing() {
        startProcessing();
    }

    private void postNetworkErrorDialog() {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity == null) {
            return;
        }
        // Both failure dialogs share the tag "feature_failed_dialog", so only one failure dialog
        // can be shown at a time.
        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("feature_failed_dialog") != null) {
            return;
        }
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // Callers are background callbacks, so the dialog is built on the UI thread.
        fragmentActivity.runOnUiThread(() -> showNetworkErrorDialog(fragmentActivity));
    }

    void showNetworkErrorDialog(FragmentActivity fragmentActivity) {
        FotorActionDialog actionDialog = FotorActionDialog.newInstance("", activity.getResources().getString(R.string.fotor_dialog_alert_message_network_exception), activity.getResources().getString(R.string.art_cut_fail_tryagain), activity.getResources().getString(R.string.stringCancel), true, new RetryDialogListener(this));
        // Not cancelable, so the user must pick retry or cancel.
        actionDialog.setCancelable(false);
        // The saved state is checked again because it can change between posting and running.
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        actionDialog.showAllowingStateLoss(fragmentActivity.getSupportFragmentManager(), "feature_failed_dialog");
    }

    private void postApplyFailedDialog() {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity == null) {
            return;
        }
        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("feature_failed_dialog") != null) {
            return;
        }
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        fragmentActivity.runOnUiThread(() -> showApplyFailedDialog(fragmentActivity));
    }

    void showApplyFailedDialog(FragmentActivity fragmentActivity) {
        // The negative text is empty and the listener closes the feature on either button.
        FotorActionDialog actionDialog = FotorActionDialog.newInstance(activity.getResources().getString(R.string.dialog_feature_apply_failed_title), activity.getResources().getString(R.string.dialog_feature_apply_failed_desc), activity.getResources().getString(R.string.dialog_feature_apply_failed_ok), "", true, new ApplyFailedDialogListener(this));
        actionDialog.setCancelable(false);
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        actionDialog.showAllowingStateLoss(fragmentActivity.getSupportFragmentManager(), "feature_failed_dialog");
    }

    // Closes the feature without sending the "cancel" event
    void cancelWithoutTracking() {
        // Calls the superclass directly to skip this class's onCancelClick override, which would
        // track "cancel".
        super.onCancelClick();
    }

    public String getSubId() {
        return getStatKey();
    }

    public String getShortName() {
        return getName();
    }

    protected String getDeepLink() {
        return "fotor://pictureTools?type=editor&subType=SuperResolution&fromExperience=true";
    }

    protected int getIconResId() {
        return R.drawable.experience_super_resolution_start_icon;
    }

    protected String getSubTitle() {
        return activity.getString(R.string.try_pro_features_super_resolution_sub_title);
    }

    public String getStatKey() {
        return "super_resolution";
    }

    /** True while the result carries the pro badge and the user is not subscribed. */
    private boolean needSubscribe() {
        // Used both to block apply and to send the user to the subscribe flow.
        return isProMarkShown() && !SubscribeManager.getInstance().isProUser();
    }

    /** A subscribed user loses the pro badge. */
    private void refreshSubscribeState() {
        if (SubscribeManager.getInstance().isProUser()) {
            setProBadgeVisible(false);
        }
    }

    @Override
    protected boolean tryApply() {
        return onSubscribeRequired();
    }

    private boolean onSubscribeRequired() {
        if (needSubscribe()) {
            // The result is stored for the subscribe screen before it opens, with the source taken
            // from getHelpText().
            FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
            FOSubscribeHelper.handlerGoSubscribe(activity, "super_resolution", false, getHelpText());
        }
        // Evaluated again after the flow opens; true tells the caller not to apply.
        return needSubscribe();
    }

    @Override
    public void onSubscribeStateChanged() {
        refreshSubscribeState();
    }

    @Override
    public void onConfirm() {
        // Confirm is ignored while a pass runs, so a result that is still arriving can't be
        // confirmed.
        if (isProcessing()) {
            return;
        }
        // In standalone mode the parameters go out on the EventBus and the activity closes instead
        // of returning to the editor.
        if (isStandaloneMode()) {
            if (onSubscribeRequired()) {
                return;
            }
            EventBus.getDefault().post(parameters);
            ((FragmentActivity) activity).finish();
            return;
        }
        super.onConfirm();
    }

    private void applyResultBitmap(Bitmap result) {
        if(result != null) {
            resultBitmap = result;
            // Only a pass that ended without an error marks the result ready, shows the badge to
            // non-pro users and notifies the callback.
            if(!requestFinished) {
                resultReady = true;
                if (!SubscribeManager.getInstance().isProUser()) {
                    setProBadgeVisible(true);
                }
                if (callback != null) {
                    callback.onFeatureUpdated(this);
                }
            }
        }

        if(!requestFinished) {
            if (!isExperience) {
                navigationBar.setHelpBtnVisible(View.GONE);
            }
            // A long press on the preview shows the original (onLongPress2): the compare.
            previewView.showEffect(originalBitmap, resultBitmap, 0);
        }else {
            previewView.setImageBitmap(resultBitmap, false);
        }

        // A pending apply runs only once a feature listener exists; otherwise the flag stays set
        // for a later result.
        if(pendingApply && featureListener != null) {
            pendingApply = false;
            apply();
        }
    }

    protected boolean isCompareAvailable() {
        // Compare is offered only when the navigation bar is not in apply style.
        return !navigationBar.isApplyStyle();
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackEditorAction("cancel");
    }

    @Override
    public boolean onBackPressed() {
        // The event is tracked before the superclass handles the back press.
        trackEditorAction("cancel");
        return super.onBackPressed();
    }

    @Override
    protected void onApply() {
        super.onApply();
        // The apply button's hook: apply() hands the result on (or waits for the running task) and
        // tracks the "apply" action.
        apply();
    }

    protected void updateMargins() {
        // Keeps the preview clear of the footer by using its height as the bottom draw margin.
        previewView.setDrawMargin(0.0f, getFooterHeight());
    }

    protected boolean isExperienced1() {
        return SPUtils.getInstance().getBoolean("experience_super_resolution", false);
    }

    protected void saveSubscribeBitmap() {
        // Stores the current result for the subscribe flow, as onSubscribeRequired does.
        FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
    }
}
