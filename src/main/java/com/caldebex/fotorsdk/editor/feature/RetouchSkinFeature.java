/*
 * Drives the AI skin-retouch feature. On entry it copies the source into a working result. It then
 * either runs face detection followed by a background retouch task, or, in experience mode, plays
 * a timed progress sequence that loads a finished result from the host's result path. ProcessTask
 * runs RetouchSkinFilter off the main thread: a timer-driven ProgressTimerTask reports progress
 * through its listener, filter callbacks set its status to 20, 65, 99 and 100, and
 * onProgressUpdate turns the value into bar position and step text. Filter errors go either to the
 * limit assistant, which can retry, offer upgrades or close the feature, or to dialogs whose
 * fragment tags keep the same kind from stacking. The processing flag blocks overlapping runs,
 * pendingApply holds an apply request until a run delivers its bitmap, and subscription state
 * decides the pro badge and whether applying must first open the subscribe page.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.bumptech.glide.Glide;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.aiskin.AiSkinProcessor;
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant;
import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;
import com.caldebex.fotorsdk.editor.filter.RetouchSkinFilter;
import com.caldebex.fotorsdk.editor.filter.params.RetouchSkinParams;
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.utils.ApiExceptionHelper;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.entity.FeatureEffectPreView;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.common.InputImage;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.simple.eventbus.EventBus;

/**
 * Acts as its own preview touch listener and subscription listener; the click, tap and scroll
 * handlers are empty, so only long press and touch up change what the preview shows.
 */
public class RetouchSkinFeature extends CloseableFeature implements View.OnClickListener, AutoFitImageView.TouchEventListener,
        SubscribeManager.StateListener {
    private static final String TAG = "RetouchSkinFeature";

    /**
     * Created in onEnter and null before that, which is why trackFeatureAction checks it. It is
     * passed to the filter and to the apply callback, and in standalone mode it is posted on the
     * event bus.
     */
    private RetouchSkinParams skinParams;
    FeatureEffectPreView previewView;
    /**
     * Working output. It starts from sourceBitmap and is passed to the filter as its target. It is
     * later replaced by the task result or, in experience mode, by the bitmap loaded from the
     * host's result path.
     */
    Bitmap resultBitmap;
    /**
     * Guards against overlapping runs: startProcessing returns early while it is set, and onApply
     * defers instead of applying. It is cleared in onPostExecute, in onPause and in the limit
     * branch of onError.
     */
    private boolean processing = false;
    private ProcessTask processTask;
    /**
     * Set when apply is requested during a run; applyResultBitmap then calls onApply once the
     * result arrives.
     */
    private boolean pendingApply;
    /**
     * Reset to false at the start of each run and set by any filter error. While it is true, the
     * result is not marked valid, the preview shows the plain image instead of the effect
     * comparison, and skinParams is recorded as not applied.
     */
    private boolean limitHit = false;

    /**
     * Receives the limit and congestion decisions made in onError and calls back into this feature
     * to retry or to close it.
     */
    private final AigcLimitedAssistant limitAssistant = new AigcLimitedAssistant(activity) {
        @Override
        public String getAnalyPosition() {
            return RetouchSkinFeature.this.getAnalyticsPosition();
        }

        @Override
        public String getFeatureType() {
            return "aiSkinRetouch";
        }

        @Override
        public void onDelayRetry() {
            // A delayed retry keeps resolution on and resumes from the current bar value instead
            // of resetting the processing UI.
            startProcessing(true, true);
        }

        @Override
        public void onRetryWithCredits(boolean onlyHasPlus) {
            // A credit retry also resumes from the current progress, but with the filter's
            // resolution step turned off.
            startProcessing(false, true);
        }

        @Override
        public void onLimitDialogShowed() {
        }

        @Override
        protected void onCongestionClosed() {
            super.onCongestionClosed();
            // Closing the congestion dialog or the limit dialog, or declining to subscribe, ends
            // the feature instead of leaving it without a result.
            host.closeFeature();
        }

        @Override
        protected void onLimitDialogClosed() {
            super.onLimitDialogClosed();
            host.closeFeature();
        }

        @Override
        protected void onLimitNotSubscribe() {
            super.onLimitNotSubscribe();
            host.closeFeature();
        }

        @Override
        protected void onLimitSubscribed() {
            super.onLimitSubscribed();
            // After a subscription the run starts over with a fresh processing UI.
            retryProcessing();
        }

    };


    public RetouchSkinFeature(EditorHost editorView) {
        super(editorView);
    }

    /**
     * Removes whichever dialog currently holds the shared small-dialog tag, either the too-small
     * dialog or the no-face reselect dialog. Nothing is removed once fragment state has been
     * saved.
     */
    private void dismissSmallDialog() {
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.getSupportFragmentManager().findFragmentByTag("ai_skin_small_dialog") != null) {
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                FotorActionDialog dialog = (FotorActionDialog) activity.getSupportFragmentManager().findFragmentByTag("ai_skin_small_dialog");
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    private synchronized boolean isProcessing() {
        return processing;
    }

    /**
     * Returns the bar's current value, or 0 when the host, its context or its bar is missing. A
     * resumed run uses this value as its floor.
     */
    private int getProgress2() {
        if (host == null || host.getContext() == null || host.getContext().getProgressBar() == null) {
            return 0;
        }
        return host.getContext().getProgressBar().getProgress();
    }

    private View getProgressView() {
        if (host == null) return null;
        if (host.getContext() == null) return null;
        if (host.getContext().getTitleView() == null) return null;
        return host.getContext().getTitleView();
    }

    /**
     * Returns null if the host, its context or its toolbar view is missing, so callers test the
     * result before changing visibility.
     */
    private View getProgressPanel() {
        if (host == null) return null;
        if (host.getContext() == null) return null;
        if (host.getContext().getToolbarView(false) == null) return null;
        return host.getContext().getToolbarView(true);
    }

    private void hideProgressView() {
        if (getProgressView() == null) return;
        host.getContext().getTitleView().setVisibility(View.GONE);
    }

    /**
     * Hides the progress panel and step text, and re-enables the navigation buttons that
     * showProcessingState disabled.
     */
    private void finishProgress() {
        if (getProgressPanel() != null) getProgressPanel().setVisibility(View.GONE);
        hideProgressView();
        navigationBar.setBtnEnable(true);
        navigationBar.setHelpBtnEnable(true);
    }

    /**
     * Runs face detection on the source bitmap with rotation 0, accepting faces as small as 0.05
     * of the image width. Success goes to onFaceDetected and failure to onRequestFailed, and the
     * detector is closed when the task completes either way.
     */
    private void startFaceDetect() {
        InputImage image = InputImage.fromBitmap(sourceBitmap, 0);
        FaceDetector detector = FaceDetection.getClient(new FaceDetectorOptions.Builder()
                .setPerformanceMode(1)
                .setLandmarkMode(2)
                .setClassificationMode(1)
                .setContourMode(1)
                .setMinFaceSize(0.05f)
                .build());
        detector.process(image)
                .addOnSuccessListener(this::onFaceDetected)
                .addOnFailureListener(this::onRequestFailed)
                .addOnCompleteListener(task -> detector.close());
    }


    /**
     * Any detected face starts the cloud run. An empty list opens the no-face dialog, whose
     * continue button still allows processing.
     */
    void onFaceDetected(List<?> retList) {
        if (!retList.isEmpty()) {
            retryProcessing();
        } else {
            showNoFaceState();
        }
    }

    /**
     * A detection failure does not block the feature; processing starts as if a face had been
     * found.
     */
    void onRequestFailed(Exception exception) {
        retryProcessing();
    }

    /**
     * Retry restarts the run with a fresh processing UI, and cancel leaves the feature.
     */
    void showNetworkErrorDialog(FragmentActivity activity) {
        FotorActionDialog dialog = FotorActionDialog.newInstance("", context.getResources().getString(R.string.fotor_dialog_alert_message_network_exception), context.getResources().getString(R.string.art_cut_fail_tryagain),
            context.getResources().getString(R.string.stringCancel), true, new FotorActionDialog.ActionDialogListener() {
                @Override
                public void onNevButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    // Calls the superclass's onCancelClick and skips this class's override, so the
                    // dialogs never send the cancel feature event.
                    RetouchSkinFeature.super.onCancelClick();
                }

                @Override
                public void onPovButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    retryProcessing();
                }
            });
        // Not cancelable, so the user must pick a button. The dialog is shown only while fragment
        // state is unsaved; otherwise nothing appears.
        dialog.setCancelable(false);
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "feature_failed_dialog");
        }
    }

    /**
     * Both buttons leave the feature. The failed dialog and the network dialog share one tag, so
     * showFailedDialog and showErrorDialog never stack them.
     */
    void showApplyFailedDialog(FragmentActivity activity) {
        FotorActionDialog dialog = FotorActionDialog.newInstance(context.getResources().getString(R.string.dialog_feature_apply_failed_title), context.getResources().getString(R.string.dialog_feature_apply_failed_desc), context.getResources().getString(R.string.dialog_feature_apply_failed_ok),
            "", true, new FotorActionDialog.ActionDialogListener() {
                @Override
                public void onNevButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    RetouchSkinFeature.super.onCancelClick();
                }

                @Override
                public void onPovButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    RetouchSkinFeature.super.onCancelClick();
                }
            });
        dialog.setCancelable(false);
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "feature_failed_dialog");
        }
    }

    /**
     * Shown when detection finds no face; continue runs processing anyway with resolution on. Its
     * tag differs from the small-dialog tag, so dismissSmallDialog does not remove it.
     */
    void showNoFaceDialog(FragmentActivity activity) {
        FotorActionDialog dialog = FotorActionDialog.newInstance(context.getResources().getString(R.string.dialog_ai_skin_no_face_title), context.getResources().getString(R.string.aiskin_no_face_des), context.getResources().getString(R.string.experience_dialog_continue),
            context.getResources().getString(R.string.stringCancel), true, new FotorActionDialog.ActionDialogListener() {
                @Override
                public void onNevButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    trackClickPosition("click", "cancel");
                    RetouchSkinFeature.super.onCancelClick();
                }

                @Override
                public void onPovButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    startProcessing(true, false);
                    trackClickPosition("click", "continue");
                }
            });
        dialog.setCancelable(false);
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "local_ai_skin_small_dialog");
        }
    }

    /**
     * Shown for the filter's -919 error code. The positive button asks the editor activity to pick
     * another image and, unlike the other dialogs, does not dismiss itself.
     */
    void showNoFaceOpenDialog(FragmentActivity activity) {
        FotorActionDialog dialog = FotorActionDialog.newInstance(context.getResources().getString(R.string.dialog_ai_skin_no_face_title), context.getResources().getString(R.string.dialog_ai_skin_no_face_desc), context.getResources().getString(R.string.fotor_open),
            getString(R.string.stringCancel), true, new FotorActionDialog.ActionDialogListener() {
                @Override
                public void onNevButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    RetouchSkinFeature.super.onCancelClick();
                }

                @Override
                public void onPovButtonClick(FotorActionDialog dialog) {
                    if (activity instanceof FotorEditorActivity) {
                        ((FotorEditorActivity) activity).onReselectClick();
                    }
                    trackClickPosition("click", "reselect");
                }
            });
        dialog.setCancelable(false);
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "ai_skin_small_dialog");
        }
    }

    /**
     * Shown for the filter's error code 4; either button leaves the feature.
     */
    void showTooSmallDialog(FragmentActivity activity) {
        FotorActionDialog dialog = FotorActionDialog.newInstance(context.getResources().getString(R.string.dialog_ai_skin_too_small_title), context.getResources().getString(R.string.dialog_ai_skin_too_small_desc), context.getResources().getString(R.string.dialog_ai_skin_too_small_ok),
            "", true, new FotorActionDialog.ActionDialogListener() {
                @Override
                public void onNevButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    RetouchSkinFeature.super.onCancelClick();
                }

                @Override
                public void onPovButtonClick(FotorActionDialog dialog) {
                    dialog.dismiss();
                    RetouchSkinFeature.super.onCancelClick();
                }
            });
        dialog.setCancelable(false);
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "ai_skin_small_dialog");
        }
    }

    /**
     * Stage setters for the experience timeline, each passing a fixed value to setStatus2.
     */
    static void reportProgress65(ProgressTimerTask timerTask) {
        timerTask.setStatus2(65);
    }

    static void reportProgress99(ProgressTimerTask timerTask) {
        timerTask.setStatus2(99);
    }

    static void reportProgress100(ProgressTimerTask timerTask) {
        timerTask.setStatus2(100);
    }

    /**
     * Experience-mode counterpart of onProgressUpdate, run on the UI thread, and zero or negative
     * values are ignored. The text follows the value: above 65 the final tip, 21 to 65 step two,
     * 11 to 20 step one, otherwise the first tip. For example, 65 still shows step two.
     */
    private void updateProgress(int progress, Timer timer) {
        if (progress > 0) {
            setProgressValue(progress);
            if (progress > 65) {
                setProgressText(context.getString(R.string.art_loading_tips4));
            } else if (progress > 20) {
                setProgressText(context.getString(R.string.fotor_ai_skin_step2));
            } else if (progress > 10) {
                setProgressText(context.getString(R.string.fotor_ai_skin_step1));
            } else {
                setProgressText(context.getString(R.string.art_loading_tips1));
            }
            // Any value of 100 or more stops the timer, but only exactly 100 finishes the
            // sequence.
            if (progress >= 100) {
                timer.cancel();
            }
            if (progress == 100) {
                // Records that the experience has been seen; hasExperienced reads this key.
                SPUtils.getInstance().put("experience_retouch_skin", true);
                finishProgress();
                if (resultBitmap != null) {
                    previewView.showEffect(sourceBitmap, resultBitmap,0);
                }
                // The pro badge appears three seconds after the result is shown. new Handler()
                // binds to the looper of the calling thread, which here is the UI thread.
                new Handler().postDelayed(() -> setProBadgeVisible(true), 3000);
            }
        }
    }

    /**
     * Called for each timer tick. Only on the tick that reaches 100 with a non-empty path does it
     * load the result, and Glide's submit().get() blocks the calling thread until that load ends.
     * A failed load leaves resultBitmap unchanged. The value is then handed to updateProgress on
     * the UI thread.
     */
    void handleProgressUpdate(String sessionId, Timer timer, int progress) {
        LogUtils.d(TAG, "progressUpdate() called with: progress = [" + progress + "]");
        if (!TextUtils.isEmpty(sessionId) && progress == 100) {
            try {
                resultBitmap = Glide.with(context).asBitmap().load(sessionId).submit().get();
            } catch (Exception e) {
                Log.e(TAG, "startFeatureExperienceStep: ", e);
            }
        }
        ((FragmentActivity) context).runOnUiThread(() -> updateProgress(progress, timer));
    }

    static void reportProgress20(ProgressTimerTask timerTask) {
        timerTask.setStatus2(20);
    }


    /**
     * A fresh run, with resolution on and the processing UI reset.
     */
    private void retryProcessing() {
        startProcessing(true, false);
    }

    /**
     * enableResolution becomes the filter's resolution flag. When startFromResume is set, the
     * current bar value becomes the task's floor, and the cancel delay and processing UI are left
     * as they are. Any older task is cancelled before the new one is created.
     */
    private void startProcessing(boolean enableResolution, boolean startFromResume) {
        // Returns early while a run is active, so retries that arrive during processing are
        // ignored.
        if (isProcessing()) return;
        setProcessing(true);
        if (processTask != null) {
            processTask.cancel(true);
        }
        processTask = new ProcessTask();
        processTask.autoApply = enableResolution;
        if (startFromResume) {
            processTask.startProgress = getProgress2();
        } else {
            delayCancelEnable();
            showProcessingState();
        }
        processTask.execute();
    }

    private void setProcessing(boolean processing) {
        this.processing = processing;
    }

    /**
     * Skips when a failed or network dialog is already attached or when state is saved. The dialog
     * is built on the UI thread because callers include the background task and filter callbacks.
     */
    private void showFailedDialog() {
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) return;
        if (activity.getSupportFragmentManager().findFragmentByTag("feature_failed_dialog") != null) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) return;
        activity.runOnUiThread(() -> showApplyFailedDialog(activity));

    }

    private void showErrorDialog() {
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) return;
        if (activity.getSupportFragmentManager().findFragmentByTag("feature_failed_dialog") != null) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) return;
        activity.runOnUiThread(() -> showNetworkErrorDialog(activity));
    }

    private void showProcessingState() {
        if (getProgressPanel() != null) getProgressPanel().setVisibility(View.VISIBLE);
        navigationBar.setBtnEnable(false);
        navigationBar.setHelpBtnEnable(false);
    }

    /**
     * Called from the detection success listener. It hides progress and tracks the popup show
     * event before posting the dialog.
     */
    private void showNoFaceState() {
        finishProgress();
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) return;
        if (activity.getSupportFragmentManager().isStateSaved()) return;
        trackClickPosition("show", null);
        activity.runOnUiThread(() -> showNoFaceDialog(activity));

    }

    /**
     * Skips when the small-dialog tag is already taken, so a second too-small or reselect dialog
     * is never added.
     */
    private void showSmallDialog() {
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) return;
        if (activity.getSupportFragmentManager().findFragmentByTag("ai_skin_small_dialog") != null) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) return;
        activity.runOnUiThread(() -> showTooSmallDialog(activity));

    }


    void setProgressValue(int progress) {
        if (host == null) return;
        if (host.getContext() == null) return;
        if (host.getContext().getProgressBar() != null) {
            host.getContext().getProgressBar().setProgress(progress);
        }
    }

    void setProgressText(String text) {
        if (getProgressView() == null) return;
        host.getContext().getTitleView().setVisibility(View.VISIBLE);
        host.getContext().getTitleView().setText(text);
    }

    /**
     * Runs on the UI thread after a run. A null bitmap keeps the previous resultBitmap but still
     * refreshes the preview. Without a limit hit, the result is marked valid, non-pro users see
     * the pro badge, and the editor is notified of the change.
     */
    private void applyResultBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            resultBitmap = bitmap;
            if (!limitHit) {
                isValid = true;
                if (!SubscribeManager.getInstance().isProUser()) {
                    setProBadgeVisible(true);
                }
                if (callback != null) {
                    callback.onFeatureUpdated(this);
                }
            }
        }

        if (!limitHit) {
            previewView.showEffect(sourceBitmap, resultBitmap, 0);
            if (!isExperience) {
                navigationBar.setHelpBtnVisible(View.GONE);
            }
        } else {
            previewView.setImageBitmap(resultBitmap,false);
        }
        // Completes an apply requested during processing. The processing flag is already false
        // here, so onApply goes through.
        if (pendingApply && callback != null) {
            onApply();
        }
    }

    /**
     * buttonPosition may be null, as it is for the show event.
     */
    private void trackClickPosition(String actionType, String buttonPosition) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", actionType);
        params.put("button_position", buttonPosition);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$beauty_popup_page", params);
    }


    /**
     * Sends nothing before onEnter has created skinParams. is_valid reports whether a valid result
     * was produced.
     */
    private void trackFeatureAction(String actionType) {
        if (skinParams != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("action_type", actionType);
            params.put("feature_name", "ai_retouch");
            params.put("is_valid", isValid);
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$beauty_project_page_features", params);
        }
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_beauty_ai);
    }

    @Override
    protected void initViews() {
        // Records the tool in recent use and wires the preview's touch and matrix listeners before
        // any bitmap is set.
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.ai_retouch);
        previewView = getContentView().findViewById(R.id.fotor_zoom_imageview);
        previewView.setEventListener(this);
        previewView.setMatrixChangeListener(matrixChangeListener);
        updateDrawMargin();
    }

    @Override
    protected void onEnter() {
        super.onEnter();
        // Starts the working result from the source so the preview has an image before processing
        // finishes.
        resultBitmap = BitmapUtils.createBitmap(sourceBitmap);
        previewView.setImageBitmap(resultBitmap);
        skinParams = new RetouchSkinParams();
        // Registered here and removed in onClosed; each subscription change reruns
        // updatePaidState.
        SubscribeManager.getInstance().addStateListener(this);
        updatePaidState();
        // Normal entry runs detection and then processing, while experience entry plays the timed
        // sequence instead.
        if (!isExperience) {
            startExperience();
        } else {
            startFeatureExperienceStep();
        }
        // Clears the guide flag for this feature on entry.
        SPUtils.getInstance().put("feature_ai_skin_guide", false);
    }

    /**
     * Shows the panel at 0 with the first tip, then lets detection decide between processing and
     * the no-face dialog.
     */
    private void startExperience() {
        if (getProgressPanel() != null)
            getProgressPanel().setVisibility(View.VISIBLE);
        setProgressValue(0);
        setProgressText(context.getString(R.string.art_loading_tips1));
        // 识别人脸
        startFaceDetect();
        trackFeatureAction("enter");
    }

    protected int getExperienceIcon() {
        return R.drawable.experience_retouch_start_icon;
    }

    protected boolean supportsExperience() {
        return true;
    }

    /**
     * Keeps the image clear of the footer; the bottom margin comes from getFooterHeight.
     */
    protected void updateDrawMargin() {
        previewView.setDrawMargin(0, getFooterHeight());
    }

    /**
     * Stores the current result in a static holder that the subscribe flow reads.
     */
    protected void prepareSubscribeImage() {
        FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
    }

    /**
     * Operations count as blocked whenever the cancel button is disabled.
     */
    protected boolean isOperationBlocked() {
        return !navigationBar.isCancelEnabled();
    }

    protected String getExperienceDeepLink() {
        return "fotor://beauty?type=BEAUTY_AI&fromExperience=true";
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.BEAUTY_AI;
    }

    @Override
    public String getFeatureKey() {
        return "ai_retouch";
    }

    public String getAnalyticsName() {
        return "ai_retouch";
    }

    public boolean hasValidEffect() {
        return isValid;
    }


    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackFeatureAction("cancel");
    }

    protected void onNoFaceDetected() {
        FragmentActivity activity = (FragmentActivity) context;
        if (activity == null) return;
        if (activity.getSupportFragmentManager().findFragmentByTag("ai_skin_small_dialog") != null) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) return;
        activity.runOnUiThread(() -> showNoFaceOpenDialog(activity));
    }

    /**
     * Simulated run: the timer ticks every 100 ms after a 100 ms delay, while main-thread posts
     * raise the stage to 20, 65, 99 and 100 at 0.5, 1, 1.5 and 2 seconds. The host's result path
     * is read once here and loaded when 100 is reached.
     */
    protected void startFeatureExperienceStep() {
        ProgressTimerTask timerTask = new ProgressTimerTask();
        Timer timer = new Timer();
        showProcessingState();
        String resultUrl = host.getResultPath();
        timerTask.setListener(progress -> handleProgressUpdate(resultUrl, timer, progress));
        timer.schedule(timerTask, 100L, 100L);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> reportProgress20(timerTask), 500L);
        handler.postDelayed(() -> reportProgress65(timerTask), 1000L);
        handler.postDelayed(() -> reportProgress99(timerTask), 1500L);
        handler.postDelayed(() -> reportProgress100(timerTask), 2000L);
    }

    protected String getExperienceSubTitle() {
        return context.getString(R.string.try_pro_features_retouch_sub_title);
    }

    @Override
    protected View getHelpView() {
        // No help button in experience mode.
        if (isExperience) return null;
        return navigationBar.getHelpButton();
    }

    /**
     * Ignored during processing. In standalone mode the parameters go back through the event bus
     * and the activity finishes, unless the subscribe page must open first.
     */
    @Override
    public void onApplyClick() {
        if (isProcessing()) {
            return;
        }
        if (isStandaloneMode()) {
            if (goSubscribeIfNeeded()) {
                return;
            }
            EventBus.getDefault().post(skinParams);
            ((FragmentActivity) context).finish();
        } else {
            super.onApplyClick();
        }
    }

    @Override
    public void onPause() {
        // Pausing abandons the run: the task is cancelled, the filter and timers are released, and
        // the flag is cleared so a later startProcessing is not blocked.
        super.onPause();
        if (processTask != null && !processTask.isCancelled()) {
            processTask.cancel(true);
            processTask.releaseFilter();
            processTask.cancelTimers();
            setProcessing(false);
        }
    }

    @Override
    public void onClosed() {
        // Clears the preview and detaches the matrix and subscription listeners before stopping
        // any task.
        super.onClosed();
        previewView.setImageBitmap(null);
        previewView.setMatrixChangeListener(null);
        SubscribeManager.getInstance().removeStateListener(this);
        limitAssistant.onFeatureClosed();

        if (processTask != null) {
            processTask.cancel(true);
            processTask.cancelTimers();
            processTask.releaseFilter();
        }
    }

    @Override
    public void onClosing() {
        // Hides progress and re-enables navigation before the base closing steps run.
        finishProgress();
        super.onClosing();
    }


    protected boolean hasExperienced() {
        return SPUtils.getInstance().getBoolean("experience_retouch_skin", false);
    }

    /** True while the result carries the pro badge and the user is not subscribed. */
    private boolean needsSubscribe() {
        return isProMarkShown() && !SubscribeManager.getInstance().isProUser();
    }

    /** A subscribed user loses the pro badge. */
    private void updatePaidState() {
        if (SubscribeManager.getInstance().isProUser()) {
            setProBadgeVisible(false);
        }
    }

    @Override
    protected boolean tryApply() {
        return goSubscribeIfNeeded();
    }

    /**
     * Saves the current result for the subscribe page before opening it. The return value is
     * recomputed after the handoff, and true tells callers to stop applying.
     */
    protected boolean goSubscribeIfNeeded() {
        if (needsSubscribe()) {
            // 跳转订阅页前保存图片
            FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
            FOSubscribeHelper.handlerGoSubscribe(context, "ai_retouch_apply", false, getSubscribeSource());
        }
        return needsSubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        limitAssistant.onActivityResume();
    }

    protected void onPanelShown() {
    }

    protected void onPanelHidden() {
    }

    @Override
    public void onApply() {
        // While a run is active the request is remembered in pendingApply and replayed by
        // applyResultBitmap.
        if (processing) {
            pendingApply = true;
            return;
        }
        if (callback != null) {
            callback.onFeatureApply(this, resultBitmap, skinParams);
        }
        trackFeatureAction("apply");
    }

    @Override
    public int getFooterHeight() {
        // A fixed 92 dp panel plus the navigation bar; at density 3, for example, that is 276 px
        // plus the bar's pixel height.
        return SizeUtils.dp2px(92) + context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
    }

    @Override
    public boolean onBackPressed() {
        trackFeatureAction("cancel");
        return super.onBackPressed();
    }

    @Override
    public View createOperationPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_beauty_ai_operation_panel, null);
    }

    @Override
    public View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_beauty_ai_feature_panel, null);
    }

    public void onSourceBitmapChanged(Bitmap bitmap) {
        // Stops the progress timers and the filter of any run in flight, then resets the preview
        // from the current sourceBitmap and removes a pending small dialog.
        if (processTask != null) {
            processTask.cancelTimers();
            processTask.releaseFilter();
        }
        resultBitmap = BitmapUtils.createBitmap(sourceBitmap);
        previewView.setImageBitmap(resultBitmap);
        dismissSmallDialog();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSubscribeStateChanged() {
        updatePaidState();
    }

    public String getDisplayName() {
        return getFeatureName();
    }

    public String getAnalyticsPosition() {
        return "ai_retouch";
    }

    public String getSubscribeSource() {
        return host.getFeatureController().getSubscribeSource(FotorFeaturesFactory.FeatureType.BEAUTY_AI);
    }

    @Override
    public String getFeatureName() {
        return context.getString(R.string.fotor_feature_beauty_ai);
    }

    @Override
    public void onTouchUp(AutoFitImageView view) {
        // Lifting the finger restores the result after a long press showed the source.
        previewView.setImageBitmap(resultBitmap, false);
    }

    @Override
    public void onSingleTap(AutoFitImageView view) {

    }

    @Override
    public void onLongPress2(AutoFitImageView view) {
        // A long press shows the untouched source for a before-and-after comparison.
        previewView.setImageBitmap(sourceBitmap, false);
    }

    @Override
    public void onScroll2(AutoFitImageView view, float distanceX, float distanceY) {

    }

    /**
     * One background retouch run. The worker thread runs the filter while the timer and filter
     * callbacks raise progress. onProgressUpdate draws that progress on the UI thread, and
     * onPostExecute or onCancelled cleans up.
     */
    class ProcessTask extends FotorAsyncTask<Void, Integer, Bitmap> {
        private RetouchSkinFilter retouchFilter;
        /**
         * Copied into the filter's resolutionEnabled before processing.
         */
        public boolean autoApply = true;

        private ProgressTimerTask progressTask;
        private Timer timer;
        /**
         * Set by an exception and by the queue and credit paths that hand off to the limit
         * assistant. When true, onPostExecute keeps the result off screen and onCancelled leaves
         * the progress UI and pending retry alone.
         */
        private boolean suppressResult = false; //是否屏蔽处理结果

        /**
         * Floor for the displayed progress on resumed runs.
         */
        public int startProgress = 0;

        private ProcessTask() {
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap result = null;
            try {
                // Drops any filter left from an earlier run of this task before creating a new
                // one.
                releaseFilter();
                retouchFilter = new RetouchSkinFilter(RetouchSkinFeature.this, sourceBitmap, resultBitmap, skinParams);

                retouchFilter.resolutionEnabled = autoApply;

                // When the feature is inactive nothing is processed and the result stays null.
                if (isActive()) {
                    publishProgress(0);

                    limitHit = false;
                    timer = new Timer();
                    progressTask = new ProgressTimerTask();
                    progressTask.setListener(progress -> publishProgress(progress));
                    // Ticks every 100 ms starting now, and the listener forwards each value to the
                    // UI thread through publishProgress.
                    timer.schedule(progressTask, 0l, 100l);
                    attachFilterCallbacks();
                    // Runs the filter on this worker thread; the callbacks attached above fire
                    // while it works.
                    result = retouchFilter.process();
                    // Marks the parameters as applied only if no error callback set limitHit
                    // during the run.
                    skinParams.setApplied(!limitHit);
                }

                // Publishes with no values, and onProgressUpdate returns early for an empty array.
                publishProgress();

            } catch (Exception e) {
                e.printStackTrace();
                // A cancelled or inactive run fails quietly; otherwise the result is suppressed
                // and the failed dialog is shown.
                if (!isCancelled() && isActive()) {
                    suppressResult = true;
                    showFailedDialog();
                }
            }
            // Timers stop on every path out of the run, including after an exception.
            cancelTimers();
            return result;
        }

        private void attachFilterCallbacks() {
            // Callbacks move the timer's stage: 20 after upload, 65 after submission, 99 while
            // downloading, and 100 when finished. Finishing also reports success to analytics.
            retouchFilter.setCallback(new AiSkinProcessor.AiSkinCallback() {
                @Override
                public void onUploaded() {
                    progressTask.setStatus2(20);
                }

                @Override
                public void onTaskSubmitted() {
                    progressTask.setStatus2(65);
                }

                @Override
                public void onError(int code, ApiLimitNextAction nextAction) {
                    // Errors that arrive after the feature is inactive are ignored and do not set
                    // limitHit.
                    if (!isActive()) return;
                    limitHit = true;
                    // A queuing response opens the congestion dialog. While a queue dialog is
                    // showing, the error is not handled further.
                    if (nextAction != null && nextAction.isQueuing_429()) {
                        limitAssistant.postShowCongestionDialog(true);
                    }

                    if (limitAssistant.isShowQueueDialog()) {
                        return;
                    }

                    // Limit errors that carry a next action clear the processing flag so a retry
                    // can start. They then open the upgrade dialog or the credits dialog, whose
                    // shielding decides suppression, or schedule a delayed retry with the result
                    // suppressed, or fall back to the failure dialog.
                    if (ApiExceptionHelper.isLimitException(String.valueOf(code)) && nextAction != null) {
                        setProcessing(false);
                        if (nextAction.isUpgrade()) {
                            limitAssistant.postShowUpgradeProDialog(String.valueOf(code));

                        } else if (nextAction.isCredits()) {
                            suppressResult = limitAssistant.shieldUpgradeProPlusDialog();
                            limitAssistant.postShowUpgradeProPlusDialog();

                        } else if (nextAction.isQueuing()) {
                            suppressResult = true;
                            limitAssistant.delayPlusProRetry();

                        } else {
                            showFailedDialog();
                        }
                    } else if (-919 == code) {
                        onNoFaceDetected();
                    } else if (4 == code) {
                        showSmallDialog();
                    } else if (3 == code) {
                        showErrorDialog();
                    } else {
                        showFailedDialog();
                    }
                }

                @Override
                public void onDownloading() {
                    progressTask.setStatus2(99);
                }

                @Override
                public void onFinished() {
                    progressTask.setStatus2(100);
                    AnalyticsHub.reportEditorFeature("ai_retouch", true);
                }
            });
        }

        /**
         * The listener is detached so a late tick cannot publish. Safe to call repeatedly.
         */
        // Entry point for RetouchSkinResolutionListener.
        void publishStep(int progress) {
            // Lets code outside the task push a progress value through the task's UI-thread
            // update.
            publishProgress(progress);
        }

        /**
         * Both fields are nulled after stopping, so the repeated calls from doInBackground,
         * onCancelled and onPostExecute do nothing after the first.
         */
        private void cancelTimers() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (null != progressTask) {
                progressTask.setListener(null);
                progressTask = null;
            }
        }

        /**
         * Detaches the callback before releasing the filter. It runs at the start of each run and
         * on every cleanup path.
         */
        private void releaseFilter() {
            if (retouchFilter != null) {
                retouchFilter.setCallback(null);
                retouchFilter.release();
                retouchFilter = null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values.length == 0) return;
            // For example, a run resumed with startProgress 40 that receives a tick of 20 still
            // shows 40 with the step-two text.
            int progress = Math.max(startProgress, values[0]);
            setProgressValue(progress);
            if (progress > 65) {
                setProgressText(context.getString(R.string.art_loading_tips4));
            } else if (progress > 20) {
                setProgressText(context.getString(R.string.fotor_ai_skin_step2));
            } else if (progress > 10) {
                setProgressText(context.getString(R.string.fotor_ai_skin_step1));
            } else {
                setProgressText(context.getString(R.string.art_loading_tips1));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // When the limit flow has suppressed the result it owns the UI, so the pending retry
            // is kept and progress stays visible.
            if (!suppressResult) {
                limitAssistant.cancelProPlusRetry();
                finishProgress();
            }
            releaseFilter();
            cancelTimers();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            Log.d(TAG, "onPostExecute: ");
            cancelTimers();
            releaseFilter();
            // Cleared before applying, so the pending onApply in applyResultBitmap is not deferred
            // again.
            setProcessing(false);
            if (bitmap != null) {
                // Usage is counted for any non-null result, including one that is later
                // suppressed.
                limitAssistant.onTaskSucceed();
                VipFunLimitHelper.Companion.getInstance().recordFeatureUsage(RetouchSkinFeature.this);
            }
            // The preview and callbacks update only for an unsuppressed run while the feature is
            // still active.
            if (!suppressResult && isActive()) {
                applyResultBitmap(bitmap);
                finishProgress();
            }
            // The delay job is kept for suppressed runs and cancelled otherwise.
            if (!suppressResult) cancelDelayJob();
        }
    }
}
