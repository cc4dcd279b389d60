/*
 * Runs the editor's crop tool: a ratio strip, a straighten dashboard and a reset button in the
 * footer, with a crop overlay drawn over a fit-screen copy of the source bitmap. Entry waits until
 * the image view has a real size, then fades in the overlay with the free ratio selected. The
 * dashboard's angle flows through onDegreeChanged into a rotate-and-scale on the image matrix, and
 * ratio clicks are gated by the subscription check before changing the overlay. On apply, the
 * straighten size, angle and crop bounds are read back from the overlay to cut the result bitmap
 * and build CropParams. Analytics events are sent on click, reset, apply and cancel.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.filter.params.CropParams;
import com.caldebex.fotorsdk.editor.widget.FotorCropView;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.CommonRatioView;
import com.caldebex.fotorsdk.widget.DashboardScrollView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CropFeature extends AbstractFeature implements View.OnClickListener,
        FotorImageView.FotorImageViewLayoutListener,
        DashboardScrollView.DashboardChangeListener, FotorCropView.DragListener {
    private static final String TAG = "CropFeature";
    // objects
    private FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG,
            FotorLoggerFactory.LoggerType.CONSOLE);

    // widget
    private CommonRatioView selectedRatioView;
    /**
     * Holds one inflated ratio item per entry of the crop ratio list, in list order;
     * onFeatureResume scans its children to find the free ratio button again.
     */
    private LinearLayout operationContainer;
    private DashboardScrollView dashboardScrollView;
    private ImageButton resetButton;
    /**
     * Scrolled by scrollRatioIntoView so that a tapped ratio ends up centred on screen.
     */
    private HorizontalScrollView ratioScrollView;
    private FotorImageView imageView;
    /**
     * Full-size overlay added to the host view, not to the draw panel. It stays invisible until
     * fadeInCropView has given it the picture rect.
     */
    private FotorCropView cropView;

    /**
     * Inset from the crop dimension resource; it is passed to the local image view and given back
     * to the editor's main image view on exit.
     */
    private float drawMargin;
    /** Footer height cache of getPanelHeight. */
    private int panelHeight;
    /** The editor image's margins that the crop open/close animations move between. */
    private float drawMarginHorizontal;
    private float drawMarginBottom;
    /**
     * The animation callbacks move the bottom margin by this amount, scaled by the animated value.
     */
    private float panelHeightOffset;
    /**
     * Last angle from the dashboard, kept even when the overlay is not ready, so reportCropAction
     * can still send it.
     */
    private float degree;

    /**
     * Set when the configuration changes and the overlay is hidden; onResumeCrop clears it and
     * shows the overlay again.
     */
    private boolean pendingRestore = false;
    /**
     * Only set on cancel in overlay cutout mode, where the listener is told directly instead of
     * going through the base cancel.
     */
    private boolean cancelPending = false;

    /**
     * True when the current choice counts as a paid option: a pro ratio, or a free crop that no
     * longer covers the whole image.
     */
    boolean proRatioSelected = false;
    /**
     * Either "crop_custom" or "crop_" plus the ratio enum name in lower case, for example "crop_"
     * followed by the lowered name of the chosen ratio.
     */
    private String ratioTag = "crop_custom";

    private boolean overlayCutoutMode = false;
    private boolean hasPro = false;
    /**
     * Set when the subscription guard stops a pro ratio in onCropSizeChecked; onFeatureResume then
     * falls back to the free ratio and clears it.
     */
    boolean pendingApply = false;

    public CropFeature(EditorHost host) {
        super(host);
    }

    @Override
    protected void initData() {
        logger.info("==========initDatas==========");
    }

    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    @Override
    protected void initViews() {
        // Records crop as a recently used tool each time the views are built.
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.crop);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        operationContainer = getOperationPanel().findViewById(R.id.fotor_crop_operation_container);
        ratioScrollView = getOperationPanel().findViewById(R.id.fotor_crop_scroll_view);

        // The overlay is created in code and stretched to MATCH_PARENT after addView2, because
        // addView2 gives it layout params that can be cast to FrameLayout's.
        cropView = new FotorCropView(context);
        cropView.setDragListener(this);
        cropView.setVisibility(View.INVISIBLE);
        editorHost.addView2(cropView);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cropView.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        cropView.setLayoutParams(lp);

        final List<CommonRatioInfo> infos = CommonRatioInfo.genCropRatios();
        // Ratio buttons get 20dp outer margins at both ends of the strip and 5dp on each inner
        // side, so neighbours sit 10dp apart.
        for (int i = 0; i < infos.size(); i++) {
            final View ratioView = inflater.inflate(R.layout.fotor_feature_crop_ratio_item, operationContainer, false);
            operationContainer.addView(ratioView);
            final CommonRatioView ratioButton = ratioView.findViewById(R.id.fotor_crop_ratio_button);
            LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) ratioButton.getLayoutParams();
            buttonLayoutParams.width = CommonRatioView.getCommonWidth();
            buttonLayoutParams.leftMargin = (i == 0 ? SizeUtils.dp2px(20) : SizeUtils.dp2px(5));
            buttonLayoutParams.rightMargin = (i == infos.size() - 1 ? SizeUtils.dp2px(20) : SizeUtils.dp2px(5));
            ratioButton.setLayoutParams(buttonLayoutParams);
            final CommonRatioInfo info = infos.get(i);
            final CommonRatioInfo.Ratio ratio = info.getRatio();
            ratioButton.setRatioText(ratio.cropRatioName(context));
            ratioButton.setTag(ratio);
            ratioButton.setImageIconRes(ratio.getIconRes());
            ratioButton.setOnClickListener(this);

            // The free ratio starts selected. The click report here only goes out if the overlay
            // already has a crop ratio, because reportCropAction returns early when it is null.
            if (ratio == CommonRatioInfo.Ratio.CROP_FREE) {
                ratioButton.setRatio(1.0f, 1.0f);
                selectedRatioView = ratioButton;
                selectedRatioView.setSelected(true);
                reportCropAction("click");
            } else if (ratio == CommonRatioInfo.Ratio.CROP_ORIGINAL) {
                // The original ratio uses the bitmap's own width and height, so its icon shape
                // matches the photo. Other ratios are drawn as value:1.
                ratioButton.setRatio(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            } else {
                ratioButton.setRatio(ratio.getRatio(), 1.0f);
            }
            ratioButton.setPro(info.isPro() > 0);
        }

        dashboardScrollView = getOperationPanel().findViewById(R.id.fotor_dashboradScrollView);
        dashboardScrollView.setEnabled(false);
        dashboardScrollView.setOnDashboardChangeListener(this);
        // The dashboard ignores touches while the overlay has an active block, so straightening
        // and dragging the crop rect never run at the same time.
        dashboardScrollView.setDisableTouchDelegate(this::isCropViewIdle);

        resetButton = getOperationPanel().findViewById(R.id.fotor_crop_reset);
        resetButton.setOnClickListener(this);
        // Reset starts disabled and is only enabled by a non-zero angle in onDegreeChanged.
        resetButton.setEnabled(false);

        drawMargin = context.getResources().getDimension(R.dimen.fotor_crop_draw_margin);
        imageView = getDrawPanel().findViewById(R.id.fotor_fitscreen_imageview);
        imageView.setTouchable(false);
        imageView.setFotorImageViewLayoutListener(this);
        imageView.setDrawMargin(drawMargin);
        imageView.setShowTransportBackground(isPng);
    }

    @Override
    public View createDrawPanel(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fotor_feature_fitscreen_draw_panel, null);
    }

    /**
     * Shows the overlay cutout title only in cutout mode with hasPro set and no paid ratio chosen;
     * otherwise it shows the plain crop title.
     */
    public String getDisplayTitle() {
        if (overlayCutoutMode && hasPro && (!proRatioSelected)) {
            return context.getString(R.string.fotor_feature_overlay_cutout);
        }
        return getTitle();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_crop);
    }

    @Override
    public View createOperationPanel(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fotor_feature_crop_operation_panel, null);
    }

    @Override
    public int getFooterHeight() {
        return getPanelHeight(false);
    }

    /**
     * Caches the footer height as the crop footer dimension plus the navigation bar height. It is
     * recomputed only when a relayout is requested or the cache is still zero or negative.
     */
    public int getPanelHeight(boolean requestLayout) {
        if (requestLayout || panelHeight <= 0) {
            panelHeight = context.getResources().getDimensionPixelSize(R.dimen.fotor_crop_footer_panel_height)
                    + context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
        }
        return panelHeight;
    }

    @Override
    protected void onEnter() {
        super.onEnter();
        // The editor's main image view loses its inset while crop is open; onExit gives it back.
        editorHost.getContext().getImageView().setDrawMargin(0f);
        // crop's tool layer over the picture (not the main header, which the editor slides out and back)
        editorHost.getContext().getTopPanelContainer().setVisibility(View.VISIBLE);
        onEnterView();
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        reportCropAction("apply");
        onApplyTracking();
    }

    private void onEnterView() {
        imageView.setImageBitmap(sourceBitmap);
        editorHost.getContext().getImageView().setDrawMargin(0f);
        // fadeInCropView needs the picture rect from a laid-out view. If the view has no size yet,
        // a global layout listener waits for a non-zero size, runs once, then removes itself.
        if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            fadeInCropView();
        } else {
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                        fadeInCropView();
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    protected void onExit() {
        super.onExit();
        imageView.setImageBitmap(null);
        // Reverses the zero inset set in onEnter and onEnterView, and drops the bitmap from the
        // local view.
        editorHost.getContext().getImageView().setDrawMargin(drawMargin);
        cropView.setVisibility(View.INVISIBLE);
    }

    protected void layoutPanel() {
        float bottomPanelHeight = getFooterHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Adding 0.5 before the int cast rounds a non-negative height to the nearest pixel, for
        // example 299.6 becomes 300.
        layoutParams.bottomMargin = (int) (bottomPanelHeight + 0.5f);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onDegreeChanged(float degree) {
        this.degree = degree;
        logger.info("degree is : " + degree);
        // The angle is stored first, but the image is only transformed once the overlay is ready.
        if (!cropView.isReady()) {
            return;
        }
        applyRotation(degree);
        if (degree == 0f) {
            resetButton.setEnabled(false);
        } else {
            resetButton.setEnabled(true);
        }
    }

    /**
     * Shrinks the main image view's inset from drawMargin to zero as the animation runs. For
     * example, at fraction 0.25 the inset is 0.75 times drawMargin. The clamp keeps a fraction
     * above 1 from giving a negative inset.
     */
    public void onCropAnimationUpdate(ValueAnimator animation) {
        float bottomPanelHeight = getFooterHeight();
        AutoFitImageView afiv = editorHost.getContext().getImageView();
        float value = (Float) animation.getAnimatedValue();
        afiv.setDrawMargin(drawMarginHorizontal * value, bottomPanelHeight - panelHeightOffset * value);
        float drawMargin = animation.getAnimatedFraction();
        drawMargin = this.drawMargin - (drawMargin * this.drawMargin);
        drawMargin = drawMargin < 0 ? 0 : drawMargin;
        editorHost.getContext().getImageView().setDrawMargin(drawMargin);
    }

    /**
     * Grows the inset from zero to drawMargin with the animated fraction, the reverse of
     * onCropAnimationUpdate.
     */
    public void onRatioAnimationUpdate(ValueAnimator animation) {
        AutoFitImageView afiv = editorHost.getContext().getImageView();
        float value = (Float) animation.getAnimatedValue();
        afiv.setDrawMargin(drawMarginHorizontal * value, drawMarginBottom + (1 - value) * panelHeightOffset);

        float drawMargin = animation.getAnimatedFraction();
        drawMargin = this.drawMargin * drawMargin;
        afiv.setDrawMargin(drawMargin);
    }

    /**
     * Cuts the straightened, cropped bitmap from the overlay's current state and stores it in the
     * subscription helper's static top bitmap field.
     */
    protected void prepareResult() {
        int[] straiSize = cropView.getStraightenSize();
        RectF cropBounds = cropView.getCropBounds();
        float degree = cropView.getCurrentDegree();
        CropParams param = new CropParams();
        param.setStraiSize(straiSize);
        param.setStraiDegree(degree);
        param.setCropBounds(cropBounds);
        param.setPreviewSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Bitmap newBitmap = BitmapUtils.getStraiCropResult(sourceBitmap, straiSize, degree, cropBounds, false);
        FOSubscribeHelper.subscribeTopBitmap = newBitmap;
    }

    public void onResumeCrop() {
        if (pendingRestore) {
            pendingRestore = false;
            cropView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The overlay is hidden across a configuration change and shown again by onResumeCrop.
        pendingRestore = true;
        cropView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        editorHost.getContext().getTopPanelContainer().setVisibility(View.INVISIBLE);
    }

    protected boolean canSkipDialog() {
        return false;
    }

    protected void refreshCropBounds() {
        updateCropChanged();
    }

    @Override
    protected void onFeatureResume() {
        super.onFeatureResume();
        // After the subscription guard blocked a pro ratio, this re-fades the overlay, which
        // resets it to the free ratio, and moves the selection and ratio tag to match.
        if (pendingApply) {
            fadeInCropView();
            for (int i = 0; i < operationContainer.getChildCount(); i++) {
                View button = operationContainer.getChildAt(i).findViewById(R.id.fotor_crop_ratio_button);
                if (button != null && button.getTag() == CommonRatioInfo.Ratio.CROP_FREE) {
                    selectedRatioView.setSelected(false);
                    selectedRatioView = (CommonRatioView) button;
                    selectedRatioView.setSelected(true);
                }
            }
            ratioTag = "crop_custom";
            proRatioSelected = false;
            setProBadgeVisible(hasPro);
            pendingApply = false;
        }
    }

    /**
     * Sends one event for the chosen aspect ratio and a second "angle" event only when the
     * overlay's angle is non-zero.
     */
    private void onApplyTracking() {
        if (selectedRatioView != null) {
            Object tag = selectedRatioView.getTag();
            if (tag instanceof CommonRatioInfo.Ratio) {
                AnalyticsHub.reportSingle("edit_corp_item_apply",
                        "item", "aspect_ratios_" + getRatioName((CommonRatioInfo.Ratio) tag));
            }
        }

        if (cropView.getCurrentDegree() != 0) {
            AnalyticsHub.reportSingle("edit_corp_item_apply", "item", "angle");
        }
    }

    private void reportCropAction(String action) {
        if (cropView == null || cropView.getCropRatio() == null) return;

        Map<String, Object> params = new HashMap<>();
        params.put("action_type", action);
        CommonRatioInfo.Ratio selectRatio = cropView.getCropRatio();
        // The reset event leaves out button_position; every other action sends the ratio enum name
        // in lower case.
        if (!TextUtils.equals("reset", action)) {
            params.put("button_position", selectRatio.name().toLowerCase());
        }
        // is_valid is only sent for apply and cancel, and isValid is recomputed first so it
        // reflects the current rect and degree.
        if (TextUtils.equals("apply", action) || TextUtils.equals("cancel", action)) {
            updateCropChanged();
            params.put("is_valid", isValid);
        }
        // Truncates the angle toward zero at two decimals, for example 12.347 gives 1234 and then
        // 12.34, and -1.239 gives -1.23.
        params.put("rectification_degree", (int) (degree * 100) / 100f);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_crop", params);
    }

    private String getRatioName(CommonRatioInfo.Ratio ratio) {
        if (ratio == CommonRatioInfo.Ratio.CROP_FREE) {
            return "custom";
        } else if (ratio == CommonRatioInfo.Ratio.CROP_ORIGINAL) {
            return "original";
        } else {
            return ratio.cropRatioName(context);
        }
    }

    private void fadeInCropView() {
        // Sets the overlay to the laid-out picture rect and the bitmap size, then forces the free
        // ratio. Each fade-in therefore starts an unconstrained crop.
        cropView.setImage(imageView.getPictureRectF(), sourceBitmap.getWidth(), sourceBitmap.getHeight());
        cropView.setCropRatio(CommonRatioInfo.Ratio.CROP_FREE);
        AnimationSet as = (AnimationSet) AnimationUtils.loadAnimation(context,
                R.anim.fotor_fit_view_fadein_animation);
        as.setDuration(300);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The overlay becomes visible when the fade starts, so it is not shown before the
                // animation runs.
                cropView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        cropView.startAnimation(as);
        // The straighten dashboard only takes input once the overlay has been set up.
        dashboardScrollView.setEnabled(true);
        resetButton.setEnabled(false);
    }

    /** True while the crop is as opened: no straighten angle and the crop rect covers the picture. */
    public boolean isUnchanged() {
        updateCropChanged();
        return !isValid;
    }

    /**
     * isValid is false only when the angle is exactly zero and the crop bounds, rounded, equal the
     * bitmap size. For example, 999.6 by 750.2 matches a 1000 by 750 bitmap.
     */
    private void updateCropChanged() {
        final float degree = cropView.getCurrentDegree();
        final RectF cropRect = cropView.getCropBounds();
        if (Float.compare(degree, 0f) == 0
                && Math.round(cropRect.width()) == sourceBitmap.getWidth()
                && Math.round(cropRect.height()) == sourceBitmap.getHeight()) {
            isValid = false;
        } else {
            isValid = true;
        }
    }

    /**
     * Idle when the overlay has no active block, or when it has not been created yet.
     */
    boolean isCropViewIdle() {
        if (cropView != null) {
            return !cropView.hasActiveBlock();
        }
        return true;
    }

    /**
     * Scrolls by the gap between the button's left edge on screen and the point that would centre
     * it. Example: a 1080px screen and a 200px button at x=700 give centerX 440 and a scroll of
     * 260.
     */
    private void scrollRatioIntoView(View ratioButton) {
        final int[] location = new int[2];
        ratioButton.getLocationOnScreen(location);
        final float screenCenterX = DeviceUtils.getScreenWidth() / 2.f;
        final float centerX = screenCenterX - ratioButton.getWidth() / 2.f;
        final int scrollX = (int) (location[0] - centerX);
        ratioScrollView.smoothScrollBy(scrollX, 0);
    }

    private void applyRotation(float degree) {
        final float width = sourceBitmap.getWidth();
        final float height = sourceBitmap.getHeight();

        final float centerX = width / 2;
        final float centerY = height / 2;

        // The overlay's rotate returns the zoom needed for the new angle. The same factor scales
        // the image so it lines up with the overlay.
        final float scale = cropView.rotate(degree);

        Matrix matrixRotation = new Matrix();
        matrixRotation.setRotate(degree, centerX, centerY);

        Matrix matrixScale = new Matrix();
        matrixScale.setScale(scale, scale, centerX, centerY);

        Matrix matrix = imageView.getImageViewMatrix();
        // Both pre-concatenations work around the bitmap centre. Points are scaled first, then
        // rotated, then mapped by the view's existing matrix.
        matrix.preConcat(matrixRotation);
        matrix.preConcat(matrixScale);

        imageView.setImageMatrix(matrix);
        imageView.invalidate();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.fotor_crop_reset) {
            // Reset is ignored while a block is active on the overlay. It only zeroes the
            // dashboard and turns itself off.
            if (cropView.hasActiveBlock()) {
                return;
            }
            reportCropAction("reset");
            dashboardScrollView.setDegree(0.0f);
            resetButton.setEnabled(false);
        } else if (cropView.isReady()) {
            if (!cropView.hasActiveBlock()) {
                CommonRatioInfo.Ratio ratio = (CommonRatioInfo.Ratio) view.getTag();

                // the crop rect still covers the whole image
                boolean isCropAll = Math.abs(cropView.cropRect.width() - cropView.imageWidth) <= 0.9f
                        && Math.abs(cropView.cropRect.height() - cropView.imageHeight) <= 0.9f;

                // A free crop that no longer covers the image, and any pro ratio, go through the
                // subscription guard. When the guard returns true the click is dropped and the
                // previous ratio stays selected.
                if ((!isCropAll && ratio == CommonRatioInfo.Ratio.CROP_FREE)
                        || CommonRatioInfo.checkIsCropPro(ratio)) {

                    if (PaidFeatureUtils.guardSubscribeFeature(this, context, null)) {
                        return;
                    }
                }
                // The old button is deselected before the overlay switches ratio, so exactly one
                // button stays selected.
                scrollRatioIntoView(view);
                selectedRatioView.setSelected(false);
                cropView.setCropRatio(ratio);
                selectedRatioView = (CommonRatioView) view;
                selectedRatioView.setSelected(true);
                if (ratio == CommonRatioInfo.Ratio.CROP_FREE) {
                    ratioTag = "crop_custom";
                    // Choosing free after the rect was changed counts as a paid choice; choosing
                    // it while the rect still covers the image does not.
                    proRatioSelected = !isCropAll;
                    setProBadgeVisible(proRatioSelected || hasPro);
                } else {
                    ratioTag = "crop_" + ratio.name().toLowerCase(Locale.ROOT);
                    proRatioSelected = CommonRatioInfo.checkIsCropPro(ratio);
                    setProBadgeVisible(proRatioSelected || hasPro);
                }
                // The pro guide shows for a paid choice, or whenever hasPro is set.
                if (proRatioSelected || hasPro) {
                    showProGuide();
                }
                AnalyticsHub.reportSingle("edit_corp_item_click", "item",
                        "aspect_ratios_" + getRatioName(ratio));
                reportCropAction("click");
            }
        }
    }

    @Override
    public void onTouchPressed() {
        logger.info("onStartTrackingTouch...");
        // Dims the overlay while the dashboard is being touched and shows it again on release.
        cropView.fadeOut();
    }

    @Override
    public void onTouchReleased() {
        logger.info("onStopTrackingTouch...");
        cropView.fadeIn();
    }

    @Override
    public void onApply() {
        logger.info("onApply is clicked.");
        // Reads the overlay's straighten size, angle and bounds and passes them both to the bitmap
        // cutter and into CropParams, with the PNG flag and whether the selected button is pro.
        // The listener then gets the new bitmap and these params.
        int[] straiSize = cropView.getStraightenSize();
        RectF cropBounds = cropView.getCropBounds();
        float degree = cropView.getCurrentDegree();
        CropParams param = new CropParams();
        param.setPng(isPng);
        param.setStraiSize(straiSize);
        param.setHasProRatio(selectedRatioView.isPro());
        param.setStraiDegree(degree);
        param.setCropBounds(cropBounds);
        param.setPreviewSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Bitmap newBitmap = BitmapUtils.getStraiCropResult(sourceBitmap, straiSize, degree, cropBounds, false);
        if (featureListener != null)
            featureListener.onFeatureApplied(this, newBitmap, param);

        reportCropAction("apply");
    }

    @Override
    public boolean onBackPressed() {
        // The cancel event is sent before the base class handles back.
        reportCropAction("cancel");
        return super.onBackPressed();
    }

    @Override
    public void onCancelClick() {
        // In overlay cutout mode the listener is told directly and cancelPending is raised for
        // callers to read via isCancelPending.
        if (overlayCutoutMode) {
            cancelPending = true;
            featureListener.onFeatureCanceled(this);
        } else {
            super.onCancelClick();
        }
        reportCropAction("cancel");
    }

    public boolean isCancelPending() {
        return cancelPending;
    }

    public String getRatioTag() {
        return ratioTag;
    }

    public void setOverlayCutoutMode(boolean overlayCutoutMode) {
        this.overlayCutoutMode = overlayCutoutMode;
    }

    public String getIdentifier() {
        return "crop";
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.CROP;
    }

    @Override
    public String getFeatureKey() {
        return "crop";
    }

    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.Crop.name().toLowerCase();
    }

    @Override
    public void onCropSizeChecked(boolean checked) {
        // When a pro ratio is unchecked and the subscription guard returns true, the choice is
        // marked for rollback in onFeatureResume and nothing else is changed here.
        if(CommonRatioInfo.checkIsCropPro(cropView.getCropRatio())
            && !checked && PaidFeatureUtils.guardSubscribeFeature(this, context, null)) {
            pendingApply = true;
            return;
        }

        // With the free ratio and the custom-pro preference on, unchecking makes the crop a paid
        // choice and shows the badge and guide; checking clears it unless hasPro is set.
        if (cropView.getCropRatio() == CommonRatioInfo.Ratio.CROP_FREE
                && PreferenceUtils.isCollageAndCutCustomPro()) {
            proRatioSelected = !checked;
            setProBadgeVisible(!checked || hasPro);
            if (!checked || hasPro) {
                showProGuide();
            }
        }
    }
}
