/*
 * Runs a single-image editor screen. It owns a stack of saved steps, opens one editing feature at
 * a time, and moves the editor through states: from DISABLED to READY, then around OPEN, OPENED,
 * CLOSE and CLOSED. initController must run first to build the menu, the stack and the pro trial
 * guide; setSourceImage then pushes the source step. A menu click goes through onClick, which
 * builds the feature and swaps the panels with animations. The feature's result comes back through
 * the callbacks, is written to a temporary file and is pushed as a new step. Undo, redo and text
 * steps rescale a separate text canvas by the change in fit ratio.
 */
package com.caldebex.fotorsdk.editor;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.encryption.NativeEncryption;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.collage.svgutils.BitmapUtils2;
import com.caldebex.fotorsdk.editor.art.backgroundblur.BgBlurFeature;
import com.caldebex.fotorsdk.editor.feature.AbstractFeature;
import com.caldebex.fotorsdk.editor.feature.AdjustFeature;
import com.caldebex.fotorsdk.editor.feature.BorderFeature;
import com.caldebex.fotorsdk.editor.feature.CropFeature;
import com.caldebex.fotorsdk.editor.feature.DistortFeature;
import com.caldebex.fotorsdk.editor.feature.EffectAbstractFeature;
import com.caldebex.fotorsdk.editor.feature.EnhanceFeature;
import com.caldebex.fotorsdk.editor.feature.FxEffectV2Feature;
import com.caldebex.fotorsdk.editor.feature.RecipeFeature;
import com.caldebex.fotorsdk.editor.feature.RetouchSkinFeature;
import com.caldebex.fotorsdk.editor.feature.RotateFeature;
import com.caldebex.fotorsdk.editor.feature.ScenesFeature;
import com.caldebex.fotorsdk.editor.feature.StickersFeature;
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase;
import com.caldebex.fotorsdk.editor.feature.SuperResolutionFeature;
import com.caldebex.fotorsdk.editor.feature.TextFeature;
import com.caldebex.fotorsdk.editor.feature.TiltShiftFeature;
import com.caldebex.fotorsdk.editor.feature.TonyEnhanceFeature;
import com.caldebex.fotorsdk.editor.feature.aiextender.AIExtenderFeature;
import com.caldebex.fotorsdk.editor.feature.aifill.AiFillFeature;
import com.caldebex.fotorsdk.editor.feature.background.BackgroundFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.ai_face.MakeUpAiFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.clone.CloneFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.clothes.AiClothesFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.eye.EyeFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.eye.FreckleFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.muscle.AiMuscleFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.shape.ShapeFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.skin.SkinFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.skin.ToothFeature;
import com.caldebex.fotorsdk.editor.feature.beauty.skin.WrinkleFeature;
import com.caldebex.fotorsdk.editor.feature.changehair.ChangeHairFeature;
import com.caldebex.fotorsdk.editor.feature.colorrize.ColorRizeFeature;
import com.caldebex.fotorsdk.editor.feature.cutout.AiBackgroundFeature;
import com.caldebex.fotorsdk.editor.feature.cutout.BgRemoveFeature;
import com.caldebex.fotorsdk.editor.feature.cutout.BitmapRefHolder;
import com.caldebex.fotorsdk.editor.feature.cutout.ColorSplashFeature;
import com.caldebex.fotorsdk.editor.feature.cutout.CutoutBaseFeature;
import com.caldebex.fotorsdk.editor.feature.cutout.DoubleExposureFeature;
import com.caldebex.fotorsdk.editor.feature.cutout.DoutoneFeature;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.eyeandmouth.ChangeEyeFeature;
import com.caldebex.fotorsdk.editor.feature.eyeandmouth.ChangeMouthFeature;
import com.caldebex.fotorsdk.editor.feature.faceunblur.FaceUnblurFeature;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectDataManager;
import com.caldebex.fotorsdk.editor.feature.goart.GoArtFeature;
import com.caldebex.fotorsdk.editor.feature.makeup.BeautyMakeupFeature;
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicFeature;
import com.caldebex.fotorsdk.editor.feature.newfilter.NewFilterFeature;
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoverFeature;
import com.caldebex.fotorsdk.editor.feature.oldphotorestorer.OldPhotoRestorerFeature;
import com.caldebex.fotorsdk.editor.feature.overlay.OverlayFeature;
import com.caldebex.fotorsdk.editor.feature.resize.ResizeFeature;
import com.caldebex.fotorsdk.editor.feature.shape.ShapeCropFeature;
import com.caldebex.fotorsdk.editor.feature.text.TextItemModel;
import com.caldebex.fotorsdk.editor.feature.text.TextItemWrapper;
import com.caldebex.fotorsdk.editor.feature.utils.EditorHelper;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.feature.utils.FeatureNameMapper;
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController;
import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.editor.stack.EditStack;
import com.caldebex.fotorsdk.editor.stack.EditStackItem;
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper;
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer;
import com.caldebex.fotorsdk.editor.widget.FotorTextCanvasView;
import com.caldebex.fotorsdk.editor.widget.FotorTryFocusMaskDlg;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.OriginalParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.ProTrialGuide;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.share.ShareFileUtils;
import com.caldebex.fotorsdk.store.StoreLauncher;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.utils.BitmapCacheManager;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.QFileUtils;
import com.caldebex.fotorsdk.utils.SystemUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorGuideDialog;
import com.caldebex.fotorsdk.widget.utils.SimpleAnimatorListener;
import com.google.android.gms.dynamite.ZXK.BLMgLPASAiqLi;
import kotlin.Unit;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One instance serves as the host that every feature receives in its constructor. It also listens
 * to the menu, the edit stack, the store, pack downloads and subscription changes, and to touches
 * on the main image view, so all of them meet in the same state fields below.
 */
public class EditorState implements EditorHost, FotorFeaturesContainer.FeatureOnClickListener,
        AbstractFeature.FeatureCallback,
        SubscribeManager.SubscribeStateListener, AbstractFeature.ProGuideListener,
        EditStack.EditStackListener, FotorGuideDialog.OnGuideDismissListener,
        StoreLauncher.StoreInterceptor, AutoFitImageView.TouchEventListener,
        StoreManager.PackDownloadListener {
    private static final String TAG = "k0";
    private static final FotorLoggerFactory.Logger LOGGER =
            FotorLoggerFactory.createLogger(EditorState.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Fragment tag under which the storage dialog is shown; showNoSpaceDialog looks it up first,
     * so a second request while the dialog is up adds nothing.
     */
    private static final String NO_SPACE_DIALOG_TAG = "DIALOG_NO_SPACE";

    /**
     * The screen that owns every container, the main image view and the text canvas; all panel
     * changes and view lookups in this class go through it.
     */
    private final EditorViewHost editorView;
    /**
     * Taken from the screen at construction and set to null by onActivityDestroy. Outside
     * experience mode, onClick checks it and returns early when it is null.
     */
    private Context appContext;
    /**
     * Rebuilt in place by buildTextItems and handed to the text canvas as the same list object, so
     * whatever the last rebuild put here is what the canvas holds.
     */
    private final List<TextItemWrapper> textItems;

    private FotorFeaturesContainer featuresContainer;
    /**
     * At most one feature exists at a time. onClick refuses to build another while this is set.
     * The CLOSED state, or onActivityDestroy, releases the feature and clears this field.
     */
    private AbstractFeature currentFeature;
    /**
     * Kept so that initController can hand it to the container it builds when
     * setFeatureChangedListener ran before the container existed.
     */
    private FotorFeaturesContainer.FeatureChangedListener featureChangedListener;
    private EditorViewCallback viewCallback;
    private BitmapUpdateListener bitmapListener;
    private StateChangeListener stateListener;
    private ImagePickListener pickListener;
    /**
     * Set by applyBitmap and by a saved text step; cleared by resetEditor and clearChanges.
     * onFeatureCloseFinished reads it to decide on the save-button pulse.
     */
    private boolean hasChanges;
    /**
     * Image bounds as laid out at the source step and after each restore; openTextFromTap compares
     * the current bounds with these to detect zoom. The RectF is created in setSourceImage, so
     * refreshOriginalBounds needs that call first.
     */
    private RectF originalBounds;
    /**
     * Height given to the bottom switcher whenever the feature menu slides back in; it is read
     * from the theme in initController.
     */
    private int toolbarHeight;
    /**
     * Subtracted from the text canvas height when setTextItems2 sizes the bitmap the texts are
     * drawn on.
     */
    private float textPanelHeight;
    /**
     * These four are filled by measureFitArea. The first pair describes the full draw area and the
     * fit pair the area left above the text panel; getFitRatio compares the two.
     */
    private float viewWidth;
    private float viewWidthFit;
    private float viewHeightMax;
    private float viewHeightFit;

    /**
     * Null until initController sets DISABLED. It changes only in setControllerState, which acts
     * only when the new state differs from this one.
     */
    private IFeatureController.State controllerState;
    private EditStack editStack;
    private Uri imageUri;
    /**
     * baseBitmap is the picture shown and handed to each new feature. lastBitmap is the bitmap of
     * the newest pushed or restored step, and text steps are saved from it.
     */
    private Bitmap baseBitmap, lastBitmap;
    /**
     * The stack item now shown; undo, redo and each push move it. Its file path goes to new
     * features, the store and the save request.
     */
    private EditStackItem currentStep;
    /**
     * Carries the state messages, the posted close callback, and the result that the save thread
     * posts back. Features get it through getHandler.
     */
    private final Handler uiHandler;
    /**
     * Overwritten from the category argument on each openFeature call.
     */
    public String pendingCategory;
    /**
     * Set by setPendingSource and blanked to empty strings by clearPendingSource.
     */
    public String pendingSourceId, pendingSourceName, pendingAlbumId;
    /**
     * Consumed by createFeature, which passes it to the next feature built and sets it back to
     * null.
     */
    private String pendingFeatureTag;
    /**
     * Jumper extras that the host sets before a feature opens; the feature reads its own (gear:
     * EyeOrMouthFeature, progress: BgBlurFeature) and clears it.
     */
    public String pendingGear;
    public String pendingProgress;
    public String tId;
    public String color;
    /**
     * Passed to every feature that createFeature builds. Unlike the two pending tags,
     * createFeature does not clear them, so they carry over to later features.
     */
    private String pendingExtraTag, pendingSource;
    public String pendingJumpTarget;
    public String pendingAnalyticsTag;
    public String pendingExtra;
    /**
     * createFeature passes it on after pendingFeatureTag, then clears it. The CLOSED state also
     * hands it with pendingFeatureKey to the deferred menu jump.
     */
    private String pendingTag;
    /**
     * Set when a jump has to wait for the open feature to cancel; on CLOSED the jump runs and the
     * key is cleared, so it fires once.
     */
    private String pendingFeatureKey;
    /**
     * Set by onActivityDestroy. After that, setSourceImage refuses to run and a save result posted
     * from the worker thread is dropped.
     */
    private boolean isDestroyed;
    /**
     * True for the source only when it is PNG and has a transparent corner. Afterwards applyBitmap
     * sets it from the newest step's params. Each new feature receives it through setPng.
     */
    private boolean isPngSource;
    /**
     * Set by the open and jump entry points. In this mode onClick skips the subscription check,
     * the panel animations shrink to 10 ms, and each feature is marked as an experience feature.
     */
    private boolean experienceMode;
    /**
     * In experience mode this holds the tag of the last opened jump and is passed to each new
     * feature as its experience tag.
     */
    private String lastFeatureTag;
    /**
     * Set only by jumpWithRecipe and never cleared here, so every feature created afterwards
     * receives the same wrapper.
     */
    private RecipeData.WrapperParams recipeWrapper;
    /**
     * Opens the resource store from the menu. Its interceptor is this object, so isBlocked gates
     * it.
     */
    private StoreLauncher storeManager;
    /**
     * Dropped when the dialog reports its dismissal.
     */
    private FotorGuideDialog guideDialog;
    // 2 = single tap, anything else = double tap; 0 after reset
    private int sourceTapType;
    /**
     * The share task in flight, if any. A new share request cancels the old one, and the task sets
     * this back to null when it finishes.
     */
    private GoArtShareTask goArtTask;
    private final FotorTryFocusMaskDlg.FocusMaskCallback focusMaskCallback = new FotorTryFocusMaskDlg.FocusMaskCallback() {
        @Override
        public void onCancel() {
            editorView.hideFocusMask();
        }

        @Override
        public void onConfirm() {
            onClick(FotorFeaturesFactory.FeatureType.TILT_SHIFT);
        }
    };

    /**
     * Set when the user goes through the ad unlock for the AI face entry. onEditorResume reads it
     * once and always clears it.
     */
    boolean pendingAiAdShow = false;
    /**
     * Built in initController and kept in the top panel. Its top margin moves between 24 dp while
     * a feature opens and 60 dp after a close or a restore.
     */
    protected ProTrialGuide proTrialGuide;
    /**
     * Suppresses exactly one edit_feature_click report. Jump paths set it before they trigger
     * onClick, and onClick clears it whether or not it reported.
     */
    private boolean suppressAnalytics = false;
    /**
     * Holds the last recipe feature built; unlike other features it is given the edit stack
     * directly.
     */
    RecipeFeature recipeFeature;

    /**
     * Only stores the screen and the handler. initController must follow before any other call,
     * because it creates the stack, the menu container and the guide.
     */
    public EditorState(EditorViewHost editorView, Handler handler) {
        this.editorView = editorView;
        uiHandler = handler;
        appContext = editorView.getContext();
        textItems = new ArrayList<>();
    }

    /**
     * Copies the image view's current original bounds into the shared RectF, which must already
     * exist (see setSourceImage).
     */
    private void refreshOriginalBounds() {
        originalBounds.set(editorView.getImageView().getOriImageBounds());
    }

    private boolean isAiRemoveFeature(AbstractFeature feature) {
        return feature instanceof ObjectRemoverFeature
                || feature instanceof AiFillFeature
                || feature instanceof AIExtenderFeature;
    }

    /** StoreLauncher.StoreInterceptor: the store entrance does nothing while the editor is disabled. */
    @Override
    public boolean isBlocked() {
        return !isControllerEnabled();
    }

    private boolean isAiBackgroundBlocked(AbstractFeature feature) {
        return feature instanceof AiBackgroundFeature && BitmapRefHolder.INSTANCE.isBitmapAlive();
    }

    public AbstractFeature getCurrentFeature() {
        return currentFeature;
    }

    /**
     * True when the edit stack's isPngParams accepts the first params. An empty array counts as
     * false, so no element is read.
     */
    private boolean hasRecipeParams(BaseParams[] paramsArray) {
        return paramsArray.length > 0 && editStack.isPngParams(paramsArray[0]);
    }

    /**
     * Unchecked cast of the locator's answer. Any exception is printed and turned into null, so
     * callers receive null rather than an exception.
     */
    @Override
    public <T> T getService(Class<T> cls) {
        try {
            return (T) ServiceLocator.getInstance().getService((Class) cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The subscribe page's position for a feature opened in this editor: its analytics name.
     */
    public String getSubscribeSource(FotorFeaturesFactory.FeatureType featureType) {
        return getFeatureAnalyticsName(featureType);
    }

    /**
     * Analytics name of a feature type. The listed types have fixed names, some unlike their enum
     * names: ENHANCE gives structure, BORDER gives frames and PIXELATE gives mosaic. Any other
     * type falls back to its enum name lowercased with Locale.ROOT, so GOART yields goart.
     * getSubscribeSource and every analytics event here use it.
     */
    public String getFeatureAnalyticsName(FotorFeaturesFactory.FeatureType featureType) {
        if (featureType == FotorFeaturesFactory.FeatureType.FX_EFFECTS) {
            return "effects";
        } else if (featureType == FotorFeaturesFactory.FeatureType.ADJUST) {
            return "adjust";
        } else if (featureType == FotorFeaturesFactory.FeatureType.SUPER_RESOLUTION) {
            return "super_resolution";
        } else if (featureType == FotorFeaturesFactory.FeatureType.CROP) {
            return "crop";
        } else if (featureType == FotorFeaturesFactory.FeatureType.ROTATE) {
            return "rotate";
        } else if (featureType == FotorFeaturesFactory.FeatureType.DISTORT) {
            return "distort";
        } else if (featureType == FotorFeaturesFactory.FeatureType.ENHANCE) {
            return "structure";
        } else if (featureType == FotorFeaturesFactory.FeatureType.SCENES) {
            return "scene";
        } else if (featureType == FotorFeaturesFactory.FeatureType.TEXT) {
            return "text";
        } else if (featureType == FotorFeaturesFactory.FeatureType.STICKERS) {
            return "sticker";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BORDER) {
            return "frames";
        } else if (featureType == FotorFeaturesFactory.FeatureType.PIXELATE) {
            return "mosaic";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BACKGROUND) {
            return "background";
        } else if (featureType == FotorFeaturesFactory.FeatureType.TILT_SHIFT) {
            return "tiltshift";
        } else if (featureType == FotorFeaturesFactory.FeatureType.RECIPE) {
            return "recipe";
        } else if (featureType == FotorFeaturesFactory.FeatureType.FILTER) {
            return "filters";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_AI) {
            return "ai_retouch";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_HAIR_AI) {
            return "ai_hairstyle";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_MOUTH_AI) {
            return "ai_smile";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_EYES_AI) {
            return "open_eyes";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_SKIN) {
            return "smoothing";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_WRINKLE) {
            return "wrinkle_remover";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_TOOTH) {
            return "teeth_whitening";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_FRECKLE) {
            return "blemish_fix";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_EYE) {
            return "red_eye_removal";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_SHAPE) {
            return "reshape";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BEAUTY_CLONE) {
            return "clone";
        } else if (featureType == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER) {
            return "background_remover";
        } else if (featureType == FotorFeaturesFactory.FeatureType.DOUBLE_EXPOSURE) {
            return "double_exposure";
        } else if (featureType == FotorFeaturesFactory.FeatureType.COLOR_SPLASH) {
            return "color_splash";
        } else if (featureType == FotorFeaturesFactory.FeatureType.DUOTONE) {
            return "duotone";
        } else if (featureType == FotorFeaturesFactory.FeatureType.MAGIC_REMOVE) {
            return "magic_remove";
        } else if (featureType == FotorFeaturesFactory.FeatureType.RESIZE) {
            return "resize";
        } else if (featureType == FotorFeaturesFactory.FeatureType.AI_EXTENDER) {
            return "ai_extender";
        } else if (featureType == FotorFeaturesFactory.FeatureType.AI_BACKGROUND) {
            return "ai_background";
        } else {
            return featureType.name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * After a subscription, hands the base bitmap back to the open feature and marks it OPENED,
     * which also calls the feature's onOpened. With no feature it does nothing.
     */
    public void reopenAfterSubscribe() {
        if (currentFeature == null) {
            return;
        }
        currentFeature.onSubscribed(baseBitmap);
        setControllerState(IFeatureController.State.OPENED);
        trackFeatureOpen();
    }

    @Override
    public EditorViewHost getContext() {
        return editorView;
    }

    @Override
    public void setOverlayView(View contentView, FrameLayout.LayoutParams layoutParams) {
        // Replaces every overlay child. Without params the view fills the container and is
        // centred.
        editorView.getOverlayContainer().removeAllViews();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
        }
        editorView.getOverlayContainer().addView(contentView, layoutParams);
    }

    @Override
    public void setTopPanelView(View contentView, FrameLayout.LayoutParams layoutParams) {
        // Clearing the top panel removes the pro trial guide as well; showProGuide attaches it
        // again whenever it finds the container empty.
        editorView.getTopPanelContainer().removeAllViews();
        editorView.getTopPanelContainer().setVisibility(View.VISIBLE);
        editorView.getTopPanelContainer().addView(contentView, layoutParams);
    }

    @Override
    public void addTopPanelView(View contentView, int index, FrameLayout.LayoutParams layoutParams) {
        // Clamps the index into 0..childCount. For example, -3 becomes 0, and 9 with two children
        // becomes 2, which appends.
        int adjustIndex = Math.min(Math.max(0, index), editorView.getTopPanelContainer().getChildCount());
        editorView.getTopPanelContainer().addView(contentView, adjustIndex, layoutParams);
    }

    @Override
    public void removeOverlayView(View contentView) {
        editorView.getOverlayContainer().removeView(contentView);
    }

    @Override
    public void removeTopPanelView(View contentView) {
        editorView.getTopPanelContainer().removeView(contentView);
    }

    @Override
    public void setBottomPanelView(View view) {
        // A null view only empties the container and leaves its visibility as it was. A real view
        // is pinned to the bottom, full width and wrap height.
        editorView.getBottomPanelContainer().removeAllViews();
        if (view != null) {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            editorView.getBottomPanelContainer().setVisibility(View.VISIBLE);
            editorView.getBottomPanelContainer().addView(view, params);
        }
    }

    /**
     * Must run before setSourceImage and before any click, because it creates the menu container,
     * the edit stack and the guide. It leaves the state DISABLED, so onClick refuses everything
     * until setSourceImage moves it to READY.
     */
    public void initController(String proId, List<String> freeEffectList) {
        LOGGER.debug("initController");
        TipsGuideController.getInstance().findTipsGuideView(this).setNeedShowApplyTip(true);
        // Resolves the theme attribute to a dimension resource and that to pixels; the TypedArray
        // is recycled once it has been read.
        TypedArray actionBarSize = appContext.getTheme()
                .obtainStyledAttributes(R.style.FotorTheme, new int[]{R.attr.fotorMainBottomOperationHeight});
        toolbarHeight = appContext.getResources().getDimensionPixelSize(actionBarSize.getResourceId(0, 0));
        actionBarSize.recycle();

        textPanelHeight = appContext.getResources().getDimensionPixelSize(R.dimen.fotor_text_feature_operator_height);

        getService(PluginService.class).setSubPageMode(isSubPageShown());
        featuresContainer = new FotorFeaturesContainer(this, editorView.getContext(), proId, freeEffectList, editorView.getToolType());
        featuresContainer.setFeatureOnClickListener(this);
        featuresContainer.setFeatureChangedListener(featureChangedListener);
        featuresContainer.setExperience(experienceMode);
        featuresContainer.setBackgroundColor(appContext.getResources().getColor(R.color.close_101011));
        // The feature menu occupies the bottom switcher first, at the toolbar height; later closes
        // switch back to this same container.
        editorView.getBottomPanelSwitcher().showView(featuresContainer, toolbarHeight);

        // This object becomes the stack's listener, so undo, redo and stack state changes come
        // back through onUndo, onRedo and onStackStateChanged.
        editStack = new EditStack(editorView.getContext(), true);
        editStack.setListener(this);

        editorView.getImageView().setEventListener(this);

        setControllerState(IFeatureController.State.DISABLED);

        isDestroyed = false;

        // The store launcher is given a fixed list of plugin type ids. Because the interceptor is
        // set to this object, it asks isBlocked before opening anything.
        storeManager = new StoreLauncher(this, new String[]{
                "1",
                PluginTypeUtils.classicCollageTypeId,
                PluginTypeUtils.posterCollageTypeId,
                PluginTypeUtils.collageBackgroundTypeId,
                PluginTypeUtils.effectTypeId,
                PluginTypeUtils.borderTypeId,
                PluginTypeUtils.stickerTypeId,
                PluginTypeUtils.fontTypeId
        });
        storeManager.setInterceptor(this);
        // A pack download or deletion refreshes the feature list; the other download events are
        // ignored.
        StoreManager.getInstance().addListener(this);

        initProTrialGuide();
        SubscribeManager.getInstance().addSubscribeListener(this);
    }

    /**
     * Builds the guide, places it in the top panel with its margins, then hides it until a pro
     * step or a pro effect calls for it.
     */
    private void initProTrialGuide() {
        proTrialGuide = new ProTrialGuide(appContext, false, "pro_trial_guide_", "");
        attachProTrialGuide();
        proTrialGuide.hide();
    }

    /**
     * The 24 dp top margin set here is the raised position that moveProGuideUp treats as already
     * reached.
     */
    private void attachProTrialGuide() {
        FrameLayout.LayoutParams proTrialGuideParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        proTrialGuideParams.topMargin = SizeUtils.dp2px(24);
        proTrialGuideParams.leftMargin = SizeUtils.dp2px(15);
        proTrialGuideParams.rightMargin = SizeUtils.dp2px(15);
        setTopPanelView(proTrialGuide.getContentView(), proTrialGuideParams);
    }

    @Override
    public void onGuideDialogDismiss() {
        PreferenceUtils.setShowGuide(appContext, false);
        guideDialog = null;
    }

    /**
     * Updates the banner from the newest pro or pro-source step, and only for non-VIP users; with
     * no such step, or for a VIP, it hides the banner. The step type picks the wording.
     */
    private void showPendingTips() {
        EditStackItem lastItem = findLastPendingStep();
        if (lastItem != null && !SubscribeManager.getInstance().isVip()) {
            // A pro-source image whose step is not itself pro hides the banner instead of
            // advertising it.
            if (lastItem.isProSource() && !lastItem.isPro()) {
                hideProTrialGuide();
            } else {
                setProTrialText(lastItem.getProTitle(), lastItem.getProDesc());
                // Step type 2 gets the collage title and tag. Step type 3 is the type given to
                // steps whose first params are RECIPE; it gets the hdr title, worded by whether a
                // free trial is available.
                if (2 == lastItem.getStepType()) {
                    setProGuideTitle(appContext.getString(R.string.collage_pro_in_editor_guide_title));
                    proTrialGuide.setTag("collage_");
                    showProGuide();
                } else if (3 == lastItem.getStepType()) {
                    String guideTitle;
                    if (SubscribeManager.getInstance().canFreeTrial()) {
                        guideTitle = appContext.getString(R.string.new_pro_guide_desc_feature,
                                appContext.getString(R.string.hdr_pro_in_editor_guide_title));
                    } else {
                        guideTitle = appContext.getString(R.string.new_pro_guide_desc_feature_pro,
                                appContext.getString(R.string.hdr_pro_in_editor_guide_title));
                    }
                    setProGuideTitle(guideTitle);
                    proTrialGuide.setTag("hdr_image");
                    showProGuide();
                } else {
                    // Other step types are worded from the step's own feature type and pro effect
                    // name, exactly as a live pro effect is.
                    onShowProGuide(lastItem.getFeatureType(), lastItem.getProEffectName());
                }
            }
        } else {
            hideProTrialGuide();
        }
    }

    /**
     * The description is stored as the guide's tag. Later setTag calls in showPendingTips, for
     * collage and hdr steps, replace it.
     */
    private void setProTrialText(String title, String desc) {
        ProTrialGuide guide = proTrialGuide;
        if (guide != null) {
            guide.setEffectName(title);
            proTrialGuide.setTag(desc);
        }
    }

    private void setProGuideTitle(String title) {
        ProTrialGuide guide = proTrialGuide;
        if (guide != null) {
            guide.setContent(title);
        }
    }

    /**
     * Wraps the effect title in a sentence chosen by feature group. Each group has a free-trial
     * form and a pro form, picked by canFreeTrial. RECIPE ignores the title. OVERLAY returns it
     * unchanged.
     */
    private String buildProGuideText(FotorFeaturesFactory.FeatureType featureType, String effectTitle) {
        if (featureType == FotorFeaturesFactory.FeatureType.ADJUST
                || featureType == FotorFeaturesFactory.FeatureType.PHOTO_ENHANCER_AI
                || featureType == FotorFeaturesFactory.FeatureType.DISTORT
                || featureType == FotorFeaturesFactory.FeatureType.ENHANCE
                || featureType == FotorFeaturesFactory.FeatureType.SUPER_RESOLUTION
                || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_AI
                || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_SHAPE) {
            if (SubscribeManager.getInstance().canFreeTrial()) {
                effectTitle = appContext.getString(R.string.new_pro_guide_desc_feature, effectTitle);
            } else {
                effectTitle = appContext.getString(R.string.new_pro_guide_desc_feature_pro, effectTitle);
            }
        } else if (featureType == FotorFeaturesFactory.FeatureType.FILTER || featureType == FotorFeaturesFactory.FeatureType.BORDER
                || featureType == FotorFeaturesFactory.FeatureType.FX_EFFECTS) {
            if (SubscribeManager.getInstance().canFreeTrial()) {
                effectTitle = appContext.getString(R.string.new_pro_guide_desc_material_with_name, effectTitle);
            } else {
                effectTitle = appContext.getString(R.string.new_pro_guide_desc_material_with_name_pro, effectTitle);
            }
        } else if (featureType == FotorFeaturesFactory.FeatureType.BACKGROUND
                || featureType == FotorFeaturesFactory.FeatureType.STICKERS
                || featureType == FotorFeaturesFactory.FeatureType.PIXELATE
                || featureType == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER
                || featureType == FotorFeaturesFactory.FeatureType.COLOR_SPLASH
                || featureType == FotorFeaturesFactory.FeatureType.DUOTONE
                || featureType == FotorFeaturesFactory.FeatureType.DOUBLE_EXPOSURE) {
            if (SubscribeManager.getInstance().canFreeTrial()) {
                effectTitle = appContext.getString(R.string.new_pro_guide_desc_material, effectTitle);
            } else {
                effectTitle = appContext.getString(R.string.new_pro_guide_desc_material_pro, effectTitle);
            }
        } else if (featureType == FotorFeaturesFactory.FeatureType.RECIPE) {
            if (SubscribeManager.getInstance().canFreeTrial()) {
                effectTitle = appContext.getString(R.string.recipe_pro_free_trail_has_pro);
            } else {
                effectTitle = appContext.getString(R.string.recipe_pro_guide_has_pro);
            }
        } else if (featureType == FotorFeaturesFactory.FeatureType.OVERLAY) {
            // overlay keeps the plain effect title
        } else {
            // An empty title gets the generic pro material text; any other title is wrapped in the
            // feature sentence.
            if (TextUtils.isEmpty(effectTitle)) {
                effectTitle = appContext.getString(R.string.new_pro_guide_desc_material_pro);
            } else {
                if (SubscribeManager.getInstance().canFreeTrial()) {
                    effectTitle = appContext.getString(R.string.new_pro_guide_desc_feature,
                            effectTitle);
                } else {
                    effectTitle = appContext.getString(R.string.new_pro_guide_desc_feature_pro,
                            effectTitle);
                }
            }
        }
        return effectTitle;
    }

    /**
     * Attaches the guide again if something emptied the top panel. The screen is told the guide is
     * shown even when no guide exists.
     */
    private void showProGuide() {
        if (proTrialGuide != null) {
            if (editorView.getTopPanelContainer().getChildCount() == 0) {
                attachProTrialGuide();
            }
            proTrialGuide.show();
        }
        editorView.setProGuideShown(true);
    }

    @Override
    public void onProEffectChanged(boolean powerEffect) {
        if (powerEffect && !SubscribeManager.getInstance().isVip()) {
            showProGuide();
        } else {
            if (currentFeature != null && currentFeature.hasProTips()) {
                showPendingTips();
            } else {
                hideProTrialGuide();
            }
        }
    }

    private void hideProTrialGuide() {
        ProTrialGuide guide = proTrialGuide;
        if (guide != null) {
            guide.hide();
        }
        editorView.setProGuideShown(false);
    }

    @Override
    public void onSubscribeStateChanged() {
        if (SubscribeManager.getInstance().isVip()) {
            hideProTrialGuide();
        }
    }

    /**
     * Raises the guide from 60 to 24 dp over 400 ms. A null interpolator makes the ValueAnimator
     * run linearly. It returns at once if the margin is already 24 dp, and it is called when a
     * feature starts opening.
     */
    private void moveProGuideUp() {
        View pastGuideRootView = proTrialGuide.getContentView();
        if (((FrameLayout.LayoutParams) pastGuideRootView.getLayoutParams()).topMargin == SizeUtils.dp2px(24)) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(SizeUtils.dp2px(60), SizeUtils.dp2px(24));
        animator.setInterpolator(null);
        animator.addUpdateListener(animation -> setTopMarginStatic(pastGuideRootView, animation));
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Writes the animated margin back into the layout params and requests a layout, so each frame
     * moves the view.
     */
    static void setTopMarginStatic(View v, ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        layoutParams.topMargin = value;
        v.setLayoutParams(layoutParams);
        v.requestLayout();
    }

    private void moveProGuideDown() {
        View pastGuideRootView = proTrialGuide.getContentView();
        // A guide that is already below 26 dp of margin, or is not visible, jumps straight to 60
        // dp without animation; only a visible guide near the top slides down.
        if (((FrameLayout.LayoutParams) pastGuideRootView.getLayoutParams()).topMargin > SizeUtils.dp2px(26)
                || pastGuideRootView.getVisibility() != View.VISIBLE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pastGuideRootView.getLayoutParams();
            layoutParams.topMargin = SizeUtils.dp2px(60);
            pastGuideRootView.setLayoutParams(layoutParams);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(SizeUtils.dp2px(24), SizeUtils.dp2px(60));
        animator.setInterpolator(null);
        animator.addUpdateListener(animation -> setTopMarginStaticTwo(pastGuideRootView, animation));
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Same margin update as setTopMarginStatic, used by the downward slide.
     */
    static void setTopMarginStaticTwo(View v, ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        layoutParams.topMargin = value;
        v.setLayoutParams(layoutParams);
        v.requestLayout();
    }

    private void notifyFeatureOpening() {
        // Reads the callback into a local so a null check and the call see the same value; this
        // also runs after onActivityDestroy clears the field.
        EditorViewCallback listener = viewCallback;
        if (listener != null) {
            listener.onFeatureOpening();
        }
    }

    private void notifyFeatureOpened() {
        EditorViewCallback listener = viewCallback;
        if (listener != null) {
            listener.onFeatureOpened();
        }
    }

    private void refreshFeatureMenu() {
        // Refreshes both the tab layout and the menu list info; it does nothing before
        // initController builds the container.
        FotorFeaturesContainer container = featuresContainer;
        if (container != null) {
            container.notifyTabLayout();
            featuresContainer.updateMenuListInfo();
        }
    }

    /**
     * Blanks the three source fields to empty strings rather than null.
     */
    public void clearPendingSource() {
        pendingSourceId = "";
        pendingSourceName = "";
        pendingAlbumId = "";
    }

    public void showTipsGuide() {
        // Masks the pulse target view with the tips guide; viewCallback must be set.
        FOTipsGuideView tipsGuideView = TipsGuideController.getInstance().findTipsGuideView(this);
        List<View> maskViews = new ArrayList<>();
        maskViews.add(viewCallback.getPulseTargetView());
        tipsGuideView.showMaskViews(maskViews);
    }

    /**
     * Clears the stack and the text canvas and marks the image unchanged. It also sets DISABLED,
     * so clicks are refused until the next setSourceImage.
     */
    public void resetEditor() {
        editStack.reset();
        editorView.getTextCanvasView().setTextItems(null);
        hasChanges = false;
        setControllerState(IFeatureController.State.DISABLED);
        hideProTrialGuide();
    }

    private void resetChangesPlaceholder() {
    }

    /**
     * The listener sees the new bitmap compared with the old one before baseBitmap is replaced, so
     * this order matters.
     */
    private void applyBitmap(Bitmap bitmap, boolean isPng) {
        isPngSource = isPng;
        if (bitmapListener != null) {
            // Integer ratios of width and height. For a base of 1000x800, a new 2000x1600 gives 2
            // and 2, so false; a new 500x1600 gives 0 and 2, so true. An equal width or height
            // also gives false.
            boolean sizeChanged = bitmap != null && baseBitmap != null && bitmap.getWidth() != baseBitmap.getWidth()
                    && bitmap.getHeight() != baseBitmap.getHeight() && bitmap.getWidth() / baseBitmap.getWidth() != bitmap.getHeight() / baseBitmap.getHeight();
            bitmapListener.onBitmapUpdated(bitmap, sizeChanged, isPng);
        }
        baseBitmap = bitmap;
        hasChanges = true;
    }

    @Override
    public void onClick(FotorFeaturesFactory.FeatureType featureType) {
        // Types that map to a plugin index clear the new-package badge for that index and refresh
        // the menu; a negative index means no plugin.
        int index = FotorFeaturesFactory.convertToPluginType(featureType);
        if (index >= 0) {
            PreferenceUtils.setFeatureNewPkg(appContext, index, false);
            refreshFeatureList();
        }
        if (!experienceMode) {
            // A true result from the subscription check ends the click. Experience mode skips the
            // check entirely.
            if (appContext == null || PaidFeatureUtils.checkSubscribeForFeature(appContext, featureType)) return;
        }

        // Clicks count only in READY or CLOSED with a picture loaded, so a second tap during OPEN
        // or CLOSE builds nothing.
        if (!isControllerEnabled() || !isControllerClosedOrReady() || baseBitmap == null) {
            LOGGER.info("Features  not isClosed state,bitmap is:" + baseBitmap);
            return;
        }
        // Reported only from the tools tab and only when no jump asked for silence; the flag
        // resets after every click.
        if (!suppressAnalytics && getContext().getToolType() == FotorFeaturesContainer.FeatureChangedListener.FeatureToolType.TOOLS) {
            AnalyticsHub.reportSingle("edit_feature_click", "item", (SubscribeManager.getInstance().isVip() ? "pro_" : "None_") + getFeatureAnalyticsName(featureType));
        }
        suppressAnalytics = false;

        // Even in a closed state a leftover feature blocks new ones; only the CLOSED transition
        // clears it.
        if (currentFeature != null) {
            Log.e(TAG, "Feature already exsists,not exited.the feature type is:" + currentFeature.getFeatureType());
            return;
        }
        // AI_FACE builds no feature here. It either shows the unlock dialog in ad mode or saves
        // the picture and opens the AI editor.
        if (featureType == FotorFeaturesFactory.FeatureType.AI_FACE) {
            trackFeatureClick(featureType);
            if (proTrialGuide.isAdMode()) {
                EditorHelper helper = EditorHelper.instance;

                String adContent = helper.getFeatureName(appContext, this);
                helper.showUnlockDialog(appContext, adContent, getSupportFragmentActivity(), this::markAiAdBeauty);
                return;
            }
            EditorHelper.instance.saveAndOpenAiEditor(appContext, isPngSource, baseBitmap, getSupportFragmentActivity(), null, "ai_ad_beauty");
            return;
        }

        trackFeatureOpen();

        // createFeature returns null for types it does not map, and then nothing else happens.
        AbstractFeature feature = createFeature(featureType);

        if (feature == null) {
            return;
        }

        boolean isCutout = feature instanceof CutoutBaseFeature;
        // A mocked menu click into a cutout feature takes its resource and category ids from the
        // activity's launch intent.
        if (isCutout && featuresContainer.isMockClick() && editorView.getSupportFragmentActivity() != null) {
            String artResourceId = editorView.getSupportFragmentActivity().getIntent().getStringExtra("art_resource_id");
            String extraCategoryId = editorView.getSupportFragmentActivity().getIntent().getStringExtra("extra_category_id");
            CutoutBaseFeature cutoutFeature = (CutoutBaseFeature) feature;
            cutoutFeature.setArtResourceId(artResourceId);
            cutoutFeature.setCategoryId(extraCategoryId);
        }

        feature.setPng(isPngSource);
        // Becomes current before the panels are attached, because attachFeatureViews reads
        // currentFeature.
        currentFeature = feature;
        attachFeatureViews(feature);

        // Features receive the current step's file path next to the bitmap; it is null before the
        // source step exists.
        String filePath = currentStep != null ? currentStep.filePath : null;

        feature.setProTrialGuide(proTrialGuide);
        currentFeature.setSource(baseBitmap, filePath);
        currentFeature.initialize();

        AutoFitImageView autoFitImageView = editorView.getImageView();
        // Turns off pinch zoom on the main image while a feature owns the screen.
        autoFitImageView.setDisallowUseScaleGesture(true);
        // The same open task is handed to both the bottom panel switch and the top panel slide-out
        // below, two animations in all.
        FeatureOpenTask openTask = new FeatureOpenTask(this, 2, feature);
        if (experienceMode) {
            // Experience mode cuts both panel animations to 10 ms.
            editorView.getTopPanelAnimator().setAnimDuration(10);
            editorView.getBottomPanelSwitcher().setAnimDuration(10);
        }

        editorView.getBottomPanelSwitcher().switchView(currentFeature.getFooterPanel(), currentFeature.getFooterPanelHeight(), openTask);
        LogUtils.d("time---> mCurrentFeature.getFooterPanelHeight()=" + currentFeature.getFooterPanelHeight());
        // the main header slides out while a feature's own header (its navigation bar) stands in its place
        editorView.getTopPanelAnimator().slideOut(openTask, this::onOpenAnimUpdate);

        notifyFeatureOpening();
        // OPEN has no case in setControllerState, so no message or feature call happens here. The
        // state makes isControllerEnabled true and isFeatureOpened false until a later change.
        setControllerState(IFeatureController.State.OPEN);

        // Any type whose lowercased name contains beauty, for example BEAUTY_SKIN, plus the listed
        // AI types, reports a beauty click. Cutouts report entering the cutout page, and other
        // features with a button position report that position; recipe is excluded.
        if (featureType.name().toLowerCase().contains("beauty") || featureType == FotorFeaturesFactory.FeatureType.MAGIC_SCENE || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_HAIR_AI
        || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_MOUTH_AI
        || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_EYES_AI
        || featureType == FotorFeaturesFactory.FeatureType.AI_BEAUTY_MAKEUP
        || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_CLOTHES_AI
        || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_MUSCLE_AI) {
            trackFeatureClick(featureType);
        } else if (isCutout) {
            Map<String, Object> para = new HashMap<>();
            para.put("is_stay", !getFeaturesContainer().isMockClick());
            para.put("theme", getFeatureAnalyticsName(featureType));
            AnalyticsHub.dispatchEvent("fotor_mobile$enter$cutout_project_page", para);
        } else if (currentFeature != null && currentFeature.getButtonPosition() != null && !(currentFeature instanceof RecipeFeature)) {
            Map<String, Object> para = new HashMap<>();
            para.put("is_stay", !getFeaturesContainer().isMockClick());
            para.put("button_position", currentFeature.getButtonPosition().toLowerCase());
            AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_features", para);
        }
    }

    /**
     * Records the source image URI as the last one edited; without a URI nothing is stored.
     */
    private void trackFeatureOpen() {
        Uri imgUri = editorView.getSourceImageUri();
        if (imgUri != null) {
            LastEditingHelper.INSTANCE.saveLastEditingUri(imgUri.toString());
        }
    }

    /**
     * Callback bound in onEditorResume; it returns null as the Kotlin Unit. A true result with VIP
     * marks the feature OPENED, and a successful non-VIP result force-closes it. A false result
     * still opens a pending feature once VIP is present, then clears the pending flag.
     */
    Unit onSubscribeStateResult(Boolean result, Boolean isSuccess) {
        if (result) {
            if (SubscribeManager.getInstance().isVip()) {
                if (!isFeatureOpened()) {
                    setControllerState(IFeatureController.State.OPENED);
                }
            } else if (isSuccess) {
                forceCloseFeature();
            }
        } else {
            VipFunLimitHelper.Companion companion = VipFunLimitHelper.Companion;
            if (companion.getInstance().isPendingOpenFeature(appContext) && SubscribeManager.getInstance().isVip()) {
                if (!isFeatureOpened()) {
                    setControllerState(IFeatureController.State.OPENED);
                }
                companion.getInstance().clearPendingOpenFeature(appContext);
            }
        }
        return null;
    }

    /**
     * Opens the ad jump target and flags the resume step, which opens the AI editor if the user is
     * VIP by then.
     */
    private Unit markAiAdBeauty() {
        EditorHelper.instance.openJumpTarget(appContext, "ai_ad_beauty");
        pendingAiAdShow = true;
        return null;
    }

    /**
     * Sends the beauty page click with a stay flag (true unless the click was mocked), the action
     * type and the analytics name.
     */
    private void trackFeatureClick(FotorFeaturesFactory.FeatureType featureType) {
        Map<String, Object> props = new HashMap<>();
        Boolean isStay = !getFeaturesContainer().isMockClick();
        props.put(BLMgLPASAiqLi.xQuEaNIDngYrKK, isStay);
        props.put("action_type", "click_feature");
        props.put("feature_name", getFeatureAnalyticsName(featureType));
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$beauty_project_page", props);
    }

    /**
     * Maps each type to a new feature bound to this host; types without a case, such as AI_FACE,
     * give null. Every feature built then receives the experience flags, the pending tags, the
     * recipe wrapper, the extra tag and the entrance source.
     */
    private AbstractFeature createFeature(FotorFeaturesFactory.FeatureType featureType) {
        AbstractFeature targetFeature = null;
        switch (featureType) {
            case ADJUST:
                targetFeature = new AdjustFeature(this);
                break;
            case FILTER:
                targetFeature = new NewFilterFeature(this);
                break;
            case PIXELATE:
                targetFeature = new MosaicFeature(this);
                break;
            case ENHANCE:
                targetFeature = new EnhanceFeature(this);
                break;
            case SHAPE:
                targetFeature = new ShapeCropFeature(this);
                break;
            case CROP:
                targetFeature = new CropFeature(this);
                break;
            case ROTATE:
                targetFeature = new RotateFeature(this);
                break;
            case BORDER:
                targetFeature = new BorderFeature(this);
                break;
            case STICKERS:
                targetFeature = new StickersFeature(this);
                break;
            case TEXT:
                // The text tool is told whether a single or double tap opened it, and the text
                // canvas is made visible for it.
                targetFeature = new TextFeature(this, sourceTapType);
                editorView.getTextCanvasView().setVisibility(View.VISIBLE);
                break;
            case DISTORT:
                targetFeature = new DistortFeature(this);
                break;
            case BACKGROUND:
                targetFeature = new BackgroundFeature(this);
                break;
            case SCENES:
                targetFeature = new ScenesFeature(this);
                break;
            case TILT_SHIFT:
                targetFeature = new TiltShiftFeature(this);
                break;
            case RECIPE:
                // The recipe feature is kept in a field and given the edit stack.
                recipeFeature = new RecipeFeature(this);
                recipeFeature.setEditStack(editStack);
                targetFeature = recipeFeature;
                break;
            case BEAUTY_CLONE:
                targetFeature = new CloneFeature(this);
                break;
            case BEAUTY_WRINKLE:
                targetFeature = new WrinkleFeature(this);
                break;
            case BEAUTY_SKIN:
                targetFeature = new SkinFeature(this);
                break;
            case BEAUTY_TOOTH:
                targetFeature = new ToothFeature(this);
                break;
            case BEAUTY_FRECKLE:
                targetFeature = new FreckleFeature(this);
                break;
            case BEAUTY_EYE:
                targetFeature = new EyeFeature(this);
                break;
            case SUPER_RESOLUTION:
                targetFeature = new SuperResolutionFeature(this);
                break;
            case BEAUTY_SHAPE:
                targetFeature = new ShapeFeature(this);
                break;
            case BEAUTY_AI:
                targetFeature = new RetouchSkinFeature(this);
                break;
            case BACKGROUND_REMOVER:
                targetFeature = new BgRemoveFeature(this);
                break;
            case DOUBLE_EXPOSURE:
                targetFeature = new DoubleExposureFeature(this);
                break;
            case COLOR_SPLASH:
                targetFeature = new ColorSplashFeature(this);
                break;
            case DUOTONE:
                targetFeature = new DoutoneFeature(this);
                break;
            case OVERLAY:
                targetFeature = new OverlayFeature(this);
                break;
            case COLORIZE:
                targetFeature = new ColorRizeFeature(this);
                break;
            case FX_EFFECTS:
                targetFeature = new FxEffectV2Feature(this);
                break;
            case GOART:
                targetFeature = new GoArtFeature(this);
                break;
            case RESIZE:
                targetFeature = new ResizeFeature(this);
                break;
            case BACKGROUND_BLUR:
                targetFeature = new BgBlurFeature(this);
                break;
            case FACE_UNBLUR:
                targetFeature = new FaceUnblurFeature(this);
                break;
            case OLD_PHOTO_RESTORER:
                targetFeature = new OldPhotoRestorerFeature(this);
                break;
            case MAGIC_REMOVE:
                targetFeature = new ObjectRemoverFeature(this);
                break;
            case PHOTO_ENHANCER_AI:
                targetFeature = new TonyEnhanceFeature(this);
                break;
            case AI_EXTENDER:
                targetFeature = new AIExtenderFeature(this);
                break;
            case AI_REPLACE:
                targetFeature = new AiFillFeature(this);
                break;
            case AI_BACKGROUND:
                targetFeature = new AiBackgroundFeature(this);
                break;
            case MAGIC_SCENE:
                targetFeature = new MakeUpAiFeature(this);
                break;
            case BEAUTY_HAIR_AI:
                targetFeature = new ChangeHairFeature(this);
                break;
            case BEAUTY_MOUTH_AI:
                targetFeature = new ChangeMouthFeature(this);
                break;
            case BEAUTY_EYES_AI:
                targetFeature = new ChangeEyeFeature(this);
                break;
            case AI_BEAUTY_MAKEUP:
                targetFeature = new BeautyMakeupFeature(this);
                break;
            case BEAUTY_CLOTHES_AI:
                targetFeature = new AiClothesFeature(this);
                break;
            case BEAUTY_MUSCLE_AI:
                targetFeature = new AiMuscleFeature(this);
                break;
            default:
                targetFeature = null;
                break;
        }
        if (targetFeature != null) {
            targetFeature.isExperience = experienceMode;
            targetFeature.experienceTag = lastFeatureTag;
        }

        if (targetFeature != null) {
            // Both pending tags are consumed here, each only when non-empty, and pendingTag is set
            // after pendingFeatureTag.
            if (!TextUtils.isEmpty(pendingFeatureTag)) {
                targetFeature.setPendingTag(pendingFeatureTag);
                pendingFeatureTag = null;
            }

            if (!TextUtils.isEmpty(pendingTag)) {
                targetFeature.setPendingTag(pendingTag);
                pendingTag = null;
            }
            // These three are passed even when null and are not cleared, unlike the tags above.
            targetFeature.setRecipeWrapper(recipeWrapper);
            targetFeature.setExtraTag(pendingExtraTag);
            targetFeature.setEntranceSource(pendingSource);
        }

        return targetFeature;
    }

    /**
     * Must run after currentFeature is set to this same feature, because the panel and bottom
     * views come from currentFeature.
     */
    private void attachFeatureViews(AbstractFeature feature) {
        LayoutInflater inflater = LayoutInflater.from(editorView.getContext());
        setupFeatureHeader(feature);
        setFooterPanelView(currentFeature.createPanelView(inflater));
        setBottomToolView(currentFeature.createBottomView(inflater));
    }

    public void setupFeatureHeader(AbstractFeature feature) {
        editorView.setHeaderView(feature.getHeaderView());
    }

    public void setBottomToolView(View view) {
        // A null bottom view leaves the current footer in place rather than clearing it.
        if (view == null) {
            return;
        }
        editorView.getFooterContainer().removeAllViews();
        editorView.getFooterContainer().addView(view);
    }

    public void setFooterPanelView(View view) {
    }

    /**
     * Pulses the save target twice in 1400 ms, with both axes using the same keyframes. The scale
     * reaches 1.1 at 200 ms, 0.9 at 350 ms and 1.0 at 400 ms. It holds until 1000 ms, then repeats
     * 1.1 at 1200 ms, 0.9 at 1350 ms and 1.0 at 1400 ms.
     */
    private void playPulseAnimation() {
        View targetView = viewCallback.getPulseTargetView();

        // Each animator starts as a plain scale to 1 and then has its values replaced by the
        // keyframe holders.
        ObjectAnimator animX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(viewCallback.getPulseTargetView(), View.SCALE_Y, 1f);

        Keyframe k0 = Keyframe.ofFloat(0, 1);
        Keyframe k1 = Keyframe.ofFloat(0.14285715f, 1.1f);
        Keyframe k2 = Keyframe.ofFloat(0.25f, 0.9f);
        Keyframe k3 = Keyframe.ofFloat(0.2857143f, 1.0f);
        Keyframe k4 = Keyframe.ofFloat(0.71428573f, 1.0f);
        Keyframe k5 = Keyframe.ofFloat(0.85714287f, 1.1f);
        Keyframe k6 = Keyframe.ofFloat(0.96428573f, 0.9f);
        Keyframe k7 = Keyframe.ofFloat(1.0f, 1.0f);

        Keyframe[] kfsX = new Keyframe[]{k0, k1, k2, k3, k4, k5, k6, k7};
        Keyframe[] kfsY = new Keyframe[]{k0, k1, k2, k3, k4, k5, k6, k7};

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kfsX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kfsY);

        animX.setValues(pvhX);
        animY.setValues(pvhY);
        animX.setDuration(1400);
        animY.setDuration(1400);
        animY.start();
        animX.start();
    }

    /**
     * Acts only on an OPENED feature. If the feature does not handle back itself, it is closed as
     * cancelled.
     */
    private void performBack() {
        if (!isControllerEnabled() || !isFeatureOpened()) {
            return;
        }
        if (currentFeature == null) {
            LOGGER.error("there is no current feature opened in the context");
            return;
        }
        if (!currentFeature.onBackPressed()) {
            closeFeature(true);
        }
    }

    @Override
    public void onRedo(EditStackItem srcItem, EditStackItem dstTtem) {
        BaseParams srcParams = srcItem.params[0];
        BaseParams dstParams = dstTtem.params[0];
        // Destination over source, as onUndo and applyFeatureResult use. Text items are scaled
        // about the centre of the fit area.
        float scaleRatio = getFitRatio(dstParams) / getFitRatio(srcParams);
        // Equal ratios, as for two steps with the same aspect, leave the text layer untouched.
        if (scaleRatio == 1) {
            return;
        }
        float px = viewWidthFit * 0.5f;
        float py = viewHeightFit * 0.5f;
        editorView.getTextCanvasView().scaleBitmap(scaleRatio, px, py);
    }

    @Override
    public void onUndo(EditStackItem srcItem, EditStackItem dstTtem) {
        if (srcItem.isTextStep()) {
            editorView.getTextCanvasView().setTextItems(null);
            editorView.getTextCanvasView().setTextBitmap(null);
        }

        BaseParams srcParams = srcItem.params[0];
        BaseParams dstParams = dstTtem.params[0];
        float srcRatio = getFitRatio(srcParams);
        float dstRatio = getFitRatio(dstParams);
        float scaleRatio = dstRatio / srcRatio;
        // For example, undoing a 3:4 crop back to a 3:2 picture gives 1.0 over 1.083, so the text
        // layer shrinks to about 0.923 about the centre of the fit area.
        if (scaleRatio == 1) {
            return;
        }
        float px = viewWidthFit * 0.5f;
        float py = viewHeightFit * 0.5f;
        editorView.getTextCanvasView().scaleBitmap(scaleRatio, px, py);
    }

    /**
     * The full area subtracts the image view draw margins. The fit area subtracts the text panel
     * height instead; the two feed getFitRatio. Read when a ratio is asked for: the source is set
     * before the image view is laid out, when its size is still 0.
     */
    private void measureFitArea() {
        final AutoFitImageView imgT = editorView.getImageView();
        viewWidth = imgT.getWidth();
        viewWidthFit = imgT.getWidth();
        viewHeightMax = imgT.getHeight() - imgT.getBottomDrawMargin() - imgT.getTopDrawMargin();
        viewHeightFit = imgT.getHeight() - appContext.getResources().getDimensionPixelOffset(R.dimen.fotor_text_feature_operator_height);
    }

    /**
     * Fits the aspect ratio into both areas and returns how much larger the full fit is. For a
     * 1080x1500 view with 100 px top and bottom margins, the full height is 1300. With a 300 px
     * text panel, the fit height is 1200. Ratio 0.75 gives 975x1300 and 900x1200, so 1.083. Ratio
     * 1.5 fits 1080x720 in both, so 1.0.
     */
    private float getFitRatio(BaseParams params) {
        measureFitArea();
        float ratio = params.getAspectRatio();
        float realHeight;
        float realWidth;
        // The width-first fit is used when the resulting height stays within the area; otherwise
        // the height fills the area and the width follows from the ratio.
        if (viewWidth / ratio <= viewHeightMax) {
            realWidth = viewWidth;
            realHeight = realWidth / ratio;
        }
        else {
            realHeight = viewHeightMax;
            realWidth = realHeight * ratio;
        }

        float realFitHeight;
        float realFitWidth;
        if (viewWidthFit / ratio <= viewHeightFit) {
            realFitWidth = viewWidthFit;
            realFitHeight = realFitWidth / ratio;
        }
        else {
            realFitHeight = viewHeightFit;
            realFitWidth = realFitHeight * ratio;
        }
        // Both quotients are equal in most cases; the minimum is taken between them.
        return Math.min(realWidth / realFitWidth, realHeight / realFitHeight);
    }

    /**
     * Only setSourceImage calls this. Unlike pushStep it records the select type, the idle state
     * and a pro flag from canChange; a non-null feature would overwrite that pro flag.
     */
    private boolean pushStepWithBitmap(AbstractFeature feature, Bitmap bitmap, int tag, boolean result, String path,
                                       int selectType, boolean canChange, BaseParams... params) {
        // A false result pushes nothing and is returned unchanged, so callers can pass the save
        // outcome straight through.
        if (result) {
            if (editStack == null) {
                return result;
            }
            EditStackItem newItem = new EditStackItem();
            newItem.filePath = path;
            // Only a weak reference is held. When the bitmap is collected, restoreStep and
            // requestSave reload it from filePath.
            newItem.bitmapRef = new WeakReference<>(bitmap);
            newItem.params = params;
            newItem.setSelectType(selectType);
            // The source step is the idle one: no edit, the picture recipes start from.
            newItem.setState(0);
            newItem.setPro(canChange);

            // Steps whose first params are RECIPE become step type 3 whatever tag the caller gave,
            // and showPendingTips words them apart.
            if (params.length > 0 && params[0].getParamType() == BaseParams.ParamsType.RECIPE) {
                newItem.setStepType(3);
            } else {
                newItem.setStepType(tag);
            }
            if (feature != null) {
                newItem.setPro(feature.isProFeature());
                newItem.setProEffectName(feature.getProEffectName());
                newItem.setProTitle(feature.getProTitle());
                newItem.setProDesc(feature.getProDesc());
                newItem.setFeatureType(feature.getFeatureType());
            }
            // The pushed item becomes the current step, and its bitmap becomes lastBitmap, which
            // the next text step is saved from.
            editStack.push(newItem);
            lastBitmap = bitmap;
            currentStep = newItem;
        }
        return result;
    }

    /**
     * Pushes a step for a saved file. Tag 1 marks a feature result, 2 a text step and 0 the source
     * step. The feature, when given, supplies the pro flag, the titles and the feature type.
     */
    private boolean pushStep(AbstractFeature feature, Bitmap bitmap, int tag, boolean result, String path,
                             BaseParams... params) {
        if (result) {
            if (editStack == null) {
                return result;
            }
            EditStackItem newItem = new EditStackItem();
            newItem.filePath = path;
            newItem.bitmapRef = new WeakReference<>(bitmap);
            newItem.params = params;

            if (params.length > 0 && params[0].getParamType() == BaseParams.ParamsType.RECIPE) {
                newItem.setStepType(3);
            } else {
                newItem.setStepType(tag);
            }
            if (feature != null) {
                newItem.setPro(feature.isProFeature());
                newItem.setProEffectName(feature.getProEffectName());
                newItem.setProTitle(feature.getProTitle());
                newItem.setProDesc(feature.getProDesc());
                newItem.setFeatureType(feature.getFeatureType());
            }
            editStack.push(newItem);
            lastBitmap = bitmap;
            currentStep = newItem;
        }
        return result;
    }

    // PNG is kept when the stack or the params require transparency, otherwise JPG
    private boolean saveBitmapAndPushStep(AbstractFeature feature, Bitmap bitmap, int tag, BaseParams... params) {
        String path;
        boolean saved;
        // For example, a JPG source with ordinary params saves as JPG; once any PNG step exists,
        // every later save is PNG.
        if (!editStack.hasPngStep() && !hasRecipeParams(params)) {
            path = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
            saved = Utils.saveBitmap2Path(path, bitmap, editorView.getSaveQuality(), false);
        } else {
            path = Utils.generatePNGFullPath(FotorCommonDirUtils.getTemporaryPath());
            saved = Utils.saveBitmap2Path(path, bitmap, editorView.getSaveQuality(), true);
        }
        return pushStep(feature, bitmap, tag, saved, path, params);
    }

    /**
     * Records the shown picture as the bitmap the subscribe page displays.
     */
    public void markSubscribeTopBitmap() {
        FOSubscribeHelper.subscribeTopBitmap = baseBitmap;
    }

    /**
     * Runs when the guide's subscribe action fires. It records whether only design-pro undo steps
     * exist and whether nothing has changed. In either of those cases, or for a pro source, the
     * base bitmap becomes the subscribe page image, but only when no feature is open.
     */
    private void updateSubscribeFlags(View v) {
        FOSubscribeHelper.isOnlyHasDesignProUnDo = editStack.isOnlyDesignProUndo();
        FOSubscribeHelper.isNotChangeInDesignPro =
                !editStack.isChanged() && (currentFeature != null ? !currentFeature.hasEdits()
                        : true);
        if ((FOSubscribeHelper.isOnlyHasDesignProUnDo && FOSubscribeHelper.isNotChangeInDesignPro)
                || FOSubscribeHelper.isProSourceImage) {
            if (currentFeature == null) {
                FOSubscribeHelper.subscribeTopBitmap = baseBitmap;
            }
        }
    }

    /**
     * Click handler installed on the guide by closeFeature.
     */
    private void onFooterClickTwo(View v) {
        markSubscribeTopBitmap();
    }

    /**
     * Posted from CLOSING so the screen's callback runs after the state switch has finished.
     */
    private void onEditorCloseDone() {
        viewCallback.onCloseDone();
    }

    /**
     * Click handler installed on the guide by forceCloseFeature.
     */
    private void onFooterClick(final View v) {
        markSubscribeTopBitmap();
    }

    /**
     * Forwards each frame of the top panel slide-in to the open feature, if one still exists.
     */
    private void onDismissAnimUpdate(ValueAnimator animator) {
        AbstractFeature feature = currentFeature;
        if (feature != null) {
            feature.onCloseAnimUpdate(animator);
        }
    }

    private void onCloseAnimUpdate(ValueAnimator animator) {
        AbstractFeature feature = currentFeature;
        if (feature != null) {
            feature.onCloseAnimUpdate(animator);
        }
    }

    /**
     * Forwards each frame of the open slide-out to the feature being opened.
     */
    private void onOpenAnimUpdate(ValueAnimator animator) {
        AbstractFeature feature = currentFeature;
        if (feature != null) {
            feature.onOpenAnimUpdate(animator);
        }
    }

    public void redo() {
        // The stack returns null when there is nothing to redo, and then nothing changes.
        EditStackItem item = editStack.redo();
        if (item == null) {
            return;
        }
        restoreStep(item);
    }

    public void undo() {
        // The stack returns null when there is nothing to undo, and then nothing changes.
        EditStackItem item = editStack.undo();
        if (item == null) {
            return;
        }
        restoreStep(item);
    }

    /**
     * Shows a step from the stack. The bitmap comes from the weak reference or, if collected or
     * recycled, from the step's file through the cache. Then the bounds, the text layer and the
     * banner are refreshed, and the guide is lowered.
     */
    private void restoreStep(EditStackItem step) {
        currentStep = step;
        Bitmap bitmap = step.bitmapRef.get();
        if (bitmap == null || bitmap.isRecycled()) {
            lastBitmap = BitmapCacheManager.getInstance(appContext)
                    .loadBitmap(step.filePath);
        } else {
            lastBitmap = bitmap;
        }
        // The step's params decide the PNG flag, so moving back past the last PNG step turns it
        // off again.
        applyBitmap(lastBitmap, hasRecipeParams(step.params));
        refreshOriginalBounds();
        // Text steps and other steps both redraw the stack's current text params; for a non-text
        // step nothing is drawn when none exist.
        if (step.isTextStep()) {
            setTextItems2(editStack.getTextsParams().getItemParams());
        } else {
            if (editStack != null) {
                TextsParams params = editStack.getTextsParams();
                if (params != null) {
                    setTextItems2(params.getItemParams());
                }

            }
        }
        showPendingTips();

        moveProGuideDown();
    }

    /**
     * Acts only on a real change. OPEN, CLOSE and READY have no case, so they only update the
     * field. Any exception in a case is printed and reported instead of thrown, leaving the new
     * state stored.
     */
    private void setControllerState(IFeatureController.State state) {
        try {
            IFeatureController.State preState = controllerState;
            if (state != preState) {
                controllerState = state;
                switch (state) {
                    case DISABLED:
                        uiHandler.sendEmptyMessage(UiHandleMessages.DISABLE);
                        break;
                    case OPENING:
                        uiHandler.sendEmptyMessage(UiHandleMessages.OPENING);
                        // OPENING needs currentFeature set; it also registers this object as the
                        // feature's callback and pro guide listener before the guide is raised.
                        currentFeature.onOpening();
                        currentFeature.setFeatureCallback(this);
                        currentFeature.setProGuideListener(this);
                        moveProGuideUp();
                        break;
                    case OPENED:
                        uiHandler.sendEmptyMessage(UiHandleMessages.OPENED);
                        currentFeature.onOpened();
                        Utils.printMemoryInfo();
                        break;
                    case CLOSING:
                        uiHandler.sendEmptyMessage(UiHandleMessages.CLOSING);
                        editorView.getImageView().setVisibility(View.VISIBLE);
                        currentFeature.onClosing();
                        editorView.onFeatureClosing();
                        // Unless remote config keeps it, a non-empty top panel is hidden during
                        // the close and emptied on CLOSED.
                        if (!shouldKeepTopPanel() && editorView.getTopPanelContainer().getChildCount() > 0) {
                            editorView.getTopPanelContainer().setVisibility(View.INVISIBLE);
                        }
                        refreshFeatureMenu();
                        editorView.getBottomPanelContainer().removeAllViews();
                        editorView.getBottomPanelContainer().setVisibility(View.INVISIBLE);
                        uiHandler.post(this::onEditorCloseDone);
                        break;
                    case CLOSED:
                        uiHandler.sendEmptyMessage(UiHandleMessages.CLOSED);
                        editorView.getOverlayContainer().removeAllViews();
                        if (!shouldKeepTopPanel()) {
                            editorView.getTopPanelContainer().removeAllViews();
                        }
                        // Coming straight from DISABLED there is no feature to close, so release
                        // is skipped. A missing feature in any other state is reported as an
                        // error.
                        if (preState != IFeatureController.State.DISABLED) {
                            if (currentFeature != null) {
                                currentFeature.onClosed();
                                currentFeature.release();
                                currentFeature.setProGuideListener(null);
                                currentFeature.setFeatureCallback(null);
                            } else {
                                AnalyticsHub.reportError("EDIT_SET_CURRENT_STATE_ERROR", "pre State:" + preState);
                            }
                            currentFeature = null;
                        }
                        // Requests a collection after the feature's bitmaps are released, then
                        // logs memory.
                        System.gc();
                        Utils.printMemoryInfo();

                        // Runs a jump that waited for the previous feature to cancel. In
                        // experience mode its tag becomes the last feature tag.
                        if (!TextUtils.isEmpty(pendingFeatureKey)) {
                            featuresContainer.handJumper(pendingFeatureKey, pendingTag);
                            if (experienceMode) {
                                lastFeatureTag = pendingTag;
                            }
                            pendingFeatureKey = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AnalyticsHub.reportError("EDIT_SET_CURRENT_STATE_ERROR", ex.getMessage());
        }
    }

    private boolean shouldKeepTopPanel() {
        // Remote config decides whether feature views stay in the top panel after a close.
        return RemoteConfigManager.getInstance().isKeepTopPanel();
    }

    private boolean isControllerEnabled() {
        return controllerState != IFeatureController.State.DISABLED;
    }

    private boolean isFeatureOpened() {
        return controllerState == IFeatureController.State.OPENED;
    }

    /**
     * Opens a feature as from the recipe tab, with no entrance source.
     */
    public void openRecipeFeature(final String featureKey, String pendingTag, boolean fromPendingTips, String pendingFeatureTag,
                   boolean isExperience, String category) {
        openFeature(featureKey, pendingTag, fromPendingTips, pendingFeatureTag, isExperience, category,
                FotorFeaturesContainer.FeatureChangedListener.FeatureToolType.RECIPE, null);
    }

    /**
     * Opens a feature as from the tools tab, passing the caller's entrance source.
     */
    public void openToolFeature(String featureKey, String tag, boolean pendingTips, String pendingFeatureTag, boolean isExperience,
                   String categoryID, String source) {
        openFeature(featureKey, tag, pendingTips, pendingFeatureTag, isExperience, categoryID,
                FotorFeaturesContainer.FeatureChangedListener.FeatureToolType.TOOLS, source);
    }

    /**
     * The first argument becomes the jump key and the third the pending feature tag; the tag is
     * null.
     */
    public void openBeautyFeature(String categoryId, boolean isExperience, final String featureKey) {
        openBeautyFeature(categoryId, null, isExperience, featureKey);
    }

    public void openBeautyFeature(String featureKey, final String tag, boolean isExperience, final String pendingFeatureTag) {
        // Stores the tags and the experience flag, then jumps within the beauty tab.
        pendingTag = tag;
        experienceMode = isExperience;
        this.pendingFeatureTag = pendingFeatureTag;
        jumpToFeature(featureKey, FotorFeaturesContainer.FeatureChangedListener.FeatureToolType.BEAUTY);
    }

    public void openCutoutFeature(String proId, boolean isExperience, final String featureOfficialKey, final String featureKey, final String cartoonDrawFeatureKey) {
        experienceMode = isExperience;
        // A non-empty pro id takes priority as the jump key over the official key.
        String key = TextUtils.isEmpty(proId) ? featureOfficialKey : proId;
        jumpToFeature(key, FotorFeaturesContainer.FeatureChangedListener.FeatureToolType.CUT_OUT, featureKey, cartoonDrawFeatureKey);
    }

    public void jumpToFeature(String featureKey, FotorFeaturesContainer.FeatureChangedListener.FeatureToolType featureToolType) {
        // Uses -1 as the feature tag and an empty extra tag.
        jumpToFeature(featureKey, featureToolType, "-1", "");
    }

    /**
     * Has no effect while a feature is OPENED. The tag argument becomes pendingFeatureTag and the
     * pendingFeatureTag argument becomes pendingTag before createFeature reads them.
     */
    public void openFeature(String featureKey, String tag, boolean fromPendingTips, final String pendingFeatureTag,
                   boolean isExperience, String categoryID, FotorFeaturesContainer.FeatureChangedListener.FeatureToolType featureToolType, String source) {
        if (isFeatureOpened()) {
            return;
        }
        experienceMode = isExperience;
        lastFeatureTag = isExperience ? tag : lastFeatureTag;
        this.pendingCategory = categoryID;
        if (currentFeature != null && currentFeature.isCancelable()) {
            // If the requested key names the feature that is already up, its tags are re-targeted
            // and applied in place instead of reopening it.
            if (FeatureNameMapper.resolveFeatureName(featureKey).equalsIgnoreCase(
                    currentFeature.getFeatureType().name())) {
                if (!TextUtils.isEmpty(tag)) {
                    currentFeature.setPendingTag(tag);
                }
                if (!TextUtils.isEmpty(pendingFeatureTag)) {
                    currentFeature.setPendingTag(pendingFeatureTag);
                }
                currentFeature.applyPendingTag();
            } else {
                this.pendingFeatureTag = tag;
                this.pendingTag = pendingFeatureTag;
                this.pendingFeatureKey = featureKey;
                this.pendingSource = source;
                currentFeature.onCancelClick();
            }

        } else {
            this.pendingFeatureTag = tag;
            this.pendingTag = pendingFeatureTag;
            pendingSource = source;
            suppressAnalytics = true;
            // The recipe key skips the menu and opens the recipe feature directly; the jump is
            // silenced in analytics.
            if ("recipe".equalsIgnoreCase(featureKey)) {
                onClick(FotorFeaturesFactory.FeatureType.RECIPE);
            } else {
                featuresContainer.handJumper(featureKey, tag);
                // The tab changes only when the menu shows a different tool type.
                if (featuresContainer.getToolType() != featureToolType) {
                    featuresContainer.selectTab(featureToolType, true);
                }
            }
        }
    }

    /**
     * An empty key does nothing. With a cancelable feature up, the jump is deferred to CLOSED.
     * Otherwise it selects the tab, jumps with an empty tag and then stores the feature tag.
     */
    public void jumpToFeature(String key, FotorFeaturesContainer.FeatureChangedListener.FeatureToolType type, String featureTag, String extraTag) {
        if (!TextUtils.isEmpty(key)) {
            if (currentFeature != null && currentFeature.isCancelable()) {
                pendingFeatureKey = key;
                this.pendingExtraTag = extraTag;
                currentFeature.onCancelClick();
            } else {
                featuresContainer.selectTab(type, true);
                featuresContainer.handJumper(key, "");
                pendingFeatureTag = featureTag;
                this.pendingExtraTag = extraTag;
            }
        }
    }

    /**
     * The top icon becomes both the jump tag and pendingFeatureTag. The wrapper stays for every
     * later feature, and the resulting click is not reported.
     */
    public void jumpWithRecipe(String name, String topIcon, boolean isGuide, String pendingTags, RecipeData.WrapperParams wrapperParams) {
        pendingFeatureTag = topIcon;
        pendingTag = pendingTags;
        suppressAnalytics = true;
        recipeWrapper = wrapperParams;

        featuresContainer.handJumper(name, topIcon);
    }

    /**
     * Opens the text tool from a tap on the picture when no feature is open, remembering the tap
     * type.
     */
    public void openTextFromTap(int type) {
        LOGGER.info("from source is : " + (type == 2 ? " singleTap " : " doubleTap"));

        RectF contentBounds = editorView.getImageView().getImageContentBounds();
        // Widths are floored before comparing, so a fractional difference after layout does not
        // count as zoom; 1079.6 and 1079.2 both become 1079.
        double boundsWidth = Math.floor(contentBounds.width());
        double boundsHeight = Math.floor(contentBounds.height());

        double oriBoundsWidth = Math.floor(originalBounds.width());
        double oriBoundsHeight = Math.floor(originalBounds.height());

        LOGGER.info("boundsWidth : "
                + boundsWidth + " , " + "boundsHeight : " + boundsHeight
                + " , " + "oriBoundsWidth : " + oriBoundsWidth + " , "
                + "oriBoundsHeight : " + oriBoundsHeight);

        // only open text when the image is not zoomed and no feature is open
        if (boundsWidth == oriBoundsWidth && boundsHeight == oriBoundsHeight
                && currentFeature == null) {
            sourceTapType = type;
            onClick(FotorFeaturesFactory.FeatureType.TEXT);
        }
    }

    @Override
    public void resetFromSource() {
        sourceTapType = 0;
    }

    /**
     * Runs on the UI thread after a feature save. On success the screen is told, the new bitmap
     * shown, and the text layer rescaled. The feature closes in either case, and actions are
     * enabled again on any feature still current.
     */
    private void applyFeatureResult(boolean result, Bitmap bitmap, BaseParams[] params, BaseParams oldParams) {
        if (result) {
            viewCallback.onFeatureApplied();
            applyBitmap(bitmap, hasRecipeParams(params));

            // oldParams are the last text params captured before the save; without text no rescale
            // happens. The scale is new over old fit ratio, as in onUndo.
            if (oldParams != null) {
                float dstRatio = getFitRatio(params[0]);
                float srcRatio = getFitRatio(oldParams);
                float scaleRatio = dstRatio / srcRatio;
                float px = viewWidthFit * 0.5f;
                float py = viewHeightFit * 0.5f;
                editorView.getTextCanvasView().scaleBitmap(scaleRatio, px, py);
            }
        }
        // Closing applies whether the save succeeded or not, so a failed save also leaves the
        // feature.
        closeFeature(false);
        if (currentFeature != null) {
            currentFeature.setActionEnabled(true);
        }
    }

    /**
     * Runs on the worker thread started by saveFeatureResult. The file is written here, and the
     * stack push and display are posted to the UI thread.
     */
    private void runFeatureSave(AbstractFeature feature, Bitmap bmp, BaseParams[] params, BaseParams oldParams) {
        Runnable timeoutTask = this::clearFooterViews;
        // If the write takes longer than 250 ms, the footer container is emptied; a faster write
        // removes the pending task first.
        getHandler().postDelayed(timeoutTask, 250L);
        EditStack stack = editStack;
        // After onActivityDestroy the stack is null and nothing is saved.
        if (stack == null) {
            getHandler().removeCallbacks(timeoutTask);
            return;
        }
        // The file is PNG when the stack already has a PNG step or the new first params need it,
        // otherwise JPG.
        final boolean png = stack.hasPngStep() || (params.length > 0 && stack.isPngParams(params[0]));
        final String path = png ? Utils.generatePNGFullPath(FotorCommonDirUtils.getTemporaryPath())
                : Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
        final boolean saved = Utils.saveBitmap2Path(path, bmp, editorView.getSaveQuality(), png);
        getHandler().removeCallbacks(timeoutTask);

        // saved, bmp, params and oldParams are effectively final captures, so the UI thread sees
        // the values from this save. The stack push happens on the UI thread.
        getHandler().post(() -> {
            // The activity may have been destroyed while the file was being written; the result is
            // then dropped.
            if (isDestroyed || editStack == null) {
                return;
            }
            // Pushed as step tag 1. A failed write pushes nothing but still reaches
            // applyFeatureResult, which closes the feature.
            applyFeatureResult(pushStep(feature, bmp, 1, saved, path, params), bmp, params, oldParams);
        });
    }

    private void clearFooterViews() {
        editorView.getFooterContainer().removeAllViews();
    }

    /**
     * Closes the feature without checking the state and uses the dismiss task. Unlike closeFeature
     * it leaves the text canvas items alone when the stack has no text params.
     */
    public void forceCloseFeature() {
        AbstractFeature feature = currentFeature;
        if (feature != null) {
            feature.onStartClose();
        }

        final FeatureDismissTask dismissTask = new FeatureDismissTask(this, 2);
        editorView.getBottomPanelSwitcher().switchView(featuresContainer, toolbarHeight, dismissTask);
        editorView.getTopPanelAnimator().slideIn(dismissTask, this::onCloseAnimUpdate);

        // CLOSE has no case in the state switch; it only stops isFeatureOpened from returning
        // true, so further close calls return early.
        setControllerState(IFeatureController.State.CLOSE);

        TextsParams params = editStack.getTextsParams();
        if (params != null) {
            buildTextItems(params.getItemParams());
            setTextItems2(params.getItemParams());
            editorView.getTextCanvasView().setTextItems(textItems);
            editorView.getTextCanvasView().postInvalidate();
            editorView.getTextCanvasView().setVisibility(View.VISIBLE);
        }
        proTrialGuide.setSource("utility");
        proTrialGuide.setOnProClickListener(this::onFooterClick);
        showPendingTips();

        moveProGuideDown();
    }

    /**
     * Message codes sent to the UI handler for each state change, plus the feature-ready tips and
     * top panel list updates.
     */
    private static class UiHandleMessages {
        public static final int CLOSED = 3;
        public static final int CLOSING = 2;
        public static final int DISABLE = 6;
        public static final int OPENED = 1;
        public static final int OPENING = 0;
        public static final int UPDATE_TOP_PANEL_LIST = 5;
        public static final int SHOW_OPEN_FEATURE_TIPS = 4;

    }

    /**
     * Returns false in READY or CLOSED so the screen handles back itself. In any other enabled
     * state it consumes the press, but only an OPENED feature that is not busy acts on it.
     * DISABLED returns false.
     */
    public boolean onBackPressed() {
        if (isControllerClosedOrReady()) {
            return false;
        }
        if (isControllerEnabled()) {
            if (isFeatureOpened() && !currentFeature.isBusy()) {
                performBack();
            }
            return true;
        }
        return false;
    }

    @Override
    public Handler getHandler() {
        return uiHandler;
    }

    /**
     * Both URI getters return the source image URI stored by setSourceImage.
     */
    @Override
    public Uri getImageUri() {
        return imageUri;
    }

    @Override
    public Uri getSourceUri() {
        return imageUri;
    }

    @Override
    public void addOverlayView(View view, FrameLayout.LayoutParams params) {
        editorView.getOverlayContainer().addView(view, params);
    }

    @Override
    public void addBottomView(View view, FrameLayout.LayoutParams params) {
        editorView.getBottomPanelContainer().setVisibility(View.VISIBLE);
        editorView.getBottomPanelContainer().addView(view, params);
    }

    @Override
    public void addViewAt(View view, int index, FrameLayout.LayoutParams params) {
        addTopPanelView(view, index, params);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            editorView.showLoading();
        } else {
            editorView.hideLoading();
        }
    }

    @Override
    public boolean isEditing() {
        return isFeatureOpened();
    }

    @Override
    public void finishEditing() {
        closeFeature(false);
    }

    @Override
    public String getSessionId() {
        return editorView.getSessionId();
    }

    @Override
    public EditorState getFeatureController() {
        return this;
    }

    @Override
    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        editorView.setEnabled2(enabled);
    }

    @Override
    public void removeView2(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void addView2(View view) {
        editorView.getOverlayContainer().addView(view);
    }

    @Override
    public void openFeature(FotorFeaturesFactory.FeatureType featureType, String source) {
        openFeature(featureType.name(), null, false, null, false, null, null, source);
    }

    @Override
    public void closeFeature() {
        closeFeature(true);
    }

    /**
     * The two states in which a click may open a feature and back is left to the screen.
     */
    private boolean isControllerClosedOrReady() {
        return controllerState == IFeatureController.State.CLOSED || controllerState == IFeatureController.State.READY;
    }

    /** The open feature as the filters' context (AbstractFeature is a BaseFilter.FilterCallback). */
    public com.caldebex.fotorsdk.filter.BaseFilter.FilterCallback getCurrentFilterFeature() {
        return currentFeature;
    }

    public FotorFeaturesContainer getFeaturesContainer() {
        return featuresContainer;
    }

    /**
     * Scans from the newest item to the oldest and returns the first one marked pro or pro source;
     * null when none is marked.
     */
    public EditStackItem findLastPendingStep() {
        LinkedList<EditStackItem> items = editStack.getItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            EditStackItem item = items.get(i);
            if (item.isPro() || item.isProSource()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void refreshFeatureList() {
        FotorFeaturesContainer container = featuresContainer;
        if (container != null) {
            container.notifyUpdateList();
        }
    }

    @Override
    public boolean isSubPageShown() {
        return editorView.isSubPageShown();
    }

    /**
     * Entry point for a feature's result. It stamps the aspect ratio, checks storage, then writes
     * the file on a new thread.
     */
    public void saveFeatureResult(AbstractFeature paramEditFeature, Bitmap paramBitmap, BaseParams... arrayOfEffectParams) {
        int width = paramBitmap.getWidth();
        int height = paramBitmap.getHeight();
        // For example, a 1200x1600 result gives 0.75; this value drives the text rescale in
        // applyFeatureResult.
        arrayOfEffectParams[0].setAspectRatio(((float) width) / height);
        boolean result = SystemUtils.isExternalDirHaveEnoughStorage(FotorCommonDirUtils
                .getTemporaryPath());
        // With no space, the dialog shows, the feature closes as applied and its actions are
        // enabled again, with no step pushed.
        if (!result) {
            showNoSpaceDialog();
            closeFeature(false);
            currentFeature.setActionEnabled(true);
            return;
        }
        EditStack stack = editStack;
        // The last text params are read on the calling thread before the worker starts.
        BaseParams textsParam = stack != null && stack.getLastTextsParams() != null ? editStack.getLastTextsParams() : null;

        // File writing happens off the UI thread. The stack push and applyFeatureResult are posted
        // back when done.
        new Thread(() -> runFeatureSave(paramEditFeature, paramBitmap, arrayOfEffectParams, textsParam)).start();
    }

    /**
     * Shows a non-cancelable storage alert once; any failure, such as a missing activity, is only
     * printed.
     */
    public void showNoSpaceDialog() {
        try {
            FragmentManager fm = getContext().getSupportFragmentActivity().getSupportFragmentManager();
            if (fm.findFragmentByTag(NO_SPACE_DIALOG_TAG) == null) {
                FotorAlertDialog messageDialog = FotorAlertDialog.newInstance();
                Bundle args = new Bundle();
                args.putCharSequence("MESSAGE",
                        getAndroidContext().getText(R.string.fotor_dialog_alert_message_storage_no_space));
                args.putCharSequence("POSITIVE_BUTTON_TEXT",
                        getAndroidContext().getText(android.R.string.ok));

                messageDialog.setArguments(args);
                messageDialog.setCancelable(false);

                messageDialog.show(fm, NO_SPACE_DIALOG_TAG, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts only on an OPENED feature, so repeated calls during the animation return early. It
     * slides the menu back with the close task carrying the cancel flag, then redraws the text
     * layer from the stack.
     */
    public void closeFeature(boolean cancel) {
        if (!isControllerEnabled() || !isFeatureOpened()) {
            return;
        }

        currentFeature.onStartClose();

        final FeatureCloseTask closeTask = new FeatureCloseTask(this, 2, cancel);
        editorView.getBottomPanelSwitcher().switchView(featuresContainer, toolbarHeight, closeTask);
        editorView.getTopPanelAnimator().slideIn(closeTask, this::onDismissAnimUpdate);

        setControllerState(IFeatureController.State.CLOSE);

        // Text params in the stack are rebuilt into items and drawn again, and the canvas is made
        // visible.
        TextsParams params = editStack.getTextsParams();
        if (params != null) {
            buildTextItems(params.getItemParams());
            setTextItems2(params.getItemParams());
            editorView.getTextCanvasView().setTextItems(textItems);
            editorView.getTextCanvasView().postInvalidate();
            editorView.getTextCanvasView().setVisibility(View.VISIBLE);
        } else {
            // No text step: the canvas holds none (a cancelled text tool leaves no item behind).
            editorView.getTextCanvasView().setTextItems(null);
        }
        // After a close the guide reports its source as utility, and its click records the
        // subscribe bitmap.
        proTrialGuide.setSource("utility");
        proTrialGuide.setOnProClickListener(this::onFooterClickTwo);
        showPendingTips();

        moveProGuideDown();
    }

    /**
     * Returns true when the text tool handled back itself. Otherwise it closes the text input and
     * returns false so the caller goes on.
     */
    public boolean interceptTextBack() {
        if (currentFeature != null && currentFeature instanceof TextFeature) {
            TextFeature textFeature = (TextFeature) currentFeature;
            if (textFeature.handleBack()) {
                return true;
            }
            textFeature.closeInput();
        }
        return false;
    }

    /**
     * The fx accessors return null, or do nothing, unless the open feature is the fx effects
     * feature.
     */
    public FxEffectDataManager getFxEffectController() {
        if (currentFeature != null && currentFeature instanceof FxEffectV2Feature) {
            return ((FxEffectV2Feature) currentFeature).getEffectManager();
        }
        return null;
    }

    public Bitmap getFxEffectPreviewBitmap() {
        if (currentFeature != null && currentFeature instanceof FxEffectV2Feature) {
            return ((FxEffectV2Feature) currentFeature).getPreviewBitmap();
        }
        return null;
    }

    public Bitmap getFxEffectThumbBitmap() {
        if (currentFeature instanceof FxEffectV2Feature) {
            return ((FxEffectV2Feature) currentFeature).getThumbBitmap();
        }
        return null;
    }

    public void openEffectManager() {
        if (currentFeature instanceof FxEffectV2Feature) {
            ((FxEffectV2Feature) currentFeature).openManage();
        }
    }

    /** Closes the effect manage panel as a back press on it does. */
    public void hideEffectManager() {
        if (currentFeature instanceof FxEffectV2Feature) {
            ((FxEffectV2Feature) currentFeature).getCategoryController().handleBackPress();
        }
    }

    public Bitmap getFxEffectResultBitmap() {
        if (currentFeature != null && currentFeature instanceof FxEffectV2Feature) {
            return ((FxEffectV2Feature) currentFeature).getResultBitmap();
        }
        return null;
    }

    /**
     * Redraws the texts into a fresh bitmap sized to the canvas minus the text panel, and gives
     * both the items and the bitmap to the canvas.
     */
    public void setTextItems2(List<TextItemModel> models) {
        FotorTextCanvasView caView = editorView.getTextCanvasView();
        caView.setVisibility(View.VISIBLE);

        // A 1080x1920 canvas with a 300 px panel gives a 1080x1620 bitmap.
        Bitmap textBitmap =
                BitmapUtils.createBitmap(caView.getWidth(),
                        (int) (caView.getHeight() - textPanelHeight),
                        Bitmap.Config.ARGB_8888);
        buildTextItems(models);
        caView.setTextItems(textItems);
        caView.drawItemsOnBitmap(textBitmap);
        caView.setTextBitmap(textBitmap);
    }

    /**
     * Clears the shared list and wraps each model with its colours, font, alignment, spacing,
     * opacity and style; a null or empty list leaves it empty.
     */
    private void buildTextItems(List<TextItemModel> models) {
        textItems.clear();
        if (models != null && !models.isEmpty()) {
            for (TextItemModel item : models) {
                TextItemWrapper wrapper;
                wrapper = new TextItemWrapper(appContext,
                        item,
                        false);
                wrapper.setTextColor(item.getTextColor());
                wrapper.setFontName(item.getFontName());
                wrapper.setShadowColor(item.getShadowColor());
                wrapper.setStrokeColor(item.getStrokeColor());
                wrapper.setAlignment(item.getAlignment());
                wrapper.setLetterSpacing(item.getLetterSpacing());
                wrapper.setLineSpacing(item.getLineSpacing());
                wrapper.setTextOpacity(item.getTextOpacity());
                wrapper.textStyle = item.textStyle;
                textItems.add(wrapper);
            }
        }
    }

    /**
     * Gathers the params of every step not marked skipped, dropping nulls, and appends one text
     * params with the preview bounds and text matrix. It then hands the current picture and path
     * to the screen's save callback.
     */
    public void requestSave() {
        List<BaseParams> paramsList = new ArrayList<>();
        for (EditStackItem item : editStack.getItems()) {
            // Skipped steps add no params, so they do not reach the save.
            if (!item.isSkipped()) {
                BaseParams[] itemParams = item.params;
                if (itemParams != null && itemParams.length > 0) {
                    for (BaseParams params : itemParams) {
                        if (params != null) {
                            paramsList.add(params);
                        }
                    }
                }
            }
        }
        // The text params are built from the current content bounds and the canvas matrix, with a
        // new TextItemModel made from each model.
        TextsParams textsParams = editStack.getTextsParams();
        if (textsParams != null) {
            List<TextItemModel> itemModels = textsParams.getItemParams();
            if (itemModels != null && !itemModels.isEmpty()) {
                RectF imageContentBounds = editorView.getImageView().getImageContentBounds();
                Matrix bitmapMatrix = editorView.getTextCanvasView().getBitmapMatrix();
                TextsParams saveParams = new TextsParams();
                saveParams.setPreviewPicBounds(imageContentBounds);
                saveParams.setTextBitmapMatrix(bitmapMatrix);
                saveParams.setPng(textsParams.isPng());
                List<TextItemModel> copies = new ArrayList<>();
                for (TextItemModel model : itemModels) {
                    copies.add(new TextItemModel(model));
                }
                saveParams.setItemParams(copies);
                paramsList.add(saveParams);
            }
        }
        LOGGER.info("Current step is:" + currentStep);
        EditorViewCallback callback = viewCallback;
        if (callback != null) {
            EditStackItem step = currentStep;
            if (step != null) {
                // A collected or recycled step bitmap is decoded again from the step's file.
                Bitmap bitmap = step.bitmapRef.get();
                if (bitmap == null || bitmap.isRecycled()) {
                    LOGGER.warn("current data bitmap is disabled:" + bitmap);
                    bitmap = BitmapDecodeUtils.decodeFile(currentStep.filePath);
                }
                viewCallback.onSaveRequested(this, bitmap, currentStep.filePath, paramsList);
            } else {
                // With no current step, the base bitmap is sent with a null path.
                callback.onSaveRequested(this, baseBitmap, null, paramsList);
            }
        }
    }

    /**
     * Told after each shown-picture change; sizeChanged follows the integer ratio test in
     * applyBitmap.
     */
    public interface BitmapUpdateListener {
        void onBitmapUpdated(Bitmap bitmap, boolean sizeChanged, boolean isPng);
    }

    /**
     * Receives the two stack flags exactly as the stack reports them.
     */
    public interface StateChangeListener {
        void onStackStateChanged(boolean first, boolean second);
    }

    /**
     * Screen-side callbacks for the feature lifecycle, the save request and the view the pulse and
     * tips point at.
     */
    public interface EditorViewCallback {
        void onFeatureOpening();

        void onFeatureApplied();

        void onFeatureOpened();

        void onCloseDone();

        void onSaveRequested(EditorState editorState, Bitmap bitmap, String path, List<BaseParams> params);

        View getPulseTargetView();
    }

    /**
     * Receives a newly picked image; the editor is reset just before.
     */
    public interface ImagePickListener {
        void onImagePicked(Uri uri, String albumId, boolean fromCamera);
    }

    @Override
    public void onFeatureCancel(AbstractFeature feature) {
        closeFeature(true);
    }

    /**
     * Features other than text hide the text canvas: its texts lie on the editor's picture, not on
     * the feature's own (apply and close show it again). Cutout features also skip the pro tips,
     * which for other features show only when the feature has any.
     */
    @Override
    public void onFeatureReady(AbstractFeature feature) {
        boolean isCutout = feature instanceof CutoutBaseFeature;
        if (!(feature instanceof TextFeature)) {
            editorView.getTextCanvasView().setVisibility(View.GONE);
        }
        uiHandler.sendEmptyMessage(UiHandleMessages.SHOW_OPEN_FEATURE_TIPS);
        if (proTrialGuide == null) {
            return;
        }
        if (isCutout) {
            return;
        }
        if (currentFeature.hasProTips()) {
            showPendingTips();
        }
    }

    @Override
    public void onFeatureApply(AbstractFeature feature, Bitmap bitmap, BaseParams... params) {
        // falls back to the base bitmap when the native algorithm cannot be initialised
        saveFeatureResult(feature, !NativeEncryption.getInstance().initAlgorithm() ? baseBitmap : bitmap, params);
        // Shows the text canvas again, since onFeatureReady hid it for non-text features.
        editorView.getTextCanvasView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextApplied(AbstractFeature feature, Bitmap bitmap, TextsParams params) {
        FotorTextCanvasView canvasView = editorView.getTextCanvasView();
        canvasView.setCanvasState(1);
        if (SystemUtils.isExternalDirHaveEnoughStorage(FotorCommonDirUtils.getTemporaryPath())) {
            // The base is lastBitmap, the newest step's picture, not the rendered text bitmap.
            Bitmap source = lastBitmap;
            if (source != null && saveBitmapAndPushStep(feature, source, 2, params)) {
                buildTextItems(params.getItemParams());
                canvasView.setTextItems(textItems);
                canvasView.setTextBitmap(bitmap);
                hasChanges = true;
            }
        } else {
            showNoSpaceDialog();
        }
        closeFeature(false);
        currentFeature.setActionEnabled(true);
    }

    /**
     * Handles the image pick and the share result, then forwards every result to an OPENED
     * feature.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        switch (requestCode) {
            case 2:
                if (responseCode == Activity.RESULT_OK) {
                    Uri selectedImage = intent.getData();
                    String selectedAlbumId = intent.getStringExtra("current_album_id");
                    boolean isFromCamera =
                            intent.getBooleanExtra("is_from_camera", false);
                    if (selectedImage != null) {
                        if (pickListener != null) {
                            // Resetting sets DISABLED, so after a pick the forward below is
                            // skipped.
                            resetEditor();
                            pickListener.onImagePicked(intent.getData(), selectedAlbumId, isFromCamera);
                        }
                    }
                }
                break;
            // Result code 10001 shares the open effect feature's bitmap, cancelling any share
            // still running.
            case 10000:
                if (responseCode == 10001) {
                    LOGGER.info("user click use this effect buttom");
                    if (goArtTask != null) {
                        goArtTask.cancel(false);
                    }

                    if (currentFeature instanceof EffectAbstractFeature) {
                        EffectAbstractFeature abstractFeature =
                                (EffectAbstractFeature) this.currentFeature;
                        (goArtTask = new GoArtShareTask(abstractFeature.getEffectBitmap())).execute();
                    }
                } else {
                    LOGGER.info("user click close goart dialog buttom");
                }
                break;
        }

        // Only an OPENED feature receives the result.
        if (!isControllerEnabled()) {
            return;
        }
        if (!isFeatureOpened()) {
            return;
        }
        if (currentFeature != null) {
            currentFeature.onActivityResult(requestCode, responseCode, intent);
        }
    }

    /**
     * Opens the AI editor if the ad unlock left the user VIP, clears that flag in every case,
     * resumes an OPENED feature and binds the usage-limit callback again.
     */
    public void onEditorResume() {
        if (pendingAiAdShow) {
            if (SubscribeManager.getInstance().isVip()) {
                EditorHelper.instance.saveAndOpenAiEditor(appContext, isPngSource, baseBitmap, getSupportFragmentActivity(), null, "beauty");
            }
        }
        pendingAiAdShow = false;

        if (isControllerEnabled() && isFeatureOpened()) {
            if (currentFeature != null) {
                currentFeature.onResume();
            }
        }
        VipFunLimitHelper.Companion.getInstance().bindCallback(this::onSubscribeStateResult);
    }

    /**
     * Unhooks listeners, closes and releases any feature, and releases the stack. It then clears
     * references and marks the state destroyed, which later saves and setSourceImage check.
     */
    public void onActivityDestroy() {
        SubscribeManager.getInstance().removeSubscribeListener(this);
        proTrialGuide.destroy();
        LOGGER.info("onActivityDestory");
        EventBus.getDefault().unregister(this);
        if (currentFeature != null) {
            currentFeature.onClosing();
            currentFeature.onClosed();
            currentFeature.release();
            currentFeature = null;
        }
        VipFunLimitHelper.Companion.getInstance().clearCallback();
        bitmapListener = null;
        viewCallback = null;
        stateListener = null;
        editStack.release();
        editStack = null;
        StoreManager.getInstance().removeListener(this);
        baseBitmap = null;
        appContext = null;
        isDestroyed = true;
        PluginManager.getInstance().resetSession();
        ProTrialGuide guide = proTrialGuide;
        if (guide != null) {
            guide.hide();
        }
    }

    @Override
    public void onSingleTap(AutoFitImageView autoFitImageView) {
    }

    @Override
    public void onLongPress2(AutoFitImageView autoFitImageView) {
        showCurrentBitmap(null);
        editorView.getTextCanvasView().setVisibility(View.GONE);
    }

    /**
     * A null argument shows the first step's bitmap, decoding it from file when collected; any
     * other bitmap is shown as given. It does nothing if the stack has no first item.
     */
    private void showCurrentBitmap(Bitmap bitmap) {
        EditStackItem firstStep = editStack.getItem(0);
        if (firstStep != null) {
            Bitmap stepBit = firstStep.bitmapRef.get();
            if (stepBit == null || stepBit.isRecycled()) {
                stepBit = BitmapDecodeUtils.decodeFile(firstStep.filePath);
            }
            editorView.getImageView().setImageBitmap(bitmap == null ? stepBit : bitmap, false);
        }
    }

    @Override
    public void onTouchUp(AutoFitImageView autoFitImageView) {
        showCurrentBitmap(baseBitmap);
        editorView.getTextCanvasView().setVisibility(View.VISIBLE);
        Log.d(TAG, "onLongPressUp() called with: mCurrentState = [" + controllerState + "]");
    }

    @Override
    public void onScroll2(AutoFitImageView autoFitImageView, float f, float f1) {

    }

    @Override
    public void onFeatureUpdated(AbstractFeature feature) {
        uiHandler.sendEmptyMessage(UiHandleMessages.UPDATE_TOP_PANEL_LIST);
    }

    /**
     * The text entry calls below reach the text tool only; with any other feature they do nothing.
     */
    public void applyTextContent(String texts) {
        if (currentFeature != null && currentFeature instanceof TextFeature) {
            TextFeature textFeature = (TextFeature) currentFeature;
            textFeature.applyInputText(texts);
        }
    }

    public void finishTextContent(String texts) {
        if (currentFeature != null && currentFeature instanceof TextFeature) {
            ((TextFeature) currentFeature).finishTextInput(texts);
        }
    }

    public void applyTextFont(String textFamilyUrl) {
        if (currentFeature != null && currentFeature instanceof TextFeature) {
            TextFeature textFeature = (TextFeature) currentFeature;
            textFeature.setFontUrl(textFamilyUrl);
        }
    }

    /**
     * With a feature open, only store features refresh their downloads. With none, the store opens
     * on the current picture, which needs the source step to exist.
     */
    public void onStoreClick() {
        if (isControllerEnabled()) {
            if (currentFeature != null) {
                if (currentFeature instanceof StoreFeatureBase) {
                    ((StoreFeatureBase) currentFeature).refreshDownloadState();
                } else {
                    LOGGER.error("Store button can't show in current feature.");
                }
            } else {
                storeManager.openResource(baseBitmap, currentStep.filePath);
            }
        }
    }

    public void trackFirstMenuShow() {
        featuresContainer.analyticsFeatureFirstMenuShow();
    }

    @Override
    public boolean isImageChanged() {
        return hasChanges;
    }

    public void setPendingSource(String pendingId, String pendingName, String pendingAlbumId) {
        pendingSourceId = pendingId;
        pendingSourceName = pendingName;
        this.pendingAlbumId = pendingAlbumId;
    }

    public boolean hasImageChanged() {
        return hasChanges;
    }

    @Override
    public void onDownloadCancel(PurchasedPack purchasedPack) {

    }

    @Override
    public void onDownloadProgress(PurchasedPack purchasedPack, float f) {

    }

    @Override
    public void onDownloadFailed(PurchasedPack purchasedPack, int i) {

    }

    @Override
    public void onDownloadStart(PurchasedPack purchasedPack) {

    }

    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent event) {
        refreshFeatureList();
    }

    @Override
    public void onDownloadSuccess(PurchasedPack pack, String id) {
        refreshFeatureList();
    }

    /**
     * Pauses only an OPENED feature.
     */
    public void onEditorPause() {
        if (!isControllerEnabled() || !isFeatureOpened()) {
            return;
        }
        if (currentFeature != null) {
            currentFeature.onPause();
        }
    }

    public void onConfigurationChanged(final Configuration config) {
        LOGGER.info("onConfigurationChanged:" + config);
        // Forwarded to any current feature, whatever the state.
        if (currentFeature != null) currentFeature.onConfigurationChanged(config);
    }

    /**
     * The step the image shows now; null before the source step is pushed.
     */
    public EditStackItem getCurrentStackItem() {
        return currentStep;
    }

    /**
     * Null after onActivityDestroy.
     */
    public EditStack getEditStack() {
        return editStack;
    }

    /**
     * Loads a new source. It pushes step type 0, moves to READY, measures the views and registers
     * for events. Pro-source select types set the subscribe flags and the banner, and select type
     * 2 scrolls the menu to text.
     */
    public void setSourceImage(Bitmap bitmap, boolean isPng, String path, Uri imageUri, int selectType, boolean canChange) {
        if (isDestroyed) {
            LOGGER.error("Parent activity was destroy");
            return;
        }
        this.baseBitmap = bitmap;
        this.imageUri = imageUri;
        BaseParams origin = new OriginalParams();
        // For example, a 4000x3000 source gives 1.333 as the first fit ratio.
        origin.setAspectRatio((float) baseBitmap.getWidth() / baseBitmap.getHeight());
        origin.setPng(isPng);
        // Only a PNG with a transparent corner counts as a PNG source for later features.
        isPngSource = isPng && BitmapUtils2.hasTransparentCorner(bitmap);
        if (!pushStepWithBitmap(null, baseBitmap, 0, true, path, selectType, canChange, origin)) {
            showNoSpaceDialog();
        }

        // READY lets onClick accept clicks and leaves back to the screen.
        setControllerState(IFeatureController.State.READY);
        resetChangesPlaceholder();

        originalBounds = new RectF();
        refreshOriginalBounds();
        measureFitArea();

        EventBus.getDefault().register(this);

        // Select types 1, 2 and 3 with canChange mark a pro source. Only type 1 also marks the
        // design-pro-undo-only flag, and the guide's subscribe action then updates these flags.
        if ((selectType == 1
                || selectType == 2
                || selectType == 3)
                && canChange) {
            FOSubscribeHelper.isProSourceImage = true;
            FOSubscribeHelper.isNotChangeInDesignPro = true;
            FOSubscribeHelper.isOnlyHasDesignProUnDo = selectType == 1;
            proTrialGuide.setOnSubscribeListener(this::updateSubscribeFlags);
            moveProGuideDown();
            showPendingTips();
        }

        if (selectType == 2) {
            featuresContainer.scrollToFeatureMid(FotorFeaturesFactory.FeatureType.TEXT);

        }
    }

    @Override
    public void onShowProGuide(FotorFeaturesFactory.FeatureType featureType, String content) {
        setProGuideTitle(buildProGuideText(featureType, content));
        showProGuide();
    }

    public void clearChanges() {
        hasChanges = false;
    }

    @Override
    public boolean isProcessing() {
        return false;
    }

    @Override
    public FragmentActivity getSupportFragmentActivity() {
        return editorView.getSupportFragmentActivity();
    }

    /**
     * Safe to call before or after initController: the stored value is applied to the container
     * whenever it is built.
     */
    public void setFeatureChangedListener(FotorFeaturesContainer.FeatureChangedListener listener) {
        featureChangedListener = listener;
        if (featuresContainer != null) {
            featuresContainer.setFeatureChangedListener(listener);
        }
    }

    public void setFeatureScrollStateListener(FotorFeaturesContainer.FeatureScrollStateListener stateListener) {
        // Dropped if called before initController, because only the container keeps it.
        if (featuresContainer != null) {
            featuresContainer.setFeatureOnScrollStateListener(stateListener);
        }
    }

    public void setImagePickListener(ImagePickListener imgPickListener) {
        pickListener = imgPickListener;
    }

    public void setViewCallback(EditorViewCallback callback) {
        viewCallback = callback;
    }

    public void setBitmapUpdateListener(BitmapUpdateListener listener) {
        bitmapListener = listener;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void refreshEditor() {
        if (editorView != null) {
            editorView.refreshEditor();
        }
    }

    @Override
    public Context getAndroidContext() {
        return appContext;
    }

    @Override
    public String getEntranceSource() {
        return editorView != null ? editorView.getEntranceSource() : null;
    }

    @Override
    public EditorState getController() {
        return this;
    }

    @Override
    public void onStackStateChanged(boolean first, boolean second) {
        if (stateListener != null) {
            stateListener.onStackStateChanged(first, second);
        }
    }

    @Override
    public void showFooterPanel(boolean showFooterPanel) {
        if (editorView != null) {
            editorView.showFooterPanel(showFooterPanel);
        }
    }

    /**
     * Saves an effect bitmap and sends it to the target editor app through a content URI; when
     * that app is missing or the save fails, a store page opens instead.
     */
    private class GoArtShareTask extends FotorAsyncTask<Void, Void, Boolean> {
        private String path;
        private boolean valide;
        private Intent intent;
        private final Bitmap bit;

        private GoArtShareTask(Bitmap paramBitmap) {
            bit = paramBitmap;
            xa2 application = (xa2) editorView.getSupportFragmentActivity().getApplication();
        }

        /**
         * When no activity can handle the store page, only a log line is written.
         */
        private void openMarket() {
            try {
                Uri uri = Uri.parse("https://ad.apps.fm/pKZg6Q6c-T0GwxeMJl7Pa65px440Px0vtrw1ww5B54yAgBmQmqX1OH3GzMqZnRSduFlFgWz22vSa_an5PiszAhxxi8juMwAxo1JEN3VI4aw");
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                appContext.startActivity(intent);
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                EditorState.LOGGER.info("can't open the martket.");
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return valide ? !TextUtils.isEmpty(path = QFileUtils.saveBitmap(appContext, bit)) : false;
        }

        @Override
        protected void onPostExecute(Boolean isSave) {
            super.onPostExecute(isSave);
            goArtTask = null;
            if (valide) {
                if (isSave) {
                    // The saved file is copied to a share location; a null result stops the share
                    // silently.
                    Uri u = ShareFileUtils.copyToShareUri(appContext, path, "share_to_goart.jpg");
                    if (u == null) {
                        return;
                    }

                    // The content URI comes from the app's file provider, whose authority is the
                    // package name plus .fileprovider.
                    Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", new File(u.getPath()));
                    this.intent.setDataAndType(uri, "image/*");
                    this.intent.addFlags(268435457);
                    appContext.startActivity(this.intent);
                    EditorState.LOGGER.info("share to goart success! " + uri.toString());
                } else {
                    EditorState.LOGGER.info("save effect error!");
                    openMarket();
                }
            } else {
                openMarket();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            intent = new Intent("android.intent.action.EDIT");
            intent.setPackage("com.caldebex.goart");
            intent.setType("image/*");
            valide = this.intent.resolveActivity(appContext.getPackageManager()) != null;
        }
    }

    // Reached by the panel animation tasks (FeatureOpenTask, FeatureCloseTask, FeatureDismissTask).
    static AbstractFeature getCurrentFeature(EditorState state) {
        return state.currentFeature;
    }

    /**
     * A missing feature counts as free, as does any feature not marked pro.
     */
    static boolean isFreeFeature(EditorState state, AbstractFeature feature) {
        return feature == null || !feature.isProFeature();
    }

    /** No per-feature unlock is kept here; a pro feature goes through the usage limit check. */
    static boolean isUnlockedFeature(EditorState state, AbstractFeature feature) {
        return false;
    }

    /**
     * Mirrors the subscription manager's VIP flag.
     */
    static boolean hasVipAccess(EditorState state) {
        return SubscribeManager.getInstance().isVip();
    }

    /** The screen's context, which the limit dialog needs. */
    static Context getHostContext(EditorState state) {
        return state.editorView.getContext();
    }

    /**
     * Lets the panel tasks drive the same state switch as this class.
     */
    static void setFeatureState(EditorState state, IFeatureController.State featureState) {
        state.setControllerState(featureState);
    }

    static EditorViewHost getViewHost(EditorState state) {
        return state.editorView;
    }

    static FotorFeaturesContainer getFeatureAnalytics(EditorState state) {
        return state.featuresContainer;
    }

    /**
     * Refreshes the tab layout and menu info after a close.
     */
    static void onFeatureClosed(EditorState state) {
        state.refreshFeatureMenu();
    }

    /** After a close that left changes, the save button pulses once. */
    static void onFeatureCloseFinished(EditorState state) {
        if (state.hasChanges && state.viewCallback != null) {
            state.playPulseAnimation();
        }
    }

    /** Guide tips are for users without pro. */
    static boolean shouldShowGuide(EditorState state) {
        return !SubscribeManager.getInstance().isVip();
    }

    /**
     * Lets the panel tasks refresh the pro banner from the newest pro step.
     */
    static void showPendingTips(EditorState state) {
        state.showPendingTips();
    }

    // Fires the phase callbacks once the given number of animations have started or ended.
    abstract class AnimPhaseListener extends SimpleAnimatorListener {
        /**
         * Phase stays -1 until a count reaches the target; 0 then marks the start phase and 1 the
         * end phase.
         */
        private int phase = -1;
        private int startCount = 0;
        private int endCount = 0;
        private int target;

        public AnimPhaseListener(int count) {
            target = count;
        }

        /**
         * Reaching the start target calls onPhaseTwo, and reaching the end target calls
         * onPhaseOne.
         */
        private void setPhase(int value) {
            phase = value;
            if (isStartPhase()) {
                onPhaseTwo();
            }
            else if (isEndPhase()) {
                onPhaseOne();
            }
        }

        public boolean isEndPhase() {
            return phase == 1;
        }

        public boolean isStartPhase() {
            return phase == 0;
        }

        protected abstract void onPhaseOne();

        protected abstract void onPhaseTwo();

        @Override
        public final void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // With a target of 2, the first end does nothing and the second calls onPhaseOne. The
            // counter never resets, so any further end calls it again.
            if (++endCount >= target) {
                setPhase(1);
            }
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // The start count works the same way: the target-th start and any later one call
            // onPhaseTwo.
            if (++startCount >= target) {
                setPhase(0);
            }
        }
    }
}
