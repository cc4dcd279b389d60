/*
 * Lets the user bend a photo along three axes (vertical, horizontal and lens) with one shared seek
 * bar whose position is remembered per axis. The three navigation buttons call selectMode, which
 * records the active axis and moves the bar to that axis's stored position. Bar changes, made
 * directly or by dragging on the image, write a signed offset into DistortParams and ask
 * DistortFilter to re-render. The filter returns its output through onResult, which copies it into
 * the bitmap the image view shows. onEnter must run before rendering because it creates the
 * working bitmaps, the parameters and the renderer; onApply passes the rendered bitmap and
 * parameters to the host callback unless a subscription is required.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.widget.FotorNetView;
import com.caldebex.fotorsdk.filter.DistortFilter;
import com.caldebex.fotorsdk.filter.params.DistortParams;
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
import com.caldebex.libcge.CGEImageProcessor;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the image view's touch and scroll-end listener in initViews, and as the filter's
 * result listener in onEnter.
 */
public class DistortFeature extends AbstractFeature implements AutoFitImageView.TouchEventListener,
        AutoFitImageView.ScrollEndListener, CGEImageProcessor.ResultListener {
    /**
     * Set in onEnter to a copy of the source; onResult overwrites its pixels with each rendered
     * frame, so it holds the current distorted image that the view shows and that onApply hands
     * on.
     */
    private Bitmap originalBitmap;
    private AutoFitImageView imageView;
    private FotorNetView previewView;
    private FrameLayout previewContainer;
    private FotorNavigationButton verticalButton, horizontalButton, lensButton;
    private ThumbCenterVerticalSeekBar seekBar;
    /**
     * Raw bar positions kept per axis so that switching modes restores each axis's own value; 100
     * is neutral.
     */
    private int verticalProgress = 100, horizontalProgress = 100, lensProgress = 100;
    /**
     * Lens is 1 and horizontal is 2; getModeDisplayValue tests the literals 1 and 0 rather than
     * these names.
     */
    private static final int VERTICAL_FILTER = 0;
    private static final int HORIZONTAL_FILTER = 2;
    private static final int LENS_FILTER = 1;
    private DistortParams distortParams;
    private LinearLayout buttonContainer;
    private DistortFilter renderer;
    /**
     * Set when the subscription guard rejects a bar change; onResume then moves the bar back to
     * pendingProgress, which holds the neutral 100.
     */
    boolean progressPending = false;
    int pendingProgress = 100;
    AbsorbHelper seekBarAdsorber;
    private final boolean enabled = true;
    /**
     * Starts at -1, so the first selectMode call always counts as a switch and sets up the buttons
     * and bar.
     */
    private int mode = -1;
    private TextView progressLabel;

    public DistortFeature(EditorHost host) {
        super(host);
    }

    protected void onInit() {

    }

    /**
     * When a subscription is needed, publishes the current rendered bitmap for the subscribe
     * screen, opens that flow and returns true; otherwise it returns false with no side effect.
     */
    @Override
    protected boolean tryApply() {
        if (needsSubscription()) {
            FOSubscribeHelper.subscribeTopBitmap = originalBitmap;
            FOSubscribeHelper.handlerGoSubscribe(context, "", false, getTipType());
            return needsSubscription();
        }
        return needsSubscription();
    }

    @Override
    protected void onClose() {
        super.onClose();
        // Detaches the working bitmap from the view when the feature closes.
        imageView.setImageBitmap(null);
    }

    @Override
    protected void initViews() {
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.distort);
        // The panel root itself is the button row, so it is cast directly.
        buttonContainer = (LinearLayout) getPanelView();

        verticalButton = (FotorNavigationButton) getPanelView().findViewById(R.id.ivVertical);
        horizontalButton = (FotorNavigationButton) getPanelView().findViewById(R.id.ivHorizontal);
        lensButton = (FotorNavigationButton) getPanelView().findViewById(R.id.ivLens);

        // Whether each button shows a pro icon depends on shouldShowProIcon, evaluated once here
        // at setup.
        verticalButton.setNeedProIcon(shouldShowProIcon());
        verticalButton.setNewProIcon(false);
        verticalButton.setProInIconCenter(true);

        horizontalButton.setNeedProIcon(shouldShowProIcon());
        horizontalButton.setProInIconCenter(true);
        horizontalButton.setNewProIcon(false);

        lensButton.setNeedProIcon(shouldShowProIcon());
        lensButton.setProInIconCenter(true);
        lensButton.setNewProIcon(false);
        lensButton.invalidate();
        verticalButton.invalidate();
        horizontalButton.invalidate();

        // All three button listeners follow one pattern: clicks are ignored while the feature is
        // inactive, and analytics fire only when selectMode reports an actual switch, so tapping
        // the current axis again reports nothing.
        verticalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isActive()) {
                    return;
                }
                if (selectMode(VERTICAL_FILTER)) {
                    AnalyticsHub.reportSingle("edit_distort_item_click", "item", "vertical");
                }
            }
        });
        horizontalButton.setOnClickListener(new DistortClickListener());
        lensButton.setOnClickListener(new DistortSecondClickListener());

        seekBar = (ThumbCenterVerticalSeekBar) getPanelView().findViewById(R.id.sbValue);
        seekBarAdsorber = new AbsorbHelper();
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // Lets the bar settle on the neutral 100 position.
        seekBar.setNeedAbsorb(true);
        seekBar.setAdsorbValue(100);

        imageView = (AutoFitImageView) getContentView().findViewById(R.id.fotor_zoom_imageview);
        imageView.setDrawMargin(0.0F);
        // Routes scroll, long press and touch-up gestures to this class, so dragging on the photo
        // drives the bar instead of panning or zooming.
        imageView.setEventListener(this);
        imageView.setEventScrollEndListener(this);
        imageView.setDisallowUseScaleGesture(true);

        progressLabel = (TextView) getPanelView().findViewById(R.id.tv_progress);
        // Sets the net overlay's line count to 6 while a finger is down and back to 3 on release,
        // matching the seek bar's start and stop handlers; returning false leaves the event to the
        // view's own gesture handling.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (previewView != null) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        previewView.setDrawLines(6);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        previewView.setDrawLines(3);

                    }
                }
                return false;

            }
        });
        previewContainer = (FrameLayout) getContentView().findViewById(R.id.fotor_enhance_fl);
        // Needs previewContainer assigned just above.
        initPreviewView();
    }

    /**
     * The overlay starts invisible and only becomes visible when showPreviewWithAnimation's
     * fade-in begins.
     */
    private void initPreviewView() {
        previewView = new FotorNetView(context);
        previewView.setVisibility(View.INVISIBLE);
        previewView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        previewContainer.addView(previewView);
    }

    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.Distort.name().toLowerCase();
    }

    public String getIdentifier() {
        return "distort";
    }

    @Override
    public String getTitle() {
        return getFeatureName();
    }

    @Override
    public String getFeatureKey() {
        return getIdentifier();
    }

    @Override
    public int getPanelHeight() {
        // Reserves extra space below the base panel height for the navigation bar.
        return super.getPanelHeight() + context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
    }


    class DistortClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!isActive()) {
                return;
            }
            if (selectMode(HORIZONTAL_FILTER)) {
                AnalyticsHub.reportSingle("edit_distort_item_click", "item", "horizontal");
            }
        }
    }

    class DistortSecondClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!isActive()) {
                return;
            }
            if (selectMode(LENS_FILTER)) {
                AnalyticsHub.reportSingle("edit_distort_item_click", "item", "lens");
            }
        }
    }

    /**
     * For "click", the list holds the active axis name: mode -1 gives an empty list and any mode
     * that is neither vertical nor horizontal is reported as lens. For other actions it lists
     * every axis whose parameter changed, e.g. vertical and lens moved gives ["vertical", "lens"].
     */
    private void trackDistortAction(String actionType) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", actionType);
        List<String> list = new ArrayList<>();
        if (TextUtils.equals(actionType, "click")) {
            if (mode != -1) {
                String button = "lens";
                if (mode == VERTICAL_FILTER) {
                    button = "vertical";
                } else if (mode == HORIZONTAL_FILTER) {
                    button = "horizontal";
                }
                list.add(button);
            }
        } else {
            if (distortParams != null) {
                if (distortParams.isVerChanged()) {
                    list.add("vertical");
                }
                if (distortParams.isHorChanged()) {
                    list.add("horizontal");
                }
                if (distortParams.isLensChanged()) {
                    list.add("lens");
                }
            }
        }
        params.put("button_positions", list);
        // isValid is inherited and set true by applyDistortChange or onStopTrackingTouch once any
        // axis has changed.
        params.put("is_valid", isValid);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_distortion", params);
    }

    @Override
    protected void onEnter() {
        super.onEnter();
        // Two separate copies: this one is displayed and receives results, the next is the
        // filter's output buffer, so the source bitmap itself is never written.
        originalBitmap = BitmapUtils.createBitmap(sourceBitmap);
        Bitmap result = BitmapUtils.createBitmap(sourceBitmap);
        imageView.setImageBitmap(originalBitmap);
        showPreviewWithAnimation();
        // Parameters start fresh on each entry, while the per-axis bar positions keep their
        // values.
        distortParams = new DistortParams();
        // Must be created before selectMode, because moving the bar there can already reach
        // applyDistortChange, which does nothing while renderer is null.
        renderer = new DistortFilter(this, sourceBitmap, result, distortParams, this);
        selectMode(VERTICAL_FILTER);
        // Forces one render so the view shows the filter's output even when the bar did not move.
        applyDistortChange();
    }

    private void showPreviewWithAnimation() {
        previewView.attach(imageView, sourceBitmap);
        // The cast requires the animation resource to be a set; its own duration is overridden to
        // 300 ms.
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.fotor_fit_view_fadein_animation);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                previewView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        previewView.startAnimation(animationSet);
    }

    /**
     * Each setter converts the bar position to a signed offset, e.g. 150 becomes 50, stores it on
     * its axis, then re-renders.
     */
    private void setHorizontalDistortionValue(int progress) {
        distortParams.setHorDistortion(toDistortValue(progress));
        applyDistortChange();
    }

    private void setLensDistortionValue(int progress) {
        distortParams.setLensDistortion(toDistortValue(progress));
        applyDistortChange();
    }

    private void setVerticalDistortionValue(int progress) {
        distortParams.setVerDistortion(toDistortValue(progress));
        applyDistortChange();
    }

    /**
     * Mode 1 reads lens and 0 reads vertical; anything else, including 2 and the initial -1, reads
     * horizontal.
     */
    private int getModeDisplayValue(int mode) {
        int progress;
        if (mode == 1) {
            progress = lensProgress;
        } else {
            if (mode == 0) {
                progress = verticalProgress;
            } else {
                progress = horizontalProgress;
            }
        }
        return toDistortValue(progress);
    }

    // The seek bar runs from 0 to 200 with 100 as the neutral position.
    private int toDistortValue(int progress) {
        return progress - 100;
    }

    /**
     * Returns false without touching anything when the axis is already active. On a switch it logs
     * the click, highlights exactly one button and restores the bar to that axis's stored
     * position.
     */
    public boolean selectMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            trackDistortAction("click");
            if (this.mode == VERTICAL_FILTER) {
                verticalButton.setSelected(true);
                horizontalButton.setSelected(false);
                lensButton.setSelected(false);
                // Moving the bar may fire onProgressChanged, which rewrites this axis with the
                // same stored value.
                seekBar.setProgress(verticalProgress);
            } else if (this.mode == HORIZONTAL_FILTER) {
                verticalButton.setSelected(false);
                lensButton.setSelected(false);
                horizontalButton.setSelected(true);
                seekBar.setProgress(horizontalProgress);
            } else if (this.mode == LENS_FILTER) {
                lensButton.setSelected(true);
                horizontalButton.setSelected(false);
                verticalButton.setSelected(false);
                seekBar.setProgress(lensProgress);
            }
            // Called explicitly because setProgress reports nothing when the bar is already at the
            // stored position.
            updateValueLabel();
            return true;
        }
        return false;
    }

    /**
     * A no-op before onEnter has created the renderer. Rendering is asynchronous; the output
     * arrives in onResult.
     */
    private void applyDistortChange() {
        if (renderer != null) {
            updateValueLabel();
            renderer.renderScript();
            // Only ever raises isValid; returning every axis to neutral does not clear it here.
            if (distortParams.isChanged()) {
                isValid = true;
            }
        }
    }

    private void updateValueLabel() {
        int value = getModeDisplayValue(mode);
        // Non-positive values print as is and positive ones gain a plus sign, e.g. 30 shows "+30",
        // while 0 and -40 show "0" and "-40".
        String valueStr = (value <= 0) ? String.valueOf(value) : "+" + value;
        CharSequence modeTitle = getModeTitle();
        progressLabel.setText(modeTitle + " " + valueStr);
    }

    private CharSequence getModeTitle() {
        // Any mode other than lens or vertical, including -1, is titled horizontal.
        if (mode == LENS_FILTER) {
            return context.getString(R.string.fotor_distort_lens);
        }
        return mode == VERTICAL_FILTER
                ? context.getString(R.string.fotor_distort_vertical)
                : context.getString(R.string.fotor_distort_horizontal);
    }

    @Override
    public View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_enhance_draw_panel, null);
    }

    @Override
    public View createOperationPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_distort_operation_panel, null);
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // Copies the pixels into the displayed bitmap rather than swapping bitmaps, so the view
        // keeps its reference and only needs a redraw.
        BitmapUtils.copyPixels(bitmap, originalBitmap);
        imageView.invalidate();
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.DISTORT;
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar sb) {
            // Ends a bar drag: restores the overlay's line count, then shows the pro badge only
            // while some axis is changed and the user is not a pro subscriber.
            if (previewView != null) {
                previewView.setDrawLines(3);
            }
            if (distortParams != null) {
                setProBadgeVisible(distortParams.isChanged() && !SubscribeManager.getInstance().isProUser());
            }
            if (distortParams != null && distortParams.isChanged()) {
                isValid = true;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar sb) {
            if (previewView != null) {
                previewView.setDrawLines(6);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
            if (!isActive()) {
                return;
            }
            // Any move away from neutral is offered to the subscription guard first; if it blocks,
            // the axis is left unchanged and onResume later snaps the bar back to 100. A move to
            // exactly 100 always passes.
            if (progress != pendingProgress && PaidFeatureUtils.guardSubscribeFeature(DistortFeature.this, context, null)) {
                progressPending = true;
                return;
            }
            // Changes are applied only once the overlay exists, which initViews guarantees before
            // any bar event.
            if (previewView != null) {
                if (mode == VERTICAL_FILTER) {
                    setVerticalDistortionValue(progress);
                    // The stored position is updated after the setter, so the label the setter
                    // draws still shows the previous value; the updateValueLabel call below
                    // corrects it.
                    verticalProgress = progress;
                } else if (mode == HORIZONTAL_FILTER) {
                    setHorizontalDistortionValue(progress);
                    horizontalProgress = progress;
                } else if (mode == LENS_FILTER) {
                    setLensDistortionValue(progress);
                    lensProgress = progress;
                }
            }
            updateValueLabel();
        }
    };

    @Override
    public void onScroll2(AutoFitImageView autoFitImageView, float dx, float dy) {
        // AbsorbHelper turns the drag distance into a new bar position; setting it runs the normal
        // change listener, so dragging on the photo and moving the bar behave alike.
        int newProgress = seekBarAdsorber.computeProgress(seekBar, dx, dy);
        seekBar.setProgress(newProgress);
    }

    @Override
    public void onLongPress2(AutoFitImageView autoFitImageView) {
        // Holding on the image shows the unedited source for comparison; onTouchUp swaps the
        // rendered bitmap back.
        imageView.setImageBitmap(sourceBitmap, false);
    }

    @Override
    public void onTouchUp(AutoFitImageView autoFitImageView) {
        imageView.setImageBitmap(originalBitmap, false);
    }

    @Override
    public void onSingleTap(AutoFitImageView autoFitImageView) {
    }

    @Override
    public void onScrollEnd(AutoFitImageView autoFitImageView) {
        // Treats the end of an image drag like releasing the bar, so the badge and validity update
        // the same way.
        if (seekBarListener != null) {
            seekBarListener.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    @Override
    public void onSubscribeStateChanged() {
        // Recomputes the pro badge when subscription status changes, e.g. hiding it once the user
        // becomes pro.
        if (distortParams != null) {
            setProBadgeVisible(distortParams.isChanged() && !SubscribeManager.getInstance().isProUser());
        }
    }


    /** True while a changed distortion is marked pro and the user is not pro. */
    private boolean needsSubscription() {
        return isProMarkShown() && !SubscribeManager.getInstance().isProUser();
    }

    private boolean shouldShowProIcon() {
        // Pro icons appear only when subscription UI is not hidden and the remote config flag is
        // off.
        return !SubscribeVisibilityManager.getInstance().isHidden() && !RemoteConfigManager.getInstance().isEnabled();
    }

    @Override
    public String getFeatureName() {
        return context.getString(R.string.fotor_feature_distort);
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Hides the grid overlay; it becomes visible again only through showPreviewWithAnimation.
        previewView.setVisibility(View.INVISIBLE);
    }

    protected void updateDrawMargin() {
        imageView.setBottomDrawMargin(getFooterHeight());
    }

    protected void onPrepare() {

    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        trackDistortAction("apply");
    }

    @Override
    public void onApply() {
        // A pro-marked change by a non-pro user opens the store instead of applying anything.
        if (needsSubscription()) {
            StoreNavigator.openStore(context, PluginTypeUtils.toolTypeId, true);
            AnalyticsHub.reportSingle("edit_distort_apply_success", "item", "pro");
        } else {
            FeatureCallback callback = this.callback;
            // Without a callback nothing is applied or reported.
            if (callback != null) {
                // Hands over the displayed rendered bitmap together with the parameters that
                // produced it.
                callback.onFeatureApplied(this, originalBitmap, distortParams);
                if (distortParams.isVerChanged()) {
                    AnalyticsHub.reportSingle("edit_distort_item_apply", "item", "vertical");
                }
                if (distortParams.isHorChanged()) {
                    AnalyticsHub.reportSingle("edit_distort_item_apply", "item", "horizontal");
                }
                if (distortParams.isLensChanged()) {
                    AnalyticsHub.reportSingle("edit_distort_item_apply", "item", "lens");
                }
                AnalyticsHub.reportSingle("edit_distort_apply_success", "item", "applied");
                trackDistortAction("apply");
            }
        }
    }

    protected void onSubscribeBitmapSetup() {
        FOSubscribeHelper.subscribeTopBitmap = originalBitmap;
    }


    /**
     * Requires onEnter to have run, since distortParams is dereferenced without a null check;
     * unlike the other paths this can also set isValid back to false.
     */
    protected void onSaveState() {
        isValid = distortParams.isChanged();
    }

    @Override
    public boolean onBackPressed() {
        // Logged before the base handler runs, with the axes changed so far.
        trackDistortAction("cancel");
        return super.onBackPressed();
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackDistortAction("cancel");
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (renderer != null) {
            // Releases the filter created in onEnter; skipped if the feature was never entered.
            renderer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a change the subscription guard blocked by returning the bar to neutral, then
        // clears the flag so this happens once.
        if (progressPending) {
            seekBar.setProgress(pendingProgress);
            progressPending = false;
        }
    }
}
