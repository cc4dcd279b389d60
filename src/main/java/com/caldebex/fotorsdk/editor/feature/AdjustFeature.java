/*
 * Runs the editor's adjust screen: a strip of tool buttons switches a floating panel between a
 * shared value slider and dedicated panels (defog, levels, denoise, film grain, HSL, RGB balance,
 * curve), and every control writes into one AdjustParams that AdjustFilter renders, with onResult
 * copying the outcome into previewBitmap. initViews builds the views once, onEnter creates the
 * per-session bitmaps, params and filter, and onClose and onRelease undo them. Releasing a changed
 * pro tool records its key in appliedKeys, which handleKeyChange uses to show the pro badge or
 * hand over to the subscription guard. A pending tag opens a tool or restores a recipe, and
 * experience mode drives a step-by-step tips guide.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.component.d.c.a.a.ZemU.nWYE;
import com.bytedance.sdk.component.e.a.a.a.a.jOeC.QqriQnS;
import com.bytedance.sdk.openadsdk.core.bannerexpress.sBN.dPpcxEu;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.hsl.HSLView;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeFilter;
import com.caldebex.fotorsdk.editor.feature.utils.ColorLevelsPanel;
import com.caldebex.fotorsdk.editor.feature.utils.DefogPanel;
import com.caldebex.fotorsdk.editor.feature.utils.DenoisePanel;
import com.caldebex.fotorsdk.editor.feature.utils.DoubleSeekPanel;
import com.caldebex.fotorsdk.editor.feature.utils.FilmGrainFeature;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController;
import com.caldebex.fotorsdk.editor.widget.HueColorBar;
import com.caldebex.fotorsdk.editor.widget.RGBTypeChooser;
import com.caldebex.fotorsdk.editor.widget.curve.CurveAdjustPanel;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.AdjustFilter;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.filter.params.adjust.AdjustParams2;
import com.caldebex.fotorsdk.filter.params.adjust.HighlightParams;
import com.caldebex.fotorsdk.filter.params.adjust.RgbParams;
import com.caldebex.fotorsdk.filter.params.adjust.WhiteBalanceParams;
import com.caldebex.fotorsdk.filter.params.utils.HslChannels;
import com.caldebex.fotorsdk.filter.params.utils.ToneParams;
import com.caldebex.fotorsdk.filter.textureloader.AssetTextureLoader;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.AbsorbHelper;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorNavigationNewIndicatorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;
import com.caldebex.libcge.CGEImageProcessor;
import kotlin.Unit;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * Implements the listener interface of every panel and gesture source it hosts, so slider, hue
 * bar, curve, HSL, two-slider panel, image gesture and subscription callbacks all land on this one
 * object and share adjustParams, currentFilterType and selectedButton.
 */
public class AdjustFeature extends AbstractFeature implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, AutoFitImageView
        .ScrollEndListener, CGEImageProcessor.ResultListener, CurveAdjustPanel.CurveChangeListener, HueColorBar.OnHueChangedListener, RGBTypeChooser.OnRGBTypeChangedListener,
        AutoFitImageView.TouchEventListener, SubscribeManager.Listener,
        HSLView.HSLMappingListener, DoubleSeekPanel.SeekBarListener {

    private static final String logTag = "AdjustFeature";
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(AdjustFeature.class.getSimpleName(),
            FotorLoggerFactory.LoggerType.CONSOLE);
    private static final FotorLoggerFactory.Logger applyScriptLogger = FotorLoggerFactory.createLogger("Adjust_Apply_Script",
            FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Vertical layout holding valueTextView and valueSeekBar; it is the panel swapped in for the
     * twelve single-value tools that onClick's default branch handles.
     */
    protected LinearLayout seekBarLayout;
    protected LinearLayout buttonContainer;
    /**
     * Button of the tool now open; most value handlers toggle its applied mark, so it must be set
     * before any of them run, which initViews does by selecting the first button.
     */
    protected FotorNavigationNewIndicatorButton selectedButton;

    private FotorTextView valueTextView;
    /**
     * Shared slider for the single-value tools, centred on 100: progress 130 means +30 for most
     * tools, while SHARPEN and VIGNETTE take progress halved; applyFilterValue sets its absorb
     * behaviour on each change.
     */
    protected GradientSeekBar valueSeekBar;
    private TextView testTextView;

    private ColorLevelsPanel colorLevelsPanel;
    private DefogPanel defoggingPanel;
    private DenoisePanel denoisePanel;
    private FilmGrainFeature filmGrainPanel;
    private View floatLayout;
    /**
     * Container in the float layout into which startFeatureStepAnimated swaps the active tool
     * panel; it is also the view the 100 ms fade animations show and hide.
     */
    protected DynamicHeightSwitcher toolsSwitcher;

    protected AutoFitImageView imageView;
    /**
     * Copy of sourceBitmap made in onEnter and shown by imageView; onResult overwrites its pixels
     * in place so the view keeps showing the same object, and onApply and prepareSubscribe hand it
     * on.
     */
    protected Bitmap previewBitmap;

    /**
     * Direction of the next panel fade: true makes createPanelAnimator fade the tools in, a
     * completed show sets it false so the next call fades out, and a completed hide sets it back
     * to true.
     */
    private boolean animationEnabled = true;
    private ObjectAnimator panelAnimator;
    /**
     * True while a fade runs, so startPanelAnimation can cancel it before starting the next.
     */
    private boolean isAnimating;

    /**
     * Single model of every tool's value; onEnter replaces it with a fresh instance and recipe
     * mode with the recipe's values, so the filter and curve panel must be pointed at each
     * replacement.
     */
    protected AdjustParams adjustParams;
    protected AdjustFilter adjustFilter;

    /**
     * Tool now open: the first button after initViews, then whatever onClick last chose; its event
     * id is the key most release handlers pass to handleKeyChange.
     */
    protected AdjustFilterType currentFilterType;
    /**
     * Button order: each button's id and tag are its index here, and onPendingTag's
     * selectNavButton indices and the index 0 defog checks rely on this exact order.
     */
    private AdjustFilterType[] filterTypes;

    private View hslToolsView;
    private HSLView hslView;

    private ViewGroup rgbToolsView;
    private HueColorBar hueColorBar;
    private SeekBar rgbSeekBar;
    private RGBTypeChooser rgbTypeChooser;

    private FrameLayout curveContainer;
    private CurveAdjustPanel curveView;
    private HorizontalScrollView scrollView;

    /**
     * RGB balance strength per tone range, keyed 1, 2, 3 like rgbSelectedType; applyRgbTool stores
     * it and selectRgbType and onClick read it back into the slider.
     */
    private SparseIntArray progressByType;
    /**
     * Hue bar position per tone range, same keys; selectRgbType falls back to 128 for a range
     * never set.
     */
    private SparseIntArray hueByType;
    private FotorTextView hueValueText;
    private FotorTextView saturationValueText;
    /**
     * Height of the single-slider panel read from the theme; rgbPanelHeight is derived from it.
     */
    private int mainToolPanelHeight;
    private int hslPanelHeight;
    private int rgbPanelHeight;
    /**
     * Operation bar height, used as the curve operation view's height and as the bottom margin of
     * the curve layer.
     */
    private int bottomMarginPx;

    /**
     * Offset pairs per tone range from computeHueRange: element 0 feeds the R setter and element 1
     * the B setter in applyRgbTool; the rgb slider listener picks the pair of the range being
     * edited.
     */
    private final float[] midtoneOffsets = new float[2];
    private final float[] shadowOffsets = new float[2];
    private final float[] highlightOffsets = new float[2];
    // 1 = shadows, 2 = midtones, 3 = highlights
    private int rgbSelectedType = 2;
    /**
     * Last hue increment divided by 256; applyRgbTool stores it as the R threshold of the range it
     * writes.
     */
    float rgbHueScale;
    /**
     * True between the start and end of a panel swap; startFeatureStepAnimated and onClick do
     * nothing while it is set, so quick taps cannot start overlapping swaps.
     */
    private boolean isPanelAnimating = false;
    boolean hasPendingFlag;

    /**
     * Three-colour gradients shown behind valueSeekBar for TEMP and TINT, built in initData.
     */
    private ToneParams.IntTriple temperatureGradientModel;
    private ToneParams.IntTriple tintGradientModel;
    /**
     * Guide view found for the host by startFeatureExperienceStep; release handlers check it for
     * null before advancing or hiding it.
     */
    FOTipsGuideView tipsGuideView;

    private View colorPreviewView;
    /**
     * Subscription visibility state, consulted when deciding which buttons show a pro icon.
     */
    private SubscribeVisibilityManager proChecker;
    /**
     * Turns image drag distances into a new slider progress in onScroll2.
     */
    AbsorbHelper seekBarProgressMapper;
    /**
     * Set just before onScroll2 moves valueSeekBar so the next onProgressChanged counts the move
     * as a user change; that call clears it.
     */
    boolean programmaticProgress;

    private final boolean isDisabled = false;
    /**
     * Event keys of changed pro tools in order of last release: handlers remove a key and re-add
     * it at the end, so each key appears at most once and getLastKey gives the most recent. The
     * keys added in this class (dehaze, film_grain, denoise, HSL, clarity) are the event ids of
     * the five types flagged pro.
     */
    private final List<String> appliedKeys = new ArrayList<>();
    /**
     * Display name for each key in appliedKeys, read by handleKeyChange into currentAnalyticValue.
     */
    private final ArrayMap<String, String> appliedLabels = new ArrayMap<>();
    /**
     * Keys released while already applied; handleKeyChange drops a key again when it is released
     * without being applied.
     */
    private final Set<String> pendingKeys = new HashSet<>();
    /**
     * Keys for which the unsubscribed pro path has run since onEnter, which clears the map.
     */
    private final HashMap<String, Boolean> shownProGuideKeys = new HashMap<>();
    /**
     * Tool name from a pending tag in experience mode; when set it replaces experienceTag as the
     * key for the experience title, icon, description, done flag and deep link.
     */
    private String featureKey;
    /** A released slider counts as on the experience guide's target within this many steps. */
    private final int experienceTolerance = 5;
    /** True while a tap is simulated (no click event is logged for it). */
    private boolean suppressAnalytics;
    /**
     * Key reported by getAnalyticName; it starts as dehaze, the first tool, and handleKeyChange
     * moves it to the key that drives the pro prompt.
     */
    private String currentAnalyticName = "dehaze";
    private String currentAnalyticValue;
    /**
     * Key recorded by the subscription guard's callback through setScriptKey; resetToolState uses
     * it to pick which tool to reset on resume.
     */
    String lastScriptKey = "";
    /**
     * Lets a recipe's curve be loaded into the curve panel only on the first CURVE opening that
     * finds curve params.
     */
    boolean isFirstCurveOpen = true;

    /**
     * Listener of the RGB strength slider; only user drags apply, so the programmatic setProgress
     * calls in selectRgbType and onClick move the thumb without re-applying values.
     */
    private final SeekBar.OnSeekBarChangeListener rgbSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            logger.debug("onRGBSliderChanged fromUser:" + fromUser + ",progress:" + progress);
            if (fromUser) {
                // Chooses the pair of the range being edited; any type other than 1 or 3 falls to
                // the midtone pair, as applyRgbTool does.
                float[] offsets = rgbSelectedType == 1 ? shadowOffsets :
                        rgbSelectedType == 3 ? highlightOffsets : midtoneOffsets;
                applyRgbTool(rgbSelectedType, offsets, progress);
                updateSaturationLabel();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Release runs the pro check with the open tool's key, color_balance while RGB is
            // open.
            handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
        }
    };

    /**
     * Callbacks of the defog panel; its strength and compensation switch go straight into
     * adjustParams.
     */
    private final DefogPanel.DehazeListener defoggingListener = new DefogPanel.DehazeListener() {
        @Override
        public void onProgressChanged2(int progress, boolean fromUser) {
            // Only programmatic changes are dropped before the feature is active; user changes
            // apply regardless.
            if (!fromUser && !isEditable()) {
                return;
            }
            adjustParams.setDefogging(progress);
            refreshPreview(true);
            // Any non-zero strength marks the button applied, zero clears the mark.
            updateAppliedState(progress);
        }

        @Override
        public void onSwitchChanged(boolean checked) {
            logger.info("除雾 补偿 " + checked);
            // The switch alone does not re-render: the preview refreshes only when
            // isDefoggingChanged reports a changed defog setting.
            adjustParams.setDefoggingLight(checked);
            if (adjustParams.isDefoggingChanged()) {
                refreshPreview(true);
            }
        }

        @Override
        public void onStopTracking(int progress) {
            // In experience mode a release at 95 or more (100 minus experienceTolerance) closes
            // the guide, before the editable check.
            if (isExperience) {
                if (tipsGuideView != null && progress >= 100 - experienceTolerance) {
                    tipsGuideView.hide();
                }
            }

            if (!isEditable()) {
                return;
            }

            // The released value is written again and rendered, then the dehaze key is removed and
            // re-added only for non-zero strength, which moves it to the end of appliedKeys.
            adjustParams.setDefogging(progress);
            refreshPreview(true);
            appliedKeys.remove("dehaze");
            appliedLabels.remove("dehaze");
            if (progress != 0) {
                appliedKeys.add("dehaze");
                appliedLabels.put("dehaze", context.getString(currentFilterType.getAdJustStrId()));
            }
            updateAppliedState(progress);

            // The pro check runs after the key list is up to date, so it sees whether dehaze is
            // now applied.
            handleKeyChange("dehaze");
        }
    };

    public AdjustFeature(EditorHost host) {
        super(host);
    }

    private void resetAfterApply() {
    }

    /**
     * Scales one tone range's offset pair by progress/100 and writes it into that range's R and B
     * setters, with the strength as its B threshold and rgbHueScale as its R threshold. Example:
     * progress 50 with offsets {100, -50} writes R 50, B -25 and threshold 0.5. Type 1 is shadows,
     * 3 highlights, anything else midtones.
     */
    private void applyRgbTool(int type, float[] offsets, int progress) {
        float density = progress * 0.01f;
        float baseChannel = offsets[0] * density;
        float accentChannel = offsets[1] * density;
        if (type == 1) {
            adjustParams.setDarkR(baseChannel);
            adjustParams.setDarkB(accentChannel);
            RgbParams rgbToolParams = adjustParams.rgbToolParams;
            rgbToolParams.darkBThreshold = density;
            rgbToolParams.darkRThreshold = rgbHueScale;
            progressByType.put(1, progress);
        } else if (type == 3) {
            adjustParams.setLightR(baseChannel);
            adjustParams.setLightB(accentChannel);
            progressByType.put(3, progress);
            RgbParams rgbToolParams = adjustParams.rgbToolParams;
            rgbToolParams.lightBThreshold = density;
            rgbToolParams.lightRThreshold = rgbHueScale;
        } else {
            adjustParams.setMiddleR(baseChannel);
            adjustParams.setMiddleB(accentChannel);
            progressByType.put(2, progress);
            RgbParams rgbToolParams = adjustParams.rgbToolParams;
            rgbToolParams.midBThreshold = density;
            rgbToolParams.midRThreshold = rgbHueScale;
        }
        // Re-renders, then marks the RGB button applied while rgbToolParams reports any change.
        refreshPreview(true);
        selectedButton.setApplied(adjustParams.rgbToolParams.isModified());
    }

    /**
     * Empties the curve container, taking the curve layer off screen; every branch of onClick
     * except CURVE calls it, so the layer is only present while CURVE is open.
     */
    private void removeToolViews() {
        curveContainer.removeAllViews();
    }

    // Accessors for TipsStepClickListener, the experience guide's step listener.
    static HSLView getHslView(AdjustFeature feature) {
        return feature.hslView;
    }

    static void markExperience(AdjustFeature feature) {
        feature.markExperienceDone();
    }

    /** The experience guide has run through its steps: the feature closes, as after a cancel. */
    void onTipsGuideFinished() {
        onCancelClick();
    }

    /**
     * Stores the done flag under experience_ plus featureKey, or experienceTag when no key was
     * set; isExperienceDone reads the same key.
     */
    private void markExperienceDone() {
        SPUtils.getInstance().put("experience_" + (featureKey != null ? featureKey : experienceTag), true);
    }

    /**
     * Adds the curve panel's layer view full size into curveContainer, bottom-aligned and lifted
     * by bottomMarginPx; onClick's early return on re-tapping CURVE and removeToolViews on leaving
     * keep it from being added twice.
     */
    private void showCurveView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = bottomMarginPx;
        ViewGroup root = curveView.getLayerView();
        curveContainer.addView(root, layoutParams);
    }

    /**
     * Switches the RGB panel to tone range type and reloads that range's saved strength (0 if
     * unset) and hue (128 if unset) into the controls, repainting the swatch from the hue bar's
     * current colour.
     */
    private void selectRgbType(int type) {
        rgbSelectedType = type;
        int displayedProgress = progressByType.get(type, 0);
        int displayedHue = hueByType.get(type, 128);
        if (type == 2) {
            hueColorBar.setBlendColor(80);
        } else if (type == 3) {
            hueColorBar.setBlendColor(140);
        } else {
            hueColorBar.setBlendColor(0);
        }
        // The strength slider's listener ignores this programmatic change, so no RGB value is
        // rewritten here.
        rgbSeekBar.setProgress(displayedProgress);
        colorPreviewView.setBackgroundDrawable(createHueGradient(hueColorBar.getCurrentHuePoint().getColor()));
        hueColorBar.setProgress(displayedHue);
    }

    /**
     * Shows progress minus 100, with a plus sign when positive: 170 reads +70, 100 reads 0, 60
     * reads -40; the button is marked applied for any non-zero result.
     */
    private void updateClarityLabel(int progress) {
        int sharpness = progress - 100;
        CharSequence label = context.getText(getStringIdFor(AdjustFilterType.CLARITY));
        String value = sharpness <= 0 ? String.valueOf(sharpness) : "+".concat(String.valueOf(sharpness));
        valueTextView.setText(label + " " + value);
        updateAppliedState(sharpness);
    }

    /**
     * Used by recipe restore: unselects the previous button, marks the indexed one applied and
     * makes it selectedButton without selecting it.
     */
    private void selectNavButton(int index) {
        if (null != selectedButton) {
            selectedButton.setSelected(false);
        }
        FotorNavigationNewIndicatorButton button = (FotorNavigationNewIndicatorButton) buttonContainer.getChildAt(index);
        button.setApplied(true);
        selectedButton = button;
    }

    /**
     * Hue label with a plus sign for positive values, e.g. 180 reads +180.
     */
    private void updateHueLabel(int hueValue) {
        String suffix = hueValue <= 0 ? String.valueOf(hueValue) : "+".concat(String.valueOf(hueValue));
        String prefix = context.getResources().getString(R.string.fotor_adjust_rgb_hue);
        hueValueText.setText(prefix + " " + suffix);
    }

    /**
     * Saturation label for the range the chooser reports as selected, read from progressByType
     * with 0 when unset.
     */
    private void updateSaturationLabel() {
        int saturationValue = progressByType.get(rgbTypeChooser.getSelectedType(), 0);
        String suffix = saturationValue <= 0 ? String.valueOf(saturationValue) : "+".concat(String.valueOf(saturationValue));
        String prefix = context.getResources().getString(R.string.fotor_adjust_saturation);
        saturationValueText.setText(prefix + " " + suffix);
    }

    /**
     * Zero clears the applied mark; any other value, negative included, sets it.
     */
    private void updateAppliedState(int progress) {
        if (progress == 0) {
            selectedButton.setApplied(false);
        } else {
            selectedButton.setApplied(true);
        }
    }

    /**
     * Title comes from filterType's string and the number from currentFilterType's display value;
     * callers pass currentFilterType, so both refer to one tool. Example: display value 25 reads
     * as the title followed by +25 and marks the button applied.
     */
    private void updateFilterLabel(AdjustFilterType filterType) {
        int currentValue = getDisplayValue(currentFilterType);
        CharSequence label = context.getText(getStringIdFor(filterType));
        String value = currentValue <= 0 ? String.valueOf(currentValue) : "+".concat(String.valueOf(currentValue));
        valueTextView.setText(label + " " + value);
        updateAppliedState(currentValue);
    }

    /**
     * Sends a basic-editor analytics event with is_valid from the last refresh: a click reports
     * the tapped tool and stores it in buttonPosition, while apply and cancel report every
     * modified tool param.
     */
    private void trackEvent(String action, String position) {
        if (appliedKeys != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("action_type", action);
            // Only a click carries a single position; other actions build the list from the
            // params.
            if (TextUtils.equals("click", action)) {
                buttonPosition = position;
                data.put("button_positions", Arrays.asList(new String[]{position}));
            } else {
                // Highlight and white-balance params each hold two tools, so their halves are
                // reported separately; other params report their name when modified.
                List<String> list = new ArrayList<>();
                if (adjustParams != null && adjustParams.toolParams != null) {
                    for (AdjustParams2 param : adjustParams.toolParams) {
                        if (param instanceof HighlightParams) {
                            HighlightParams hp = (HighlightParams) param;
                            if (hp.isValueChanged()) {
                                list.add("highlight");
                            }
                            if (hp.isShadowChanged()) {
                                list.add("shadow");
                            }
                        } else if (param instanceof WhiteBalanceParams) {
                            WhiteBalanceParams wp = (WhiteBalanceParams) param;
                            if (wp.isTemperatureChanged()) {
                                list.add("temp");
                            }
                            if (wp.isTintChanged()) {
                                list.add("tint");
                            }
                        } else {
                            if (param.isModified()) {
                                list.add(param.name);
                            }
                        }
                    }
                }
                data.put("button_positions", list);
            }

            data.put("is_valid", isValid);
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_basic", data);
        }
    }

    /**
     * Cancels a running fade, then starts one in the direction animationEnabled picks, so repeated
     * calls alternate between showing and hiding the tools.
     */
    private void startPanelAnimation() {
        if (isAnimating) {
            if (null != panelAnimator) {
                panelAnimator.cancel();
            }
        }
        panelAnimator = createPanelAnimator();
        panelAnimator.start();
    }

    /**
     * Fixes the button order; these indices become button tags and are used by onPendingTag's
     * selectNavButton calls and the index 0 defog checks, so a reorder must update those too.
     */
    private AdjustFilterType[] buildFilterTypes() {
        proChecker.getState2();
        return new AdjustFilterType[]{
                AdjustFilterType.DEFOGGING,
                AdjustFilterType.EXPOSURE,
                AdjustFilterType.BRIGHTNESS,
                AdjustFilterType.CONTRAST,
                AdjustFilterType.VIBRANCE,
                AdjustFilterType.SATURATION,
                AdjustFilterType.CLARITY,
                AdjustFilterType.SHARPEN,
                AdjustFilterType.VIGNETTE,
                AdjustFilterType.HIGHLIGHT,
                AdjustFilterType.SHADOW,
                AdjustFilterType.COLOR_LEVELS,
                AdjustFilterType.TEMP,
                AdjustFilterType.TINT,
                AdjustFilterType.DENOISE,
                AdjustFilterType.HSL,
                AdjustFilterType.CURVE,
                AdjustFilterType.RGB,
                AdjustFilterType.FILM
        };
    }

    /**
     * Left-to-right strip from the colour at alpha 0 to the same colour fully opaque, used as the
     * RGB panel's swatch.
     */
    private Drawable createHueGradient(int color) {
        int transparentColor = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
        int solidColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{transparentColor, solidColor});
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    /**
     * Fades the switcher out in 100 ms and hides it; only a completed fade sets animationEnabled
     * back to true, a cancelled one leaves it as it was.
     */
    private ObjectAnimator createHideAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolsSwitcher, "alpha", 1f, 0f);
        animator.setDuration(100);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                isAnimating = false;
                toolsSwitcher.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                toolsSwitcher.setVisibility(View.INVISIBLE);
                isAnimating = false;
                animationEnabled = true;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                isAnimating = true;
            }
        });
        return animator;
    }

    /**
     * Makes the switcher visible as the fade starts so the fade is seen; completion sets
     * animationEnabled false so the next toggle hides, and a cancel still leaves it visible.
     */
    private ObjectAnimator createShowAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolsSwitcher, "alpha", 0f, 1f);
        animator.setDuration(100);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                isAnimating = false;
                toolsSwitcher.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
                animationEnabled = false;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                toolsSwitcher.setVisibility(View.VISIBLE);
                isAnimating = true;
            }
        });
        return animator;
    }

    /**
     * Looks filterType up in filterTypes and returns its string id; a type missing from the array
     * falls back to index 0's string.
     */
    private int getStringIdFor(AdjustFilterType filterType) {
        int index = 0;
        for (int i = 0; i < filterTypes.length; i++) {
            if (filterType == filterTypes[i]) {
                index = i;
                break;
            }
        }
        return filterTypes[index].getAdJustStrId();
    }

    /**
     * Most recently re-added applied key, or an empty string when none is applied.
     */
    private String getLastKey() {
        if (appliedKeys.isEmpty()) {
            return "";
        }
        return appliedKeys.get(appliedKeys.size() - 1);
    }

    /**
     * Maps a hue bar position within one of six segments to the {R, B} offset pair; ratio is
     * position/length and a channel a segment leaves alone stays at -100 for R and 100 for B.
     * Example: segment 0 at ratio 0.25 gives {50, -25}; segment 2 at ratio 0.5 gives {-100, 25}.
     * Any other segment gives {0, 0}.
     */
    private float[] computeHueRange(int segment, int position, int length) {
        float ratio = (float) position / length;
        float maxChannel = -100f;
        float minChannel = 100f;
        if (segment == 0) {
            maxChannel = 100f - 200f * ratio;
            minChannel = ratio * -100f;
        } else if (segment == 1) {
            minChannel = ratio * 100f - 100f;
        } else if (segment == 2) {
            minChannel = ratio * 50f;
        } else if (segment == 3) {
            minChannel = ratio * 50f + 50f;
        } else if (segment == 4) {
            maxChannel = ratio * 200f - 100f;
        } else if (segment == 5) {
            maxChannel = 100f;
            minChannel = 100f - ratio * 100f;
        } else {
            maxChannel = 0f;
            minChannel = 0f;
        }
        return new float[]{maxChannel, minChannel};
    }

    private ObjectAnimator createPanelAnimator() {
        return animationEnabled ? createShowAnimator() : createHideAnimator();
    }

    /**
     * Runs after a release or image drag with the key of the tool just changed, and only while the
     * feature is active. Subscribers lose the pro badge. For others with any applied pro key, the
     * analytics name, label and trial guide are pointed at a key, then
     * PaidFeatureUtils.guardSubscribeFeature may take over; the badge shows only when the guard
     * declines, and is hidden when nothing is applied.
     */
    private void handleKeyChange(String analyticValue) {
        if (!isEditable()) {
            return;
        }

        // isContains is taken before any branch, so the final bookkeeping uses the same answer.
        boolean isPro = SubscribeManager.getInstance().isProUser();
        boolean isContains = appliedKeys.contains(analyticValue);

        if (isPro) {
            setProBadgeVisible(false);
        } else {
            boolean containsValue = !appliedKeys.isEmpty();
            if (containsValue) {
                String targetKey;
                // A key that is not applied leaves pendingKeys and the prompt names the last
                // applied key; an applied key joins pendingKeys and is named itself. Example:
                // appliedKeys [dehaze, HSL] and a brightness release name HSL.
                if (!isContains) {
                    targetKey = getLastKey();
                    pendingKeys.remove(analyticValue);
                } else {
                    pendingKeys.add(analyticValue);
                    targetKey = analyticValue;
                }
                currentAnalyticName = targetKey;
                currentAnalyticValue = appliedLabels.get(targetKey);
                if (proTrialGuide != null) {
                    proTrialGuide.setTag(currentAnalyticName.toLowerCase());
                    proTrialGuide.setSource(currentAnalyticName.toLowerCase());
                    proTrialGuide.setEffectName(getFeatureType().name().toLowerCase());
                }
            }

            Log.d(logTag, "handleProGuide() called with: analyticValue = [" + analyticValue + "]" + " containsValue=" + containsValue);
            // When the guard handles it the method returns before listeners are notified; the
            // lambda records the key so a later resume can reset that tool.
            if (containsValue && PaidFeatureUtils.guardSubscribeFeature(this, context, () -> setScriptKey(analyticValue))) {
                return;
            }
            setProBadgeVisible(containsValue);
        }

        // Listeners hear of the update only while some pro key is applied.
        if (!appliedKeys.isEmpty()) {
            if (callback != null) {
                callback.onFeatureUpdated(this);
            }
        }

        // Notes the key once, for unsubscribed users releasing an applied pro tool.
        if (!isPro && isContains && !shownProGuideKeys.containsKey(analyticValue)) {
            shownProGuideKeys.put(analyticValue, Boolean.TRUE);
        }
    }

    /**
     * On resume a non-subscriber loses every applied key and the tool named by lastScriptKey
     * returns to its default: film grain and dehaze panels reset, clarity's slider goes to 100,
     * and the two keys compared with imported constants reset the HSL seek bars or the denoise
     * panel. A subscriber only has lastScriptKey cleared.
     */
    private void resetToolState() {
        if (!SubscribeManager.getInstance().isProUser()) {
            appliedKeys.clear();
            if (Objects.equals(lastScriptKey, "film_grain")) {
                filmGrainPanel.resetDefaults();
            } else if (Objects.equals(lastScriptKey, dPpcxEu.AxCxuIGqjlIZJ)) {
                hslView.resetSeekBars();
            } else if (Objects.equals(lastScriptKey, nWYE.VfMTUFfoLdIA)) {
                denoisePanel.reset();
            } else if (Objects.equals(lastScriptKey, "clarity")) {
                valueSeekBar.setProgress(100);
            } else if (Objects.equals(lastScriptKey, "dehaze")) {
                defoggingPanel.resetProgress();
            }
        } else {
            lastScriptKey = "";
        }
    }

    private boolean isProIconWeak() {
        return RemoteConfigManager.getInstance().isWeakProIcon();
    }

    /**
     * Callback for the subscription guard; records the key whose tool resetToolState resets later.
     */
    Unit setScriptKey(String script) {
        lastScriptKey = script;
        return null;
    }

    // Swallows touches on the tools panel so they don't reach the image below.
    static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Opens the tool whose enum name equals flag, ignoring case, by a click with analytics
     * suppressed. Returns true when nothing more is needed: an empty flag, or the first tool when
     * it is DEFOGGING, already open from initViews, so only its panel is refilled from modified
     * params. Returns false after a click or when no name matches, letting onPendingTag continue
     * to recipe restore.
     */
    private boolean selectByName(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return true;
        }
        // In experience mode the tag also becomes featureKey, which picks the guide and dialog
        // texts.
        if (isExperience) {
            featureKey = flag;
        }
        for (int i = 0; i < filterTypes.length; i++) {
            if (flag.equalsIgnoreCase(filterTypes[i].name())) {
                // The defog panel is the initial panel, so clicking it would only swap in what is
                // already shown.
                if (0 == i && filterTypes[0] == AdjustFilterType.DEFOGGING) {
                    if (null != adjustParams) {
                        if (adjustParams.defoggingToolsParams.isModified()) {
                            defoggingPanel.setSeekProgress((int) adjustParams.defoggingToolsParams.getProgress());
                            defoggingPanel.setSwitchChecked(adjustParams.defoggingToolsParams.isEnabled());
                        }
                    }
                    return true;
                }
                // The flag keeps this simulated click out of analytics and is cleared right after.
                suppressAnalytics = true;
                onClick(buttonContainer.getChildAt(i));
                suppressAnalytics = false;
            }
        }
        return false;
    }

    /**
     * Scrolls the strip so the view ends up centred on screen.
     */
    private void scrollToView(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        // Example: screen 1080, button 200 wide with its left edge at 900 gives offset 440 and a
        // scroll of 460, leaving the button spanning 440 to 640 around the centre 540.
        float offset = (DeviceUtils.getScreenWidth() / 2f) - (view.getWidth() / 2f);
        scrollView.scrollBy((int) (position[0] - offset), 0);
    }

    /**
     * Experience dialog title chosen by featureKey, or experienceTag when no key is set, ignoring
     * case; other keys give null.
     */
    protected String getExperienceTitle() {
        String key = featureKey != null ? featureKey : experienceTag;
        if ("hsl".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_hsl_title);
        } else if ("DEFOGGING".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_dehaze_title);
        } else if ("CLARITY".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_clarity_title);
        } else if ("DENOISE".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_denoise_title);
        } else if ("FILM".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_film_title);
        }
        return null;
    }

    /**
     * Writes valueSeekBar's progress into the param of the open single-value tool, refreshes the
     * label and re-renders; nothing happens before the feature is active.
     */
    protected void applyFilterValue(SeekBar seekBar, int progress, boolean fromUser) {
        if (!isEditable()) {
            return;
        }
        // Slider centre is 100: progress 130 becomes +30, 60 becomes -40.
        int proggress100Base = progress - 100;
        // Absorb at 100 with size 2 is set again on every change, then turned off below for
        // SHARPEN and VIGNETTE.
        valueSeekBar.setNeedAbsorb(true);
        valueSeekBar.setAdsorbValue(100);
        valueSeekBar.setADSORB_SIZE(2);
        if (currentFilterType == AdjustFilterType.BRIGHTNESS) {
            adjustParams.setBrightness(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.CONTRAST) {
            adjustParams.setContrast(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.SATURATION) {
            adjustParams.setSaturation(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.SHARPEN) {
            // Halved value, e.g. progress 130 gives 65; getDisplayProgress doubles it back.
            adjustParams.setSharpening(progress / 2f);
            valueSeekBar.setNeedAbsorb(false);
        } else if (currentFilterType == AdjustFilterType.VIGNETTE) {
            adjustParams.setVignette(progress / 2f);
            valueSeekBar.setNeedAbsorb(false);
        } else if (currentFilterType == AdjustFilterType.SHADOW) {
            adjustParams.setShadows(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.HIGHLIGHT) {
            adjustParams.setHighlights(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.TEMP) {
            adjustParams.setTemperature(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.TINT) {
            adjustParams.setTint(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.EXPOSURE) {
            adjustParams.setExposure(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.VIBRANCE) {
            adjustParams.setVibrance(proggress100Base);
        } else if (currentFilterType == AdjustFilterType.CLARITY) {
            adjustParams.setClarity(proggress100Base);
            updateClarityLabel(progress);
        }
        LogUtils.d(progress, proggress100Base);
        if (currentFilterType != AdjustFilterType.CLARITY) {
            updateFilterLabel(currentFilterType);
        }
        // Re-renders, or shows the source when every value is back at default.
        refreshPreview(true);
    }

    @Override
    public View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_zoom_draw_panel, null);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_adjust);
    }

    /**
     * Shows the untouched source while the image is pressed; onTouchUp puts previewBitmap back.
     */
    @Override
    public void onLongPress2(AutoFitImageView view) {
        imageView.setImageBitmap(sourceBitmap, false);
    }

    /**
     * Release of a two-slider panel's second slider: film grain may advance the guide and rebuilds
     * the film_grain key, denoise rebuilds its key, color levels only runs the pro check.
     */
    @Override
    public void onSecondTrackingStop(String type, int progress) {
        if (TextUtils.equals(type, AdjustFilterType.FILM.name())) {
            // Advances when the release lies within experienceTolerance of the tip's target, e.g.
            // target 60 and release 57.
            if (isExperience && tipsGuideView != null && tipsGuideView.getCurrentTips() != null && experienceTolerance >= Math.abs(tipsGuideView
                    .getCurrentTips().getToProgress() - progress)) {
                tipsGuideView.advanceToStep(1);
            }
            // The key is removed and re-added only while film grain is changed, moving it to the
            // end of appliedKeys.
            appliedKeys.remove("film_grain");
            appliedLabels.remove("film_grain");
            if (adjustParams.isFilmGrainChanged()) {
                appliedKeys.add("film_grain");
                appliedLabels.put("film_grain", context.getString(currentFilterType.getAdJustStrId()));
            }
            handleKeyChange("film_grain");
        } else if (TextUtils.equals(type, AdjustFilterType.COLOR_LEVELS.name())) {
            handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
        } else if (TextUtils.equals(type, AdjustFilterType.DENOISE.name())) {
            // Same rebuild for denoise, keyed by its event id.
            boolean isChanged = adjustParams.isDenoiseChangged();
            appliedKeys.remove(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE));
            appliedLabels.remove(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE));
            if (isChanged) {
                appliedKeys.add(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE));
                appliedLabels.put(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE), context.getString(currentFilterType.getAdJustStrId()));
            }
            handleKeyChange(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE));
        }
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.ADJUST;
    }

    protected void onLogEvent() {
        adjustParams.logEvent();
    }

    /**
     * isValid records whether any value differs from default; when none does, onResult copies the
     * source straight into the preview.
     */
    protected void refreshPreview(boolean needUpdate) {
        isValid = adjustParams.isApplied();
        if (!isValid) {
            onResult(sourceBitmap);
        }

        // Rendering is requested only when something is applied and needUpdate is set.
        if (needUpdate) {
            if (isValid) {
                adjustFilter.renderScript();
            }
        }
    }

    /**
     * Second slider of color levels sets black, of denoise the colour amount, of film grain the
     * thickness; the button's mark follows that tool's changed state, and the call re-renders for
     * any type.
     */
    @Override
    public void onSecondProgressChanged(String type, int progress) {
        if (!isEditable()) {
            return;
        }
        if (TextUtils.equals(type, AdjustFilterType.COLOR_LEVELS.name())) {
            adjustParams.setColorLevelsBlack(progress);
            selectedButton.setApplied(adjustParams.isColorLevelChanged());
        }
        if (TextUtils.equals(type, AdjustFilterType.DENOISE.name())) {
            adjustParams.setDenoiseColor(progress);
            selectedButton.setApplied(adjustParams.isDenoiseChangged());
        }
        if (TextUtils.equals(type, AdjustFilterType.FILM.name())) {
            adjustParams.setFilmGrainThickness(progress);
            selectedButton.setApplied(adjustParams.isFilmGrainChanged());
        }
        refreshPreview(true);
    }

    /**
     * After an image drag: for dehaze and clarity, the two drag-driven tools flagged pro, the key
     * is rebuilt as on a slider release; the pro check then runs for whichever tool is open.
     */
    @Override
    public void onScrollEnd(AutoFitImageView view) {
        // The comparison goes through event ids of currentFilterType and the two tools.
        if (AdjustFilterType.eventIdOf(currentFilterType).equals(AdjustFilterType.eventIdOf(AdjustFilterType.DEFOGGING)) || AdjustFilterType
                .eventIdOf(currentFilterType).equals(AdjustFilterType.eventIdOf(AdjustFilterType.CLARITY))) {
            appliedKeys.remove(AdjustFilterType.eventIdOf(currentFilterType));
            appliedLabels.remove(AdjustFilterType.eventIdOf(currentFilterType));
            boolean tmp = false;
            if (AdjustFilterType.eventIdOf(currentFilterType).equals(AdjustFilterType.eventIdOf(AdjustFilterType.DEFOGGING))) {
                tmp = adjustParams.isDefoggingChanged();
            } else if (AdjustFilterType.eventIdOf(currentFilterType).equals(AdjustFilterType.eventIdOf(AdjustFilterType.CLARITY))) {
                tmp = adjustParams.isClarityChanged();
            }
            // Re-added only while the tool is changed, moving it to the end of appliedKeys.
            if (tmp) {
                appliedKeys.add(AdjustFilterType.eventIdOf(currentFilterType));
                appliedLabels.put(AdjustFilterType.eventIdOf(currentFilterType), context.getString(currentFilterType.getAdJustStrId()));
            }
        }
        handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
    }

    /**
     * Release of a two-slider panel's first slider: denoise may close the guide and rebuilds its
     * key, color levels only runs the pro check, film grain may advance the guide and rebuilds its
     * key.
     */
    @Override
    public void onFirstTrackingStop(String type, int progress) {
        if (TextUtils.equals(type, AdjustFilterType.DENOISE.name())) {
            // The denoise guide has no target progress; a release at 95 or more (100 minus
            // tolerance) closes it.
            if (isExperience && progress >= 100 - experienceTolerance) {
                if (tipsGuideView != null) {
                    tipsGuideView.hide();
                }
            }
            appliedKeys.remove(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE));
            appliedLabels.remove(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE));
            if (adjustParams.isDenoiseChangged()) {
                appliedKeys.add(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE));
                appliedLabels.put(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE), context.getString(currentFilterType.getAdJustStrId()));
            }
            handleKeyChange(AdjustFilterType.eventIdOf(AdjustFilterType.DENOISE));
        } else if (TextUtils.equals(type, AdjustFilterType.COLOR_LEVELS.name())) {
            handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
        } else if (TextUtils.equals(type, AdjustFilterType.FILM.name())) {
            if (isExperience && tipsGuideView != null && tipsGuideView.getCurrentTips() != null && experienceTolerance >= Math.abs
                    (tipsGuideView.getCurrentTips().getToProgress() - progress)) {
                tipsGuideView.advanceToStep(0);
            }
            appliedKeys.remove("film_grain");
            appliedLabels.remove("film_grain");
            if (adjustParams.isFilmGrainChanged()) {
                appliedKeys.add("film_grain");
                appliedLabels.put("film_grain", context.getString(currentFilterType.getAdJustStrId()));
            }
            handleKeyChange("film_grain");
        }
    }

    /**
     * Builds the guide for featureKey: a list of tips and a list of target views matched by
     * position, then a step listener for that tool. The targets come from panels created in
     * initViews, so this runs from onEnter after the pending tag has set featureKey.
     */
    protected void startFeatureExperienceStep() {
        Log.d(logTag, "startFeatureExperienceStep() called");
        // The guide view comes from the host; the skip button is handed over before the steps.
        tipsGuideView = TipsGuideController.getInstance().findTipsGuideView(host);
        tipsGuideView.setSkipView(skipView);
        if ("HSL".equalsIgnoreCase(featureKey)) {
            // Five HSL steps: steps 2, 3 and 5 ask for a slide to 0, 200 and 40 on the hue,
            // saturation and hue sliders; steps 1 and 4 point at color list rows.
            ArrayList<FOTipsGuideView.TipItem> tips = new ArrayList<>();
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_hsl_step1)).build());
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_hsl_step2)).setNeedSlide(true).setToProgress(0)
                    .setRectFlag(true).build());
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_hsl_step3)).setNeedSlide(true)
                    .setToProgress(200).setRectFlag(true).build());
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_hsl_step4)).build());
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_hsl_step5)).setNeedSlide(true).setToProgress(40)
                    .build());
            tipsGuideView.setFeatureExperience(tips);
            // Rows at positions 2 and 5 of the color list are the targets of the two steps without
            // a slide.
            ViewGroup colorRecyclerView = hslView.getColorRecyclerView();
            List<View> targets = new ArrayList<>();
            targets.add(colorRecyclerView.getChildAt(2));
            targets.add(hslView.getHueSeekbar());
            targets.add(hslView.getSeekSat());
            targets.add(colorRecyclerView.getChildAt(5));
            targets.add(hslView.getHueSeekbar());
            tipsGuideView.showStep("", targets);
            tipsGuideView.setFeatureStepClickListener(new TipsStepClickListener(this));
        } else if ("DEFOGGING".equalsIgnoreCase(featureKey)) {
            ArrayList<FOTipsGuideView.TipItem> tips = new ArrayList<>();
            // No target progress: completion is checked in the defog listener's onStopTracking at
            // 95 or more.
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_dehaze_step)).setNeedSlide(true).build());
            tipsGuideView.setFeatureExperience(tips);
            SeekBar seekBar = defoggingPanel.getSeekBar();
            List<View> targets = new ArrayList<>();
            targets.add(seekBar);
            tipsGuideView.showStep("", targets);
            tipsGuideView.setFeatureStepClickListener(new DehazeStepClickListener(this));
        } else if ("CLARITY".equalsIgnoreCase(featureKey)) {
            ArrayList<FOTipsGuideView.TipItem> tips = new ArrayList<>();
            // Target 170, i.e. +70; onStopTrackingTouch closes the guide at 165 or more.
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_clarity_step)).setNeedSlide(true).setToProgress(170)
                    .build());
            tipsGuideView.setFeatureExperience(tips);
            List<View> targets = new ArrayList<>();
            targets.add(valueSeekBar);
            tipsGuideView.showStep("", targets);
            tipsGuideView.setFeatureStepClickListener(new ClarityStepClickListener(this));
        } else if ("DENOISE".equalsIgnoreCase(featureKey)) {
            ArrayList<FOTipsGuideView.TipItem> tips = new ArrayList<>();
            // No target progress; onFirstTrackingStop closes the guide at 95 or more on the first
            // denoise slider.
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_denoise_step)).setNeedSlide(true).build());
            tipsGuideView.setFeatureExperience(tips);
            List<View> targets = new ArrayList<>();
            targets.add(denoisePanel.getFirstSeekBar());
            tipsGuideView.showStep("", targets);
            tipsGuideView.setFeatureStepClickListener(new DenoiseStepClickListener(this));
        } else if ("Film".equalsIgnoreCase(featureKey)) {
            ArrayList<FOTipsGuideView.TipItem> tips = new ArrayList<>();
            // First slider to 100, then second to 60; the two tracking-stop handlers advance the
            // guide when a release lands within tolerance.
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_film_step1)).setNeedSlide(true).setToProgress(100)
                    .build());
            tips.add(new FOTipsGuideView.TipItem.Builder().setTips(context.getString(R.string.experience_film_step2)).setNeedSlide(true).setToProgress(60)
                    .build());
            tipsGuideView.setFeatureExperience(tips);
            List<View> targets = new ArrayList<>();
            targets.add(filmGrainPanel.getFirstSeekBar());
            targets.add(filmGrainPanel.getSecondSeekBar());
            tipsGuideView.showStep("", targets);
            tipsGuideView.setFeatureStepClickListener(new FilmStepClickListener(this));
        }
    }

    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.AdvanceAdjust.name().toLowerCase();
    }

    /**
     * Experience mode has no help button.
     */
    @Override
    protected View getHelpView() {
        if (isExperience) {
            return null;
        }
        return navigationBar.getHelpButton();
    }

    /**
     * Resume also reverts the tool whose key the subscription guard recorded, for non-subscribers.
     */
    @Override
    protected void onFeatureResume() {
        super.onFeatureResume();
        resetToolState();
    }

    /**
     * Hue bar moved: the segment and position become an offset pair, the increment becomes
     * rgbHueScale and the label, and the range being edited is re-applied with its current
     * strength.
     */
    @Override
    public void onHueChanged(HueColorBar colorBar, int color, int type, int hue, int hueAngle, int increment) {
        // type is the segment index and hueAngle the segment length for computeHueRange.
        float[] ratios = computeHueRange(type, hue, hueAngle);
        float hueValue = increment;
        // Example: increment 64 gives a scale of 0.25.
        rgbHueScale = 1.0f * hueValue / 256.0f;
        int currentProgress = rgbSeekBar.getProgress();
        // Pair and raw increment are stored under the range being edited, so leaving the range and
        // coming back restores both.
        if (rgbSelectedType == 1) {
            shadowOffsets[0] = ratios[0];
            shadowOffsets[1] = ratios[1];
            hueByType.put(1, increment);
        } else if (rgbSelectedType == 3) {
            hueByType.put(3, increment);
            highlightOffsets[0] = ratios[0];
            highlightOffsets[1] = ratios[1];
        } else {
            hueByType.put(2, increment);
            midtoneOffsets[0] = ratios[0];
            midtoneOffsets[1] = ratios[1];
        }
        // With strength 0 the R and B values written are 0, since applyRgbTool scales the pair by
        // progress/100.
        applyRgbTool(rgbSelectedType, ratios, currentProgress);
        // 1.40625 is 360/256, so increment 128 shows as 180 and 256 as 360.
        updateHueLabel((int) (hueValue * 1.40625f));
        // Swatch repainted from the colour the bar reports.
        colorPreviewView.setBackgroundDrawable(createHueGradient(color));
    }

    /**
     * HSL hue slider released: in experience mode a release within tolerance of the current tip's
     * target advances the guide, then the HSL key is rebuilt and checked.
     */
    @Override
    public void onHueTouchEnd(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (tipsGuideView != null && tipsGuideView.getCurrentTips() != null) {
            if (tipsGuideView.getCurrentTips().isNeedSlide()) {
                if (isExperience && tipsGuideView != null && experienceTolerance >= Math.abs(tipsGuideView.getCurrentTips().getToProgress() -
                        progress)) {
                    tipsGuideView.advanceToStep(tipsGuideView.getFeatureStep());
                }
            } else {
                if (isExperience && tipsGuideView != null && experienceTolerance >= Math.abs(tipsGuideView.getCurrentTips().getToProgress() -
                        progress)) {
                    tipsGuideView.advanceToStep(tipsGuideView.getFeatureStep());
                }
            }
        }

        // Removed and re-added only while HSL is changed, moving it to the end of appliedKeys.
        appliedKeys.remove("HSL");
        appliedLabels.remove("HSL");
        if (adjustParams.isHSLChanged()) {
            appliedKeys.add("HSL");
            appliedLabels.put("HSL", context.getString(currentFilterType.getAdJustStrId()));
        }
        handleKeyChange("HSL");
    }

    /**
     * Apply style sends the user to the store instead; otherwise previewBitmap and the params go
     * to the callback and the apply is reported.
     */
    @Override
    public void onApply() {
        // Checked first, so in apply style nothing is handed to the callback.
        if (callback != null && navigationBar.isApplyStyle()) {
            StoreNavigator.openStore(context, PluginTypeUtils.toolTypeId, true);
            AnalyticsHub.reportSingle("edit_adjust_apply_success", "item", "pro");
            return;
        }
        // Records the preview's size in the params before handing both on.
        adjustParams.setPreviewSize(previewBitmap.getWidth(), previewBitmap.getHeight());
        callback.onFeatureApplied(this, previewBitmap, adjustParams);
        resetAfterApply();
        AnalyticsHub.reportSingle("edit_adjust_apply_success", "item", "applied");
        trackEvent("apply", null);
    }

    /**
     * Before any tool is chosen the feature key is reported; afterwards the key handleKeyChange
     * last chose, lower-cased.
     */
    public String getAnalyticName() {
        if (currentFilterType == null) {
            return getFeatureKey();
        }
        return currentAnalyticName.toLowerCase();
    }

    /**
     * Reads the flag markExperienceDone writes, false when never written.
     */
    protected boolean isExperienceDone() {
        return SPUtils.getInstance().getBoolean("experience_" + (featureKey != null ? featureKey : experienceTag), false);
    }

    public String getAnalyticValue() {
        return currentAnalyticValue;
    }

    /**
     * Slider progress to model value around centre 100, e.g. 150 gives 50.
     */
    @Override
    public int toModelValue(int progress) {
        return progress - 100;
    }

    public String getEventTag() {
        return "adjust";
    }

    /**
     * Writes one HSL colour's saturation, re-renders and updates the HSL mark.
     */
    @Override
    public void setSatValue(String colorName, int value, boolean fromUser) {
        // User changes apply even before the feature is active; only programmatic ones are
        // dropped.
        if (!fromUser && !isEditable()) {
            return;
        }
        adjustParams.setHsl(colorName, "saturation", value);
        refreshPreview(true);
        selectedButton.setApplied(adjustParams.isHSLChanged());
    }

    /** The RGB hue bar was released: the pro key of the present tool is checked, as after other drags. */
    @Override
    public void onTrackingStopped() {
        handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
    }

    /**
     * Curve edits re-render at once; the pro check waits for onCurveTouchEnd.
     */
    @Override
    public void onCurveChanged() {
        refreshPreview(true);
        selectedButton.setApplied(adjustParams.curveToolParams.isModified());
    }

    /** True while the pro badge shows and the user is not subscribed. */
    private boolean needsSubscribe() {
        return isProMarkShown() && !SubscribeManager.getInstance().isProUser();
    }

    /** Programmatic changes are ignored until the feature is open. */
    private boolean isEditable() {
        return isActive();
    }

    /** Opened from a recipe's adjust (FotorEditorActivity.launchWithRecipe). */
    private boolean isRecipe() {
        return recipeWrapper != null;
    }

    @Override
    protected boolean tryApply() {
        return checkSubscribe();
    }

    /**
     * Returns true when the result needs a subscription, after storing the preview for the
     * subscribe page and opening it with this feature's type as source.
     */
    protected boolean checkSubscribe() {
        boolean isLock = needsSubscribe();
        if (isLock) {
            prepareSubscribe();
            FOSubscribeHelper.handlerGoSubscribe(context, "", false, getFeatureType().name().toLowerCase());
        }
        return isLock;
    }

    /**
     * A drag on the image first shows the tools if they are hidden, then moves the open tool's
     * slider by the drag distance.
     */
    @Override
    public void onScroll2(AutoFitImageView view, float distanceX, float distanceY) {
        // animationEnabled true means the tools are set to fade in, so a drag brings them back.
        if (animationEnabled) {
            startPanelAnimation();
        }
        switch (currentFilterType) {
            case EXPOSURE:
            case BRIGHTNESS:
            case VIBRANCE:
            case CONTRAST:
            case SATURATION:
            case CLARITY:
            case SHARPEN:
            case VIGNETTE:
            case SHADOW:
            case HIGHLIGHT:
            case TEMP:
            case TINT: {
                // The AbsorbHelper turns the drag into a new progress; the flag makes
                // onProgressChanged treat the move as a user change.
                int diff = seekBarProgressMapper.computeProgress(valueSeekBar, distanceX, distanceY);
                programmaticProgress = true;
                valueSeekBar.setProgress(diff);
                break;
            }
            // Defog moves its panel's slider, whose listener then writes the value.
            case DEFOGGING: {
                int diff = seekBarProgressMapper.computeProgress(defoggingPanel.getSeekBar(), distanceX, distanceY);
                defoggingPanel.setSeekProgress(diff);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Toggles the tools panel as a tap does.
     */
    public void onInteractionStart() {
        startPanelAnimation();
    }

    /** A jump's pending tag names the tool to open (or, in recipe mode, restores the recipe's values). */
    @Override
    protected void onPendingTag(String flag) {
        // A handled tag ends here; otherwise only recipe mode does more.
        if (selectByName(flag)) {
            return;
        }
        // Recipe mode replaces the session params with the recipe's and fills the panels from it.
        if (isRecipe()) {
            // The filter is re-pointed at the new params; the curve panel gets them when CURVE
            // opens.
            adjustParams = new RecipeFilter(host.getService(PluginService.class)).buildAdjustParams(recipeWrapper);
            adjustFilter.setParams(adjustParams);
            // Checks run from the last button to the first, each marking its button applied and
            // overwriting flag, so the leftmost changed tool is the one opened. Example: HSL and
            // CONTRAST changed leave flag CONTRAST. Indices follow buildFilterTypes.
            if (adjustParams.filmGrainToolParams.isModified()) {
                selectNavButton(18);
                flag = "FILM";
            }
            if (adjustParams.rgbToolParams.isModified()) {
                selectNavButton(17);
                flag = "RGB";
            }
            if (adjustParams.curveToolParams.isModified()) {
                selectNavButton(16);
                flag = "CURVE";
            }
            if (adjustParams.isHSLChanged()) {
                selectNavButton(15);
                flag = "HSL";
            }
            if (adjustParams.isDenoiseChangged()) {
                selectNavButton(14);
                flag = "DENOISE";
            }
            if (adjustParams.isTintChanged()) {
                selectNavButton(13);
                flag = "TINT";
            }
            if (adjustParams.isTempChanged()) {
                selectNavButton(12);
                flag = "TEMP";
            }
            if (adjustParams.isColorLevelChanged()) {
                selectNavButton(11);
                flag = "COLOR_LEVELS";
            }
            if (adjustParams.isShadowChanged()) {
                selectNavButton(10);
                flag = "SHADOW";
            }
            if (adjustParams.isHighlightChanged()) {
                selectNavButton(9);
                flag = "HIGHLIGHT";
            }
            if (adjustParams.isVignetteChanged()) {
                selectNavButton(8);
                flag = "VIGNETTE";
            }
            if (adjustParams.isSharpenChanged()) {
                selectNavButton(7);
                flag = "SHARPEN";
            }
            if (adjustParams.isClarityChanged()) {
                selectNavButton(6);
                flag = "CLARITY";
            }
            if (adjustParams.isSaturationChanged()) {
                selectNavButton(5);
                flag = "SATURATION";
            }
            if (adjustParams.isVibranceChanged()) {
                selectNavButton(4);
                flag = "VIBRANCE";
            }
            if (adjustParams.isContrastChanged()) {
                selectNavButton(3);
                flag = "CONTRAST";
            }
            if (adjustParams.isBrightnessChanged()) {
                selectNavButton(2);
                flag = "BRIGHTNESS";
            }
            if (adjustParams.isExposureChanged()) {
                selectNavButton(1);
                flag = "EXPOSURE";
            }
            if (adjustParams.isDefoggingChanged()) {
                selectNavButton(0);
                flag = "DEFOGGING";
            } else {
                // The defog button starts selected from initViews, so its mark is cleared when the
                // recipe leaves dehaze unchanged.
                FotorNavigationNewIndicatorButton zeroIndexButton = ((FotorNavigationNewIndicatorButton) buttonContainer.getChildAt(0));
                zeroIndexButton.setApplied(false);
            }

            // Recipe fractions become control positions: saturation 0.35 gives strength 35, hue
            // 0.5 gives 128 (0.5 times 257, truncated).
            if (adjustParams.rgbToolParams.isModified()) {
                progressByType.put(1, (int) (recipeWrapper.adjusts.rgb.params.shadow.saturation * 100));
                progressByType.put(2, (int) (recipeWrapper.adjusts.rgb.params.midtonesObj.saturation * 100));
                progressByType.put(3, (int) (recipeWrapper.adjusts.rgb.params.highlights.saturation * 100));

                hueByType.put(1, (int) (recipeWrapper.adjusts.rgb.params.shadow.hue * 257));
                hueByType.put(2, (int) (recipeWrapper.adjusts.rgb.params.midtonesObj.hue * 257));
                hueByType.put(3, (int) (recipeWrapper.adjusts.rgb.params.highlights.hue * 257));
                // Only the range now shown is loaded into the controls; the others are read when
                // selectRgbType switches to them.
                rgbSeekBar.setProgress(progressByType.get(rgbSelectedType));
                hueColorBar.setProgress(hueByType.get(rgbSelectedType));
            }
            // Levels are offsets from the panel's default, e.g. whites 0.2 adds 20.
            if (adjustParams.colorLevelsToolParams.isModified()) {
                colorLevelsPanel.setFirstProgress((int) (colorLevelsPanel.getDefaultProgress() + recipeWrapper.adjusts.levels.params.whites *
                        100));
                colorLevelsPanel.setSecondProgress((int) (colorLevelsPanel.getDefaultProgress() + recipeWrapper.adjusts.levels.params.blacks *
                        100));
            }
            // Denoise and film grain fractions map to 0 to 100 scale progress, e.g. 0.4 gives 40.
            if (adjustParams.denoiseToolParams.isModified()) {
                denoisePanel.setFirstProgress((int) (recipeWrapper.adjusts.noiseReduction.params.luminace * 100));
                denoisePanel.setSecondProgress((int) (recipeWrapper.adjusts.noiseReduction.params.color * 100));
            }
            if (adjustParams.filmGrainToolParams.isModified()) {
                filmGrainPanel.setFirstProgress((int) (recipeWrapper.adjusts.filmGrain.params.intensity * 100));
                filmGrainPanel.setSecondProgress((int) (recipeWrapper.adjusts.filmGrain.params.roughnes * 100));
            }
            // Opens the chosen tool; its return value is not needed here.
            selectByName(flag);
            if (null != currentFilterType) {
                // Runs the pro check so the badge reflects the restored recipe.
                handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
            }
        }
    }

    /**
     * The filter is created in onEnter, so it may be null if the feature never entered.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (null != adjustFilter) {
            adjustFilter.release();
        }
    }

    /**
     * Ends a long-press compare by showing the edited preview again.
     */
    @Override
    public void onTouchUp(AutoFitImageView view) {
        imageView.setImageBitmap(previewBitmap, false);
    }

    /**
     * Writes one HSL colour's hue; user changes apply even before the feature is active.
     */
    @Override
    public void setHueValue(String colorName, int value, boolean fromUser) {
        if (!fromUser && !isEditable()) {
            return;
        }
        adjustParams.setHsl(colorName, "hue", value);
        refreshPreview(true);
        selectedButton.setApplied(adjustParams.isHSLChanged());
    }

    /**
     * Drops the image and matrix listener the view held for this feature.
     */
    @Override
    protected void onDetach() {
        super.onDetach();
        imageView.setImageBitmap(null);
        imageView.setMatrixChangeListener(null);
    }

    /**
     * HSL saturation slider released: in experience mode a release within tolerance of the tip's
     * target advances the guide, then the HSL key is rebuilt and checked.
     */
    @Override
    public void onSatTouchEnd(SeekBar seekBar) {
        if (tipsGuideView != null && tipsGuideView.getCurrentTips() != null && isExperience) {
            if (tipsGuideView != null && experienceTolerance >= Math.abs(tipsGuideView.getCurrentTips().getToProgress() -
                    seekBar.getProgress())) {
                tipsGuideView.advanceToStep(tipsGuideView.getFeatureStep());
            }
        }

        // Removed and re-added only while HSL is changed.
        appliedKeys.remove("HSL");
        appliedLabels.remove("HSL");
        if (adjustParams.isHSLChanged()) {
            appliedKeys.add("HSL");
            appliedLabels.put("HSL", context.getString(currentFilterType.getAdJustStrId()));
        }
        handleKeyChange("HSL");
    }

    /**
     * Marks the guide's steps as done so it stops guiding.
     */
    public void dismissTips() {
        if (tipsGuideView != null) {
            tipsGuideView.stepsDone = true;
        }
    }

    /**
     * Undoes onEnter's registrations: the subscription listener and the float overlay, plus the
     * HSL view's resources.
     */
    @Override
    protected void onClose() {
        super.onClose();
        hslView.release();
        SubscribeManager.getInstance().removeListener(this);
        host.removeOverlayView(floatLayout);
    }

    /**
     * First slider of color levels sets white, of denoise the luminance, of film grain the
     * intensity; the button's mark follows that tool's changed state and the call re-renders.
     */
    @Override
    public void onFirstProgressChanged(String type, int progress) {
        if (!isEditable()) {
            return;
        }
        if (TextUtils.equals(type, AdjustFilterType.COLOR_LEVELS.name())) {
            adjustParams.setColorLevelsWhite(progress);
            selectedButton.setApplied(adjustParams.isColorLevelChanged());
        }
        if (TextUtils.equals(type, AdjustFilterType.DENOISE.name())) {
            adjustParams.setDenoiseLuminance(progress);
            selectedButton.setApplied(adjustParams.isDenoiseChangged());
        }
        if (TextUtils.equals(type, AdjustFilterType.FILM.name())) {
            adjustParams.setFilmGrainIntensity(progress);
            selectedButton.setApplied(adjustParams.isFilmGrainChanged());
        }
        refreshPreview(true);
    }

    /**
     * Builds the three-stop gradients that onClick sets on valueSeekBar for TEMP and TINT, each
     * with white in the middle.
     */
    @Override
    protected void initData() {
        int blue = Color.parseColor("#2020DF");
        int white = Color.parseColor("#FFFFFF");
        int orange = Color.parseColor("#DF8020");
        temperatureGradientModel = new ToneParams.IntTriple(blue, white, orange);
        int magenta = Color.parseColor("#DF20DF");
        int green = Color.parseColor("#20DF20");
        tintGradientModel = new ToneParams.IntTriple(magenta, white, green);
    }

    /**
     * Starts a session: shows the float overlay, listens for subscription changes, fades the tools
     * in, clears pro keys and builds fresh bitmaps, params and filter before opening the pending
     * tool and, in experience mode, the guide.
     */
    @Override
    protected void onEnter() {
        super.onEnter();
        // Records the adjust tool as recently used.
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.adjust);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay stops above the footer.
        layoutParams.bottomMargin = getFooterHeight();
        host.addOverlayView(floatLayout, layoutParams);
        // Paired with removeListener in onClose.
        SubscribeManager.getInstance().addListener(this);
        // animationEnabled starts true, so the first call fades the tools in.
        startPanelAnimation();
        // Pro keys and prompt records reset for each session.
        appliedKeys.clear();
        shownProGuideKeys.clear();
        // Two copies of the source: previewBitmap is shown and overwritten by onResult,
        // filterBitmap is handed to the filter, and sourceBitmap is what long press and an
        // unapplied state show.
        previewBitmap = BitmapUtils.copy(sourceBitmap, sourceBitmap.getConfig());
        Bitmap filterBitmap = BitmapUtils.copy(sourceBitmap, sourceBitmap.getConfig());
        imageView.setImageBitmap(previewBitmap);
        // Fresh params: earlier session values are dropped unless a recipe restore replaces them.
        adjustParams = new AdjustParams();
        // The feature is passed as the filter's owner and listener.
        adjustFilter = new AdjustFilter(this, sourceBitmap, filterBitmap, adjustParams, this);
        adjustFilter.setTextureLoader(new AssetTextureLoader(context, null, AssetsLevel.ORIGINAL));
        // Re-enables the strip that initViews disabled.
        buttonContainer.setEnabled(true);
        // The RGB panel starts on midtones.
        selectRgbType(2);
        // The curve panel is given the new params; onClick gives them again on each CURVE opening.
        curveView.setAdjustParams(adjustParams);
        if (filterTypes[0] == AdjustFilterType.EXPOSURE) {
            valueSeekBar.setProgress(getDisplayProgress(currentFilterType));
            updateFilterLabel(currentFilterType);
        }
        // The jump's tool (pending tag) opens once the panels exist; an experience then starts its guide.
        applyPendingTag();
        if (isExperience) {
            startFeatureExperienceStep();
        }
    }

    /**
     * Taps on the image toggle the tools panel, except while CURVE is open.
     */
    @Override
    public void onSingleTap(AutoFitImageView view) {
        if (currentFilterType != AdjustFilterType.CURVE) {
            startPanelAnimation();
        }
    }

    /**
     * Re-runs the pro check for the open tool.
     */
    public void refreshKey() {
        handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
    }

    /**
     * Keeps the image clear of the footer.
     */
    public void updateDrawMargin() {
        imageView.setDrawMargin(0f, getFooterHeight());
    }

    /**
     * Applies the current subscription state once layout is ready.
     */
    public void onLayoutReady() {
        onSubscribeStateChanged();
    }

    /**
     * Writes one HSL colour's brightness; user changes apply even before the feature is active.
     */
    @Override
    public void setLightValue(String colorName, int value, boolean fromUser) {
        if (!fromUser && !isEditable()) {
            return;
        }
        adjustParams.setHsl(colorName, "brightness", value);
        refreshPreview(true);
        selectedButton.setApplied(adjustParams.isHSLChanged());
    }

    protected void onApplyComplete() {
        trackEvent("apply", null);
    }

    /**
     * Shares the current preview through FOSubscribeHelper's static field for the subscribe page.
     */
    protected void prepareSubscribe() {
        FOSubscribeHelper.subscribeTopBitmap = previewBitmap;
    }

    /**
     * Swaps in view with the same height for both size arguments.
     */
    protected void startFeatureStep(View view, int height) {
        synchronized (this) {
            startFeatureStepAnimated(view, height, height);
        }
    }

    /**
     * Swaps view into toolsSwitcher with the given height; the request is dropped while a swap
     * runs, and the lock makes the check and the switch one step against other callers.
     */
    protected void startFeatureStepAnimated(View view, int height, int fixedHeight) {
        synchronized (this) {
            // isPanelAnimating is set only once the animation starts and cleared when it ends.
            if (isPanelAnimating) {
                return;
            }
            toolsSwitcher.switchView(view, fixedHeight, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isPanelAnimating = false;
                    Log.d(logTag, "startFeatureExperienceStep() called with: animation = [" + animation + "]");
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isPanelAnimating = true;
                }
            });
        }
    }

    /**
     * Switches the RGB panel to the chosen range and refreshes its saturation label.
     */
    @Override
    public void onRgbTypeChanged(int type) {
        selectRgbType(type);
        updateSaturationLabel();
    }

    /**
     * Slider position for a tool from its display value: centre tools add 100, SHARPEN and
     * VIGNETTE double it (display 65 gives 130), EXPOSURE uses the params' own slider mapping;
     * tools without the shared slider give 0.
     */
    protected int getDisplayProgress(AdjustFilterType adJustFilterType) {
        float current = 0;
        switch (adJustFilterType) {
            case BRIGHTNESS:
                current = 100 + adjustParams.getDisplayBrightness();
                break;
            case CONTRAST:
                current = 100 + adjustParams.getDisplayContrast();
                break;
            case SATURATION:
                current = 100 + adjustParams.getDisplaySaturation();
                break;
            case SHARPEN:
                current = 2 * adjustParams.getDisplaySharpening();
                break;
            case VIGNETTE:
                current = 2 * adjustParams.getDisplayVignette();
                break;
            case SHADOW:
                current = 100 + adjustParams.getDisplayShadows();
                break;
            case HIGHLIGHT:
                current = 100 + adjustParams.getDisplayHighlights();
                break;
            case TEMP:
                current = 100 + adjustParams.getDisplayTemperature();
                break;
            case TINT:
                current = 100 + adjustParams.getDisplayTint();
                break;
            case EXPOSURE:
                current = adjustParams.getExposureSeekBarProgress();
                break;
            case VIBRANCE:
                current = 100 + adjustParams.getDisplayVibrance();
                break;
            case CLARITY:
                current = 100 + adjustParams.getDisplayClarity();
                break;
        }
        return (int) current;
    }

    /**
     * Inverse of toModelValue: value -20 becomes progress 80.
     */
    @Override
    public int toProgressValue(int value) {
        return value + 100;
    }

    /**
     * Unlike hue and saturation, no guide step targets this slider, so only the HSL key is rebuilt
     * and checked.
     */
    @Override
    public void onLightTouchEnd(SeekBar seekBar) {
        appliedKeys.remove("HSL");
        appliedLabels.remove("HSL");
        if (adjustParams.isHSLChanged()) {
            appliedKeys.add("HSL");
            appliedLabels.put("HSL", context.getString(currentFilterType.getAdJustStrId()));
        }
        handleKeyChange("HSL");
    }

    /**
     * Value shown next to a tool's title, as held in the params; tools without the shared slider
     * give 0.
     */
    protected int getDisplayValue(AdjustFilterType adJustFilterType) {
        float current = 0;
        switch (adJustFilterType) {
            case BRIGHTNESS:
                current = adjustParams.getDisplayBrightness();
                break;
            case CONTRAST:
                current = adjustParams.getDisplayContrast();
                break;
            case SATURATION:
                current = adjustParams.getDisplaySaturation();
                break;
            case SHARPEN:
                current = adjustParams.getDisplaySharpening();
                break;
            case VIGNETTE:
                current = adjustParams.getDisplayVignette();
                break;
            case SHADOW:
                current = adjustParams.getDisplayShadows();
                break;
            case HIGHLIGHT:
                current = adjustParams.getDisplayHighlights();
                break;
            case TEMP:
                current = adjustParams.getDisplayTemperature();
                break;
            case TINT:
                current = adjustParams.getDisplayTint();
                break;
            case EXPOSURE:
                current = adjustParams.getExposureDisPlayValue();
                break;
            case VIBRANCE:
                current = adjustParams.getDisplayVibrance();
                break;
            case CLARITY:
                current = adjustParams.getDisplayClarity();
                break;
        }
        return (int) current;
    }

    /**
     * Cancellation is reported with the list of modified tools before the base class handles back.
     */
    @Override
    public boolean onBackPressed() {
        trackEvent("cancel", null);
        return super.onBackPressed();
    }

    /**
     * Reports the cancel after the base class has handled it.
     */
    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackEvent("cancel", null);
    }

    /**
     * Opens the tool whose button was tapped: centres the button, reports the click, toggles or
     * shows the tools panel and swaps in the tool's panel.
     */
    @Override
    public void onClick(View v) {
        FotorNavigationNewIndicatorButton button = (FotorNavigationNewIndicatorButton) v;
        // The tag holds the button's index into filterTypes, set in initViews.
        int index = (Integer) button.getTag();
        AdjustFilterType protoType = filterTypes[index];
        // Mid-swap or inactive taps are ignored before any state changes.
        if (isPanelAnimating) {
            return;
        }
        if (!isEditable()) {
            return;
        }
        scrollToView(v);
        AdjustFilterType.eventVersionOf(filterTypes[index]);
        // Click analytics use the tool's event id, skipped for simulated clicks.
        String eventName = filterTypes[index].getAdJustEventId();
        if (!suppressAnalytics) {
            AnalyticsHub.reportSingle("edit_adjust_feature_click", "item", eventName);
        }
        // Re-tapping CURVE would add its layer a second time, so it stops here.
        if (currentFilterType == AdjustFilterType.CURVE && protoType == AdjustFilterType.CURVE) {
            return;
        }
        if (null != selectedButton) {
            selectedButton.setSelected(false);
        }

        // A new tool shows the panel if it is set to fade in; tapping the open tool toggles it.
        if (currentFilterType != protoType) {
            if (animationEnabled) {
                createShowAnimator().start();
            }
        } else {
            startPanelAnimation();
        }
        // Set before the panel switch, so handlers fired by the switch see the new tool.
        currentFilterType = protoType;

        if (!suppressAnalytics) {
            trackEvent("click", AdjustFilterType.eventIdOf(protoType));
        }

        // The tapped button becomes selectedButton, whose applied mark the handlers toggle.
        selectedButton = button;
        button.setSelected(true);
        switch (currentFilterType) {
            case DEFOGGING: {
                removeToolViews();
                // Each panel is swapped in only when detached, so reopening the tool already shown
                // keeps its view.
                if (defoggingPanel.getItemView().getParent() == null) {
                    startFeatureStep(defoggingPanel.getItemView(), defoggingPanel.getFixedSize());
                }
                break;
            }
            case DENOISE: {
                removeToolViews();
                if (denoisePanel.getItemView().getParent() == null) {
                    startFeatureStep(denoisePanel.getItemView(), denoisePanel.getFixedSize());
                }
                break;
            }
            case RGB:
                // The RGB panel is attached once; the open range's strength and hue are reloaded
                // into the controls each time.
                if (null == rgbToolsView.getParent()) {
                    startFeatureStep(rgbToolsView, rgbPanelHeight);
                }
                // removeToolViews takes the curve layer away whenever a tool other than CURVE
                // opens.
                removeToolViews();
                rgbSeekBar.setProgress(progressByType.get(rgbSelectedType));
                hueColorBar.setProgress(hueByType.get(rgbSelectedType));
                updateSaturationLabel();
                break;
            case CURVE: {
                curveView.setAdjustParams(adjustParams);
                // A recipe's curve is loaded into the panel only on the first CURVE opening.
                if (isFirstCurveOpen && isRecipe()) {
                    RecipeData.WrapperParams.Adjusts.Curve curve = recipeWrapper.adjusts.curve;
                    if (curve != null) {
                        RecipeData.WrapperParams.Adjusts.Curve.CurveParams curveParams = curve.params;
                        if (curveParams != null) {
                            curveView.applyCurveParams(curveParams);
                            if (!adjustParams.isCurveRGBChanged()) {
                                // The panel opens on the composite (RGB) channel; it offers no
                                // call to open a single channel first.
                            }
                            isFirstCurveOpen = false;
                        }
                    }
                }
                // The curve's operation view takes bottomMarginPx as its height; showCurveView
                // then adds its layer.
                View widget = curveView.getOperationView();
                if (widget.getParent() == null) {
                    startFeatureStep(widget, bottomMarginPx);
                }
                showCurveView();
                break;
            }
            case HSL:
                removeToolViews();
                // HSL sliders are filled from the params only when the panel is newly attached.
                if (hslToolsView.getParent() == null) {
                    startFeatureStep(hslToolsView, hslPanelHeight);
                    hslView.setdefaultValue(adjustParams.hslToolParams.channelValues);
                }
                break;
            case COLOR_LEVELS: {
                removeToolViews();
                if (colorLevelsPanel.getItemView().getParent() == null) {
                    startFeatureStep(colorLevelsPanel.getItemView(), colorLevelsPanel.getFixedSize());
                }
                break;
            }
            case FILM: {
                removeToolViews();
                if (filmGrainPanel.getItemView().getParent() == null) {
                    startFeatureStep(filmGrainPanel.getItemView(), filmGrainPanel.getFixedSize());
                }
                break;
            }
            default:
                // Moving the slider to the params' position fires onProgressChanged when the
                // position differs, which writes the displayed value back and re-renders.
                valueSeekBar.setProgress(getDisplayProgress(currentFilterType));
                if (null == seekBarLayout.getParent()) {
                    startFeatureStep(seekBarLayout, mainToolPanelHeight);
                }
                updateFilterLabel(currentFilterType);
                // TEMP and TINT show their colour gradients; other tools clear any gradient.
                if (currentFilterType == AdjustFilterType.TEMP) {
                    valueSeekBar.setGradientModel(temperatureGradientModel);
                } else if (currentFilterType == AdjustFilterType.TINT) {
                    valueSeekBar.setGradientModel(tintGradientModel);
                } else {
                    valueSeekBar.clearGradient();
                }
                removeToolViews();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A move flagged by onScroll2 counts as from the user; the flag is consumed here.
        fromUser = fromUser | programmaticProgress;
        programmaticProgress = false;
        Log.d(logTag, "onProgressChanged() called with: seekBar = [" + seekBar + "], progress = [" + progress + "], fromUser = [" + fromUser +
                "]");
        applyFilterValue(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shared slider released: clarity may close the guide and rebuilds its key, then the pro check
     * runs for the open tool.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (currentFilterType == AdjustFilterType.CLARITY) {
            // The guide closes at 165 or more, the clarity target 170 minus experienceTolerance.
            if (isExperience && tipsGuideView != null && seekBar.getProgress() >= 170 - experienceTolerance) {
                tipsGuideView.hide();
            }
            // Removed and re-added only while clarity is changed, moving it to the end of
            // appliedKeys.
            appliedKeys.remove(AdjustFilterType.eventIdOf(currentFilterType));
            appliedLabels.remove(AdjustFilterType.eventIdOf(currentFilterType));
            if (adjustParams.isClarityChanged()) {
                appliedKeys.add(AdjustFilterType.eventIdOf(currentFilterType));
                appliedLabels.put(AdjustFilterType.eventIdOf(currentFilterType), context.getString(currentFilterType.getAdJustStrId()));
            }
        }
        // Every tool on the shared slider gets the pro check, not only clarity.
        handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
    }

    @Override
    public void onSubscribeStateChanged() {
        // A subscribed user loses the pro badge.
        if (SubscribeManager.getInstance().isProUser()) {
            setProBadgeVisible(false);
        }
    }

    /**
     * In recipe mode confirming needs no base handling: a non-subscriber with a pro badge is sent
     * to subscribe, others return the params.
     */
    @Override
    public void onConfirm() {
        if (isRecipe()) {
            // A locked result stays on screen while the subscribe page opens.
            if (checkSubscribe()) {
                return;
            }
            // The params go to EventBus subscribers and the activity finishes; context must be a
            // FragmentActivity.
            EventBus.getDefault().post(adjustParams);
            ((FragmentActivity) context).finish();
            return;
        }
        super.onConfirm();
    }

    @Override
    protected View createOperationPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_adjust_operation_panel, null);
    }

    /**
     * Copies the rendered bitmap into previewBitmap, or the source when no value is applied, then
     * redraws the view.
     */
    @Override
    public void onResult(Bitmap bitmap) {
        Bitmap from = sourceBitmap;
        // isValid is recomputed here too, so a result arriving after values returned to default is
        // replaced by the source.
        isValid = adjustParams.isApplied();
        if (isValid) {
            from = bitmap;
        }
        // Pixels are copied into the existing previewBitmap rather than swapping bitmaps, so the
        // image view's reference stays valid.
        BitmapUtils.copyPixels(from, previewBitmap);
        imageView.invalidate();
    }

    /**
     * Releasing the curve runs the pro check for the open tool.
     */
    public void onCurveTouchEnd() {
        handleKeyChange(AdjustFilterType.eventIdOf(currentFilterType));
    }

    /**
     * Builds an in-app link to this adjust tool's experience, with featureKey as the detail type.
     */
    protected String getDeepLink() {
        return "fotor://pictureTools?type=editor&subType=AdvanceAdjust&subDetailType=" + featureKey + "&fromExperience=true";
    }

    /**
     * Experience dialog description chosen by featureKey, or experienceTag when no key is set;
     * other keys give null.
     */
    protected String getExperienceDescription() {
        String key = featureKey != null ? featureKey : experienceTag;
        if ("hsl".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_hsl_des);
        } else if ("DEFOGGING".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_dehaze_des);
        } else if ("CLARITY".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_clarity_des);
        } else if ("DENOISE".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_denoise_des);
        } else if ("FILM".equalsIgnoreCase(key)) {
            return context.getString(R.string.experience_dialog_film_des);
        }
        return null;
    }

    /**
     * Builds every view once: the tool strip, float layout, defog, levels, denoise and film
     * panels, the shared slider, RGB and HSL panels and the curve panel; onEnter relies on all of
     * them.
     */
    @Override
    protected void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The single-slider panel height comes from a theme attribute that names a dimension
        // resource.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(R.style.FotorTheme, new int[]{R.attr.fotorMainToolPanelHeight});
        mainToolPanelHeight = context.getResources().getDimensionPixelSize(attributes.getResourceId(0, 0));
        attributes.recycle();
        // The RGB panel is two slider panels tall plus the operation bar.
        rgbPanelHeight = (mainToolPanelHeight * 2) + context.getResources().getDimensionPixelSize(R.dimen.fotor_feature_adjust_operation_bar_height);
        bottomMarginPx = context.getResources().getDimensionPixelSize(R.dimen.fotor_feature_adjust_operation_bar_height);
        hslPanelHeight = context.getResources().getDimensionPixelSize(R.dimen.fotor_feature_adjust_operation_hsl_parent_height);
        // Must be set before buildFilterTypes and the per-button pro icons use it.
        proChecker = SubscribeVisibilityManager.getInstance();
        buttonContainer = (LinearLayout) getPanelView().findViewById(R.id.fotor_adjust_pan_container);
        scrollView = (HorizontalScrollView) getPanelView().findViewById(R.id.fotor_adjust_scroll_view);
        // Types are built before the loop, whose index becomes each button's id and tag.
        filterTypes = buildFilterTypes();
        int buttonPadding = context.getResources().getDimensionPixelSize(R.dimen.fotor_main_navigation_btn_default_padding_h);
        for (int i = 0; i < filterTypes.length; i++) {
            AdjustFilterType filterType = filterTypes[i];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            FotorNavigationNewIndicatorButton button = new FotorNavigationNewIndicatorButton(context);
            button.setButtonName(context.getResources().getString(filterType.getAdJustStrId()).toUpperCase());
            button.setLayoutParams(layoutParams);
            // id and tag both carry the index, which onClick reads back.
            button.setId(i);
            button.setOnClickListener(this);
            button.setTag(i);
            button.setImageResource(filterType.getAdjustImageId());
            button.setIndiMarginTop(buttonPadding);
            button.setIndiMarginRight(buttonPadding);
            button.setProInIconCenter(true);
            button.setNewProIcon(false);
            // The pro icon shows for types flagged pro unless the visibility manager rules it out.
            button.setNeedProIcon(filterType.isPro(proChecker));

            // Remote config switches between the weak and regular pro icon placement.
            if (isProIconWeak()) {
                button.setProAndIconMarginEnd(SizeUtils.dp2px(8));
                button.setProAndIconMarginTop(SizeUtils.dp2px(10));
                button.setWeakProIcon(true);
            } else {
                button.setProAndIconMarginEnd(SizeUtils.dp2px(2));
                button.setProAndIconMarginTop(SizeUtils.dp2px(4));
                button.setWeakProIcon(false);
            }

            ViewGroup.MarginLayoutParams buttonGroupLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.MATCH_PARENT);
            // About 5.45 buttons fit across the screen: a 1080 px screen with 5 dp at 15 px gives
            // 1065 / 5.45, about 195 px per button.
            buttonGroupLayoutParams.width = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(5)) / 5.45f);
            buttonGroupLayoutParams.leftMargin = i == 0 ? SizeUtils.dp2px(5) : 0;

            button.setLayoutParams(buttonGroupLayoutParams);

            buttonContainer.addView(button);
            // The first button starts selected and its click is reported as if tapped.
            if (i == 0) {
                selectedButton = button;
                button.setSelected(true);
                currentFilterType = filterTypes[i];
                trackEvent("click", AdjustFilterType.eventIdOf(currentFilterType));
                AnalyticsHub.reportSingle("edit_adjust_feature_click", "item", filterTypes[0].getAdJustEventId());
            }
        }

        // float layout
        floatLayout = LayoutInflater.from(context).inflate(R.layout.fotor_feature_adjust_float_layout, null);
        testTextView = (TextView) floatLayout.findViewById(R.id.fff_test);

        LinearLayout topLayout = (LinearLayout) floatLayout.findViewById(R.id.fotor_adjust_tools_top);
        toolsSwitcher = (DynamicHeightSwitcher) floatLayout.findViewById(R.id.fotor_adjust_tools_container);
        // The tools container swallows every touch so none reach the image under it.
        toolsSwitcher.setOnTouchListener(AdjustFeature::consumeTouch);

        //==============defogging
        defoggingPanel = new DefogPanel(context, null);
        // The defog panel reports through the separate defoggingListener; the other two-slider
        // panels report to this feature.
        defoggingPanel.setListener(defoggingListener);

        //==============colorLevels
        colorLevelsPanel = new ColorLevelsPanel(context, null, AdjustFilterType.COLOR_LEVELS.name());
        colorLevelsPanel.setListener(this);

        //==============denoise
        denoisePanel = new DenoisePanel(context, null, AdjustFilterType.DENOISE.name());
        denoisePanel.setListener(this);

        //==============film
        filmGrainPanel = new FilmGrainFeature(context, null, AdjustFilterType.FILM.name());
        filmGrainPanel.setListener(this);

        curveContainer = (FrameLayout) floatLayout.findViewById(R.id.fotor_curve_layout);
        seekBarLayout = (LinearLayout) layoutInflater.inflate(R.layout.fotor_value_display_vetical_seek_bar_layout, null);
        valueTextView = (FotorTextView) seekBarLayout.findViewById(R.id.value_display_tv);
        valueSeekBar = (GradientSeekBar) seekBarLayout.findViewById(R.id.value_display_slide);
        // The shared slider reports to this feature's onProgressChanged and onStopTrackingTouch.
        valueSeekBar.setOnSeekBarChangeListener(this);
        // One helper serves both the shared slider and the defog slider in onScroll2.
        seekBarProgressMapper = new AbsorbHelper();

        imageView = (AutoFitImageView) getContentView().findViewById(R.id.fotor_zoom_imageview);
        imageView.setEventListener(this);
        imageView.setEventScrollEndListener(this);
        imageView.setMatrixChangeListener(matrixChangeListener);

        // The first tool's panel is shown at once, so no click is needed for it.
        if (filterTypes[0] == AdjustFilterType.DEFOGGING) {
            startFeatureStep(defoggingPanel.getItemView(), defoggingPanel.getFixedSize());
        } else {
            startFeatureStep(seekBarLayout, mainToolPanelHeight);
        }
        // Disabled until onEnter enables it.
        buttonContainer.setEnabled(false);

        // Created before any RGB listener can fire.
        progressByType = new SparseIntArray();
        hueByType = new SparseIntArray();

        rgbToolsView = (ViewGroup) layoutInflater.inflate(R.layout.fotor_feature_adjust_operation_rgb_tools, null);
        hueValueText = (FotorTextView) rgbToolsView.findViewById(R.id.tv_hue_progress);
        saturationValueText = (FotorTextView) rgbToolsView.findViewById(R.id.tv_rgb_progress);

        hslToolsView = layoutInflater.inflate(R.layout.fotor_feature_adjust_operation_hsl_tools, null, false);
        hslView = (HSLView) hslToolsView.findViewById(R.id.fotor_feature_hsl_view);
        hslView.setMappingListener(this);
        // The HSL view gets its colour list here; its values come from the params when HSL first
        // opens.
        hslView.setColorData(HslChannels.colorData);

        hueColorBar = (HueColorBar) rgbToolsView.findViewById(R.id.fotor_adjust_slider_rgb_hue);
        hueColorBar.setOnHueChangedListener(this);
        rgbSeekBar = (SeekBar) rgbToolsView.findViewById(R.id.fotor_adjust_slider_g);
        colorPreviewView = rgbToolsView.findViewById(R.id.colorFilterView);
        // The RGB slider uses its own listener, not this feature's shared-slider callbacks.
        rgbSeekBar.setOnSeekBarChangeListener(rgbSeekListener);

        rgbTypeChooser = (RGBTypeChooser) rgbToolsView.findViewById(R.id.fotor_adjust_rgb_type_chooser);
        rgbTypeChooser.setOnRGBTypeChangedListener(this);

        curveView = new CurveAdjustPanel(context);
        curveView.setCurveChangeListener(this);
    }

    /**
     * Key used for the experience: FILM maps to film_grain and DEFOGGING to dehaze, matching their
     * event ids; other keys are lower-cased, and a missing key gives an empty string.
     */
    public String getExperienceKey() {
        String key = featureKey != null ? featureKey : experienceTag;
        if ("FILM".equalsIgnoreCase(key)) {
            return "film_grain";
        } else if ("DEFOGGING".equalsIgnoreCase(key)) {
            return "dehaze";
        }
        return key == null ? "" : key.toLowerCase(Locale.ROOT);
    }

    /**
     * Start icon for the experience dialog, chosen by featureKey or experienceTag; 0 when no key
     * matches.
     */
    protected int getExperienceIcon() {
        String key = featureKey != null ? featureKey : experienceTag;
        if ("hsl".equalsIgnoreCase(key)) {
            return R.drawable.experience_hsl_start_icon;
        } else if ("DEFOGGING".equalsIgnoreCase(key)) {
            return R.drawable.experience_deffoggi_start_icon;
        } else if (QqriQnS.sQuPlxTMyPCd.equalsIgnoreCase(key)) {
            return R.drawable.experience_clarity_start_icon;
        } else if ("DENOISE".equalsIgnoreCase(key)) {
            return R.drawable.experience_denoise_start_icon;
        } else if ("FILM".equalsIgnoreCase(key)) {
            return R.drawable.experience_film_start_icon;
        }
        return 0;
    }

    /**
     * In experience mode the operation panel keeps its visibility.
     */
    protected void setPanelVisible(boolean visible) {
        if (isExperience) {
            return;
        }
        getOperationPanel().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each tool's label string, icon, analytics event id, pro flag and event version; the button
     * order comes from buildFilterTypes, not from this declaration order.
     */
    protected enum AdjustFilterType {
        BRIGHTNESS(R.string.fotor_adjust_brightness, R.drawable.fotor_adjust_brightness, "brightness", false, 1),
        CONTRAST(R.string.fotor_adjust_contrast, R.drawable.fotor_adjust_contrast, "contrast", false, 1),
        SATURATION(R.string.fotor_adjust_saturation, R.drawable.fotor_adjust_saturation, "saturation", false, 1),
        SHARPEN(R.string.fotor_adjust_sharpen, R.drawable.fotor_adjust_sharpen, "sharpness", false, 1),
        VIGNETTE(R.string.fotor_adjust_vignette, R.drawable.fotor_adjust_vignette, "vignette", false, 1),
        SHADOW(R.string.fotor_adjust_shadow, R.drawable.fotor_adjust_shadow, "shadow", false, 1),
        HIGHLIGHT(R.string.fotor_adjust_highlight, R.drawable.fotor_adjust_highlight, "highlight", false, 1),
        TEMP(R.string.fotor_adjust_temp, R.drawable.fotor_adjust_temp, "temp", false, 1),
        TINT(R.string.fotor_adjust_tint, R.drawable.fotor_adjust_tint, "tint", false, 1),
        DENOISE(R.string.fotor_adjust_denoise, R.drawable.fotor_adjust_denoise, "denoise", true, 1),
        CURVE(R.string.fotor_adjust_curve, R.drawable.fotor_adjust_curve, "curve", false, 1),
        RGB(R.string.fotor_adjust_rgb, R.drawable.fotor_adjust_rgb, "color_balance", false, 1),
        HSL(R.string.fotor_adjust_hsl, R.drawable.fotor_adjust_hsl, "HSL", true, 2),
        DEFOGGING(R.string.fotor_adjust_defogging, R.drawable.fotor_adjust_defogging, "dehaze", true, 2),
        EXPOSURE(R.string.fotor_adjust_exposure, R.drawable.fotor_adjust_exposure, "exposure", false, 2),
        VIBRANCE(R.string.fotor_adjust_vibrance, R.drawable.fotor_adjust_vibrance, "vibrance", false, 2),
        COLOR_LEVELS(R.string.fotor_adjust_color_levels, R.drawable.fotor_adjust_color_levels, "level", false, 2),
        FILM(R.string.fotor_adjust_film_grain, R.drawable.fotor_adjust_film_grain, "film_grain", true, 2),
        CLARITY(R.string.fotor_adjust_clarity, R.drawable.fotor_adjust_clarity, "clarity", true, 2);
        private final int adJustStrId;
        private final int adjustImageId;
        private final String adJustEventId;
        private final boolean isPro;
        /**
         * Event version, 1 or 2 per constant, read through eventVersionOf.
         */
        private final int eventVersion;

        AdjustFilterType(int adJustStrId, int adjustImageId, String adJustEventId, boolean isPro, int version) {
            this.adJustStrId = adJustStrId;
            this.adjustImageId = adjustImageId;
            this.adJustEventId = adJustEventId;
            this.isPro = isPro;
            this.eventVersion = version;
        }

        /**
         * Event id used as the key in appliedKeys and passed to handleKeyChange.
         */
        static String eventIdOf(AdjustFilterType protoType) {
            return protoType.adJustEventId;
        }

        static int eventVersionOf(AdjustFilterType protoType) {
            return protoType.eventVersion;
        }

        public String getAdJustEventId() {
            return adJustEventId;
        }

        public int getAdJustStrId() {
            return adJustStrId;
        }

        public int getAdjustImageId() {
            return adjustImageId;
        }

        /**
         * A type shows as pro only when flagged so and the visibility manager's state is not 1.
         */
        public boolean isPro(SubscribeVisibilityManager proChecker) {
            return isPro && proChecker.getState2() != 1;
        }
    }
}
