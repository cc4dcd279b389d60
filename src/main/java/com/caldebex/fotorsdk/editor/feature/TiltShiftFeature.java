/*
 * Runs the tilt-shift (selective blur) editing step: it lays a GPU preview surface over the photo,
 * lets the user pick a circle, linear or ellipse focus shape and drag it, and picks a blur
 * aperture from a slider. Opening the feature sizes the GL surface, adds a float layer and posts
 * setup work that builds the renderer on the GL thread and then, back on the UI handler, reveals
 * the shape view and wires the listeners. Shape edits and slider moves update one shared
 * TiltShiftParams, turn it into a render script and request a redraw. A three-state status machine
 * gates clicks, slider touches and apply, and onApply hands the rendered bitmap and params to the
 * callback.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.editor.EditorLayer;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FotorTiltShiftSliderContainer;
import com.caldebex.fotorsdk.editor.widget.FotorTiltShiftView;
import com.caldebex.fotorsdk.filter.params.TiltShiftParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.SimpleStatusMachine;
import com.caldebex.fotorsdk.widget.FotorGuideDialog;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;
import com.caldebex.fotorsdk.widget.FotorSliderPanelLayout;
import com.caldebex.libcge.gpu.GPUGLSurfaceView;
import com.caldebex.libcge.gpu.GpuRenderer;

/**
 * Feature controller for tilt-shift: receives slider events, shape-view gestures and parameter
 * changes, status-machine callbacks and guide-dialog dismissal, and feeds them into the GPU
 * preview.
 */
public class TiltShiftFeature extends AbstractFeature
        implements FotorSliderPanelLayout.OnChangedListener, FotorTiltShiftView.TiltShiftViewListener, SimpleStatusMachine.OnStatusChangeListener, FotorGuideDialog.DismissListener {

    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TiltShiftFeature.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private FotorTiltShiftSliderContainer sliderContainer;
    private FotorSliderPanelLayout sliderPanel;
    private LinearLayout featureContainer;
    private FotorNavigationButton circleButton;
    private FotorNavigationButton linearButton;
    private FotorNavigationButton ellipseButton;
    private View apertureDisplayer;
    private ImageView apertureImageView;
    private TextView apertureTextView;

    private View floatLayout;
    private FotorTiltShiftView tiltShiftView;

    /**
     * Aperture prompt icons, index-matched with apertureValues and with the slider step index
     * computed in onSliderChanged; both arrays hold seven entries.
     */
    private final int[] apertureIconIds = new int[]{
            R.drawable.fotor_tilt_shift_prompt_icons_aperture_1_4,
            R.drawable.fotor_tilt_shift_prompt_icons_aperture_2,
            R.drawable.fotor_tilt_shift_prompt_icons_aperture_2_8,
            R.drawable.fotor_tilt_shift_prompt_icons_aperture_4_0,
            R.drawable.fotor_tilt_shift_prompt_icons_aperture_5_6,
            R.drawable.fotor_tilt_shift_prompt_icons_aperture_8_0,
            R.drawable.fotor_tilt_shift_prompt_icons_aperture_11
    };
    /**
     * f-number sent to TiltShiftParams for each slider step; index 3 (4.0) is the default chosen
     * in setupRunnable, matching the slider's starting midpoint.
     */
    private final float[] apertureValues = new float[]{
            1.4F, 2.0F, 2.8F, 4.0F, 5.6F, 8.0F, 11.0F
    };

    /**
     * Single params object shared by the slider, shape-view and apply paths; it is null until the
     * GL-thread part of setupRunnable has run.
     */
    private TiltShiftParams tiltShiftParams;

    private GPUGLSurfaceView glSurfaceView;
    private GpuRenderer renderer;

    // Status 0: ready for input, 1: input blocked, 2: applying
    private SimpleStatusMachine statusMachine;

    /**
     * Last slider step shown; starts at 0, so the first user move to any other step makes the
     * aperture prompt fade in.
     */
    private int apertureIndex;
    private FotorImageButton selectedButton;
    /**
     * Whether the aperture prompt is meant to be shown; the fade methods check it so repeat calls
     * are ignored and a late fade-out does not hide a panel that has since been shown again.
     */
    private boolean panelVisible = false;

    public TiltShiftFeature(EditorLayer editorLayer) {
        super(editorLayer);
    }

    /**
     * First stage of setup, posted from onFeatureOpened: it installs a redraw-on-demand GPU
     * renderer over the preview image, then queues work on the GL thread that maps the image
     * bounds into the shape view and creates default params before posting showViewRunnable back
     * to the UI handler.
     */
    private final Runnable setupRunnable = new Runnable() {
        @Override
        public void run() {
            renderer = new GpuRenderer(previewImage, getContext());
            glSurfaceView.setRenderer(renderer);
            glSurfaceView.setRenderMode(GPUGLSurfaceView.RENDERMODE_WHEN_DIRTY);
            glSurfaceView.setVisibility(View.VISIBLE);
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    RectF imageContentBounds = editorLayer.getContext().getImageView().getImageContentBounds();
                    // Copies the bounds into a new RectF so the shape view gets its own rectangle.
                    RectF rectF = new RectF(imageContentBounds.left, imageContentBounds.top, imageContentBounds.right, imageContentBounds.bottom);
                    tiltShiftView.setImageBounds(rectF, previewImage.getWidth(), previewImage.getHeight());
                    tiltShiftParams = new TiltShiftParams();
                    tiltShiftParams.setAperture(apertureValues[3]);
                    tiltShiftParams.setPreviewPictureWidth(previewImage.getWidth());
                    tiltShiftParams.setPreviewPictureHeight(previewImage.getHeight());
                    editorLayer.getHandler().post(showViewRunnable);
                }
            });
        }
    };

    /**
     * Second stage of setup, run on the UI handler once the params exist: it shows the shape view
     * in circle mode, hides the ordinary image view behind the GL preview, and sets status 0. The
     * click and slider listeners are attached only here, so none can reach tiltShiftParams while
     * it is still null.
     */
    private final Runnable showViewRunnable = new Runnable() {
        @Override
        public void run() {
            tiltShiftView.setVisibility(View.VISIBLE);
            tiltShiftView.setTiltShiftViewListener(TiltShiftFeature.this);
            tiltShiftView.setMode(FotorTiltShiftView.TiltShiftMode.MODE_CIRCLE);
            editorLayer.getContext().getImageView().setVisibility(View.INVISIBLE);
            statusMachine.setStatus(0);
            circleButton.setOnClickListener(buttonClickListener);
            linearButton.setOnClickListener(buttonClickListener);
            ellipseButton.setOnClickListener(buttonClickListener);
            sliderPanel.setOnChangedListener(TiltShiftFeature.this);
        }
    };

    /**
     * Fits the preview image into the editor container above paddingBottom, keeping its aspect
     * ratio and pinning it to the bottom. Example: a 1080x1920 container with padding 300 and a
     * 1000x800 preview gives scales 1.08 and 1620/800=2.025; the smaller one, 1.08, yields a
     * 1080x864 surface with a bottom margin of 300.
     */
    private void layoutGlSurface(float paddingBottom) {
        float scale = this.computeScale(editorLayer.getContext().getEditorContainer().getWidth(),
                (int) (editorLayer.getContext().getEditorContainer().getHeight() - paddingBottom + 0.5F));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) glSurfaceView.getLayoutParams();
        params.width = (int) ((float) previewImage.getWidth() * scale);
        params.height = (int) ((float) previewImage.getHeight() * scale);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = (int) (paddingBottom + 0.5F);
        glSurfaceView.requestLayout();
    }

    /**
     * Returns the smaller of the two axis ratios, so the image fits inside width x height on both
     * axes.
     */
    private float computeScale(int width, int height) {
        float scaleX = (float) (width + (0)) / (float) this.previewImage.getWidth();
        float scaleY = (float) (height + (0)) / (float) this.previewImage.getHeight();
        return Math.min(scaleX, scaleY);
    }

    /**
     * Hides the aperture prompt after a 500 ms delay. The end callback checks panelVisible again,
     * because fadeInPanel may have run during that delay; without the check the prompt would
     * vanish just after it was shown again.
     */
    private void fadeOutPanel() {
        if (!panelVisible) {
            return;
        }
        panelVisible = false;
        Animation fadeoutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fotor_fit_view_fadeout_animation);
        fadeoutAnimation.setStartOffset(500);
        fadeoutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!panelVisible) {
                    apertureDisplayer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        apertureDisplayer.startAnimation(fadeoutAnimation);
    }

    /**
     * Pushes the current params to the renderer and asks for one frame; with RENDERMODE_WHEN_DIRTY
     * nothing is redrawn without requestRender.
     */
    private void refreshPreview() {
        applyRenderScript();
        glSurfaceView.requestRender();
    }

    /**
     * Makes the aperture prompt visible at once and then plays the fade-in, so it is shown even if
     * the animation is cut short.
     */
    private void fadeInPanel() {
        if (panelVisible) {
            return;
        }
        panelVisible = true;
        apertureDisplayer.setVisibility(View.VISIBLE);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fotor_fit_view_fadein_animation);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        apertureDisplayer.startAnimation(fadeInAnimation);
    }

    /**
     * Regenerates the renderer's script from tiltShiftParams; it needs both the renderer and the
     * params to exist.
     */
    private void applyRenderScript() {
        renderer.setScript(tiltShiftParams.genScript());
    }

    /**
     * A finished shape gesture returns to status 0, so clicks and slider touches are accepted
     * again.
     */
    @Override
    public void onGestureEnd() {
        statusMachine.setStatus(0);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_tilt_shift);
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.TILT_SHIFT;
    }

    /**
     * Adds room for the navigation bar that holds the three shape buttons to the base panel
     * height.
     */
    @Override
    public int getPanelHeight() {
        return super.getPanelHeight() + context.getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
    }

    /**
     * Once the guide dialog is closed, the stored preference is set to false.
     */
    @Override
    public void onDismissed() {
        PreferenceUtils.setShowTiltShiftGuide(context, false);
    }

    /**
     * Switches the focus shape, but only in status 0, so a shape cannot change during a gesture or
     * while applying. A click on the button that is already selected does nothing; otherwise the
     * selection, the shape view mode and an analytics event are updated. A button with no tag logs
     * "Unknow", and any mode other than circle or ellipse logs "linear".
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int status = statusMachine.getCurrentStatus();
            if (status == 0) {
                FotorImageButton button = (FotorImageButton) view;
                FotorTiltShiftView.TiltShiftMode type = (FotorTiltShiftView.TiltShiftMode) button.getTag();
                if (button != TiltShiftFeature.this.selectedButton) {
                    TiltShiftFeature.this.selectedButton.setSelected(false);
                    TiltShiftFeature.this.selectedButton = button;
                    TiltShiftFeature.this.selectedButton.setSelected(true);

                    TiltShiftFeature.this.tiltShiftView.setMode(type);

                    String switchType = "Unknow";
                    if (type != null) {
                        switch (type) {
                            case MODE_CIRCLE:
                                switchType = "circle";
                                break;
                            case MODE_ELLIPSE:
                                switchType = "ellipse";
                                break;
                            default:
                                switchType = "linear";
                                break;
                        }
                    }
                    Analytics.logEvent("edit_focus_item_click", "item", switchType);
                }
            }

        }
    };

    /**
     * Returning true consumes the touch, so the slider ignores input unless the status is 0.
     */
    private View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int status = statusMachine.getCurrentStatus();
            return status != 0;
        }
    };

    /**
     * Starts in status 1 so input stays blocked until showViewRunnable finishes setup.
     */
    @Override
    protected void initStatusMachine() {
        statusMachine = new SimpleStatusMachine();
        statusMachine.setStatus(1);
        statusMachine.setOnStatusChangeListener(this);
    }

    @Override
    public void OnStatusChanged(int status, int oldStatus) {

    }

    @Override
    public void OnStatusUpdated(int status) {

    }

    @Override
    protected void onReady() {

    }

    /**
     * Busy in any state other than 0, which covers both setup or gesture (1) and apply (2).
     */
    @Override
    protected boolean isBusy() {
        int status = statusMachine.getCurrentStatus();
        return status != 0;
    }

    @Override
    public View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_tilt_shift_draw_panel, null);
    }

    /**
     * Maps the selected button onto the params. Linear uses VECTOR mode with the line radius and
     * rotation; circle and ellipse both use ELLIPSE mode, circle setting one radius and ellipse
     * setting separate X and Y radii, with the ellipse rotation. Rotations arrive in degrees and
     * are converted to radians, for example 90 becomes about 1.5708. The center is set in every
     * case, and then the preview is redrawn.
     */
    @Override
    public void onParamsChanged(int index, int process, PointF centerPoint, float ellipseRadiusX, float ellipseRadiusY, float circleRadius, float lineRadius, float ellipseRotation, float lineRotation) {
        if (selectedButton == linearButton) {
            tiltShiftParams.setMode(TiltShiftParams.Mode.VECTOR);
            tiltShiftParams.setRadius(lineRadius);
            tiltShiftParams.setRotation((float) Math.toRadians(lineRotation));
        } else {
            if (selectedButton == circleButton) {
                tiltShiftParams.setRadius(circleRadius);
            } else if (selectedButton == ellipseButton) {
                tiltShiftParams.setRadiusY(ellipseRadiusY);
                tiltShiftParams.setRadiusX(ellipseRadiusX);
            }
            tiltShiftParams.setMode(TiltShiftParams.Mode.ELLIPSE);
            tiltShiftParams.setRotation((float) Math.toRadians(ellipseRotation));
        }
        tiltShiftParams.setCenterX(centerPoint.x);
        tiltShiftParams.setCenterY(centerPoint.y);

        refreshPreview();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * When the slider is released, the shape overlay fades away and takes touches again, and the
     * aperture prompt starts its delayed fade-out.
     */
    @Override
    public void onSliderTouchEnd(FotorSliderPanelLayout sliderPanelLayout) {
        tiltShiftView.fadeOut();
        tiltShiftView.setTouchable(true);
        this.fadeOutPanel();
    }

    /**
     * Turns slider progress into an aperture step. With the max set in initViews, (steps-1)*10,
     * each step spans 10 units: for seven steps max is 60 and progress 35 gives 35/(60/6)=3, which
     * is f/4.0. Progress 60 gives index 6 (f/11). Only user moves are handled. The prompt fades in
     * only when the step actually changes.
     */
    @Override
    public void onSliderChanged(FotorSliderPanelLayout sliderPanelLayout, int progress, boolean fromUser) {
        if (fromUser) {
            int[] apertures = sliderContainer.getApertureTxtIds();
            int index = progress / ((sliderPanelLayout.getSeekBar().getMax()) / (apertures.length - 1));
            int apertureTextId = apertures[index];
            apertureTextView.setText(apertureTextId);
            apertureImageView.setImageResource(apertureIconIds[index]);

            tiltShiftParams.setAperture(apertureValues[index]);

            if (this.apertureIndex != index) {
                this.fadeInPanel();
            }

            this.apertureIndex = index;

            this.refreshPreview();
        }
    }

    /**
     * While the slider is dragged, the shape overlay is shown and stops taking touches, so the two
     * do not fight over input.
     */
    @Override
    public void onSliderTouchStart(FotorSliderPanelLayout sliderPanelLayout) {
        tiltShiftView.fadeIn();
        tiltShiftView.setTouchable(false);
    }


    /**
     * Status 2 makes repeat calls return at once, so a second tap cannot start another apply. The
     * bitmap is built from previewImage and handed to the renderer on the GL thread, and the
     * callback then gets it on the UI handler. Without a callback the status still becomes 2 and
     * nothing else happens. The analytics event is logged straight away, not after rendering.
     */
    @Override
    public void onApply() {
        int status = statusMachine.getCurrentStatus();
        if (status == 2) {
            return;
        }

        statusMachine.setStatus(2);

        if (callback != null) {
            tiltShiftView.showProgress();
            tiltShiftView.setTouchable(false);

            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = BitmapUtils.createBitmap(previewImage);
                    renderer.setSourceBitmap(bitmap);

                    editorLayer.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onApplyResult(TiltShiftFeature.this, bitmap, tiltShiftParams);
                        }
                    });
                }
            });

            if (selectedButton != null) {
                FotorTiltShiftView.TiltShiftMode tiltShiftMode = (FotorTiltShiftView.TiltShiftMode) selectedButton.getTag();
                if (tiltShiftMode != null) {
                    String value = tiltShiftMode == FotorTiltShiftView.TiltShiftMode.MODE_CIRCLE ? "circle" : (tiltShiftMode == FotorTiltShiftView.TiltShiftMode.MODE_ELLIPSE ? "ellipse" : "linear");
                    Analytics.logEvent("edit_focus_item_apply", "item", value);
                }
            }
        }
    }

    @Override
    public View createOperationPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_tilt_shift_operation_panel, null);
    }

    @Override
    public void onEnterFeature() {
        super.onEnterFeature();
    }

    /**
     * Clears the shape view's listener so a detached feature gets no more onParamsChanged or
     * gesture calls.
     */
    @Override
    protected void onDetach() {
        super.onDetach();
        tiltShiftView.setTiltShiftViewListener(null);
    }

    /**
     * Status 1 blocks any further input. Both setup runnables are removed from the handler so a
     * teardown soon after opening cannot start a renderer. The renderer is released on the GL
     * thread, where its resources live, and only if it was ever created.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        statusMachine.setStatus(1);
        editorLayer.removeFloatView(floatLayout);
        Handler handler = editorLayer.getHandler();
        handler.removeCallbacks(setupRunnable);
        handler.removeCallbacks(showViewRunnable);
        if (glSurfaceView != null && renderer != null) {
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.release();
                }
            });
        }
    }

    /**
     * The GL surface's bottom margin is the gap between the container's bottom and the displayed
     * image's bottom, so the preview lines up with the image it replaces. The float layer sits
     * above the operation panel, and setup is posted so it runs after this layout pass.
     */
    @Override
    protected void onFeatureOpened() {
        super.onFeatureOpened();
        LOGGER.d("onFeatureOpened");

        RectF imageContentBounds = editorLayer.getContext().getImageView().getImageContentBounds();
        float imageBottomOffset = editorLayer.getContext().getEditorContainer().getHeight() - imageContentBounds.bottom;
        layoutGlSurface(imageBottomOffset);

        FrameLayout.LayoutParams floatParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        floatParam.bottomMargin = (int) panelBottomMargin;
        floatParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        editorLayer.addFloatView(floatLayout, floatParam);
        editorLayer.getHandler().post(setupRunnable);
    }


    /**
     * GL pause and resume are forwarded only once setupRunnable has created the renderer.
     */
    @Override
    public void onFeaturePaused() {
        super.onFeaturePaused();
        if (renderer != null && glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    @Override
    public void onFeatureResumed() {
        super.onFeatureResumed();
        if (renderer != null && glSurfaceView != null) {
            glSurfaceView.onResume();
        }
        // Shows the ordinary image view again on resume.
        editorLayer.getContext().getImageView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onGestureStart() {
        statusMachine.setStatus(1);
    }

    @Override
    protected void markInitialized() {
        super.markInitialized();
        this.initialized = true;
    }

    /**
     * Sets up the slider with 10 units per aperture step and starts it at the midpoint; with seven
     * steps that is 30, step 3, matching the default f/4.0. Circle is preselected, each button is
     * tagged with its shape mode for the click handler, the prompt and shape views come from the
     * float layout, and the GL surface stays invisible until setupRunnable shows it.
     */
    @Override
    protected void initViews() {
        sliderContainer = (FotorTiltShiftSliderContainer) getPanelView().findViewById(R.id.fotor_tilt_shift_slider_container);
        sliderPanel = sliderContainer.getSliderPanelLayout();
        sliderPanel.setIsShowValue(false);
        int max = (sliderContainer.getApertureTxtIds().length - 1) * 10;
        sliderPanel.setMax(max);
        sliderPanel.setProgress(max / 2);
        sliderPanel.getSeekBar().getProgress();
        apertureIndex = 0;

        sliderPanel.setOnTouchListener(blockTouchListener);

        featureContainer = (LinearLayout) getPanelView().findViewById(R.id.fotor_tilt_shift_container);

        circleButton = (FotorNavigationButton) getPanelView().findViewById(R.id.fotor_tilt_shift_circle);
        linearButton = (FotorNavigationButton) getPanelView().findViewById(R.id.fotor_tilt_shift_linear);
        ellipseButton = (FotorNavigationButton) getPanelView().findViewById(R.id.fotor_tilt_shift_ellipse);

        circleButton.setTag(FotorTiltShiftView.TiltShiftMode.MODE_CIRCLE);
        linearButton.setTag(FotorTiltShiftView.TiltShiftMode.MODE_LINE);
        ellipseButton.setTag(FotorTiltShiftView.TiltShiftMode.MODE_ELLIPSE);

        selectedButton = circleButton;
        selectedButton.setSelected(true);

        floatLayout = LayoutInflater.from(context).inflate(R.layout.fotor_feature_shift_float_layout, null);
        apertureDisplayer = floatLayout.findViewById(R.id.fotor_tilt_shift_aperture_displayer);
        apertureImageView = (ImageView) floatLayout.findViewById(R.id.fotor_tilt_shift_aperture_prompt_imageview);
        apertureTextView = (TextView) floatLayout.findViewById(R.id.fotor_tilt_shift_aperture_textview);

        tiltShiftView = (FotorTiltShiftView) floatLayout.findViewById(R.id.fotor_tilt_shift_draw_view);

        glSurfaceView = (GPUGLSurfaceView) getGlContainerView().findViewById(R.id.fotor_tilt_shift_gl_surfaceview);
        glSurfaceView.setVisibility(View.INVISIBLE);
    }
}
