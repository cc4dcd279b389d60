/*
 * Runs a photo editor's tool flow: it opens one editing feature at a time over the loaded bitmap,
 * saves each applied result as a step on an undo/redo stack, and keeps a separate text layer in
 * step with those results. onBitmapLoaded pushes the first step and sets READY; onClick creates a
 * feature, gives it the current preview and step path, and animates its panel in, while an
 * AnimationGroupListener moves the state through OPENING to OPENED. The feature then reports back
 * through onFeatureApplied, onTextsApplied or onFeatureCancel, and closeFeature animates out
 * through CLOSING to CLOSED, where the feature is released. The state field gates clicks, back
 * presses and closing, and initController must run first because it creates the edit stack, the
 * feature list and the store launcher that later calls use. Undo, redo and new results rescale the
 * text items by the ratio of text-canvas scales computed from each step's stored aspect ratio.
 */
package com.caldebex.fotorsdk.editor;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.EventTracker;
import com.caldebex.fotorsdk.FotorSdkApplication;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.editor.feature.AbstractFeature;
import com.caldebex.fotorsdk.editor.feature.AdjustFeature;
import com.caldebex.fotorsdk.editor.feature.BorderFeature;
import com.caldebex.fotorsdk.editor.feature.CropFeature;
import com.caldebex.fotorsdk.editor.feature.DistortFeature;
import com.caldebex.fotorsdk.editor.feature.EffectAbstractFeature;
import com.caldebex.fotorsdk.editor.feature.EnhanceFeature;
import com.caldebex.fotorsdk.editor.feature.FxEffectV2Feature;
import com.caldebex.fotorsdk.editor.feature.RecipeFeature;
import com.caldebex.fotorsdk.editor.feature.RotateFeature;
import com.caldebex.fotorsdk.editor.feature.ScenesFeature;
import com.caldebex.fotorsdk.editor.feature.StickersFeature;
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase;
import com.caldebex.fotorsdk.editor.feature.TextFeature;
import com.caldebex.fotorsdk.editor.feature.TiltShiftFeature;
import com.caldebex.fotorsdk.editor.feature.TonyEnhanceFeature;
import com.caldebex.fotorsdk.editor.feature.background.BackgroundFeature;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectItem;
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicFeature;
import com.caldebex.fotorsdk.editor.feature.text.TextItemParams;
import com.caldebex.fotorsdk.editor.feature.text.TextStickerView;
import com.caldebex.fotorsdk.editor.feature.utils.FeatureNameMapper;
import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.editor.stack.BitmapStackItem;
import com.caldebex.fotorsdk.editor.stack.EditStack;
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer;
import com.caldebex.fotorsdk.editor.widget.FotorTextCanvasView;
import com.caldebex.fotorsdk.editor.widget.FotorTryFocusMaskDlg;
import com.caldebex.fotorsdk.filter.FilterContext;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.share.ShareFileUtils;
import com.caldebex.fotorsdk.store.StoreItemLauncher;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PackTypes;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.utils.BitmapCacheManager;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.QFileUtils;
import com.caldebex.fotorsdk.utils.SystemUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorGuideDialog;
import com.caldebex.fotorsdk.widget.utils.SimpleAnimatorListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements every host and callback interface its collaborators use, so features, the features
 * list, the edit stack, the image view, the guide dialog and the store all call back into this one
 * object.
 */
public class EditFeatureController implements EditorLayer, FotorFeaturesContainer.FeatureOnClickListener, AbstractFeature.FeatureCallback, AbstractFeature.FeatureHost, EditStack.StepChangeListener, FotorGuideDialog.DismissListener, StoreItemLauncher.Cancellable, AutoFitImageView.GestureEventListener, StoreManager.PackDownloadListener {
    /**
     * Used as the android Log tag in onClick and onLongPressUp.
     */
    private static final String TAG;
    private static final FotorLoggerFactory.Logger LOGGER;
    /**
     * The open tool, or null when none is open; onClick refuses to create another while it is set,
     * and the CLOSED transition and onActivityDestroy clear it.
     */
    private AbstractFeature currentFeature;
    /**
     * Stack item last pushed or restored; its file path goes to opening features, to the store
     * launcher and to the save callback.
     */
    private BitmapStackItem currentStep;
    /**
     * Bitmap of the current step; onTextsApplied pushes this same bitmap again as a text step.
     */
    private Bitmap currentBitmap;
    /**
     * Despite the name, updatePreviewBitmap overwrites this with every new preview, so it holds
     * the image currently shown; it is the source handed to opening features and the baseline for
     * size-change checks.
     */
    private Bitmap originalBitmap;
    /**
     * Jump parameter waiting for the next feature; createFeature hands it to the first non-null
     * feature and clears it, and the CLOSED transition forwards it with recipeCode.
     */
    private String pendingParam;
    /**
     * Feature name to jump to once the open feature has closed; set by handleJump when a different
     * feature is open, consumed and cleared on CLOSED.
     */
    private String recipeCode;
    /**
     * Recipe data handed to the next created feature together with pendingParam; it is not cleared
     * after use.
     */
    private RecipeData.WrapperParams recipeParams;
    private FotorFeaturesContainer featuresContainer;
    /**
     * Lifecycle state: onClick needs CLOSED or READY, closing and back handling need OPENED, and
     * DISABLED blocks all of them.
     */
    private IFeatureController.State state;
    private final EditorHost editorView;
    private EditStack editStack;
    private final Context context;
    private EditorCallback editorCallback;
    /**
     * fitWidth and fitMaxHeight bound the area the image is fitted into, with the image view's top
     * and bottom draw margins removed; both are measured in onBitmapLoaded.
     */
    private float fitMaxHeight;
    private float fitWidth;
    /**
     * Height of the main features panel, resolved from the theme in initController and used
     * whenever the features container is shown or switched back to.
     */
    private int operatorHeight;
    /**
     * Subtracted from the text canvas height when showTextItems sizes the text bitmap.
     */
    private float operatorMargin;
    /**
     * viewWidth and viewMaxHeight bound the text canvas area; together with the fit values they
     * feed getTextCanvasScale, and their halves give the pivot for rescaling text.
     */
    private float viewMaxHeight;
    private float viewWidth;
    private StoreItemLauncher storeManager;
    /**
     * Set by onActivityDestroy so that a bitmap load finishing later is ignored.
     */
    private boolean destroyed;
    /**
     * Receives the message codes that setCurrentState and the loading callbacks send; features get
     * it through getHandler.
     */
    private final Handler uiHandler;
    private BitmapChangeListener contentListener;
    /**
     * Set by jumps so the next onClick does not log a click event; onClick resets it on every
     * accepted call.
     */
    private boolean fromExternalJump;
    /**
     * Share task in flight; onActivityResult cancels it before starting a new one and
     * onPostExecute clears it.
     */
    private ShareEffectTask shareTask;
    private ToolbarVisibilityListener toolbarListener;
    /**
     * Content bounds of the image at rest, refreshed after load, restore and close; onImageTap
     * compares live bounds against them to tell whether the image is zoomed or moved.
     */
    private RectF oriImageBounds;
    private ImagePickListener imagePickListener;
    RecipeFeature recipeFeature;
    /**
     * Tap source passed to TextFeature when it is created; onImageTap sets it and resetFromSource
     * sets it back to 0.
     */
    private int fromSource;
    /**
     * Views rebuilt from text parameters on every change; the same list instance is handed to the
     * text canvas view.
     */
    private final List<TextStickerView> textItems;
    /**
     * Set by each preview update and each text step; only resetForNewImage and clearEditedFlag
     * clear it.
     */
    private boolean hasEdits;

    static {
        TAG = "d";
        LOGGER = FotorLoggerFactory.createLogger(EditFeatureController.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    }

    /**
     * Only stores the host, handler and context; the stack, features list and store launcher are
     * created later by initController.
     */
    public EditFeatureController(EditorHost editorHost, Handler handler) {
        new FotorTryFocusMaskDlg.TryFocusListener() {
            @Override
            public void onTryFocus() {
                EditFeatureController.this.onClick(FotorFeaturesFactory.FeatureType.TILT_SHIFT);
            }

            @Override
            public void onCancel() {
                EditFeatureController.this.editorView.onTryFocusDismissed();
            }
        };
        this.fromExternalJump = false;
        this.editorView = editorHost;
        this.uiHandler = handler;
        this.context = editorHost.getContext();
        this.textItems = new ArrayList<>();
    }

    /**
     * Empty hook that onBitmapLoaded calls after the first step is pushed and the state is READY.
     */
    private void onEditorReady() {}

    /**
     * Copies into the RectF allocated by onBitmapLoaded, so it can only run after that method has
     * created it.
     */
    private void updateOriImageBounds() {
        oriImageBounds.set(editorView.getImageView().getOriImageBounds());
    }

    private void notifyFeatureOpened() {
        EditorCallback callback = this.editorCallback;
        if (callback != null) {
            callback.onFeatureOpened();
        }
    }

    private boolean isClosed() {
        IFeatureController.State currentState = this.state;
        // READY counts as closed so the first feature can open right after loading, before any
        // feature has ever closed.
        return currentState == IFeatureController.State.CLOSED || currentState == IFeatureController.State.READY;
    }

    private boolean isEnabled() {
        return state != IFeatureController.State.DISABLED;
    }

    private boolean isOpened() {
        return state == IFeatureController.State.OPENED;
    }

    /**
     * The open feature gets the first chance to consume back; only when it declines does the
     * controller close it with the animated close path.
     */
    private void handleFeatureBack() {
        if (isEnabled() && isOpened()) {
            AbstractFeature feature = currentFeature;
            if (feature == null) {
                LOGGER.error("there is no current feature opened in the context");
                return;
            }
            if (!feature.handleBackPressed()) {
                closeFeature(true);
            }
        }
    }

    private void notifyFeatureClosed() {
        EditorCallback callback = this.editorCallback;
        if (callback != null) {
            callback.onFeatureClosed();
        }
    }

    /**
     * Looked up by tag so repeated storage failures show one dialog; any exception while showing
     * it, such as a missing activity, is printed and dropped.
     */
    private void showNoSpaceDialog() {
        try {
            FragmentManager supportFragmentManager = getContext().getActivity().getSupportFragmentManager();
            if (supportFragmentManager.findFragmentByTag("DIALOG_NO_SPACE") == null) {
                FotorAlertDialog dialog = FotorAlertDialog.newInstance();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("MESSAGE", getAndroidContext().getText(R.string.fotor_dialog_alert_message_storage_no_space));
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT", getAndroidContext().getText(android.R.string.ok));
                dialog.setArguments(bundle);
                // Not cancelable, so the user has to press the positive button to dismiss it.
                dialog.setCancelable(false);
                dialog.show(supportFragmentManager, "DIALOG_NO_SPACE", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Ratio between the fitted image size and the fitted text canvas size for the given aspect ratio
    private float getTextCanvasScale(BaseParams params) {
        // Example: fitWidth 1000, fitMaxHeight 1200, viewWidth 1000, viewMaxHeight 900 and aspect
        // ratio 0.5 fit the image at 600x1200 and the canvas at 450x900, giving 1.333; an aspect
        // ratio of 2 fits both at 1000x500 and gives 1.0.
        float aspectRatio = params.getAspectRatio();
        float fitImageWidth = fitWidth;
        float fitImageHeight = fitImageWidth / aspectRatio;
        float maxImageHeight = fitMaxHeight;
        // When the width-fitted height is taller than allowed, the height is capped and the width
        // recomputed from the ratio.
        if (!(fitImageHeight <= maxImageHeight)) {
            fitImageWidth = maxImageHeight * aspectRatio;
            fitImageHeight = maxImageHeight;
        }
        float fitCanvasWidth = viewWidth;
        float fitCanvasHeight = fitCanvasWidth / aspectRatio;
        float maxCanvasHeight = viewMaxHeight;
        if (!(fitCanvasHeight <= maxCanvasHeight)) {
            fitCanvasWidth = maxCanvasHeight * aspectRatio;
            fitCanvasHeight = maxCanvasHeight;
        }
        // Both ratios match when the two boxes share the aspect ratio; the minimum guards against
        // rounding when they differ slightly.
        return Math.min(fitImageWidth / fitCanvasWidth, fitImageHeight / fitCanvasHeight);
    }

    /**
     * Maps each type to a new instance that uses this controller as host; types not listed give
     * null, which onClick treats as nothing to open.
     */
    private AbstractFeature createFeature(FotorFeaturesFactory.FeatureType type) {
        AbstractFeature feature;
        switch (type) {
            case TONY_ENHANCE:
                feature = new TonyEnhanceFeature(this);
                break;
            case ENHANCE:
                feature = new EnhanceFeature(this);
                break;
            case ADJUST:
                feature = new AdjustFeature(this);
                break;
            case FX_EFFECTS:
                feature = new FxEffectV2Feature(this);
                break;
            case CROP:
                feature = new CropFeature(this);
                break;
            case ROTATE:
                feature = new RotateFeature(this);
                break;
            case SCENES:
                feature = new ScenesFeature(this);
                break;
            case TILT_SHIFT:
                feature = new TiltShiftFeature(this);
                break;
            case BORDER:
                feature = new BorderFeature(this);
                break;
            case TEXT:
                // Text is the only feature that receives the tap source, and the text canvas is
                // made visible before it opens.
                feature = new TextFeature(this, fromSource);
                editorView.getTextCanvasView().setVisibility(0);
                break;
            case STICKERS:
                feature = new StickersFeature(this);
                break;
            case PIXELATE:
                feature = new MosaicFeature(this);
                break;
            case DISTORT:
                feature = new DistortFeature(this);
                break;
            case BACKGROUND:
                feature = new BackgroundFeature(this);
                break;
            case RECIPE:
                (recipeFeature = new RecipeFeature(this)).setEditStack(editStack);
                feature = recipeFeature;
                break;
            default:
                feature = null;
                break;
        }
        // A pending jump parameter goes only to a non-null feature and is cleared once delivered;
        // recipeParams travels with it but stays set.
        if (!TextUtils.isEmpty(pendingParam) && feature != null) {
            feature.setJumpParam(pendingParam);
            feature.setRecipeParams(recipeParams);
            pendingParam = null;
        }
        return feature;
    }

    /**
     * Does nothing when the state is unchanged; the field is updated before the switch, so an
     * exception from a feature callback leaves the new state in place and is only printed and
     * logged as an event.
     */
    private void setCurrentState(IFeatureController.State newState) {
        try {
            if (newState != this.state) {
                IFeatureController.State previousState = this.state;
                this.state = newState;
                switch (newState) {
                    case DISABLED:
                        {
                            // Each state posts its own message code to the UI handler, whose owner
                            // interprets them.
                            uiHandler.sendEmptyMessage(6);
                            break;
                        }
                    case OPENING:
                        {
                            uiHandler.sendEmptyMessage(0);
                            // Callbacks and host are attached here, so a feature cannot report
                            // results before the open animation has started; onClick sets
                            // currentFeature before this runs.
                            currentFeature.onOpening();
                            currentFeature.setFeatureCallback(this);
                            currentFeature.setFeatureHost(this);
                            break;
                        }
                    case OPENED:
                        {
                            uiHandler.sendEmptyMessage(1);
                            currentFeature.onOpened();
                            Utils.printMemoryInfo();
                            break;
                        }
                    case CLOSING:
                        {
                            uiHandler.sendEmptyMessage(2);
                            // The image view is made visible again (0 is View.VISIBLE), a
                            // non-empty overlay is hidden (4 is View.INVISIBLE), and the bottom
                            // panel is emptied and hidden.
                            editorView.getImageView().setVisibility(0);
                            currentFeature.onClosing();
                            if (editorView.getOverlayContainer().getChildCount() > 0) {
                                editorView.getOverlayContainer().setVisibility(4);
                            }
                            editorView.getBottomPanelContainer().removeAllViews();
                            editorView.getBottomPanelContainer().setVisibility(4);
                            // Clearing the options container is posted to the handler, so it runs
                            // after the current message rather than immediately.
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    EditFeatureController.this.editorView.getOptionsContainer().removeAllViews();
                                }
                            });
                            break;
                        }
                    case CLOSED:
                        {
                            uiHandler.sendEmptyMessage(3);
                            // Canvas and overlay views added by the feature are removed on every
                            // close.
                            editorView.getCanvasContainer().removeAllViews();
                            editorView.getOverlayContainer().removeAllViews();
                            // Unless coming from DISABLED, the feature is told it closed, released
                            // and unhooked; a missing feature at that point is logged as an error
                            // event instead.
                            if (previousState != IFeatureController.State.DISABLED) {
                                if (currentFeature != null) {
                                    currentFeature.onClosed();
                                    currentFeature.release();
                                    currentFeature.setFeatureHost(null);
                                    currentFeature.setFeatureCallback(null);
                                } else {
                                    EventTracker.logEvent("EDIT_SET_CURRENT_STATE_ERROR", "pre State:" + previousState);
                                }
                                currentFeature = null;
                            }
                            // A garbage collection is requested after releasing the feature,
                            // followed by a memory printout.
                            System.gc();
                            Utils.printMemoryInfo();
                            // Resumes a jump that handleJump deferred because a different feature
                            // was open, passing along the stored parameter.
                            if (!TextUtils.isEmpty(recipeCode)) {
                                featuresContainer.handJumper(recipeCode, pendingParam);
                                recipeCode = null;
                            }
                            break;
                        }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.logEvent("EDIT_SET_CURRENT_STATE_ERROR", e.getMessage());
        }
    }

    /**
     * Uses the weakly held bitmap while it is alive and not recycled, otherwise reloads it from
     * the step's saved path through the bitmap cache, then updates the preview and resting bounds.
     */
    private void restoreStep(BitmapStackItem step) {
        this.currentStep = step;
        Bitmap bitmap = step.bitmapRef.get();
        currentBitmap = bitmap == null || bitmap.isRecycled() ? BitmapCacheManager.getInstance(context).loadBitmap(step.path) : bitmap;
        updatePreviewBitmap(currentBitmap);
        updateOriImageBounds();
        TextsParams params;
        // A text step reads the stack's text parameters directly; any other step returns quietly
        // when there is no stack or no text parameters, leaving the text layer as it was.
        if (step.isTextStep()) {
            params = editStack.getTextsParams();
        } else {
            EditStack stack = editStack;
            if (stack == null) {
                return;
            }
            params = stack.getTextsParams();
            if (params == null) {
                return;
            }
        }
        showTextItems(params.getItemParams());
    }

    /**
     * Writes the bitmap to a new temporary JPEG at the host's save quality and pushes a step only
     * when the write succeeded and a stack exists; the return value reports the write alone.
     * Callers pass 0 for the loaded image, 1 for feature results and 2 for text.
     */
    private boolean pushStep(Bitmap bitmap, int stepType, BaseParams... params) {
        String path = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
        boolean saved = Utils.saveBitmap2Path(path, bitmap, editorView.getSaveQuality(), true);
        if (saved && editStack != null) {
            BitmapStackItem step = new BitmapStackItem();
            step.path = path;
            // Held weakly so the bitmap can be reclaimed; the saved file is the fallback that
            // restoreStep, showCompareBitmap and save reload from.
            step.bitmapRef = new WeakReference<>(bitmap);
            step.params = params;
            // recipe results are always stored with step type 3
            step.setStepType(params.length > 0 && params[0].getParamType() == BaseParams.ParamsType.RECIPE ? 3 : stepType);
            editStack.push(step);
            // currentBitmap and currentStep only move when a step was actually pushed.
            this.currentBitmap = bitmap;
            currentStep = step;
        }
        return saved;
    }

    /**
     * Analytics label for a feature click; several labels differ from the type names, such as
     * ENHANCE as "structure" and TILT_SHIFT as "focus", and unlisted types give null.
     */
    private String getFeatureEventName(FotorFeaturesFactory.FeatureType type) {
        if (type == FotorFeaturesFactory.FeatureType.FX_EFFECTS) {
            return "effect";
        }
        if (type == FotorFeaturesFactory.FeatureType.ADJUST) {
            return "adjust";
        }
        if (type == FotorFeaturesFactory.FeatureType.TONY_ENHANCE) {
            return "enhance";
        }
        if (type == FotorFeaturesFactory.FeatureType.CROP) {
            return "crop";
        }
        if (type == FotorFeaturesFactory.FeatureType.ROTATE) {
            return "rotate";
        }
        if (type == FotorFeaturesFactory.FeatureType.DISTORT) {
            return "distort";
        }
        if (type == FotorFeaturesFactory.FeatureType.ENHANCE) {
            return "structure";
        }
        if (type == FotorFeaturesFactory.FeatureType.SCENES) {
            return "scene";
        }
        if (type == FotorFeaturesFactory.FeatureType.TEXT) {
            return "text";
        }
        if (type == FotorFeaturesFactory.FeatureType.STICKERS) {
            return "sticker";
        }
        if (type == FotorFeaturesFactory.FeatureType.BORDER) {
            return "frame";
        }
        if (type == FotorFeaturesFactory.FeatureType.PIXELATE) {
            return "mosaic";
        }
        if (type == FotorFeaturesFactory.FeatureType.BACKGROUND) {
            return "background";
        }
        if (type == FotorFeaturesFactory.FeatureType.TILT_SHIFT) {
            return "focus";
        }
        if (type == FotorFeaturesFactory.FeatureType.RECIPE) {
            return "recipe";
        }
        return null;
    }

    /**
     * A null argument shows the first step, which is the loaded image; otherwise the given bitmap.
     * sizeChanged compares the first step against the current preview, so after a crop from
     * 1000x800 to 600x600 it is true.
     */
    private void showCompareBitmap(Bitmap bitmap) {
        EditStack stack = editStack;
        BitmapStackItem firstStep = stack.getStep(0);
        if (firstStep != null) {
            Bitmap firstBitmap = firstStep.bitmapRef.get();
            if (firstBitmap == null || firstBitmap.isRecycled()) {
                // Reloads the first step from its file when the weak reference was cleared or the
                // bitmap recycled.
                firstBitmap = BitmapDecodeUtils.decodeFile(firstStep.path);
            }
            boolean sizeChanged = firstBitmap.getWidth() != originalBitmap.getWidth() || firstBitmap.getHeight() != originalBitmap.getHeight();
            editorView.getImageView().showBitmap(bitmap == null ? firstBitmap : bitmap, sizeChanged);
        }
    }

    /**
     * Discards the old views and creates one per parameter entry, copying text, font, colour,
     * matrix, alpha, shadow, alignment, background and tag; a null or empty list leaves the list
     * empty.
     */
    private void rebuildTextItems(List<TextItemParams> list) {
        textItems.clear();
        if (list != null && !list.isEmpty()) {
            for (TextItemParams itemParams : list) {
                TextStickerView item = new TextStickerView(context, itemParams, false);
                item.setText(itemParams.getText());
                item.setFontPath(itemParams.getFontPath());
                item.setTextColor(itemParams.getTextColor());
                item.setMatrix(itemParams.getMatrix());
                item.setTextAlpha(itemParams.getTextAlpha());
                item.setShadowEnabled(itemParams.isShadowEnabled());
                item.setAlign(itemParams.getAlign());
                item.setBackgroundColor(itemParams.getBackgroundColor());
                item.tag = itemParams.tag;
                textItems.add(item);
            }
        }
    }

    /**
     * The size comparison runs against the previous preview before it is replaced, so the order of
     * these steps matters; a null bitmap reports no size change.
     */
    private void updatePreviewBitmap(Bitmap bitmap) {
        if (contentListener != null) {
            boolean sizeChanged = bitmap != null && (bitmap.getWidth() != this.originalBitmap.getWidth() || bitmap.getHeight() != this.originalBitmap.getHeight());
            contentListener.onBitmapChanged(bitmap, sizeChanged);
        }
        this.originalBitmap = bitmap;
        hasEdits = true;
    }

    /**
     * Reads currentFeature for the toolbar and options views, so onClick sets it before calling
     * this.
     */
    private void inflateFeatureViews(AbstractFeature feature) {
        LayoutInflater inflater = LayoutInflater.from(editorView.getContext());
        updateTitle(feature);
        setToolbarView(currentFeature.createToolbarView(inflater));
        setOptionsView(currentFeature.createOptionsView(inflater));
    }

    /**
     * The stack returns the step to show; null means there was nothing to undo, which is treated
     * as a programming error because the undo button should have been disabled.
     */
    public void undo() {
        BitmapStackItem step = editStack.undo();
        if (step == null) {
            throw new IllegalStateException("undo button must be disable because undo data is null");
        }
        restoreStep(step);
    }

    /**
     * Empties the stack and text layer and disables the controller until onBitmapLoaded sets READY
     * again.
     */
    public void resetForNewImage() {
        editStack.clear();
        editorView.getTextCanvasView().clearTextItems();
        hasEdits = false;
        setCurrentState(IFeatureController.State.DISABLED);
    }

    @Override
    public void onGuideDismissed() {
        // Records that the editor guide should not be shown again.
        PreferenceUtils.setNeedShowEditGuide(context, false);
    }

    @Override
    public FragmentActivity getActivity() {
        return editorView.getActivity();
    }

    /**
     * Unchecked cast of the located service; any exception during lookup is printed and null is
     * returned.
     */
    @Override
    public <T> T getService(Class<T> serviceClass) {
        try {
            return (T) ServiceLocator.getInstance().getService((Class) serviceClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the text tool only when no feature is open and the floored content bounds equal the
     * resting bounds, so taps on a zoomed or moved image are ignored; widths of 1079.6 and 1079.2
     * both floor to 1079 and count as equal.
     */
    public void onImageTap(int fromSource) {
        LOGGER.debug("from source is : " + (fromSource == 2 ? " singleTap " : " doubleTap"));
        RectF imageContentBounds = editorView.getImageView().getImageContentBounds();
        double boundsWidth = Math.floor(imageContentBounds.width());
        double boundsHeight = Math.floor(imageContentBounds.height());
        double oriBoundsWidth = Math.floor(oriImageBounds.width());
        double oriBoundsHeight = Math.floor(oriImageBounds.height());
        LOGGER.debug("boundsWidth : " + boundsWidth + " , boundsHeight : " + boundsHeight + " , oriBoundsWidth : " + oriBoundsWidth
                + " , oriBoundsHeight : " + oriBoundsHeight);
        if (boundsWidth == oriBoundsWidth && boundsHeight == oriBoundsHeight && currentFeature == null) {
            this.fromSource = fromSource;
            onClick(FotorFeaturesFactory.FeatureType.TEXT);
        }
    }

    /**
     * Request code 2 with RESULT_OK (-1) is treated as a picked image; request 10000 with result
     * 10001 starts sharing the effect result, and other results for 10000 are only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 2) {
            if (requestCode == 10000) {
                if (resultCode == 10001) {
                    LOGGER.debug("user click use this effect buttom");
                    FotorAsyncTask<Void, Void, Boolean> task = this.shareTask;
                    if (task != null) {
                        // Cancels a previous share without interrupting it before starting a new
                        // one.
                        task.cancel(false);
                    }
                    AbstractFeature feature = currentFeature;
                    // Only effect features have a result bitmap to share; any other open feature
                    // leaves the request unanswered.
                    if (feature instanceof EffectAbstractFeature) {
                        EffectAbstractFeature effectFeature = (EffectAbstractFeature) feature;
                        (this.shareTask = new ShareEffectTask(effectFeature.getResultBitmap())).execute(new Void[0]);
                    }
                } else {
                    LOGGER.debug("user click close goart dialog buttom");
                }
            }
        } else if (resultCode == -1) {
            Uri data = intent.getData();
            String albumId = intent.getStringExtra("current_album_id");
            boolean fromCamera = intent.getBooleanExtra("is_from_camera", false);
            if (data != null && imagePickListener != null) {
                // The editor is reset before the listener receives the URI, so the old image's
                // steps and text are gone when the new image loads.
                resetForNewImage();
                imagePickListener.onImagePicked(intent.getData(), albumId, fromCamera);
            }
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        LOGGER.debug("onConfigurationChanged:" + configuration);
        AbstractFeature feature = currentFeature;
        if (feature != null) {
            feature.onConfigurationChanged(configuration);
        }
    }

    /**
     * Ignored after onActivityDestroy. Pushes the loaded image as the first step with its aspect
     * ratio, for example 4000x3000 giving 1.333, then measures the image view for the fit values
     * and registers for EventBus events.
     */
    public void onBitmapLoaded(Bitmap bitmap) {
        if (!destroyed) {
            this.originalBitmap = bitmap;
            BaseParams params = new BaseParams(BaseParams.ParamsType.ORI);
            params.setAspectRatio((float) this.originalBitmap.getWidth() / this.originalBitmap.getHeight());
            boolean saved = pushStep(this.originalBitmap, 0, params);
            // READY is set whether or not the first step was saved; a failed save only shows the
            // storage dialog.
            setCurrentState(IFeatureController.State.READY);
            if (!saved) {
                showNoSpaceDialog();
            }
            onEditorReady();
            // The resting bounds object is created here, so updateOriImageBounds and onImageTap
            // depend on this call having happened.
            oriImageBounds = new RectF();
            updateOriImageBounds();
            AutoFitImageView view = editorView.getImageView();
            fitWidth = view.getWidth();
            viewWidth = view.getWidth();
            // The image area loses the view's draw margins, while the text canvas area loses the
            // text operator height instead.
            fitMaxHeight = view.getHeight() - view.getBottomDrawMargin() - view.getTopDrawMargin();
            viewMaxHeight = view.getHeight() - context.getResources().getDimensionPixelOffset(R.dimen.fotor_text_feature_operator_height);
            // Paired with the unregister in onActivityDestroy; enables onDeletePackage.
            EventBus.getDefault().register(this);
        } else {
            LOGGER.error("Parent activity was destroy");
        }
    }

    @Override
    public void removeCanvasView(View view) {
        editorView.getCanvasContainer().removeView(view);
    }

    /**
     * Keeps at most one overlay view and makes the overlay container visible.
     */
    @Override
    public void showOverlayView(View view, FrameLayout.LayoutParams params) {
        editorView.getOverlayContainer().removeAllViews();
        editorView.getOverlayContainer().setVisibility(0);
        editorView.getOverlayContainer().addView(view, params);
    }

    public void setBitmapChangeListener(BitmapChangeListener listener) {
        // Receives each new preview and whether its size differs from the previous one.
        contentListener = listener;
    }

    public void setEditorCallback(EditorCallback callback) {
        this.editorCallback = callback;
    }

    public void setImagePickListener(ImagePickListener listener) {
        this.imagePickListener = listener;
    }

    public void setToolbarVisibilityListener(ToolbarVisibilityListener listener) {
        toolbarListener = listener;
    }

    @Override
    public void onFeatureLoadingFinished(AbstractFeature feature) {
        // Loading start and finish send their own message codes to the UI handler.
        uiHandler.sendEmptyMessage(5);
    }

    /**
     * Re-pushes the current image as a text step carrying the text parameters, so undo and restore
     * can rebuild the text layer; the rendered text bitmap becomes the canvas layer. The feature
     * closes whether or not storage allowed the push.
     */
    @Override
    public void onTextsApplied(AbstractFeature feature, Bitmap bitmap, TextsParams params) {
        FotorTextCanvasView view = editorView.getTextCanvasView();
        // Switches the text canvas into state 1 before anything is pushed.
        view.setCanvasState(1);
        if (SystemUtils.isExternalDirHaveEnoughStorage(FotorCommonDirUtils.getTemporaryPath())) {
            Bitmap current = this.currentBitmap;
            // The image pixels stay unchanged; the text lives only in the parameters and the
            // separate text layer.
            if (current != null && pushStep(current, 2, params)) {
                rebuildTextItems(params.getItemParams());
                view.setTextItems(textItems);
                view.updateTextBitmap(bitmap);
                hasEdits = true;
            }
        } else {
            showNoSpaceDialog();
        }
        closeFeature(false);
    }

    @Override
    public void onFeatureApplied(AbstractFeature feature, Bitmap bitmap, BaseParams... params) {
        applyFeatureResult(feature, bitmap, params);
        closeFeature(false);
    }

    @Override
    public void onUndo(BitmapStackItem from, BitmapStackItem to) {
        if (from.isTextStep()) {
            editorView.getTextCanvasView().setTextItems(null);
            editorView.getTextCanvasView().setTextBitmap(null);
        }
        BaseParams fromParams = from.params[0];
        BaseParams toParams = to.params[0];
        float fromScale = getTextCanvasScale(fromParams);
        // Example: a from-scale of 1.25 and a to-scale of 1.0 give 0.8; equal aspect ratios give
        // exactly 1 and nothing is rescaled.
        float scale = getTextCanvasScale(toParams) / fromScale;
        if (scale == 1.0F) {
            return;
        }
        // Text items scale about the centre of the text canvas area.
        float pivotX = viewWidth * 0.5F;
        float pivotY = viewMaxHeight * 0.5F;
        editorView.getTextCanvasView().scaleTextItems(scale, pivotX, pivotY);
    }

    @Override
    public void onDownloadStart(PurchasedPack pack) {}

    @Override
    public void onDownloadProgress(PurchasedPack pack, float progress) {}

    @Override
    public void onDownloadFailed(PurchasedPack pack, int errorCode) {}

    /**
     * Only a finished download refreshes the features list, so newly downloaded packs show up;
     * start, progress, failure and cancel are ignored.
     */
    @Override
    public void onDownloadSuccess(PurchasedPack pack, String path) {
        refreshFeatureList();
    }

    /**
     * Long press shows the loaded image for comparison and hides the text layer completely (8 is
     * View.GONE).
     */
    @Override
    public void onLongPressStart(AutoFitImageView view) {
        showCompareBitmap((Bitmap) null);
        editorView.getTextCanvasView().setVisibility(8);
        EditorCallback callback = this.editorCallback;
        if (callback != null) {
            callback.onCompareStart();
        }
    }

    @Override
    public void onSingleTapUp(AutoFitImageView view, float x, float y) {}

    /**
     * Input is forwarded only while the text feature is open; otherwise it is dropped.
     */
    public void updateTextInput(String text) {
        AbstractFeature feature = currentFeature;
        if (feature != null && feature instanceof TextFeature) {
            ((TextFeature) feature).updateInput(text);
        }
    }

    /**
     * Ignored while a feature is open unless forced. A ready feature of the same type, matched
     * case-insensitively against the mapped name, takes the parameter in place; a different ready
     * feature stores the name and parameter and is asked to exit, and the CLOSED transition
     * performs the jump.
     */
    public void handleJump(String featureName, String param, boolean force, String fallbackParam) {
        if (isOpened() && !force) {
            return;
        }
        AbstractFeature feature = currentFeature;
        if (feature != null && feature.isReady()) {
            if (FeatureNameMapper.resolveFeatureName(featureName).equalsIgnoreCase(currentFeature.getFeatureType().name())) {
                // An empty parameter falls back to fallbackParam.
                currentFeature.setJumpParam(TextUtils.isEmpty(param) ? fallbackParam : param);
                currentFeature.applyJumpParam();
            } else {
                pendingParam = TextUtils.isEmpty(param) ? fallbackParam : param;
                recipeCode = featureName;
                currentFeature.exitFeature();
            }
            AbstractFeature current = currentFeature;
            // In both branches an effect feature's panel is hidden if it has one.
            if (current instanceof FxEffectV2Feature && ((FxEffectV2Feature) current).getEffectPanel() != null) {
                ((FxEffectV2Feature) currentFeature).getEffectPanel().hide();
            }
        } else {
            // With no ready feature the jump goes through the features container, marked external
            // so no click event is logged; the container receives the raw parameter, while
            // pendingParam holds the fallback when it is empty.
            pendingParam = !TextUtils.isEmpty(param) ? param : fallbackParam;
            fromExternalJump = true;
            featuresContainer.handJumper(featureName, param);
            // The recipe name additionally opens the recipe feature directly.
            if (TextUtils.equals(featureName, "recipe")) {
                onClick(FotorFeaturesFactory.FeatureType.RECIPE);
            }
        }
    }

    /**
     * Always routes through the features container regardless of state, storing the recipe data
     * for the next feature created.
     */
    public void handleRecipeJump(String featureName, String param, boolean force, String fallbackParam, RecipeData.WrapperParams params) {
        pendingParam = !TextUtils.isEmpty(param) ? param : fallbackParam;
        fromExternalJump = true;
        recipeParams = params;
        featuresContainer.handJumper(featureName, param);
    }

    /**
     * Order matters: the plugin flag is set, the features container is built and shown, the edit
     * stack is created with this as listener, gestures are hooked, and the controller is DISABLED
     * until a bitmap loads. The store launcher and store listener are set up last.
     */
    public void initController(String apiKey, List<String> list) {
        LOGGER.info("initController");
        TypedArray array = context.getTheme()
                .obtainStyledAttributes(R.style.FotorTheme, new int[]{R.attr.fotorMainOperationHeight});
        // The theme attribute resolves to a dimension resource id, which is then read in pixels;
        // the typed array is recycled right after.
        operatorHeight = context.getResources().getDimensionPixelSize(array.getResourceId(0, 0));
        array.recycle();
        operatorMargin = context.getResources().getDimensionPixelSize(R.dimen.fotor_text_feature_operator_height);
        getService(PluginService.class).setPluginUpdateEnabled(isPluginUpdateEnabled());
        (featuresContainer = new FotorFeaturesContainer(editorView.getContext(), apiKey, list)).setFeatureOnClickListener(this);
        editorView.getPanelSwitcher().showPanel(featuresContainer, operatorHeight);
        (editStack = new EditStack(editorView.getContext(), true)).setStepChangeListener(this);
        editorView.getImageView().setEventListener(this);
        setCurrentState(IFeatureController.State.DISABLED);
        this.destroyed = false;
        (storeManager = new StoreItemLauncher(this,
                new String[]{"1", PackTypes.STICKER, PackTypes.FRAME,
                PackTypes.FONT, PackTypes.BACKGROUND,
                PackTypes.MOSAIC, PackTypes.SCENE,
                PackTypes.RECIPE})).setCallback(this);
        // Paired with the unregister in onActivityDestroy.
        StoreManager.getInstance().registerListener(this);
    }

    /**
     * Renders the text items into a fresh ARGB bitmap as tall as the text canvas minus the
     * operator margin, then shows that bitmap as the text layer.
     */
    public void showTextItems(List<TextItemParams> list) {
        FotorTextCanvasView view = editorView.getTextCanvasView();
        view.setVisibility(0);
        Bitmap bitmap = BitmapUtils.createBitmap(view.getWidth(), (int) (view.getHeight() - operatorMargin), Bitmap.Config.ARGB_8888);
        rebuildTextItems(list);
        view.setTextItems(textItems);
        view.renderTextItems(bitmap);
        view.setTextBitmap(bitmap);
    }

    /**
     * Acts only while a feature is open. The panel switch and the canvas animation share one group
     * listener: when both have started the state becomes CLOSING, and when both have ended it
     * becomes CLOSED, scaling gestures are re-enabled and the resting bounds are refreshed.
     */
    public void closeFeature(boolean z) {
        if (isEnabled() && isOpened()) {
            currentFeature.beforeClose();
            // Expects two animators, matching the two calls below that receive this listener.
            AnimationGroupListener listener = new AnimationGroupListener(2) {
                @Override
                protected void onAllEnded() {
                    if (EditFeatureController.this.currentFeature != null) {
                        EditFeatureController.this.currentFeature.onCloseAnimationEnd();
                    }
                    EditFeatureController.this.setCurrentState(IFeatureController.State.CLOSED);
                    if (EditFeatureController.this.editorView != null) {
                        EditFeatureController.this.editorView.getImageView().setDisallowUseScaleGesture(false);
                    }
                    EditFeatureController.this.updateOriImageBounds();
                }

                @Override
                protected void onAllStarted() {
                    EditFeatureController.this.setCurrentState(IFeatureController.State.CLOSING);
                }
            };
            editorView.getPanelSwitcher().switchPanel(featuresContainer, operatorHeight, listener);
            editorView.getCanvasAnimator().animateClose(listener, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (EditFeatureController.this.currentFeature != null) {
                        EditFeatureController.this.currentFeature.onCloseAnimationUpdate(animator);
                    }
                    float animatedFraction = animator.getAnimatedFraction();
                    View view = EditFeatureController.this.getContext().getFloatingView();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // The floating view's bottom margin grows with the animation, for example 48dp
                    // in pixels at fraction 0.5 and 96dp at the end.
                    layoutParams.bottomMargin = (int) (SizeUtils.dp2px(96.0F) * animatedFraction);
                    view.setLayoutParams(layoutParams);
                }
            });
            notifyFeatureClosed();
            // CLOSE is set right away and has no case in setCurrentState's switch, so it only
            // records the state.
            setCurrentState(IFeatureController.State.CLOSE);
            // The text layer is rebuilt from the stack's text parameters so it reappears over the
            // image after the feature's views are removed.
            TextsParams params = editStack.getTextsParams();
            if (params != null) {
                rebuildTextItems(params.getItemParams());
                showTextItems(params.getItemParams());
                editorView.getTextCanvasView().setTextItems(textItems);
                editorView.getTextCanvasView().postInvalidate();
                editorView.getTextCanvasView().setVisibility(0);
            }
        }
    }

    @Override
    public void onUndoRedoStateChanged(boolean canUndo, boolean canRedo) {
        // Forwards the stack's undo and redo availability to the toolbar listener, if one is set.
        ToolbarVisibilityListener listener = toolbarListener;
        if (listener != null) {
            listener.onUndoRedoStateChanged(canUndo, canRedo);
        }
    }

    @Override
    public void setBottomPanelView(View view) {
        editorView.getBottomPanelContainer().removeAllViews();
        if (view != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = 80;
            editorView.getBottomPanelContainer().setVisibility(0);
            editorView.getBottomPanelContainer().addView(view, params);
        }
    }

    @Override
    public void addCanvasView(View view, FrameLayout.LayoutParams params) {
        editorView.getCanvasContainer().removeAllViews();
        if (params == null) {
            params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = 17;
        }
        editorView.getCanvasContainer().addView(view, params);
    }

    @Override
    public void onFeatureLoadingStarted(AbstractFeature feature) {
        uiHandler.sendEmptyMessage(4);
    }

    /**
     * Stores the result's aspect ratio on its first parameters, so at least one is required; later
     * undo and redo compute text scales from it.
     */
    public void applyFeatureResult(AbstractFeature feature, Bitmap bitmap, BaseParams... params) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        params[0].setAspectRatio((float) width / height);
        if (SystemUtils.isExternalDirHaveEnoughStorage(FotorCommonDirUtils.getTemporaryPath())) {
            // The previous parameters are read before pushStep adds the new step.
            BaseParams previousParams = null;
            EditStack stack = editStack;
            if (stack != null && stack.getCurrentParams() != null) {
                previousParams = editStack.getCurrentParams();
            }
            // On a successful push the preview is updated and the text items are rescaled; for
            // example, a previous scale of 1.0 and a new one of 1.333 scale them by 1.333. Unlike
            // onUndo and onRedo, a ratio of 1 is still passed on.
            if (pushStep(bitmap, 1, params)) {
                updatePreviewBitmap(bitmap);
                if (previousParams != null) {
                    float scale = getTextCanvasScale(params[0]) / getTextCanvasScale(previousParams);
                    float pivotX = viewWidth * 0.5F;
                    float pivotY = viewMaxHeight * 0.5F;
                    editorView.getTextCanvasView().scaleTextItems(scale, pivotX, pivotY);
                }
            }
        } else {
            showNoSpaceDialog();
        }
    }

    @Override
    public void onRedo(BitmapStackItem from, BitmapStackItem to) {
        // Example: from scale 0.8 and to scale 1.0 give 1.0 / 0.8 = 1.25. Equal aspect ratios give
        // 1 and nothing is rescaled.
        BaseParams fromParams = from.params[0];
        BaseParams toParams = to.params[0];
        float scale = getTextCanvasScale(toParams) / getTextCanvasScale(fromParams);
        if (scale == 1.0F) {
            return;
        }
        float pivotX = viewWidth * 0.5F;
        float pivotY = viewMaxHeight * 0.5F;
        editorView.getTextCanvasView().scaleTextItems(scale, pivotX, pivotY);
    }

    @Override
    public void onDownloadCancel(PurchasedPack pack) {}

    @Override
    public void onLongPressCancel(AutoFitImageView view) {}

    /**
     * Confirmation is forwarded only while the text feature is open.
     */
    public void confirmTextInput(String text) {
        AbstractFeature feature = currentFeature;
        if (feature != null && feature instanceof TextFeature) {
            ((TextFeature) feature).confirmInput(text);
        }
    }

    @Override
    public boolean isPluginUpdateEnabled() {
        return editorView.isPluginUpdateEnabled();
    }

    /**
     * A null view keeps the options already shown.
     */
    public void setOptionsView(View view) {
        if (view == null) {
            return;
        }
        editorView.getOptionsContainer().removeAllViews();
        editorView.getOptionsContainer().addView(view);
    }

    @Override
    public void onFeatureCancel(AbstractFeature feature) {
        closeFeature(false);
    }

    @Override
    public void onLongPressUp(AutoFitImageView view) {
        showCompareBitmap(originalBitmap);
        editorView.getTextCanvasView().setVisibility(0);
        Log.d(TAG, "onLongPressUp() called with: mCurrentState = [" + this.state + "]");
        IFeatureController.State currentState = this.state;
        if (currentState == IFeatureController.State.CLOSED || currentState == IFeatureController.State.READY) {
            EditorCallback callback = this.editorCallback;
            if (callback != null) {
                callback.onCompareEnd();
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public Context getAndroidContext() {
        return context;
    }

    public void setToolbarView(View view) {}

    public void updateTitle(AbstractFeature feature) {
        editorView.setFeatureTitle(feature.getTitle());
    }

    @Override
    public EditFeatureController getController() {
        return this;
    }

    @Override
    public EditorHost getContext() {
        return editorView;
    }

    @Override
    public void refreshFeatureList() {
        FotorFeaturesContainer container = featuresContainer;
        if (container != null) {
            container.notifyUpdateList();
        }
    }

    /**
     * While the text feature is in input mode it leaves input mode and returns true. Otherwise it
     * leaves input mode and returns false so the normal back handling continues.
     */
    public boolean handleTextBack() {
        AbstractFeature feature = currentFeature;
        if (feature != null && feature instanceof TextFeature) {
            TextFeature textFeature = (TextFeature) feature;
            if (textFeature.isInputMode()) {
                textFeature.exitInputMode();
                return true;
            }
            textFeature.exitInputMode();
        }
        return false;
    }

    @Override
    public Handler getHandler() {
        return uiHandler;
    }

    public AbstractFeature getCurrentFeature() {
        return currentFeature;
    }

    /**
     * The open feature serves as the filter context provider; null when none is open.
     */
    public FilterContext.Provider getFilterContextProvider() {
        return currentFeature;
    }

    public EditStack getEditStack() {
        return editStack;
    }

    public boolean hasEdits() {
        return hasEdits;
    }

    @Override
    public void onClick(FotorFeaturesFactory.FeatureType type) {
        if (isEnabled() && isClosed() && originalBitmap != null) {
            if (!fromExternalJump) {
                EventTracker.logEvent("edit_feature_click", "item", getFeatureEventName(type));
            }
            fromExternalJump = false;
            if (currentFeature != null) {
                // A feature still set at this point blocks opening another.
                Log.e(TAG, "Feature already exsists,not exited.the feature type is:" + currentFeature.getFeatureType());
                return;
            }
            AbstractFeature feature = createFeature(type);
            if (feature != null) {
                // A negative plugin type means the feature is not a plugin; for plugins the new
                // mark is cleared and the list refreshed.
                int convertToPluginType = FotorFeaturesFactory.convertToPluginType(feature.getFeatureType());
                if (convertToPluginType >= 0) {
                    PreferenceUtils.setPluginNew(context, convertToPluginType, false);
                    refreshFeatureList();
                }
                currentFeature = feature;
                inflateFeatureViews(feature);
                BitmapStackItem step = this.currentStep;
                String path = step != null ? step.path : null;
                // The source is the current preview plus the current step's file path, which is
                // null before any step exists.
                currentFeature.setSource(originalBitmap, path);
                currentFeature.onActivate();
                // Scale gestures stay off while a feature is open; closeFeature turns them back
                // on.
                editorView.getImageView().setDisallowUseScaleGesture(true);
                AnimationGroupListener listener = new AnimationGroupListener(2) {
                    @Override
                    protected void onAllEnded() {
                        if (EditFeatureController.this.currentFeature != null) {
                            EditFeatureController.this.currentFeature.onOpenAnimationEnd();
                            EditFeatureController.this.setCurrentState(IFeatureController.State.OPENED);
                        }
                    }

                    @Override
                    protected void onAllStarted() {
                        EditFeatureController.this.setCurrentState(IFeatureController.State.OPENING);
                    }
                };
                editorView.getPanelSwitcher().switchPanel(currentFeature.getPanelView(), currentFeature.getPanelHeight(), listener);
                editorView.getCanvasAnimator().animateOpen(listener, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        if (EditFeatureController.this.currentFeature != null) {
                            EditFeatureController.this.currentFeature.onOpenAnimationUpdate(animator);
                        }
                        float animatedFraction = animator.getAnimatedFraction();
                        View view = EditFeatureController.this.getContext().getFloatingView();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        // The floating view's bottom margin shrinks from 96dp to 0, for example
                        // 72dp at fraction 0.25.
                        layoutParams.bottomMargin = (int) (SizeUtils.dp2px(96.0F) * (1.0F - animatedFraction));
                        view.setLayoutParams(layoutParams);
                    }
                });
                notifyFeatureOpened();
                // OPEN is set immediately and has no case in setCurrentState's switch; OPENING and
                // OPENED come from the animation listener.
                setCurrentState(IFeatureController.State.OPEN);
            }
            return;
        }
        // Reached whenever the open conditions fail.
        LOGGER.debug("Features  not isClosed state,bitmap is:" + originalBitmap);
    }

    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent event) {
        refreshFeatureList();
    }

    public void clearEditedFlag() {
        hasEdits = false;
    }

    /**
     * The three effect getters return null unless the effect feature is open.
     */
    public EffectItem getCurrentEffectItem() {
        AbstractFeature feature = currentFeature;
        if (feature != null && feature instanceof FxEffectV2Feature) {
            return ((FxEffectV2Feature) feature).getCurrentEffectItem();
        }
        return null;
    }

    public Bitmap getEffectSourceBitmap() {
        AbstractFeature feature = currentFeature;
        if (feature != null && feature instanceof FxEffectV2Feature) {
            return ((FxEffectV2Feature) feature).getSourceBitmap();
        }
        return null;
    }

    @Override
    public void resetFromSource() {
        fromSource = 0;
    }

    public Bitmap getEffectResultBitmap() {
        AbstractFeature feature = currentFeature;
        if (feature != null && feature instanceof FxEffectV2Feature) {
            return ((FxEffectV2Feature) feature).getResultBitmap();
        }
        return null;
    }

    /**
     * Closes and releases any open feature without animation or state change, drops all listeners,
     * releases the stack and sets it to null, so undo, redo, save and other stack users must not
     * run afterwards.
     */
    public void onActivityDestroy() {
        LOGGER.debug("onActivityDestory");
        EventBus.getDefault().unregister(this);
        AbstractFeature feature = currentFeature;
        if (feature != null) {
            feature.onClosing();
            currentFeature.onClosed();
            currentFeature.release();
            currentFeature = null;
        }
        contentListener = null;
        editorCallback = null;
        toolbarListener = null;
        editStack.release();
        editStack = null;
        StoreManager.getInstance().unregisterListener(this);
        originalBitmap = null;
        // Makes a later onBitmapLoaded return early.
        destroyed = true;
        PluginManager.getInstance().resetSession();
    }

    /**
     * Pause and resume are forwarded only while a feature is fully open.
     */
    public void onActivityPause() {
        if (isEnabled() && isOpened()) {
            AbstractFeature feature = currentFeature;
            if (feature != null) {
                feature.onPause();
            }
        }
    }

    public void onActivityResume() {
        if (isEnabled() && isOpened()) {
            AbstractFeature feature = currentFeature;
            if (feature != null) {
                feature.onResume();
            }
        }
    }

    /**
     * Collects the non-null parameters of steps that report isFeatureStep or isRecipeStep, in
     * stack order, then appends text parameters when any text items exist. The callback gets the
     * current step's bitmap and path, or the preview with a null path when there is no step;
     * nothing happens without a callback.
     */
    public void save() {
        LinkedList<BitmapStackItem> steps = editStack.getSteps();
        List<BaseParams> paramsList = new ArrayList<>();
        for (BitmapStackItem step : steps) {
            if (!step.isFeatureStep() && !step.isRecipeStep()) {
                continue;
            }
            BaseParams[] stepParams = step.params;
            if (stepParams != null && stepParams.length > 0) {
                for (BaseParams stepParam : stepParams) {
                    if (stepParam != null) {
                        paramsList.add(stepParam);
                    }
                }
            }
        }
        TextsParams params = editStack.getTextsParams();
        if (params != null) {
            List<TextItemParams> itemParams = params.getItemParams();
            if (itemParams != null && itemParams.size() > 0) {
                RectF imageContentBounds = editorView.getImageView().getImageContentBounds();
                Matrix bitmapMatrix = editorView.getTextCanvasView().getBitmapMatrix();
                // The appended text parameters carry the image's on-screen content bounds and the
                // text bitmap's matrix along with the items.
                TextsParams textsParams = new TextsParams();
                textsParams.setPreviewPicBounds(imageContentBounds);
                textsParams.setTextBitmapMatrix(bitmapMatrix);
                List<TextItemParams> copiedItems = new ArrayList<>();
                for (TextItemParams item : itemParams) {
                    // Items are wrapped in new TextItemParams objects rather than handing out the
                    // stack's own entries.
                    copiedItems.add(new TextItemParams(item));
                }
                textsParams.setItemParams(copiedItems);
                paramsList.add(textsParams);
            }
        }
        LOGGER.debug("Current step is:" + this.currentStep);
        EditorCallback callback = this.editorCallback;
        if (callback != null) {
            BitmapStackItem step = this.currentStep;
            if (step != null) {
                Bitmap bitmap = step.bitmapRef.get();
                if (bitmap == null || bitmap.isRecycled()) {
                    LOGGER.warn("current data bitmap is disabled:" + bitmap);
                    // Reloads from the step's file when the weak reference was cleared or the
                    // bitmap recycled.
                    bitmap = BitmapDecodeUtils.decodeFile(this.currentStep.path);
                }
                this.editorCallback.onSave(this, bitmap, this.currentStep.path, paramsList);
            } else {
                callback.onSave(this, originalBitmap, null, paramsList);
            }
        }
    }

    /**
     * Returns false when nothing is open or the controller is disabled, leaving back to the
     * caller; otherwise it always consumes back, but only acts when fully open and not processing,
     * so presses during animations or processing are swallowed.
     */
    public boolean onBackPressed() {
        if (isClosed()) {
            return false;
        }
        if (isEnabled()) {
            if (isOpened() && !currentFeature.isProcessing()) {
                handleFeatureBack();
            }
            return true;
        }
        return false;
    }

    public void redo() {
        // Null means nothing to redo, which is treated as a programming error like in undo.
        BitmapStackItem step = editStack.redo();
        if (step == null) {
            throw new IllegalStateException("redo button must be disable because redo data is null");
        }
        restoreStep(step);
    }

    /**
     * An open feature with a store opens its own; with no feature open, the store launcher gets
     * the preview and the current step's path, so a step must already exist.
     */
    public void openStore() {
        if (isEnabled()) {
            AbstractFeature feature = currentFeature;
            if (feature != null) {
                if (feature instanceof StoreFeatureBase) {
                    ((StoreFeatureBase) feature).openStore();
                } else {
                    LOGGER.error("Store button can't show in current feature.");
                }
            } else {
                storeManager.launch(originalBitmap, currentStep.path);
            }
        }
    }

    /**
     * onPreExecute builds an edit intent aimed at a fixed external package and checks that it
     * resolves; doInBackground saves the bitmap only in that case; onPostExecute shares the saved
     * file, or opens a market page when the target is missing or the save failed.
     */
    private class ShareEffectTask extends FotorAsyncTask<Void, Void, Boolean> {
        private String savedPath;
        private boolean goArtAvailable;
        private Intent intent;
        private final Bitmap bitmap;

        private ShareEffectTask(Bitmap bitmap) {
            this.bitmap = bitmap;
            FotorSdkApplication application = (FotorSdkApplication) EditFeatureController.this.editorView.getActivity().getApplication();
        }

        /**
         * Opens a fixed web address with a view intent; when no activity can handle it, this is
         * only logged.
         */
        private void openMarket() {
            try {
                Uri uri = Uri.parse("https://ad.apps.fm/YOUR_AD_LINK_ID");
                (intent = new Intent("android.intent.action.VIEW")).setData(uri);
                EditFeatureController.this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                EditFeatureController.LOGGER.debug("can't open the martket.");
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Cleared so onActivityResult does not cancel a finished task.
            EditFeatureController.this.shareTask = null;
            if (goArtAvailable) {
                if (success) {
                    Uri uri = ShareFileUtils.createShareUri(EditFeatureController.this.context, savedPath, "share_to_goart.jpg");
                    // A null share URI ends the task silently, without the market fallback.
                    if (uri == null) {
                        return;
                    }
                    // The FileProvider authority is the package name plus ".fileprovider" and has
                    // to match a provider declared for the app.
                    Uri uriForFile = FileProvider.getUriForFile(EditFeatureController.this.context,
                            EditFeatureController.this.context.getPackageName() + ".fileprovider", new File(uri.getPath()));
                    intent.setDataAndType(uriForFile, "image/*");
                    intent.addFlags(268435457);
                    EditFeatureController.this.context.startActivity(intent);
                    EditFeatureController.LOGGER.debug("share to goart success! " + uriForFile.toString());
                    return;
                }
                EditFeatureController.LOGGER.debug("save effect error!");
            }
            openMarket();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // savedPath is assigned as a side effect; an empty path from the save counts as
            // failure.
            return goArtAvailable ? !TextUtils.isEmpty(savedPath = QFileUtils.saveBitmap(EditFeatureController.this.context, bitmap)) : false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            (intent = new Intent("android.intent.action.EDIT")).setPackage("com.caldebex.goart");
            intent.setType("image/*");
            // A null resolution means no installed activity handles the intent, and the task skips
            // saving.
            goArtAvailable = intent.resolveActivity(EditFeatureController.this.context.getPackageManager()) != null;
        }
    }

    // Reports once all of the expected animators have started, and once all of them have ended
    private abstract class AnimationGroupListener extends SimpleAnimatorListener {
        /**
         * -1 before anything happens, 0 once all expected animators have started, 1 once all have
         * ended.
         */
        private int state = -1;
        private int startedCount = 0;
        private int endedCount = 0;
        private int animatorCount = 0;

        public AnimationGroupListener(int animatorCount) {
            this.animatorCount = animatorCount;
        }

        /**
         * Calls the matching callback every time the state is set.
         */
        private void setState(int state) {
            this.state = state;
            if (isStarted()) {
                onAllStarted();
            } else if (isEnded()) {
                onAllEnded();
            }
        }

        public boolean isEnded() {
            return state == 1;
        }

        public boolean isStarted() {
            return state == 0;
        }

        protected abstract void onAllEnded();

        protected abstract void onAllStarted();

        @Override
        public final void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            // With two expected animators the second end fires onAllEnded; because the check uses
            // greater-or-equal, any further end fires it again.
            if (++endedCount >= animatorCount) {
                setState(1);
            }
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            // Starts are counted separately from ends, so the started callback fires when the last
            // expected animator starts.
            if (++startedCount >= animatorCount) {
                setState(0);
            }
        }
    }

    /**
     * onSave receives the controller, the final bitmap, its file path or null, and the collected
     * parameters in stack order.
     */
    public interface EditorCallback {
        void onCompareStart();

        void onCompareEnd();

        void onFeatureOpened();

        void onSave(EditFeatureController controller, Bitmap bitmap, String path, List<BaseParams> params);

        void onFeatureClosed();
    }

    public interface ToolbarVisibilityListener {
        void onUndoRedoStateChanged(boolean canUndo, boolean canRedo);
    }

    public interface ImagePickListener {
        void onImagePicked(Uri uri, String albumId, boolean fromCamera);
    }

    /**
     * sizeChanged tells whether the new preview's width or height differs from the previous
     * preview's.
     */
    public interface BitmapChangeListener {
        void onBitmapChanged(Bitmap bitmap, boolean sizeChanged);
    }
}
