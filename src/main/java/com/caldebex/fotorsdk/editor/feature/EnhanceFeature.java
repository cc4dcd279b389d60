/*
 * Editor tool that changes two image settings, structure (detail) and gradation, through one
 * floating vertical slider and two toggle buttons. Entering the tool copies the source bitmap and
 * builds an EnhanceFilter over a new EnhanceParams, then selects the structure button. Each slider
 * move writes a value into the params and runs the filter again. onResult then copies either the
 * output or the untouched source into the displayed bitmap. Drags on the image also move the
 * slider, and a long press shows the source for comparison. Apply and confirm go through a
 * subscription check while the pro badge shows, and experience mode adds a three-step guide over
 * both sliders.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController;
import com.caldebex.fotorsdk.filter.EnhanceFilter;
import com.caldebex.fotorsdk.filter.params.EnhanceParams;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AbsorbHelper;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;
import com.caldebex.libcge.CGEImageProcessor;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Acts as the image view's touch and scroll-end listener, the filter's result listener and a
 * subscription state listener; the last is registered in onEnter and removed in onRelease.
 */
public class EnhanceFeature extends AbstractFeature implements AutoFitImageView.TouchEventListener,
        AutoFitImageView.ScrollEndListener, CGEImageProcessor.ResultListener, SubscribeManager.StateListener {

    private FotorNavigationButton structureButton;
    private FotorNavigationButton gradationButton;

    /**
     * Created on every onEnter and released in onDetach; applyParamsChange does nothing while it
     * is null.
     */
    private EnhanceFilter filterTask;
    private EnhanceParams params = new EnhanceParams();
    private AutoFitImageView imageView;
    /**
     * The bitmap the image view shows; onResult rewrites its pixels in place, so the view only
     * needs an invalidate.
     */
    private Bitmap resultBitmap;

    AbsorbHelper absorbHelper;

    private View floatLayout;
    private View valueDisplayer;
    private TextView valueTextView;
    private ThumbCenterVerticalSeekBar seekBar;

    /**
     * -1 until the first selectType, then 0 for structure and 1 for gradation; it decides which
     * setting slider progress is written to.
     */
    private int currentType = -1;
    /**
     * Direction of the next value-panel fade: true fades in, false fades out; it flips only when a
     * fade finishes.
     */
    private boolean showAnimation = true;
    /**
     * True while a fade runs, so calls that overlap it are ignored.
     */
    private boolean animating;

    FOTipsGuideView tipsGuideView;
    /**
     * Makes the guide's completion handling run at most once.
     */
    boolean stepDone;
    /** A released slider counts as on the guide's target within this many steps. */
    private final int tipsThreshold = 5;

    public EnhanceFeature(EditorHost host) {
        super(host);
    }

    /**
     * Builds one analytics event. A "click" reports the button now selected ("detail" for 0,
     * "gradation" otherwise, nothing before the first selection). Any other action reports each
     * setting whose params report a change. Both kinds carry isValid.
     */
    private void trackAction(String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action_type", action);
        if (TextUtils.equals(action, "click")) {
            if (currentType != -1) {
                map.put("button_positions", currentType == 0 ? Collections.singletonList("detail") : Collections.singletonList("gradation"));
            }
        } else if (params != null) {
            List list = new ArrayList<>();
            if (params.isGradationChanged()) {
                list.add("gradation");
            }
            if (params.isStructSharpenChanged()) {
                list.add("detail");
            }
            map.put("button_positions", list);
        }
        map.put("is_valid", isValid);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_structure", map);
    }

    public String getKey() {
        return "structure";
    }

    public String getTagName() {
        return getFeatureName();
    }

    @Override
    public String getTitle() {
        return getKey();
    }

    @Override
    public String getFeatureName() {
        return activity.getString(R.string.fotor_feature_enhance);
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.ENHANCE;
    }

    protected void onAttach() {

    }

    /** A standalone run (a jump) starts from the structure values it was handed. */
    private void restoreState() {
        // onEnter has selected type 0 by now, so this is the structure slider, e.g. detail 0.35
        // gives progress 35 and the slider listener writes it into params; gradation goes straight
        // into params.
        if (isStandaloneMode()) {
            params.setGradation(recipeWrapper.structure.params.gradation);
            seekBar.setProgress((int) (recipeWrapper.structure.params.detail * 100));
        }
    }

    protected String getExperienceUri() {
        return "fotor://pictureTools?type=editor&subType=Enhance&fromExperience=true";
    }

    protected String getExperienceDesc() {
        return activity.getString(R.string.experience_dialog_structure_des);
    }

    protected String getExperienceTitle() {
        return activity.getString(R.string.experience_dialog_structure_title);
    }

    @Override
    protected void initViews() {
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.structure);
        structureButton = (FotorNavigationButton) getOperationPanel().findViewById(R.id.ivLeft);
        gradationButton = (FotorNavigationButton) getOperationPanel().findViewById(R.id.ivRight);
        // Both buttons carry the pro icon only when isProRequired holds.
        structureButton.setNeedProIcon(isProRequired());
        structureButton.setNewProIcon(false);
        structureButton.setProInIconCenter(true);
        gradationButton.setNeedProIcon(isProRequired());
        gradationButton.setProInIconCenter(true);
        gradationButton.setNewProIcon(false);

        structureButton.invalidate();
        gradationButton.invalidate();

        structureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the feature is inactive, and the analytics event is
                // sent only when the click actually switched the type.
                if (isActive()) {
                    if (selectType(0)) {
                        AnalyticsHub.reportSingle("edit_structure_item_click", "item", "detail");
                    }
                }
            }
        });

        gradationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive()) {
                    if (selectType(1)) {
                        AnalyticsHub.reportSingle("edit_structure_item_click", "item", "gradation");
                    }
                }
            }
        });

        absorbHelper = new AbsorbHelper();

        floatLayout = LayoutInflater.from(activity).inflate(R.layout.fotor_feature_enhance_float_layout, null);
        valueDisplayer = floatLayout.findViewById(R.id.fx_value_displayer);
        // Swallow touches so they do not reach the image below
        valueDisplayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        valueTextView = (TextView) floatLayout.findViewById(R.id.value_display_tv);
        seekBar = (ThumbCenterVerticalSeekBar) floatLayout.findViewById(R.id.value_display_slide);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        imageView = (AutoFitImageView) getContentView().findViewById(R.id.fotor_zoom_imageview);
        imageView.setEventListener(this);
        imageView.setEventScrollEndListener(this);
        imageView.setMatrixChangeListener(matrixChangeListener);
        FrameLayout fl = (FrameLayout) getContentView().findViewById(R.id.fotor_enhance_fl);
        // Sets the image's bottom draw margin to the footer height so the picture is laid out
        // above the footer.
        onLayoutChanged();
    }

    @Override
    protected void onReset() {

    }

    @Override
    protected void onEnter() {
        super.onEnter();

        // Full-size overlay whose bottom margin stops it at the footer.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.bottomMargin = getFooterHeight();
        floatLayout.setVisibility(View.VISIBLE);
        host.addOverlayView(floatLayout, params);
        // Toggles the panel fade; on a first entry showAnimation is true, so the panel fades in.
        animateValueDisplayer();

        // resultBitmap is what the view shows and onResult rewrites; processKernel is a second
        // copy handed to the filter along with the source.
        resultBitmap = BitmapUtils.createBitmap(sourceBitmap);
        Bitmap processKernel = BitmapUtils.createBitmap(sourceBitmap);
        imageView.setImageBitmap(resultBitmap);
        // Every entry starts from new params, so earlier slider values are dropped unless
        // restoreState supplies them in standalone mode.
        this.params = new EnhanceParams();
        filterTask = new EnhanceFilter(this, sourceBitmap, processKernel, this.params, this);
        // Selecting structure first gives the slider its 0..100 range before the first render and
        // before restoreState sets its progress.
        selectType(0);
        applyParamsChange();
        SubscribeManager.getInstance().addStateListener(this);
        refreshUi();
        restoreState();
        if (isExperience) {
            showTipsGuide();
        }
    }

    @Override
    protected void onHide() {
        super.onHide();
        floatLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSubscribeStateChanged() {
        refreshUi();
    }

    @Override
    protected void onExit() {
        super.onExit();
        trackAction("apply");
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        SubscribeManager.getInstance().removeStateListener(this);
        imageView.setImageBitmap(null);
        imageView.setMatrixChangeListener(null);
    }

    protected void onLayoutChanged() {
        imageView.setDrawMargin(0.0F, (float) getFooterHeight());
    }

    @Override
    public View createOperationPanel(LayoutInflater paramLayoutInflater) {
        return paramLayoutInflater.inflate(R.layout.fotor_feature_enhance_operation_panel, null);
    }

    @Override
    public View createDrawPanel(LayoutInflater paramLayoutInflater) {
        return paramLayoutInflater.inflate(R.layout.fotor_feature_enhance_draw_panel, null);
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // isValid is recomputed on every render; with unchanged params the source pixels are
        // copied instead of the filter output, so the view shows exactly the original.
        isValid = params.isChanged();
        BitmapUtils.copyPixels(isValid ? bitmap : sourceBitmap, resultBitmap);
        imageView.invalidate();
    }

    /**
     * Each call fades the value panel in when a fade-in is due; the rest runs only when the type
     * changes, and the return value says whether it did.
     */
    public boolean selectType(int type) {
        boolean rs = false;
        if (showAnimation) {
            animateValueDisplayer();
        }
        if (currentType != type) {
            currentType = type;
            rs = true;
            if (type == 0) {
                structureButton.setSelected(true);
                gradationButton.setSelected(false);
                if (params != null) {
                    // The listener is detached around setMax because a smaller maximum can clamp
                    // the progress and report it; with currentType already switched, that clamp
                    // would be written into the new setting, e.g. gradation progress 150 becoming
                    // structure 1.0.
                    seekBar.setOnSeekBarChangeListener(null);
                    seekBar.setMax(100);
                    seekBar.setOnSeekBarChangeListener(seekBarListener);
                    seekBar.setNeedAbsorb(false);
                    // Structure 0..1 maps to progress 0..100, e.g. 0.35 gives 35; the listener is
                    // attached again, so a changed value renders.
                    seekBar.setProgress((int) (params.getStructSharpen() * 100));
                }
            } else {
                structureButton.setSelected(false);
                gradationButton.setSelected(true);
                if (params != null) {
                    // Gradation -1..1 is converted to a fraction here, and scaling it by 200
                    // places it on the slider's 0..200 range.
                    float progress = InterpolationUtils.linearInterpolate(-1.0F, 0.0F, 1.0F, 1.0F, params.getGradation());
                    seekBar.setOnSeekBarChangeListener(null);
                    seekBar.setMax(200);
                    seekBar.setOnSeekBarChangeListener(seekBarListener);
                    seekBar.setProgress((int) (progress * 200));
                    // Progress 100 is gradation 0 on the 0..200 scale, so it becomes the absorb
                    // value.
                    seekBar.setNeedAbsorb(true);
                    seekBar.setAdsorbValue(100);
                }
            }
            updateValueText();

            trackAction("click");
        }
        return rs;
    }

    protected void onUpdateChanged() {
        isValid = params.isChanged();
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
    public void onConfirm() {
        // In standalone mode the result leaves through EventBus rather than the editor: unless the
        // subscription check stops it, the params are posted and the hosting activity finishes.
        if (isStandaloneMode()) {
            if (handleProSubscribe()) {
                return;
            }
            EventBus.getDefault().post(params);
            ((FragmentActivity) activity).finish();
        } else {
            super.onConfirm();
        }
    }

    /** True while the pro badge shows and the user is not subscribed. */
    private boolean needsSubscribe() {
        return isProMarkShown() && !SubscribeManager.getInstance().isProUser();
    }

    /** A subscribed user loses the pro badge. */
    private void refreshUi() {
        if (SubscribeManager.getInstance().isProUser()) {
            setProBadgeVisible(false);
        }
    }

    @Override
    protected boolean tryApply() {
        // True tells the caller to stop applying because the subscription flow took over.
        return handleProSubscribe();
    }

    protected boolean handleProSubscribe() {
        // Starts the subscription flow with the current result as its preview image; the return
        // value is needsSubscribe evaluated again afterwards, not the earlier check.
        if (needsSubscribe()) {
            FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
            FOSubscribeHelper.handlerGoSubscribe(activity, "", false, getTipType());

            AnalyticsHub.reportSingle("edit_structure_apply_success", "item", "pro");
        }
        return needsSubscribe();
    }

    protected void onPrepareSubscribe() {
        FOSubscribeHelper.subscribeTopBitmap = resultBitmap;
    }

    @Override
    public void onApply() {
        // In apply style the tap opens the store and nothing is applied.
        if (navigationBar.isApplyStyle()) {
            StoreNavigator.openStore(activity, PluginTypeUtils.toolTypeId, true);

            AnalyticsHub.reportSingle("edit_structure_apply_success", "item", "pro");
            return;
        }
        // Without a callback nothing is applied or tracked; otherwise the callback gets the result
        // bitmap and params, followed by one apply event per changed setting.
        if (callback != null) {
            callback.onFeatureApplied(this, resultBitmap, params);
            if (params.isStructSharpenChanged()) {
                AnalyticsHub.reportSingle("edit_structure_item_apply", "item", "detail");
            }
            if (params.isGradationChanged()) {
                AnalyticsHub.reportSingle("edit_structure_item_apply", "item", "gradation");
            }
            AnalyticsHub.reportSingle("edit_structure_apply_success", "item", "applied");
            trackAction("apply");
        }
    }

    /**
     * Alternates a 400 ms fade-in and fade-out of the value panel. A finished fade-in sets
     * showAnimation false so the next call fades out. A finished fade-out hides the panel and sets
     * it true again. A cancelled fade clears animating but leaves showAnimation, so the next call
     * repeats that direction.
     */
    private void animateValueDisplayer() {
        if (animating) {
            return;
        }
        ObjectAnimator animator;
        if (showAnimation) {
            animator = ObjectAnimator.ofFloat(valueDisplayer, "alpha", new float[]{0f, 1f});
            animator.setDuration(400);
            animator.addListener(new AnimationEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    valueDisplayer.setVisibility(View.VISIBLE);
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    showAnimation = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }
            });
        } else {
            animator = ObjectAnimator.ofFloat(valueDisplayer, "alpha", new float[]{1f, 0f});
            animator.setDuration(400);
            animator.addListener(new AnimationEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    valueDisplayer.setVisibility(View.INVISIBLE);
                    animating = false;
                    showAnimation = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }
            });
        }

        animator.start();
    }

    /**
     * Label value: structure 0..1 shows as 0..100 and gradation -1..1 as -100..100, e.g. gradation
     * 0.4 gives 40.
     */
    private int getProgressValue(int type) {
        if (type == 0) {
            return Math.round(params.getStructSharpen() * 100);
        } else {
            return Math.round(params.getGradation() * 100);
        }
    }

    private CharSequence getDisplayTitle(int type) {
        if (currentType == 0) {
            return activity.getString(R.string.fotor_enhance_structure);
        } else {
            return activity.getString(R.string.fotor_enhance_gradation);
        }
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (isActive()) {
                // Any nonzero progress first passes the subscription guard; progress 0 skips it.
                // When the guard stops the move, nothing is applied and needsProgressReset asks
                // onResume to move the slider back.
                if (progress != 0 && PaidFeatureUtils.guardSubscribeFeature(EnhanceFeature.this, activity, null)) {
                    needsProgressReset = true;
                    return;
                }
                if (currentType == 0) {
                    applyStructSharpen(progress);
                } else {
                    applyGradation(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release in experience mode, a value within tipsThreshold of the current tip's
            // target advances the guide: step 0 on the structure slider, step 2 on gradation. E.g.
            // with target 100, a release at 96 is 4 away and advances, while 94 is 6 away and does
            // not.
            if (isActive()) {
                int progress = seekBar.getProgress();
                if (currentType == 0) {
                    if (tipsGuideView != null && tipsGuideView.getCurrentTips() != null && isExperience) {
                        if (tipsThreshold >= Math.abs(tipsGuideView.getCurrentTips().getToProgress() - progress)) {
                            tipsGuideView.advanceToStep(0);
                        }
                    }
                } else {
                    if (tipsGuideView != null && tipsGuideView.getCurrentTips() != null && isExperience) {
                        if (tipsThreshold >= Math.abs(tipsGuideView.getCurrentTips().getToProgress() - progress)) {
                            tipsGuideView.advanceToStep(2);
                        }
                    }
                }
            }
            // The pro badge follows the params: shown while anything is changed for a
            // non-subscriber, hidden once nothing is changed.
            if (params != null) {
                setProBadgeVisible(params.isChanged() && !SubscribeManager.getInstance().isProUser());
            }
            if (params != null && params.isChanged()) {
                onUpdateChanged();
            }
        }
    };

    /**
     * Set when the subscription guard blocked a slider move; cleared by onResume.
     */
    boolean needsProgressReset = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needsProgressReset) {
            // Structure goes back to 0 and gradation to progress 100, which is gradation 0.
            if (currentType == 0) {
                seekBar.setProgress(0);
            } else {
                seekBar.setProgress(100);
            }
            needsProgressReset = false;
        }
    }

    public String getStructureKey() {
        return "structure";
    }

    @Override
    public void onScroll2(AutoFitImageView paramAutoFitImageView,
                          float distanceX, float distanceY) {
        // Dragging on the image moves the slider: absorbHelper derives the progress from the
        // slider and the scroll distances, and setProgress then reaches seekBarListener like a
        // slider move.
        int progress = absorbHelper.computeProgress(seekBar, distanceX, distanceY);
        seekBar.setProgress(progress);
    }

    @Override
    public void onScrollEnd(AutoFitImageView imageView) {
        // The end of an image drag counts as a slider release, so guide steps and the pro badge
        // update the same way.
        if (seekBarListener != null) {
            seekBarListener.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void onSingleTap(AutoFitImageView imageView) {
        animateValueDisplayer();
    }

    @Override
    public void onTouchUp(AutoFitImageView paramAutoFitImageView) {
        // Lifting the finger swaps the result back in after a long press showed the source.
        imageView.setImageBitmap(resultBitmap, false);
    }

    @Override
    public void onLongPress2(AutoFitImageView paramAutoFitImageView) {
        imageView.setImageBitmap(sourceBitmap, false);
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        if (filterTask != null) {
            filterTask.release();
        }
    }

    // Progress 0..200 maps to gradation -1..1
    private void applyGradation(int progress) {
        // E.g. progress 140 gives 0.4, 100 gives 0 and 0 gives -1.
        params.setGradation((float) ((progress - 100) * 0.01));
        applyParamsChange();
    }

    private void applyStructSharpen(int progress) {
        // Progress 0..100 gives structure sharpen 0..1, e.g. 35 gives 0.35.
        params.setStructSharpen((float) (progress * 0.01));
        applyParamsChange();
    }

    /**
     * Receives the guide view's step clicks and its completion.
     */
    class StepListener implements FOTipsGuideView.FeatureStepListener {

        @Override
        public void featureStepClick(int i) {
            // Any step click presses the gradation button, whatever the index.
            gradationButton.performClick();
        }

        @Override
        public void stepDone() {
            // Runs once: records the finished guide under "experience_sharpen", which
            // isExperienceSharpenDone reads, then leaves the feature through onCancelClick after
            // one second.
            if (!stepDone) {
                SPUtils.getInstance().put("experience_sharpen", true);
                imageView.postDelayed(new FXFeatureTaskRunnable(), 1000);
                stepDone = true;
            }
        }

        void finishFeature() {
            onCancelClick();
        }

        class FXFeatureTaskRunnable implements Runnable {
            @Override
            public void run() {
                finishFeature();
            }
        }
    }

    private void updateValueText() {
        int progress = getProgressValue(currentType);
        // Positive values get a plus sign, while zero and negatives print as is, e.g. "+35", "0",
        // "-20".
        String progressStr = progress > 0 ? "+" + progress : String.valueOf(progress);
        CharSequence title = getDisplayTitle(currentType);
        String value = title + " " + progressStr;
        valueTextView.setText(value);
    }

    /**
     * Refreshes the label and renders again; the image arrives later through onResult. Before
     * onEnter has created the filter it does nothing.
     */
    private void applyParamsChange() {
        if (filterTask != null) {
            updateValueText();
            filterTask.process();
            if (params.isChanged()) {
                onUpdateChanged();
            }
        }
    }

    /** The experience guide: slide the structure, open gradation, slide it. */
    protected void showTipsGuide() {
        // The three tips match the highlight list in order: the structure slider to 100, the
        // gradation button, then the gradation slider to 40, which is gradation -0.6.
        tipsGuideView = TipsGuideController.getInstance().findTipsGuideView(host);
        tipsGuideView.setSkipView(skipView);
        ArrayList<FOTipsGuideView.TipItem> tips = new ArrayList<>();
        tips.add(new FOTipsGuideView.TipItem.Builder().setTips(activity.getString(R.string.experience_enhance_step1)).setNeedSlide(true).setToProgress(100).build());
        tips.add(new FOTipsGuideView.TipItem.Builder().setTips(activity.getString(R.string.experience_enhance_step2)).build());
        tips.add(new FOTipsGuideView.TipItem.Builder().setTips(activity.getString(R.string.experience_enhance_step3)).setNeedSlide(true).setToProgress(40).setRectFlag(true).build());
        tipsGuideView.setFeatureExperience(tips);
        List<View> highlights = new ArrayList<>();
        highlights.add(seekBar);
        highlights.add(gradationButton);
        // The slider is listed twice because the first and third steps both point at it.
        highlights.add(seekBar);
        tipsGuideView.setFeatureStepClickListener(new StepListener());
        tipsGuideView.showStep("", highlights);
    }

    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    protected int getStartIconRes() {
        return R.drawable.experience_enhance_start_icon;
    }

    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.Enhance.name().toLowerCase();
    }

    public void onTipsShown() {
        if (tipsGuideView != null) {
            tipsGuideView.stepsDone = true;
        }
    }

    protected boolean isExperienceSharpenDone() {
        return SPUtils.getInstance().getBoolean("experience_sharpen", false);
    }

    private boolean isProRequired() {
        // Pro icons are wanted only when the subscription UI is not hidden and the remote config
        // flag is off.
        return !SubscribeVisibilityManager.getInstance().isHidden() && !RemoteConfigManager.getInstance().isEnabled();
    }
}
