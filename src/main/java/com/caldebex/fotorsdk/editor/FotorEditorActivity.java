/*
 * Hosts the single-image editor screen, from launch intent to exported file. onCreate reads the
 * intent into mode and source flags, asks for image-read permission, and then initEditor builds an
 * EditorState and starts decoding the source image in the background. When the image arrives,
 * onLoadComplete hands it to the editor and routes any jumper extras to a feature. A save runs
 * onSaveClick, then startSave (pro and quota checks), then editor.requestSave, then
 * onSaveRequested, then HdProcessTask, which re-renders the full-size image with the edit stack's
 * params and opens the share screen. Flags such as savePending, skipSaveAlert, savedPath and
 * fromCamera/fromCollage/fromHdr are shared across this flow and decide which prompts and branches
 * run.
 */
package com.caldebex.fotorsdk.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.caldebex.encryption.NativeEncryption;
import com.caldebex.fotorlongpicturesplicing.view.ProPrivilegeView;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper;
import com.caldebex.fotorsdk.ad.AdStateManager;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.art.backgroundblur.BgBlurParams;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectDataManager;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectHost;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;
import com.caldebex.fotorsdk.editor.feature.goart.GoArtParams;
import com.caldebex.fotorsdk.editor.feature.recipe.CreateNewRecipeActivity;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeDataUtils;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeStorage;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUtils;
import com.caldebex.fotorsdk.editor.feature.recipe.ScenesGuideView;
import com.caldebex.fotorsdk.editor.feature.text.TextFeatureInputFragment;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController;
import com.caldebex.fotorsdk.editor.stack.EditStackItem;
import com.caldebex.fotorsdk.editor.stack.EditStack;
import com.caldebex.fotorsdk.editor.utils.DesignProjectEditHelper;
import com.caldebex.fotorsdk.editor.widget.EditorHeaderView;
import com.caldebex.fotorsdk.editor.widget.EditorValueDisplayer;
import com.caldebex.fotorsdk.editor.widget.ExpandTranslationContainer;
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer;
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer.FeatureChangedListener.FeatureToolType;
import com.caldebex.fotorsdk.editor.widget.FotorTextCanvasView;
import com.caldebex.fotorsdk.editor.widget.NewEditGuideView;
import com.caldebex.fotorsdk.editor.widget.XFrameLayout;
import com.caldebex.fotorsdk.engine.EngineTracker;
import com.caldebex.fotorsdk.engine.FotorModuleActivity;
import com.caldebex.fotorsdk.event.BooleanHolderEvent;
import com.caldebex.fotorsdk.event.CheckRecipeEvent;
import com.caldebex.fotorsdk.event.FinishEditorEvent;
import com.caldebex.fotorsdk.event.ReEditEvent;
import com.caldebex.fotorsdk.event.RecipeLimitEvent;
import com.caldebex.fotorsdk.event.RecipeSaveEvent;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.JumperFeatureType;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.share.RecommendItemRegistry;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.ShareFileUtils;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.utils.BitmapCacheManager;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.utils.IWaitAutoSave;
import com.caldebex.fotorsdk.utils.ImageSize;
import com.caldebex.fotorsdk.utils.LoadImageTask;
import com.caldebex.fotorsdk.utils.PackageManagerUtils;
import com.caldebex.fotorsdk.utils.PopAdTestBHelper;
import com.caldebex.fotorsdk.utils.SubscribedAutoSave;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.utils.permission.PermissionInfo;
import com.caldebex.fotorsdk.utils.permission.PermissionRequester;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.FotorLockEventView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.google.android.gms.dynamite.ZXK.BLMgLPASAiqLi;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tradplus.ads.common.util.PxUtils;
import com.airbnb.lottie.LottieComposition;
import com.tradplus.ads.MmkvStore;
import com.tradplus.ads.ob2;
import com.tradplus.ads.FeatureEventTracker;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.EmulatorDetector;
import com.tradplus.ads.xa2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements many callback interfaces so that EditorState, the header, the image view, the text
 * canvas, the subscription manager and the login helper all call back into this one object. Most
 * of these implementations forward to the editor or to one of the views found in setupViews.
 */
public class FotorEditorActivity extends FotorModuleActivity implements EditorViewHost, EditorState.BitmapUpdateListener,
        EditorState.StateChangeListener, EditorState.EditorViewCallback, LoadImageTask.OnLoadImageListener, EditorHeaderView.HeaderActionListener,
        EditorState.ImagePickListener, FxEffectHost, TextFeatureInputFragment.TextInputListener, SubscribedAutoSave, SubscribeManager.StateListener, IWaitAutoSave,
        FotorTextCanvasView.TextCanvasListener, AutoFitImageView.MatrixChangeListener, FotorFeaturesContainer.FeatureChangedListener, LoginOrBindGuideHelper.RequestCountListener {
    static final String TAG = FotorEditorActivity.class.getSimpleName();
    private final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Key of a boolean in MmkvStore. While it reads true, the super-enhancer tip may be shown;
     * showSuperEnhancerTips writes false after showing it once, and scheduleSuperEnhancerTips
     * checks it before locking the screen.
     */
    private static final String SHOW_SUPER_ENHANCER_TIPS = "SHOW_SUPER_ENHANCER_TIPS";

    @Deprecated
    private Uri outputUri;
    /**
     * JPEG/PNG quality for the temporary copy and for saving. It is read from the extras with a
     * default of 90, and getSaveQuality also maps 0 to 90.
     */
    private int outputQuality;
    /**
     * Size limit for decoding, used both for the on-screen source bitmap and by HdProcessTask for
     * the full render. It keeps its zero default when the launch intent carries no extras.
     */
    private int maxPreviewSize;
    /**
     * Caller-supplied session id, echoed back in every result Intent by setResultWithSession and
     * exposed to the editor through getSessionId.
     */
    private String sessionId;

    private boolean storeEnabled = false;
    /**
     * When true, a finished save does not open the share screen. The activity instead finishes
     * with result code 10000 and a copy of the image at a share Uri.
     */
    private boolean socialEnabled = false;
    /**
     * Set at the start of handleJumperIntent, so the launch intent is routed only once. Later
     * image loads only show the footer panel.
     */
    private boolean jumperHandled = false;
    /**
     * Stays true until the effect packs finish loading in setupViews. The loading view is hidden
     * by whichever of the pack load and the image load finishes last.
     */
    private boolean keepLoadingVisible = true;
    /**
     * Set by onReselectClick. When the next image finishes loading, onLoadComplete clears it and
     * calls editor.onStoreClick.
     */
    private boolean pendingNewPhoto = false;

    private FrameLayout mainContainer;
    private XFrameLayout rootView;
    private EditorState editor;
    private EditorHeaderView headerView;
    private ProPrivilegeView proPrivilegeView;
    private ExpandTranslationContainer expandLayer;
    private AutoFitImageView imageView;
    private EditorValueDisplayer valueDisplayer;
    private FrameLayout tipsGuideLayout;
    private DynamicHeightSwitcher footerContainer;
    private FrameLayout operationToolLayer;
    private FrameLayout imageTopLayer;
    private FrameLayout drawPanelContainer;
    private FrameLayout screenTopLayer;
    private FotorLockEventView lockEventView;
    private View loadingView;
    private LoadImageTask loadImageTask;
    private FotorTextCanvasView textCanvasView;
    private FrameLayout adContainer;
    private ImageView adImage;

    /**
     * Experience mode skips the permission request and all promotions, returns early from
     * startSave, and forwards touch-end events to the current feature in dispatchTouchEvent.
     */
    private boolean isExperience = false;
    private final PermissionRequester readPermissionHelper = new PermissionRequester(PermissionInfo.getReadImagesPermission());
    /**
     * Set when the user is sent to the app settings from the permission prompt. The next onResume
     * clears it and either initialises the editor or finishes.
     */
    private boolean returnedFromSettings = false;

    /**
     * True after a blocked save has opened the subscription page. checkAutoSave saves only if this
     * is still set and the user is now pro. onResume clears it at its end, so only the first
     * resume after the page can trigger the save.
     */
    private boolean waitingSubscribe = false;
    /**
     * Set by the subscription state callback and consumed in onResume, which then calls
     * checkAutoSave.
     */
    private boolean subscribeChanged = false;
    /**
     * Set by the re-edit event after the new-photo flow starts. The next completed load clears it
     * together with the feature-set registry.
     */
    private boolean reEditPending = false;

    /**
     * Receives messages from EditorState, which is constructed with it, and also runs
     * SourceImageLoadTask's posted no-space notice on the thread that created the activity. Codes
     * other than 0, 2 and 3 are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onCloseDone();
                    break;
                case 2:
                    // The value readout is faded in before the feature-opened hook runs.
                    valueDisplayer.setVisibleAnimated(true);
                    onFeatureOpened();
                    break;
                case 3:
                    // Code 3 shows the mode's guide: the AI skin guide in beauty mode, or the
                    // super-enhancer tip in tools mode.
                    if (isBeautyMode()) {
                        showAiSkinGuideIfNeeded(false);
                    } else if (featureType == FeatureToolType.TOOLS) {
                        showSuperEnhancerTips();
                    }
                    break;
            }
        }
    };

    /**
     * Fades the loading view out and sets it to GONE only when the animation ends, so it stays
     * visible during the fade.
     */
    private void hideLoadingView() {
        // Returning when the view is already gone keeps repeated calls from restarting the fade on
        // a hidden view.
        if (loadingView.getVisibility() == View.GONE)
            return;
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        loadingView.startAnimation(animation);
    }

    private TextView loadingTipsView;
    private View artLoadingView;
    private ProgressBar artProgressBar;
    private TextView artProgressText;
    /**
     * Absolute path of the workspace's mosaic folder, created if missing by initMosaicDir during
     * each initEditor call.
     */
    private String mosaicDir;

    /**
     * 默认是工具面板
     */
    private FeatureToolType featureType = FeatureToolType.TOOLS;

    /**
     * The running full-size export, if any. startHdProcess cancels the previous one before
     * replacing it, and the task clears the field when it finishes or is cancelled.
     */
    private HdProcessTask hdProcessTask;

    private float navigationBarHeight;

    private ImageView topAdImage;
    private ImageView adCloseButton;
    private ImageView topAdCloseButton;

    private FrameLayout topAdContainer;
    private TextView topAdText;

    /**
     * Set when the user closes the bottom promotion, so restoreOverlays does not bring it back.
     * topAdClosed does the same for the top promotion.
     */
    private boolean adClosed = false;
    private boolean topAdClosed = false;

    private LottieAnimationView adLottieView;
    /**
     * Taken from the application object in onCreate. Every use checks it for null first.
     */
    private ob2 adStatistics;

    /**
     * Path of the temporary copy of the decoded source, written on the loader's background thread
     * by saveTempImage and passed to editor.setSourceImage when the load completes.
     */
    private String tempImagePath;

    private String designProjectId = "";

    private boolean isDesignProject = false;

    private boolean isCollagePro = false;

    private boolean isDesignProjectPro = false;

    /**
     * Promotion entries on display at the bottom and the top. null means nothing is shown in that
     * slot, and the click and close handlers read them without null checks.
     */
    FullAdResp.AdvertisementsEntity editAd;
    FullAdResp.AdvertisementsEntity editTopAd;

    /**
     * Orientation seen at the last onStart or configuration change. onConfigurationChanged
     * compares against it to forward only real rotations.
     */
    private int orientation;

    /**
     * Registered with the ad manager in refreshAds and removed in onDestroy. The bottom slot is
     * filled only while it is empty. The top slot is replaced when it is empty or when the ad
     * manager reports the current entry as no longer valid.
     */
    private final FotorAdManager.EditAdLoadListener adListener = new FotorAdManager.EditAdLoadListener() {
        @Override
        public void onLoadEditFinish() {
            if (editAd == null) {
                editAd = FotorAdManager.getInstance().pickUnreadAd("type_edit");
                showEditAd();
            }
        }

        @Override
        public void onLoadEditTopFinish() {
            if (editTopAd != null) {
                if (!FotorAdManager.getInstance().isAdValid(editTopAd, "type_edit_top")) {
                    editTopAd = FotorAdManager.getInstance().pickUnreadAd("type_edit_top");
                    showTopAd();
                }
            } else {
                editTopAd = FotorAdManager.getInstance().pickUnreadAd("type_edit_top");
                showTopAd();
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Computed in startSave from the unsaved basic edits. It is then read by HdProcessTask on its
     * background thread to decide whether the export carries the free watermark.
     */
    boolean freeWatermark = false;

    private final FotorFeaturesContainer.FeatureScrollStateListener scrollStateListener = new ScrollStateListener(this);

    /**
     * HdProcessTask resets this to false when it is constructed. When it is true at the end of a
     * failed save, the failure toast uses the image-access text instead of the generic save
     * failure.
     */
    boolean imageAccessFailed = false;

    /**
     * Each jumper launcher sets the image as the Intent data and adds has_jumper, a subType and
     * editor_form. It starts for request code 50005, and once the image loads, handleJumperIntent
     * opens the named feature. This one opens the AIReplace tool in tools mode.
     */
    public static void launchAiReplace(Activity context, String filePath, int from) {
        Intent intent = new Intent(context, FotorEditorActivity.class);
        intent.setData(Uri.parse(filePath));
        intent.putExtra("extra_image_editor_type", FeatureToolType.TOOLS.ordinal());
        intent.putExtra("subType", "AIReplace");
        intent.putExtra("has_jumper", true);
        intent.putExtra("editor_form", from);
        context.startActivityForResult(intent, 50005);
    }

    /**
     * Starts without a result. isAdjust makes handleIntent switch to recipe mode, and after the
     * image loads, applyRecipeParams jumps to the feature the recipe wrapper names.
     */
    public static void launchWithRecipe(Context context, Uri filePath, RecipeData.WrapperParams adjustData) {
        Intent intent = new Intent(context, FotorEditorActivity.class);
        intent.putExtra("isAdjust", true);
        intent.putExtra("isAdjust_params", adjustData);
        intent.setData(filePath);
        context.startActivity(intent);
    }

    /**
     * The CUT_OUT ordinal makes handleJumperIntent call openCutoutFeature with the background_blur
     * subtype.
     */
    public static void launchBackgroundBlur(Activity context, String filePath, int from) {
        Intent intent = new Intent(context, FotorEditorActivity.class);
        intent.setData(Uri.parse(filePath));
        intent.putExtra("extra_image_editor_type", FeatureToolType.CUT_OUT.ordinal());
        intent.putExtra("subType", "background_blur");
        intent.putExtra("has_jumper", true);
        intent.putExtra("editor_form", from);
        context.startActivityForResult(intent, 50005);
    }

    /**
     * Same as launchBackgroundBlur, but with the background_remover subtype.
     */
    public static void launchBackgroundRemover(Activity context, String filePath, int from) {
        Intent intent = new Intent(context, FotorEditorActivity.class);
        intent.setData(Uri.parse(filePath));
        intent.putExtra("extra_image_editor_type", FeatureToolType.CUT_OUT.ordinal());
        intent.putExtra("subType", "background_remover");
        intent.putExtra("has_jumper", true);
        intent.putExtra("editor_form", from);
        context.startActivityForResult(intent, 50005);
    }

    /**
     * handleIntent sets fromCollage from the mere presence of is_collage_pro, so a false isGold
     * still marks the image as coming from a collage. isGold only sets isCollagePro.
     */
    public static void launchFromCollage(Activity context, String imagePath, boolean isGold) {
        Intent intent = new Intent(context, FotorEditorActivity.class);
        intent.setData(Uri.parse(imagePath));
        intent.putExtra("is_collage_pro", isGold);
        context.startActivityForResult(intent, 50005);
    }

    /**
     * Opens the Crop tool directly in tools mode.
     */
    public static void launchCrop(Activity activity, String fileUri, int from) {
        Intent intent = new Intent(activity, FotorEditorActivity.class);
        intent.setData(Uri.parse(fileUri));
        intent.putExtra("extra_image_editor_type", FeatureToolType.TOOLS.ordinal());
        intent.putExtra("subType", "Crop");
        intent.putExtra("has_jumper", true);
        intent.putExtra("editor_form", from);
        activity.startActivityForResult(intent, 50005);
    }

    /**
     * The extra keys are spelled is_design_prject and is_design_prject_pro, and handleIntent reads
     * the same spellings. The project id is stored with DesignProjectEditHelper while the screen
     * edits this project.
     */
    public static void launchDesignProject(Context context, String filePath, String designProjectId, boolean isPro) {
        Intent intent = new Intent(context, FotorEditorActivity.class);
        intent.putExtra("is_design_prject", true);
        intent.putExtra("design_project_id", designProjectId);
        intent.putExtra("is_design_prject_pro", isPro);

        intent.setData(Uri.parse(filePath));
        context.startActivity(intent);
    }


    /**
     * fromHdr is set by the presence of is_hdr_pro. The image is then handed to the editor with
     * source kind 3 and the pro flag forced true.
     */
    public static void launchFromHdr(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, FotorEditorActivity.class);
        intent.setData(Uri.parse(imagePath));
        intent.putExtra("is_hdr_pro", true);
        activity.startActivityForResult(intent, 50005);
    }


    /**
     * Opens the ObjectRemover tool directly in tools mode.
     */
    public static void launchObjectRemover(Activity activity, String fileUri, int from) {
        Intent intent = new Intent(activity, FotorEditorActivity.class);
        intent.setData(Uri.parse(fileUri));
        intent.putExtra("extra_image_editor_type", FeatureToolType.TOOLS.ordinal());
        intent.putExtra("subType", "ObjectRemover");
        intent.putExtra("has_jumper", true);
        intent.putExtra("editor_form", from);
        activity.startActivityForResult(intent, 50005);
    }

    /**
     * Opens the SuperResolution tool directly in tools mode.
     */
    public static void launchSuperResolution(Activity activity, String fileUri, int from) {
        Intent intent = new Intent(activity, FotorEditorActivity.class);
        intent.setData(Uri.parse(fileUri));
        intent.putExtra("extra_image_editor_type", FeatureToolType.TOOLS.ordinal());
        intent.putExtra("subType", "SuperResolution");
        intent.putExtra("has_jumper", true);
        intent.putExtra("editor_form", from);
        activity.startActivityForResult(intent, 50005);
    }

    /**
     * Plain launch with no jumper. The mode defaults to TOOLS, and editor_form feeds getEditEnter
     * when it is positive.
     */
    public static void launch(Context context, String fileUri, int from) {
        Intent intent = new Intent(context, FotorEditorActivity.class);
        intent.setData(Uri.parse(fileUri));
        intent.putExtra("editor_form", from);
        context.startActivity(intent);
    }

    /**
     * Uri of the image currently loaded. It is updated on each load and pick, shared with the
     * editor through getSourceUri, and re-decoded by HdProcessTask at full size.
     */
    Uri sourceUri;

    /**
     * Replaces any running load. The old task is detached from this listener but not cancelled, so
     * its late result cannot reach onLoadComplete. The new task then runs on the shared thread
     * pool.
     */
    private void loadImageAsync(Uri uri) {
        sourceUri = uri;

        if (loadImageTask != null) {
            loadImageTask.setOnLoadListener(null);
            loadImageTask = null;
        }

        loadImageTask = new SourceImageLoadTask(this, uri, maxPreviewSize);
        loadImageTask.setOnLoadListener(this);
        loadImageTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * With the social option the result code is 10000 instead of RESULT_OK. Either way, the
     * session id and the change flag are attached before finishing.
     */
    private void finishWithShareUri(Uri uri) {
        Intent data = new Intent();
        data.setData(uri);

        if (socialEnabled) {
            setResultWithSession(10000, data);
        } else {
            setResultWithSession(RESULT_OK, data);
        }
        finish();
    }


    /**
     * Flattens the edit stack into its applied params, skipping items whose state is idle and null
     * entries, in stack order. Example: items A with [p1, null], B idle, and C with [p2, p3] give
     * [p1, p2, p3].
     */
    private List<BaseParams> collectBaseParams(LinkedList<EditStackItem> stackItems) {
        List<BaseParams> paramsList = new ArrayList<>();
        for (EditStackItem item : stackItems) {
            if (item.isStateIdle()) {
                continue;
            }
            BaseParams[] params = item.params;
            if (params != null && params.length > 0) {
                for (BaseParams param : params) {
                    if (param == null) {
                        continue;
                    }
                    paramsList.add(param);
                }
            }
        }
        return paramsList;
    }


    /**
     * The positive button discards: it finishes with RESULT_CANCELED and no data. The negative
     * button only closes the dialog.
     */
    private void showExitDialog() {
        FotorActionDialog.newInstance(getString(R.string.fotor_action_exit_dialog_title),
                getString(R.string.fotor_action_exit_dialog_content),
                getString(R.string.fotor_discard),
                getString(android.R.string.cancel),
                true, new FotorActionDialog.ActionDialogListener() {
                    @Override
                    public void onNevButtonClick(FotorActionDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPovButtonClick(FotorActionDialog dialog) {
                        dialog.dismiss();
                        setResult(RESULT_CANCELED, null);
                        finish();
                    }
                })
                .showSafely(getSupportFragmentManager(), "exit");
    }

    /**
     * Entry code sent to the share screen. HDR is checked first (1), then collage (2), then a
     * positive editor_form extra; anything else gives 0. Example: editor_form 7 with no HDR or
     * collage flag gives 7, and editor_form 0 gives 0.
     */
    private int getEditEnter() {
        if (fromHdr) {
            return 1;
        } else if (fromCollage) {
            return 2;
        } else if (getIntent().getIntExtra("editor_form", -1) > 0) {
            return getIntent().getIntExtra("editor_form", -1);
        }
        return 0;
    }

    /**
     * Confirming resets the plugin session before opening the picker, so the next image starts a
     * fresh session.
     */
    private void showReselectDialog() {
        FotorActionDialog.newInstance(getString(R.string.fotor_action_reselect_dialog_title),
                getString(R.string.fotor_action_reselect_dialog_content),
                getString(R.string.fotor_reselect),
                getString(R.string.fotor_main_cancel),
                true,
                new FotorActionDialog.ActionDialogListener() {


                    @Override
                    public void onNevButtonClick(FotorActionDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPovButtonClick(FotorActionDialog dialog) {
                        dialog.dismiss();
                        PluginManager.getInstance().resetSession();
                        openImagePicker();
                    }
                }).show(getSupportFragmentManager(), "exit");
    }


    /**
     * Album the last image came from. It is passed back to the picker so the picker reopens on the
     * same album.
     */
    private String albumId;

    private boolean fromCamera;

    /**
     * 外部传带来的图片是否是拼图带来的
     */
    private boolean fromCollage;

    private boolean fromHdr;

    /**
     * 滤镜带来的Recipe参数
     */
    private RecipeData.WrapperParams adjustParams;

    private boolean isAdjust;

    /**
     * 打开指定页面
     */
    private void parseFeatureType(Intent intent) {
        // Maps the ordinal in extra_image_editor_type onto the mode. A missing extra or any other
        // ordinal falls back to TOOLS. Because ordinals are compared, the launch extras depend on
        // the enum's declaration order.
        int feature = intent.getIntExtra("extra_image_editor_type", FeatureToolType.TOOLS.ordinal());
        if (feature == FeatureToolType.BEAUTY.ordinal()) {
            this.featureType = FeatureToolType.BEAUTY;
        } else if (feature == FeatureToolType.RECIPE.ordinal()) {
            this.featureType = FeatureToolType.RECIPE;
        } else if (feature == FeatureToolType.CUT_OUT.ordinal()) {
            this.featureType = FeatureToolType.CUT_OUT;
        } else {
            this.featureType = FeatureToolType.TOOLS;
        }
    }

    /**
     * Returns null, leaving every field untouched, when there is no intent or no data Uri, and
     * onCreate then finishes. Otherwise it fills the source flags and options from the extras.
     */
    private Uri handleIntent(Intent intent) {
        logger.trace("handleIntent");
        Uri data;
        if (intent != null && intent.getData() != null) {
            designProjectId = intent.getStringExtra("design_project_id");
            // The project id is stored first and then replaced by an empty id when the launch is
            // neither a design project nor a recipe.
            DesignProjectEditHelper.setCurrentProjectId(designProjectId);
            isAdjust = intent.getBooleanExtra("isAdjust", false);
            isDesignProject = intent.getBooleanExtra("is_design_prject", false);
            isDesignProjectPro = intent.getBooleanExtra("is_design_prject_pro", false);
            isCollagePro = intent.getBooleanExtra("is_collage_pro", false);
            // These two flags depend on whether the extras are present, not on their values.
            fromCollage = intent.hasExtra("is_collage_pro");
            fromHdr = intent.hasExtra("is_hdr_pro");
            if (!isDesignProject && !isAdjust) {
                DesignProjectEditHelper.setCurrentProjectId("");
            }
            // A recipe launch forces recipe mode, overriding whatever parseFeatureType chose.
            if (isAdjust) {
                featureType = FeatureToolType.RECIPE;
            }
            adjustParams = (RecipeData.WrapperParams) intent.getSerializableExtra("isAdjust_params");
            albumId = intent.getStringExtra("extra_fotor_select_album_id");
            fromCamera = intent.getBooleanExtra("is_from_camera", false);
            data = intent.getData();
            sourceUri = data;
            logger.debug("intent data:" + data);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("extra_fotor_session_id")) {
                    sessionId = extras.getString("extra_fotor_session_id");
                }
                if (extras.containsKey("extra_output_path")) {
                    outputUri = extras.getParcelable("extra_output_path");
                }
                // Quality, preview size and the option flags keep their field defaults when the
                // intent has no extras bundle.
                outputQuality = extras.getInt("extra_output_quality", 90);
                maxPreviewSize = extras.getInt("extra_max_preview_size", DeviceUtils.getRecommendPreviewSize());
                if (extras.containsKey("extra_feature_list")) {
                    // Becomes a fixed-size list view of the array, later passed to initController.
                    // It stays null when the extra is absent.
                    featureList = Arrays.asList(extras.getStringArray("extra_feature_list"));
                }
                if (extras.containsKey("extra_store_enable")) {
                    storeEnabled = extras.getBoolean("extra_store_enable", false);
                }
                if (extras.containsKey("extra_social_enable")) {
                    socialEnabled = extras.getBoolean("extra_social_enable", false);
                }
            }
        } else {
            data = null;
        }
        return data;
    }

    /**
     * Becomes true once an image has been exported or shared. It then suppresses the 'not saved'
     * prompts that camera and collage images otherwise raise on back, new photo and save. A newly
     * picked image resets it.
     */
    private boolean skipSaveAlert;

    private FotorProgressDialog progressDialog;

    /**
     * Creates the dialog once and reuses it until dismissProgressDialog drops it. Exceptions from
     * showing it are printed and ignored.
     */
    public void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new FotorProgressDialog(this);
                progressDialog.setLayoutId(com.caldebex.fotorsdk.R.layout.fotor_alert_dialog_progress2);
            }

            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Drops the dialog after dismissing it, so the next show builds a new one.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The positive button resets the plugin session and then either opens the picker or discards
     * and finishes, depending on the argument. The negative and neutral buttons do nothing.
     */
    private void showNoSaveAlert(final boolean openPickerOnConfirm) {
        logger.info("shownoSaveAlert");
        final FotorAlertDialog dialog = FotorAlertDialog.newInstance();
        dialog.setCancelable(true);
        Bundle args = new Bundle();
        args.putCharSequence("MESSAGE", getText(R.string.fotor_dialog_alert_edit_no_save_message));
        args.putCharSequence("POSITIVE_BUTTON_TEXT", getText(R.string.fotor_discard));
        args.putCharSequence("NEGATIVE_BUTTON_TEXT", getText(android.R.string.cancel));
        dialog.setArguments(args);
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {

            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                PluginManager.getInstance().resetSession();
                if (openPickerOnConfirm) {
                    FotorEditorActivity.this.openImagePicker();
                } else {
                    discardAndFinish(editor);
                }
            }

            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {
                //do nothing;
            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {
                // do nothing;
            }
        });
        dialog.show(getSupportFragmentManager(), "noSave", true);
    }


    /**
     * Records whether the save was started from the feed-share path (true) or the save button
     * (false). launchShareDefault forwards it to the share screen, and while it is true onResume
     * skips the login and invite guide check.
     */
    private boolean shareAfterSave;

    /**
     * Shares using the save-mode flag recorded by the last save request.
     */
    private void launchShareDefault(String subPath, String imageUri, boolean isExport) {
        launchShare(subPath, imageUri, isExport, shareAfterSave);
    }

    /**
     * 分享的图片URI,并将分享出去的文件URI传递过去
     */
    private void launchShare(String subPath, String imageUri, boolean isExport, boolean afterSave) {
        // Clears the pending-save and prompt flags and the editor's change mark before opening the
        // share screen. This way a back press after returning raises no discard prompt.
        boolean isCoudArt = false;
        this.savePending = false;
        this.skipSaveAlert = true;

        // The change state is captured before clearChanges resets it, because the share screen is
        // told whether the bitmap was edited.
        boolean isBitmapChanged = editor.isImageChanged();
        if (editor != null && editor.isImageChanged()) {
            editor.clearChanges();
        }

        // An empty path returns here, after the flags and the change mark have already been
        // cleared.
        if (TextUtils.isEmpty(subPath)) {
            return;
        }

        Uri uri = Uri.parse(subPath);
        if (uri == null) {
            return;
        }

        Uri finalUri;
        // Media-store content Uris are passed through unchanged. Any other value is treated as a
        // file path and wrapped with this app's FileProvider, using the package name plus
        // .fileprovider as the authority. Example: /data/x/out.jpg becomes a content Uri served by
        // that provider.
        if (uri.toString().startsWith("content://media/external/images/")) {
            finalUri = uri;
        } else {

            final File file = new File(uri.getPath());
            finalUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }


        ShareParams params = new ShareParams(uri, finalUri);

        // Scans every param in the stack, idle items included, for a GoArt effect. The community
        // list below instead uses collectBaseParams, which skips idle items.
        for (BaseParams item : editor.getEditStack().getAllParams()) {
            if (item instanceof GoArtParams) {
                isCoudArt = true;
            }
        }

        params.setHasGoArtEffect(isCoudArt);
        List<BaseParams> paramsList = collectBaseParams(editor.getEditStack().getItems());

        // Keeps only the params that allow posting to the community. A TonyEnhance param first has
        // its upscale setting synced from its openUpscaler field.
        ArrayList<CommunityParams> communityParams = new ArrayList<>();
        for (BaseParams item : paramsList) {
            if (item instanceof CommunityParams) {
                CommunityParams params1 = (CommunityParams) item;
                if (params1.enableCommunityPost()) {
                    //TonyEnhance 需要设置
                    if (item instanceof TonyEnhanceParams) {
                        TonyEnhanceParams tonyEnhanceParams = (TonyEnhanceParams) item;
                        tonyEnhanceParams.setUpscale(tonyEnhanceParams.openUpscaler);
                    }
                    communityParams.add(params1);
                }
            }
        }
        params.setOriginalImageUri(this.imageUri);
        params.setCommunityParams(communityParams);
        // The original image is turned into a file Uri when its string starts with '/', and parsed
        // as a Uri otherwise. Request code 50004 lets onActivityResult finish this screen when the
        // share screen returns RESULT_OK.
        ShareActivity.launchEditSaved(this, params, imageUri.startsWith("/") ? Uri.fromFile(new java.io.File(imageUri)) : Uri.parse(imageUri),
                isExport, afterSave, isBitmapChanged, getEditEnter(), 50004);
    }

    /**
     * Confirming copies the exported file to a fixed temporary share name and finishes with that
     * Uri. Cancelling leaves the user in the editor.
     */
    private void showSocialShareAlert(final String subPath) {
        this.savePending = false;
        this.skipSaveAlert = true;
        logger.info("show Social alert");
        final FotorAlertDialog dialog = FotorAlertDialog.newInstance();
        Bundle args = new Bundle();
        args.putCharSequence("MESSAGE", getText(R.string.fotor_share_messenger_confirm_msg));
        args.putCharSequence("POSITIVE_BUTTON_TEXT", getText(R.string.fotor_share_social_confirm));
        args.putCharSequence("NEGATIVE_BUTTON_TEXT", getText(R.string.fotor_share_social_cancel));
        dialog.setArguments(args);
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {

            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                Uri uri = ShareFileUtils.copyToShareUri(FotorEditorActivity.this, subPath, "messenger_share_tmp.jpg");
                finishWithShareUri(uri);
            }

            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {

            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {

            }
        });
        dialog.show(getSupportFragmentManager(), "Social", true);
    }

    /**
     * Only the first non-null section of the recipe decides the target feature, in this order:
     * effects, filter, enhance, scenes, adjusts, structure. The whole wrapper is passed along in
     * every case. A wrapper with none of these sections opens nothing.
     */
    private void applyRecipeParams() {
        if (adjustParams.effects != null) {
            editor.jumpWithRecipe("Effect", "", true, adjustParams.effects.params.effectId + "", adjustParams);
        } else if (adjustParams.filter != null) {
            editor.jumpWithRecipe(JumperFeatureType.Filter.name(), "", true, adjustParams.filter.params.filterId + "", adjustParams);
        } else if (adjustParams.enhance != null) {
            editor.jumpWithRecipe(JumperFeatureType.photo_enhancer_ai.name(), "", true, adjustParams.enhance.params.intensity + "", adjustParams);
        } else if (adjustParams.scenes != null) {
            editor.jumpWithRecipe("Scene", "", true, adjustParams.scenes.params.sceneId + "", adjustParams);
        } else if (adjustParams.adjusts != null) {
            editor.jumpWithRecipe("AdvanceAdjust", "", true, "adjusts", adjustParams);
        } else if (adjustParams.structure != null) {
            editor.jumpWithRecipe("Enhance", "", true, "structure", adjustParams);
        }

    }


    /**
     * Points a one-time tip at the photo-enhancer item in the feature list. It gives up without
     * clearing the flag when the list, its layout manager or the item is not ready, so a later
     * call can try again.
     */
    private void showSuperEnhancerTips() {
        boolean show = MmkvStore.getInstance().getBoolean(SHOW_SUPER_ENHANCER_TIPS);
        if (!show) {
            return;
        }

        FotorFeaturesContainer container = editor.getFeaturesContainer();
        if (container == null || container.getRecyclerView() == null) {
            return;
        }

        RecyclerView recyclerView = container.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        // 获取屏幕上可见的子View的第一个位置和最后一个位置的position
        int[] trackPosition = new int[2];
        // Only items currently on screen are searched, so the tip never targets an item that would
        // need scrolling.
        trackPosition[0] = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        trackPosition[1] = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        if (trackPosition[1] < trackPosition[0]) {
            return;
        }

        View targetView = null;
        for (int i = trackPosition[0]; i <= trackPosition[1]; i++) {
            FotorFeaturesFactory.FeatureType featureType = container.getFeatureType(i);
            if (featureType == FotorFeaturesFactory.FeatureType.PHOTO_ENHANCER_AI) {
                targetView = layoutManager.findViewByPosition(i);
                break;
            }
        }

        if (targetView == null) {
            return;
        }


        // Skips the tip when the item lies within 16dp of either edge of the list. Example: at
        // density 3 the limit is 48px, so an item whose left edge is at 30px is skipped.
        if (targetView.getLeft() < PxUtils.dpToPx(this, 16) || recyclerView.getWidth() - targetView.getRight() < PxUtils.dpToPx(this, 16)) {
            return;
        }

        ArrayList<FOTipsGuideView.TipItem> tipList = new ArrayList<>(1);
        tipList.add(new FOTipsGuideView.TipItem.Builder().setTips(getString(R.string.super_enhancer_new_tips)).build());
        ArrayList<View> views = new ArrayList<>(1);
        views.add(targetView);
        FOTipsGuideView tipsGuideView = TipsGuideController.getInstance().findTipsGuideView(editor);
        tipsGuideView.setFeatureExperience(tipList);
        tipsGuideView.showStep("", views);
        tipsGuideView.setFeatureStepClickListener(new FOTipsGuideView.FeatureStepListener() {
            @Override
            public void featureStepClick(int index) {

            }

            @Override
            public void stepDone() {

            }
        });

        // Cleared only after the tip is shown, which makes it one-time.
        MmkvStore.getInstance().putBoolean(SHOW_SUPER_ENHANCER_TIPS, false);

    }

    /**
     * 处理外部Jumper的启动跳转或者代码模拟请求
     */
    public void handleJumperIntent(Intent intent) {
        // delayed stays true whenever a jumper feature is opened or a recipe is applied. Only the
        // plain path with no jumper runs onJumperHandled at once. jumperHandled is set first, so
        // onLoadComplete does not route the launch intent again.
        boolean delayed = true;
        jumperHandled = true;
        LogUtils.d("has_jumper" + intent.getBooleanExtra("has_jumper", false));
        if (intent.getBooleanExtra("has_jumper", false)) {
            String subType = intent.getStringExtra("subType");
            String type = intent.getStringExtra("type");
            String subDetailType = intent.getStringExtra("subDetailType");
            String tid = intent.getStringExtra("tid");
            boolean isResource = intent.getBooleanExtra("resouce", false);
            isExperience = intent.getBooleanExtra("isExperience", false);
            String from = intent.getStringExtra("from");
            String machineDemand = intent.getStringExtra("index");
            String prompt = intent.getStringExtra("prompt");
            String presetId = intent.getStringExtra("presetId");
            String strength = intent.getStringExtra("strength");
            String color = intent.getStringExtra("bg_color");
            String modelVersion = intent.getStringExtra("modelVersion");

            // The strength extra is stored as the editor's pending progress in every mode, before
            // any feature is asked to open.
            editor.pendingProgress = strength;
            if (isBeautyMode()) {
                //美妆
                if (TextUtils.equals("BEAUTY_HAIR_AI", subType) ||
                        TextUtils.equals(JumperFeatureType.BEAUTY_MAKEUP.name(), subType) ||
                        TextUtils.equals(JumperFeatureType.BEAUTY_CLOTHES_AI.name(), subType) ||
                        TextUtils.equals(JumperFeatureType.BEAUTY_MUSCLE_AI.name(), subType)
                ) {
                    if (!TextUtils.isEmpty(tid)) {
                        editor.openBeautyFeature(subType, tid, isExperience, strength);
                    } else {
                        editor.openBeautyFeature(subType, isExperience, strength);
                    }


                } else {
                    editor.openBeautyFeature(subType, isExperience, strength);
                }
                editor.pendingGear = intent.getStringExtra("gear");
                editor.tId = intent.getStringExtra("tId");
                editor.color = intent.getStringExtra("color");
            } else if (isCutOutMode()) {
                editor.openCutoutFeature(subType, isExperience, type, machineDemand, color);
            } else if (isToolsMode()) {
                editor.openToolFeature(subType, subDetailType, isResource, tid, isExperience, from, modelVersion);
            } else {
                editor.openFeature(subType, subDetailType, isResource, tid, isExperience, from, featureType, null);
            }
        } else {
            // Without jumper extras, a recipe launch applies its params. Otherwise the mode's
            // guide is shown and the footer panel opened, and only this path counts as not
            // delayed.
            if (isAdjust && adjustParams != null) {
                applyRecipeParams();
            } else {
                if (isBeautyMode()) {
                    showAiSkinGuideIfNeeded(true);
                } else if (featureType == FeatureToolType.TOOLS) {
                    showSuperEnhancerTips();
                }
                editor.showFooterPanel(true);
                delayed = false;
            }
        }
        // After a feature has been opened, the follow-up waits 1.5 s so the panel has expanded
        // before the tip looks for its target.
        Runnable afterJumper = () -> onJumperHandled();
        // 打开了功能时等待面板展开后再处理
        if (delayed) {
            ThreadUtils.runOnUiThreadDelayed(afterJumper, 1500L);
        } else {
            afterJumper.run();
        }
    }

    /**
     * Safe to call repeatedly: showSuperEnhancerTips returns at once after the tip has been shown
     * and its flag cleared.
     */
    private void onJumperHandled() {
        if (featureType == FeatureToolType.TOOLS) {
            showSuperEnhancerTips();
        }
    }


    private boolean imageLoading;

    /**
     * The header's share button goes to the feed-share path, which marks shareAfterSave and opens
     * local feedback.
     */
    @Override
    public void onShareClick() {
        onFeedShareClick();
    }

    @Override
    public void onOpenClick() {
        onNewPhotoClick();
    }

    @Override
    public void onActivityViewClick() {
        // The header's promotion entry leads where the edit-top promotion does.
        if (editTopAd != null) {
            onTopAdClick(headerView);
        }
    }

    /**
     * Marks the share-after-save mode before leaving, so onResume skips the login guide check on
     * return.
     */
    public void onFeedShareClick() {
        shareAfterSave = true;
        JumpHelper.openLocalFeedBack(this, "");
    }


    public EditorState getEditorPresenter() {
        return editor;
    }

    /**
     * The three mode predicates compare against featureType, which changes on launch, on a new
     * intent and when the user switches tabs.
     */
    public boolean isBeautyMode() {
        return featureType == FeatureToolType.BEAUTY;
    }


    public boolean isCutOutMode() {
        return featureType == FeatureToolType.CUT_OUT;
    }

    public boolean isToolsMode() {
        return featureType == FeatureToolType.TOOLS;
    }


    /**
     * Brings back overlays after a feature closes. The bottom promotion is rebuilt unless the user
     * closed it, and the top one is only made visible again, not reloaded. The scenes guide is
     * always hidden here.
     */
    public void restoreOverlays() {
        if (!adClosed && editAd != null) {
            showEditAd();
        }

        if (editTopAd != null && !topAdClosed) {
            topAdContainer.setVisibility(View.VISIBLE);
        }
        if (!isBeautyMode()) {
            getIntent().getBooleanExtra("has_jumper", false);
        }
        scenesGuideView.setVisibility(View.GONE);
    }

    private void logEnterEditor(FeatureToolType featureType) {
        // The remote exchange group is normalised to Exchange_A, Exchange_B or "default" before
        // reporting. Example: Exchange_C is reported as default.
        Map<String, Object> param = new HashMap<>();
        String abName = RemoteConfigManager.getInstance().getExchangeGroup();
        switch (abName) {
            case "Exchange_B":
                abName = "Exchange_B";
                break;
            case "Exchange_A":
                abName = "Exchange_A";
                break;
            default:
                abName = "default";
                break;
        }
        param.put("ab_test", abName);

        AnalyticsHub.dispatchEvent("fotor_mobile$enter$editor_project_page", param);
        AnalyticsHub.dispatch("activation_success", null);

    }


    /**
     * 显示引导
     */
    private void showAiSkinGuideIfNeeded(final boolean force) {
        // The preference defaults to true, so the guide is scheduled until showAiSkinGuide has
        // stored false.
        final boolean show = SPUtils.getInstance().getBoolean("feature_ai_skin_guide", true);
        if (show) {
            scheduleAiSkinGuide();
        }
    }

    /**
     * Part of the back-press chain. It returns true only when a visible guide was hidden, which
     * consumes the press.
     */
    private boolean dismissAiSkinGuide() {
        if (aiSkinGuideView != null && aiSkinGuideView.getVisibility() == View.VISIBLE) {
            aiSkinGuideView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private NewEditGuideView aiSkinGuideView;


    /**
     * Shown only for launches without a jumper and only while the scenes_guide preference is true.
     * The preference defaults to false and is cleared when the guide is closed.
     */
    public void showScenesGuide() {
        if (!getIntent().getBooleanExtra("has_jumper", false) && SPUtils.getInstance().getBoolean("scenes_guide", false)) {
            scenesGuideView.setVisibility(View.VISIBLE);
        }
    }

    private ScenesGuideView scenesGuideView;


    private void onFeaturePanelChanged(boolean closed) {
    }

    /**
     * Reached through handler message 2; onCloseDone is reached through message 0.
     */
    @Override
    public void onFeatureOpened() {
        onFeaturePanelChanged(false);
    }

    @Override
    public void onCloseDone() {
        onFeaturePanelChanged(true);
    }

    /**
     * Needs a network connection, a live activity and a non-experience launch. In subscribe-first
     * mode, only non-pro users who pass the popup check see the subscription page, and the return
     * means no full-screen ad follows in that mode, even for pro users.
     */
    public void showOpenSubscribeOrAd() {
        if (NetworkUtils.isConnected() && !_destroyed() && !isExperience) {
            if (RemoteConfigManager.getInstance().isSubscribeFirst()) {
                if (!SubscribeManager.getInstance().isProUser() && PopAdTestBHelper.INSTANCE.isShowSubscribe(0)) {
                    FOSubscribeHelper.handlerGoSubscribe(this, "", true, "edit_open");
                }
                return;
            }
            FotorAdManager.getInstance().showFullAdIfReady(this);
        }
    }


    /**
     * Returns true when a dialog was shown, which consumes the back press. Edits trigger the exit
     * dialog; an unedited camera or collage image that has not been exported yet triggers the
     * no-save alert.
     */
    private boolean checkDiscardOnBack() {
        if (editor != null) {
            if (editor.isImageChanged()) {
                showExitDialog();
                AnalyticsHub.reportSingle("edit_discard_click", "item", "with_apply");
                return true;
            } else if (!skipSaveAlert && (fromCamera || fromCollage)) {
                showNoSaveAlert(false);
                AnalyticsHub.reportSingle("edit_discard_click", "item", "without_apply");
                return true;
            }
        }
        AnalyticsHub.reportSingle("edit_discard_click", "item", "without_apply");
        return false;
    }


    /**
     * The image view drives f from 0 towards 1. The text canvas interpolates its matrix at each
     * step and ends its animation once f reaches 1.
     */
    @Override
    public void onAnimatedValue(float f) {
        textCanvasView.interpolateMatrix(f);
        if (f >= 1f) {
            textCanvasView.endAnimation();
        }
    }

    @Override
    public FotorTextCanvasView getTextCanvasView() {
        return textCanvasView;
    }

    /**
     * Returns the main container rather than the footer switcher; the switcher is given out by
     * getBottomPanelSwitcher and getHeightSwitcher.
     */
    @Override
    public FrameLayout getFooterContainer() {
        return mainContainer;
    }


    /**
     * The flag goes to setImageBitmap's second argument, and the transparency flag turns on the
     * checkered backdrop.
     */
    public void setPreviewBitmap(Bitmap bitmap, boolean fLip, boolean showTransparentBackground) {
        imageView.setShowTransportBackground(showTransparentBackground);
        imageView.setImageBitmap(bitmap, fLip);
    }

    @Override
    public FrameLayout getTopPanelContainer() {
        return imageTopLayer;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        logger.info("onConfigurationChanged:" + newConfig);
        // Only a real orientation change redraws the image and reaches the editor. The stored
        // orientation is updated afterwards, so the next comparison uses the new value.
        if (orientation != newConfig.orientation) {
            imageView.postInvalidate();
            if (editor != null) {
                editor.onConfigurationChanged(newConfig);
            }
        }
        orientation = newConfig.orientation;
    }


    /**
     * Can run from onCreate, onResume and the permission result. Each call creates a new
     * EditorState and reloads the image from imageUri.
     */
    private void initEditor() {
        initMosaicDir();
        navigationBarHeight = getResources().getDimensionPixelOffset(R.dimen.fotor_navigation_bar_height);
        // The editor is built with the shared handler, so its messages reach the handler's switch.
        editor = new EditorState(this, handler);
        editor.initController(PackageManagerUtils.getApikey(this), featureList);
        editor.setFeatureScrollStateListener(scrollStateListener);
        editor.setBitmapUpdateListener(this);
        editor.setStateChangeListener(this);
        editor.setViewCallback(this);
        editor.setImagePickListener(this);
        editor.setFeatureChangedListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("fotor.android.intent.ACTION_PLUGIN_ADDED");
        filter.addAction("fotor.android.intent.ACTION_PLUGIN_REMOVED");
        filter.addAction("fotor.android.intent.ACTION_PLUGIN_REPLACED");

        // The editor and its listeners must exist before the load starts, because onLoadComplete
        // calls editor.setSourceImage.
        loadImageAsync(imageUri);

        setTitleText(getText(R.string.fotor_editor_title));//设置标题
        FotorAdManager.getInstance().loadTradPlusAd("save_edit", this);

        // Unregistered in onDestroy, and only when no other editor activity remains in the task
        // stack.
        StoreManager.getInstance().register(this);
    }

    /**
     * Adds the session id and the editor's change flag to the result. A null Intent is passed to
     * setResult unchanged.
     */
    private void setResultWithSession(int resultCode, Intent data) {
        if (data != null) {
            data.putExtra("extra_fotor_session_id", sessionId);
            data.putExtra("extra_is_bitmap_changed", editor.isImageChanged());
        }
        setResult(resultCode, data);
    }

    /**
     * Second and last attempt, 50 ms later. showAiSkinGuideIfReady gives up silently if the list
     * still has no children.
     */
    private void retryAiSkinGuide(final ViewGroup container) {
        container.postDelayed(() -> showAiSkinGuideIfReady(container), 50L);
    }

    /**
     * Waits 20 ms before looking for the first feature item under the root view.
     */
    private void scheduleAiSkinGuide() {
        final ViewGroup container = (ViewGroup) findViewById(R.id.rootView);
        container.postDelayed(() -> showAiSkinGuideOrRetry(container), 20L);
    }

    // 功能列表还未布局时稍后重试一次
    void showAiSkinGuideOrRetry(ViewGroup container) {
        // An empty feature list means it has not been laid out yet, so one retry is scheduled.
        View firstChild = editor.getFeaturesContainer().getRecyclerView().getChildAt(0);
        if (firstChild == null) {
            retryAiSkinGuide(container);
        } else {
            showAiSkinGuide(container, firstChild);
        }
    }

    void showAiSkinGuideIfReady(ViewGroup container) {
        View firstChild = editor.getFeaturesContainer().getRecyclerView().getChildAt(0);
        if (firstChild == null) {
            return;
        }
        showAiSkinGuide(container, firstChild);
    }

    /**
     * Any previous guide is removed before a new one is added, so repeated calls do not stack
     * guides. The guide gets a snapshot bitmap of the container, and the preference is cleared so
     * the guide appears once.
     */
    private void showAiSkinGuide(ViewGroup container, View target) {
        container.removeView(aiSkinGuideView);
        aiSkinGuideView = new NewEditGuideView(getContext(), null);
        aiSkinGuideView.setLottieImagesPath("beauty/aiSkin/images");
        aiSkinGuideView.setLottiePath("beauty/aiSkin/data.json");
        aiSkinGuideView.setTitle(getResources().getString(R.string.ai_beauty_guide_title));
        aiSkinGuideView.setContent(getResources().getString(R.string.ai_beauty_guide_desc));
        container.addView(aiSkinGuideView, new ViewGroup.LayoutParams(-1, -1));
        aiSkinGuideView.setGuideTarget(target, container, BitmapUtils.createBitmap(container));
        SPUtils.getInstance().put("feature_ai_skin_guide", false);
    }

    /**
     * Value of the experience_after extra from the launch intent, or null when absent.
     */
    public String getExperienceAfter() {
        return getIntent().getStringExtra("experience_after");
    }

    /**
     * A save from the header never opens the share screen in share-after-save mode. It also clears
     * the recommended-item selection and marks the edit feature as done before starting.
     */
    @Override
    public void onSaveClick() {
        this.shareAfterSave = false;
        RecommendItemRegistry.clearSelection();
        PreferenceUtils.markEditFeatureDone();
        startSave(false);
    }

    /**
     * Decides how a save proceeds. It returns silently when the native algorithm cannot initialise
     * or in experience mode. A pro-styled result with no free quota goes to the invite or
     * subscription flow. A pro-styled result with quota consumes a count. Otherwise a free save
     * runs. savePending blocks a second requestSave until the export finishes, although each click
     * is still tracked.
     */
    private void startSave(boolean afterSave) {
        if (!NativeEncryption.getInstance().initAlgorithm()) {
            return;
        }
        if (isExperience) {
            return;
        }
        if (editor != null && editor.getEditStack() != null) {
            LinkedList<EditStackItem> stackItems = editor.getEditStack().getItems();
            boolean hasCanUseCount = LoginOrBindGuideHelper.getMInstance().hasCanUseCount();
            if (headerView.isProStyleShown() && !hasCanUseCount) {
                if (isDesignProject && isDesignProjectPro) {
                    EditStack editStack = editor.getEditStack();
                    // Records, for the subscription flow, whether the design project's only pro
                    // element is undoable and whether nothing changed.
                    FOSubscribeHelper.isOnlyHasDesignProUnDo = editStack.isOnlyDesignProUndo();
                    FOSubscribeHelper.isNotChangeInDesignPro = !editStack.hasChanges();
                } else if (isCollagePro || fromHdr) {
                    // For pro collage or HDR sources, an unchanged stack means only the source
                    // image itself is pro.
                    FOSubscribeHelper.isProSourceImage = !editor.getEditStack().hasChanges();
                }
                FeatureEventTracker.trackEditorSave(collectBaseParams(stackItems), false, isDesignProjectPro, fromCollage, fromHdr);
                // The subscription page opens only when the helper did not show an invite.
                // waitingSubscribe then lets checkAutoSave finish the save if the user subscribes.
                if (!LoginOrBindGuideHelper.getMInstance().checkShowInviteIndiaOrRussia(this, "editor", true)) {
                    launchSubscribeActivity("");
                    LoginOrBindGuideHelper.setPenddingSubcribePage(true);
                    waitingSubscribe = true;
                }
                return;
            }
            // Quota is available: the count is marked to be consumed by this save.
            if (headerView.isProStyleShown() && hasCanUseCount) {
                if (!savePending) {
                    shareAfterSave = afterSave;
                    savePending = true;
                    LoginOrBindGuideHelper.setShouldConsumeCount(true);
                    editor.requestSave();
                }
                FeatureEventTracker.trackEditorSave(collectBaseParams(stackItems), true, isDesignProjectPro, fromCollage, fromHdr);
                return;
            }
            // Free save: the watermark flag is computed from the pending basic edits before the
            // save is requested, so HdProcessTask sees the value for this save.
            freeWatermark = PaidFeatureUtils.hasPendingBasicEdits(stackItems);
            if (!savePending) {
                LoginOrBindGuideHelper.setShouldConsumeCount(false);
                shareAfterSave = afterSave;
                savePending = true;
                editor.requestSave();
            }
            FeatureEventTracker.trackEditorSave(collectBaseParams(stackItems), true, isDesignProjectPro, fromCollage, fromHdr);
            LastEditingHelper.INSTANCE.clearLastEditing();
        }
    }

    /**
     * The editor marks its current bitmap for the subscription page before the store opens.
     */
    private void launchSubscribeActivity(String source) {
        editor.markSubscribeTopBitmap();
        AnalyticsHub.reportSingle(BLMgLPASAiqLi.MPdfiigMg, "item", "pro");
        StoreNavigator.openStoreWithSubscribe(this, source, true, "edit_try_export");
    }


    /**
     * True from requestSave until the export or share finishes. It is cleared in launchShare,
     * showSocialShareAlert and HdProcessTask.onPostExecute.
     */
    private boolean savePending;

    @Override
    protected void onResume() {

        // Full-screen is cleared before super.onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onResume();

        if (readPermissionHelper != null) {
            // When the album permission dialog is dismissed because it is no longer needed, the
            // editor is initialised here.
            if (readPermissionHelper.dismissAlbumDialogIfNotRequired(this)) {
                initEditor();
            }
        }

        if (returnedFromSettings) {
            returnedFromSettings = false;

            if (isExperience) {
                return;
            }
            // When the permission check returns true after a return from settings, the activity
            // finishes; otherwise the editor is initialised.
            if (readPermissionHelper.checkRequiredPermissions(this)) {
                finish();
                return;
            }
            initEditor();

        }

        EngineTracker.reportState(this, 4);
        if (editor != null) {
            editor.onEditorResume();
        }
        ((xa2) getApplication()).h(true);

        // 直接奖励逻辑
        if (AdStateManager.getInstance().getRewardEarned()) {
            SubscribeManager.getInstance().refreshState(this);
            AdStateManager.getInstance().setRewardEarned(false);
        }


        if (!shareAfterSave) {

            // The pending-subscribe flag is read before the invite check and written back when no
            // invite was shown, so the check cannot lose it.
            boolean pendingSubscribe = LoginOrBindGuideHelper.getPenddingSubcribePage();

            if (!LoginOrBindGuideHelper.getMInstance().checkShouldShowInvite(this, this, "editor", true)) {
                LoginOrBindGuideHelper.setPenddingSubcribePage(pendingSubscribe);
                LoginOrBindGuideHelper.getMInstance().checkEditShouldShowLoginGuide(this, "editor");
            }
        }

        // Runs before waitingSubscribe is cleared below, because checkAutoSave needs it.
        if (subscribeChanged) {
            checkAutoSave();
        }

        waitingSubscribe = false;

    }

    /**
     * Saves automatically only when the subscription page was shown for a blocked save and the
     * user is now pro. Both flags are reset in every case.
     */
    @Override
    public void checkAutoSave() {
        Log.d(TAG, "checkAutoSave() called waitingSubscribe=" + waitingSubscribe);
        //展示过页面而且是Pro用户 则触发自动保存
        if (SubscribeManager.getInstance().isProUser() && waitingSubscribe) {
            editor.requestSave();
        }
        waitingSubscribe = false;
        subscribeChanged = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 非会员的正式版禁止截屏
        if (!SubscribeManager.getInstance().isProUser() && EnvironmentSwitch.isRelease()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The mode is parsed before handleIntent, so a recipe launch can override it there.
        parseFeatureType(getIntent());
        adStatistics = ((xa2) getApplicationContext()).p();
        EditorSdkInitiator.initSdk(getApplicationContext());
        logger.debug("onCreate:false");
        if (EmulatorDetector.isEmulator(this)) {
            AnalyticsHub.reportEventWithParam("fotor_mobile$event$emulator", "reason", EmulatorDetector.findEmulatorSign(this));
        }
        setContentView(R.layout.fotor_main);
        PictureSelection.getInstance().clearAll();
        FeatureSetRegistry.INSTANCE.clear();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // -3 is PixelFormat.TRANSLUCENT.
        getWindow().setFormat(-3);
        isExperience = getIntent().getBooleanExtra("isExperience", false);
        // Views must exist before setupViews and the promotions it loads. The listener is
        // registered before the editor is built.
        Uri uri = handleIntent(getIntent());
        setupViews();
        SubscribeManager.getInstance().addStateListener(this);
        imageUri = uri;
        // After recreation the saved Uri and flags replace the intent's values. The null check
        // below still tests the intent's Uri.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("key_image_uri");
            sourceUri = imageUri;
            fromCamera = savedInstanceState.getBoolean("key_image_from_camera");
            fromCollage = savedInstanceState.getBoolean("key_image_from_collage");
        }
        if (uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (!isExperience) {
            ((xa2) getApplicationContext()).j().E();
            // startRequest returns true when the permission is already granted. Otherwise
            // onRequestPermissionsResult or onResume initialises the editor later, and a denial
            // finishes the activity.
            if (readPermissionHelper.startRequest(this, 50003, (requestCode, deniedPermissions) -> finish())) {
                initEditor();
            }
        } else {
            initEditor();
        }
        // Registers the Subscriber methods below; the registration is removed in onDestroy.
        EventBus.getDefault().register(this);
        PreferenceUtils.markEditFeatureEntered();
        logEnterEditor(featureType);
    }

    private void setupViews() {
        logger.trace("setupViews");
        rootView = (XFrameLayout) findViewById(R.id.rootView);
        expandLayer = (ExpandTranslationContainer) findViewById(R.id.fotor_main_expand_layer);
        adImage = (ImageView) findViewById(R.id.ad_image);
        adLottieView = (LottieAnimationView) findViewById(R.id.ad_lottie);
        adCloseButton = (ImageView) findViewById(R.id.ad_close);
        adContainer = (FrameLayout) findViewById(R.id.fm_adview);
        topAdContainer = (FrameLayout) findViewById(R.id.layout_top_ad);
        topAdCloseButton = (ImageView) findViewById(R.id.top_ad_close);
        topAdImage = (ImageView) findViewById(R.id.top_ad_iv);
        tipsGuideLayout = (FrameLayout) findViewById(R.id.tips_guide_layout);
        scenesGuideView = (ScenesGuideView) findViewById(R.id.scenes_guide);
        mainContainer = (FrameLayout) findViewById(R.id.fotor_main_container);
        topAdText = (TextView) findViewById(R.id.top_ad_tv);
        proPrivilegeView = (ProPrivilegeView) findViewById(R.id.viewProPrivilege);
        imageView = (AutoFitImageView) findViewById(R.id.fotor_imageView);
        imageView.setMatrixChangeListener(this);
        imageView.setDrawMargin(0.0F);
        valueDisplayer = (EditorValueDisplayer) findViewById(R.id.fotor_editor_value_displayer);
        footerContainer = (DynamicHeightSwitcher) findViewById(R.id.fotor_footer_container);
        // Keeps updating the image view's top and bottom draw margins on every layout pass until
        // the footer has a non-zero Y, then removes itself after that final pass. Before the
        // footer is measured, the bottom margin falls back to 164dp.
        footerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ViewCompat.getY(footerContainer) != 0.0F) {
                    footerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                imageView.setDrawMargin(getHeaderHeight(),
                        footerContainer.getHeight() > 0 ? footerContainer.getHeight() : SizeUtils.dp2px(164.0F));
            }
        });
        operationToolLayer = (FrameLayout) findViewById(R.id.fotor_operation_tool_layer);
        imageTopLayer = (FrameLayout) findViewById(R.id.fotor_image_top_layer);
        drawPanelContainer = (FrameLayout) findViewById(R.id.fotor_feature_draw_panel_container);
        screenTopLayer = (FrameLayout) findViewById(R.id.fotor_screen_top_layer);
        lockEventView = (FotorLockEventView) findViewById(R.id.fotor_lock_event_view);
        loadingView = findViewById(R.id.fotor_main_loading_view);
        // Starts hidden; showLoadingDelayed shows it only if a load is still running 500 ms after
        // it started.
        loadingView.setVisibility(View.GONE);
        LottieAnimationView progressView = (LottieAnimationView) loadingView.findViewById(R.id.fotor_progress_bar);
        // An empty failure listener replaces Lottie's default handler, so a failed loading
        // animation is ignored.
        progressView.setFailureListener(throwable -> {
        });
        progressView.setImageAssetsFolder("lottie/fotor_loading2/images");
        progressView.setAnimation("lottie/fotor_loading2/data.json");
        ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
        // The loading animation is sized to 88 by 48 dp, and its caption is set to 16sp with a
        // 10dp top margin.
        layoutParams.width = PxUtils.dpToPx(this, 88);
        layoutParams.height = PxUtils.dpToPx(this, 48);
        progressView.setLayoutParams(layoutParams);
        TextView loadingText = (TextView) loadingView.findViewById(R.id.tvFotorLoadingText);
        if (loadingText != null) {
            loadingText.setTextSize(16.0F);
            ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) loadingText.getLayoutParams();
            textParams.topMargin = PxUtils.dpToPx(this, 10);
            loadingText.setLayoutParams(textParams);
        }
        headerView = (EditorHeaderView) findViewById(R.id.fotor_main_header);
        headerView.setDisplayShareBtn(false);
        headerView.setHeaderClickListener(this);
        textCanvasView = (FotorTextCanvasView) findViewById(R.id.fotor_text_view);
        textCanvasView.setTextCanvasListener(this);
        scenesGuideView.setListener(view -> onScenesGuideClose(view));
        refreshAds();
        // When the effect packs finish, the loading view may hide. If the image is still loading,
        // onLoadComplete hides it instead.
        RecipeUtils.reloadFxEffects(this,
                (PluginService) ServiceLocator.getInstance().getService(PluginService.class),
                new FxEffectPackLoader.LoadCallback() {
                    @Override
                    public void onPacksLoaded(EffectDataWrapper data, boolean success) {
                        keepLoadingVisible = false;
                        if (!imageLoading) {
                            hideLoadingView();
                        }
                    }

                    @Override
                    public void onLoadStart() {
                    }
                }, true);
        loadingTipsView = (TextView) findViewById(R.id.tv_loading_tips);
        artLoadingView = findViewById(R.id.art_loading_view);
        artProgressBar = (ProgressBar) findViewById(R.id.circleProgressBar);
        artProgressText = (TextView) findViewById(R.id.tvProgress);
        // 拦截加载遮罩下方的点击
        artLoadingView.setOnClickListener(view -> {
        });
        // Registers for invite and auto-save callbacks; unregistered in onDestroy.
        LoginOrBindGuideHelper.getMInstance().registerListner(this);
    }

    /**
     * Re-parses the mode and routes the new extras without reloading the image. setIntent is not
     * called, so getIntent() elsewhere still returns the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseFeatureType(intent);
        handleJumperIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EngineTracker.reportState(this, 0);
        if (editor != null) {
            editor.onEditorPause();
        }

        // The last-editing record is cleared only when the activity is really finishing, not on an
        // ordinary pause.
        if (isFinishing()) {
            LastEditingHelper.INSTANCE.clearLastEditing();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records the orientation baseline used by onConfigurationChanged.
        orientation = getResources().getConfiguration().orientation;
    }


    @Override
    protected void onStop() {
        StoreManager.pendingDialogs.clear();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the image Uri and the camera and collage flags survive recreation. The other source
        // flags are rebuilt from the intent.
        outState.putParcelable("key_image_uri", imageUri);
        outState.putBoolean("key_image_from_camera", fromCamera);
        outState.putBoolean("key_image_from_collage", fromCollage);
    }

    @Override
    protected void onDestroy() {
        try {
            // Glide's request on the image view is cleared before super.onDestroy.
            Glide.with(this).clear(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        dismissProgressDialog();
        // Drops the static reference to the source bitmap set by SourceImageLoadTask.
        FOSubscribeHelper.subscribeOriginTopBitmap = null;
        LoginOrBindGuideHelper.getMInstance().unregisterListener(this);
        if (editor != null) {
            editor.onActivityDestroy();
        }
        //Recycle bitmap
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }
        SubscribeManager.getInstance().removeStateListener(this);

        sourceDrawable = null;

        Utils.printMemoryInfo();


        // Running tasks are cancelled without interrupting their threads. Their fields are nulled
        // so no further callbacks are expected.
        if (loadImageTask != null) {
            loadImageTask.cancel(false);
            loadImageTask = null;
        }

        if (hdProcessTask != null) {
            hdProcessTask.cancel(false);
            hdProcessTask = null;
        }
        //只有成员活动都销毁后，才退出商店退出
        if (!ActivityUtils.isActivityExistsInStack(FotorEditorActivity.class)) {
            // Shared cleanup, the store unregistration and the quit report run only when no other
            // editor activity instance is left in the stack.
            StoreManager.getInstance().unregister(this);
            ((xa2) getApplication()).h(false);
            RecipeUtils.release();
            AnalyticsHub.reportEvent("fotor_mobile$quit$editor_project_page");
        }

        EventBus.getDefault().unregister(this);

        FotorAdManager.getInstance().removeLoadListener(adListener);
        FeatureSetRegistry.INSTANCE.clear();
        // The recipe lookup is cancelled with interruption allowed.
        if (recipeSaveTask != null) {
            recipeSaveTask.cancel(true);
        }
    }

    public void setTitleText(CharSequence message) {
    }

    @Override
    public void onBackBtnClick() {
        onBackPressed();
    }

    public void onCloseClick() {
        onBackPressed();
    }


    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    /**
     * Back presses go through a chain in which the first step that handles the press stops it.
     * While processing, the press is ignored. Otherwise the editor may close its feature, then a
     * discard prompt may appear, then a visible guide is hidden, and only then does default back
     * handling run.
     */
    @Override
    public void onBackInvoke() {
        if (isPreviewing()) {
            // Do nothing;
        } else if (editor != null && editor.onBackPressed()) {
            // Do nothing;
        } else if (checkDiscardOnBack()) {
            // Do nothing;
        } else if (dismissAiSkinGuide()) {

        } else {
            super.onBackInvoke();
        }

    }

    /** Back does nothing while the editor is processing. */
    public boolean isPreviewing() {
        return editor != null && editor.isProcessing();
    }

    // FxEffectHost: what FxEffectManageFragment reads from the open effect feature.
    @Override
    public Bitmap getOriginalBitmap() {
        // The effect host reads its thumbnail and preview bitmaps from the editor; both return
        // null before the editor exists.
        return editor != null ? editor.getFxEffectThumbBitmap() : null;
    }

    @Override
    public FxEffectDataManager getEffectPanel() {
        if (editor != null) {
            return editor.getFxEffectController();
        }
        return null;
    }

    @Override
    public com.caldebex.fotorsdk.filter.BaseFilter.FilterCallback getFilter() {
        // The callback is this activity's getContext, supplied as a method reference.
        return this::getContext;
    }

    @Override
    public void hideEffectPanel() {
        if (editor != null) {
            editor.hideEffectManager();
        }
    }

    @Override
    public void refreshPreview() {
        refreshEditor();
    }

    public View getOffsetToolBar() {
        return null;
    }


    // FotorTextCanvasView.TextCanvasListener
    @Override
    public boolean onItemsEmpty() {
        // With no text left the empty layer is hidden.
        textCanvasView.setVisibility(View.GONE);
        return true;
    }

    /**
     * Tapping the text layer lets the editor open the text feature for that tap type.
     */
    @Override
    public void onTextCanvasTap(int tapType) {
        if (editor != null) {
            editor.openTextFromTap(tapType);
        }
    }

    // AutoFitImageView.MatrixChangeListener: the text layer follows the image's zoom and pan.
    @Override
    public void onAnimateToMaxStart() {
        // Starts the text layer's animation and captures the zoomed range; onAnimatedValue then
        // interpolates towards it. The zoom-out counterpart below captures the original range
        // instead.
        textCanvasView.startAnimation();
        textCanvasView.captureMatrixRange();
    }

    @Override
    public void onAnimateToOriStart() {
        textCanvasView.startAnimation();
        textCanvasView.captureOriginalRange();
    }

    @Override
    public void onHandleStateStart() {
        textCanvasView.captureScrollRange();
    }

    @Override
    public void onPostTranslate(float dx, float dy) {
        // Moves the text layer by the same delta as the image, keeping overlays aligned while
        // panning.
        textCanvasView.panBitmap(dx, dy);
    }

    @Override
    public void onTranslateLimit(float x, float y) {
        textCanvasView.prepareScrollEnd(x, y);
    }

    @Override
    public void onScaleLimit(float disScale, float centerX, float centerY) {
        textCanvasView.limitScale(disScale, centerX, centerY);
    }

    @Override
    public void onReturnToOri() {
        // Snaps the text layer back to its original matrix and ends its animation when the image
        // returns to its fitted state.
        textCanvasView.applyOriginalMatrix();
        textCanvasView.endAnimation();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In experience mode, the current feature is told when a touch ends or is cancelled. The
        // event is still dispatched normally afterwards.
        if ((ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) && isExperience) {
            if (editor != null && editor.getCurrentFeature() != null) {
                editor.getCurrentFeature().onTouchEnd();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getSaveQuality() {
        // A zero quality is treated as 90.
        return outputQuality == 0 ? 90 : outputQuality;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The editor sees every result first, then the login and invite helpers, then the
        // superclass.
        if (editor != null) {
            editor.onActivityResult(requestCode, resultCode, data);
        }

        LoginOrBindGuideHelper.getMInstance().onActivityResult(requestCode, resultCode, data, this);

        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data,
                new LoginHelper.HandleCallback() {
                    @Override
                    public void onResultCancel() {
                        ((xa2) getApplication()).E(getContext());
                    }

                    @Override
                    public void onResultOk() {

                    }
                }
        );
        super.onActivityResult(requestCode, resultCode, data);
        // 50004 is the share screen's request code; a RESULT_OK from it finishes this screen with
        // RESULT_OK.
        if (requestCode == 50004 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A picked image resets every source flag, so it is treated as a plain gallery or camera
     * image. savedPath is cleared so a later save with no edits cannot reshare the previous
     * export.
     */
    @Override
    public void onImagePicked(Uri uri, String gallery, boolean isFromCamera) {
        skipSaveAlert = false;
        savedPath = null;
        isDesignProjectPro = false;
        isDesignProject = false;
        isCollagePro = false;
        fromCollage = false;
        fromHdr = false;
        imageUri = uri;
        sourceUri = uri;
        albumId = gallery;
        fromCamera = isFromCamera;
        loadImageAsync(uri);
        TipsGuideController.getInstance().hideLongPressGuide(editor);
    }


    /**
     * The mosaic folder is created under the workspace folder when missing.
     */
    private void initMosaicDir() {
        File workspaceDir = new File(FotorCommonDirUtils.getWorkspacePath());
        File mosaicDir = new File(workspaceDir, "mosaic/");
        if (!mosaicDir.exists()) {
            mosaicDir.mkdirs();
        }
        logger.info("initFiles,workspaceDir:" + workspaceDir);
        this.mosaicDir = mosaicDir.getAbsolutePath();
    }

    /**
     * Uri from the launch or the last pick. It is saved for recreation and used by initEditor;
     * sourceUri tracks the image currently loaded.
     */
    private Uri imageUri;

    /**
     * Path of the last successful export. It is null after a failed export or a new pick, and a
     * save with no changes reuses it for sharing.
     */
    private String savedPath;


    /**
     * Called by the editor with the rendered preview. Unsaved camera, collage or HDR images and
     * changed images are exported at full size. An unchanged image goes straight to sharing the
     * last export or the source, or to the social prompt. Example: an unedited camera photo
     * exports once, and then skipSaveAlert makes a second save share savedPath.
     */
    @Override
    public void onSaveRequested(EditorState state, Bitmap bitmap, String subPath, List<BaseParams> usingBaseParams) {
        if ((fromCamera || fromCollage || fromHdr) && !skipSaveAlert) {
            startHdProcess(subPath, usingBaseParams);
        } else if (state.isImageChanged()) {
            startHdProcess(subPath, usingBaseParams);
            FeatureEventTracker.trackEditorExport(usingBaseParams, isDesignProjectPro, fromCollage, fromHdr);
        } else {
            if (socialEnabled) {
                showSocialShareAlert(subPath);
            } else {
                if (!TextUtils.isEmpty(savedPath)) {
                    launchShareDefault(savedPath, savedPath, false);
                } else if (sourceUri != null) {
                    launchShareDefault(subPath, sourceUri.toString(), false);
                }
            }
        }
    }

    /**
     * Any previous export is cancelled before the new one starts, so only one runs at a time.
     */
    private void startHdProcess(String subPath, List<BaseParams> usingBaseParams) {
        if (hdProcessTask != null) {
            hdProcessTask.cancel(false);
        }
        hdProcessTask = new HdProcessTask(this, usingBaseParams, subPath);
        hdProcessTask.execute();
    }

    /**
     * pendingNewPhoto is set after onNewPhotoClick, because that method resets it. This way the
     * next loaded image triggers editor.onStoreClick.
     */
    public void onReselectClick() {
        onNewPhotoClick();
        pendingNewPhoto = true;
        reEditPending = false;
    }

    /**
     * With edits, the reselect dialog asks first. An unedited camera or collage image that has not
     * been exported gets the no-save alert. Otherwise the picker opens at once.
     */
    public void onNewPhotoClick() {
        pendingNewPhoto = false;
        if (editor != null) {
            if (editor.isImageChanged()) {
                showReselectDialog();
                AnalyticsHub.reportSingle("edit_new_photo_click", "item", "with_apply");
                return;
            } else if ((fromCamera || fromCollage) && !skipSaveAlert) {
                showNoSaveAlert(true);
                AnalyticsHub.reportSingle("edit_new_photo_click", "item", "without_apply");
                return;
            }
        }
        openImagePicker();
        AnalyticsHub.reportSingle("edit_new_photo_click", "item", "without_apply");
    }

    /**
     * Request code 2; the result reaches the editor through onActivityResult.
     */
    private void openImagePicker() {
        AnalyticsHub.reportEventWithParam("fotor_mobile$button$editor_project_page_dialog", "position", "open");
        Intent intent;
        intent = EditorImagePickerActivity.createIntent(this, null, null, Boolean.TRUE, albumId);
        startActivityForResult(intent, 2);
    }

    /**
     * Same picker on the same album, with request code 4.
     */
    public void onAddImageClick() {
        startActivityForResult(EditorImagePickerActivity.createIntent(this, null, null, Boolean.TRUE, albumId), 4);
    }

    public void onFaqClick() {
        // The web view activity is looked up by class name; if the class is missing, the exception
        // is logged and nothing opens, while the click is still reported.
        try {
            Intent intent = new Intent(this, Class.forName("com.caldebex.fotor.webview.WebViewActivity"));
            intent.putExtra("extra_title", getString(R.string.web_title_faq));
            intent.putExtra("extra_web_url", WebUrls.getFaqUrl("editor"));
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            LogUtils.d(e);
        }
        AnalyticsHub.reportEventWithParam("fotor_mobile$button$editor_project_page_dialog", "position", "faq");
    }

    @Override
    public FrameLayout getOverlayContainer() {
        return operationToolLayer;
    }

    @Override
    public FrameLayout getBottomPanelContainer() {
        return drawPanelContainer;
    }

    @Override
    public ExpandTranslationContainer getTopPanelAnimator() {
        return expandLayer;
    }

    @Override
    public AutoFitImageView getImageView() {
        return imageView;
    }

    @Override
    public FrameLayout getOverlayPanel() {
        return screenTopLayer;
    }

    /**
     * Adjusts the art loading view's bottom margin on each call: the navigation bar height when
     * requested, 0 otherwise.
     */
    @Override
    public View getToolbarView(boolean withNavigationBar) {
        ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) artLoadingView.getLayoutParams();
        if (withNavigationBar) {
            rootParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.fotor_navigation_bar_height);
        } else {
            rootParams.bottomMargin = 0;
        }
        artLoadingView.setLayoutParams(rootParams);
        return artLoadingView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return artProgressBar;
    }

    /**
     * Updates the bar and the percentage text. Example: 42 shows "42%".
     */
    public void updateArtProgress(int progress) {
        if (artProgressBar != null) {
            artProgressBar.setProgress(progress);
        }
        if (artProgressText != null) {
            artProgressText.setText(progress + "%");
        }

    }


    @Override
    public Bitmap getPreviewBitmap() {
        if (editor != null) {
            return editor.getFxEffectPreviewBitmap();
        }
        return null;
    }


    public void closeCurrentFeature() {
        getEditorPresenter().closeFeature(true);
    }

    /**
     * Stored as a string in the same pending-progress field that handleJumperIntent fills from the
     * strength extra.
     */
    public void setFeatureProgress(int progress) {
        if (editor != null) {
            editor.pendingProgress = String.valueOf(progress);
        }
    }

    public void onEffectManageClick() {
        if (editor != null) {
            editor.openEffectManager();
            AnalyticsHub.reportSingle("edit_store_click", "item", "effect_manage");
        }
    }

    @Override
    public TextView getTitleView() {
        return loadingTipsView;
    }

    public FrameLayout getTipsGuideLayout() {
        return tipsGuideLayout;
    }


    @Subscriber
    public void finishEvent(FinishEditorEvent event) {
        finish();
    }

    public void finishEditor() {
        finish();
    }

    @Override
    public Uri getSourceUri() {
        return sourceUri;
    }

    /**
     * After the superclass, the requester reports the outcome. All granted initialises the editor,
     * going to settings marks returnedFromSettings for onResume, and a denial finishes the
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        readPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionRequester.PermissionResultListener() {
            @Override
            public void onAllGranted(int requestCode) {
                initEditor();
            }

            @Override
            public void onGoToAppSetting(int requestCode) {
                returnedFromSettings = true;
            }

            @Override
            public void onPermissionDenied(int requestCode, List<PermissionInfo> deniedPermissions) {
                finish();
            }
        });
    }

    @Override
    public void onTextSubmitted(String text) {
        if (editor != null) {
            editor.finishTextContent(text);
        }
    }

    @Override
    public void onTextChanged(String text) {
        if (editor != null) {
            editor.applyTextContent(text);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FragmentActivity getSupportFragmentActivity() {
        return this;
    }

    /**
     * Changes only visibility. The closed flags are untouched, so restoreOverlays can bring
     * promotions back.
     */
    public void hideOverlays() {
        adContainer.setVisibility(View.GONE);
        topAdContainer.setVisibility(View.GONE);
        scenesGuideView.setVisibility(View.GONE);
    }

    /**
     * Returns the art loading view with its bottom margin reset to 0.
     */
    public View getArtLoadingView() {
        return getToolbarView(false);
    }

    public boolean isStoreEnabled() {
        return storeEnabled;
    }

    @Override
    public void onRedoClick() {
        AnalyticsHub.reportEventWithParam("fotor_mobile$button$editor_project_page_dialog", "position", "redo");
        editor.redo();
    }

    @Override
    public void onUndoClick() {
        AnalyticsHub.reportEventWithParam("fotor_mobile$button$editor_project_page_dialog", "position", "undo");
        editor.undo();

    }

    public void onProFeatureClick() {
        if (proPrivilegeView != null) {
            proPrivilegeView.show();
        }
        AnalyticsHub.reportEvent("fotor_mobile$click_pro_function_show");
    }

    public void hideProPrivilegeView() {
        if (proPrivilegeView != null) {
            proPrivilegeView.hide();
        }
    }

    public void updateApplyStyle(boolean apply) {
        if (headerView != null) {
            headerView.setApplyStyle(apply);
        }
    }

    /**
     * Locks or unlocks touches on the root layout.
     */
    public void setTouchBlocked(boolean blocked) {
        if (blocked) {
            if (rootView != null) {
                rootView.lock();
            }
        } else {
            if (rootView != null) {
                rootView.unlock();
            }
        }
    }

    /**
     * Static entry point to the private tip scheduler.
     */
    static void bridgeMaybeShowTips(FotorEditorActivity activity) {
        activity.scheduleSuperEnhancerTips();
    }

    /**
     * Does nothing once the tip has been shown. Otherwise it blocks touches for 100 ms before
     * showing the tip.
     */
    private void scheduleSuperEnhancerTips() {
        if (!MmkvStore.getInstance().getBoolean(SHOW_SUPER_ENHANCER_TIPS)) {
            return;
        }
        rootView.lock();
        ThreadUtils.runOnUiThreadDelayed(() -> showSuperEnhancerTipsNow(), 100L);
    }

    /**
     * Returns before unlocking if the activity has already been destroyed.
     */
    private void showSuperEnhancerTipsNow() {
        if (_destroyed()) {
            return;
        }
        rootView.unlock();
        showSuperEnhancerTips();
    }

    /**
     * Called 500 ms after a load starts. The view appears only if loadImageTask is still set,
     * because completion and error clear it.
     */
    void showLoadingDelayed() {
        if (loadImageTask != null) {
            logger.info("show loading delay 2.5s");
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the Lottie and the image version of the bottom promotion. It opens the entry's
     * target and reports the click with the entry id.
     */
    private final View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JumpHelper.jump(FotorEditorActivity.this, editAd.getTarget());
            AnalyticsHub.reportSingle("promotional_click", "item", "window_button_edit_" + editAd.getId());
            if (adStatistics != null) {
                adStatistics.k("click", "window_button_edit", String.valueOf(editAd.getId()));
            }
        }
    };

    /**
     * Closing marks the entry as read with the ad manager, and adClosed keeps restoreOverlays from
     * showing it again.
     */
    void onCloseBottomAd(View view) {
        adContainer.setVisibility(View.GONE);
        adClosed = true;
        AnalyticsHub.reportSingle("promotional_close", "item", "window_button_edit_" + editAd.getId());
        FotorAdManager.getInstance().markAdRead(editAd, "type_edit", true);
        if (adStatistics != null) {
            adStatistics.k("close", "window_button_edit", String.valueOf(editAd.getId()));
        }
    }

    /**
     * Same as the bottom close, for the top slot with its own ad type.
     */
    void onCloseTopAd(View view) {
        topAdContainer.setVisibility(View.GONE);
        topAdClosed = true;
        AnalyticsHub.reportSingle("promotional_close", "item", "edit_top_" + editTopAd.getId());
        if (adStatistics != null) {
            adStatistics.k("close", "edit_top", String.valueOf(editTopAd.getId()));
        }
        FotorAdManager.getInstance().markAdRead(editTopAd, "type_edit_top", true);
    }

    void onTopAdClick(View view) {
        AnalyticsHub.reportSingle("promotional_click", "item", "edit_top_" + editTopAd.getId());
        if (adStatistics != null) {
            adStatistics.k("click", "edit_top", String.valueOf(editTopAd.getId()));
        }
        JumpHelper.jump(this, editTopAd.getTarget());
    }

    /**
     * Closing the scenes guide also clears its preference, so showScenesGuide stops showing it.
     */
    void onScenesGuideClose(View view) {
        scenesGuideView.setVisibility(View.GONE);
        SPUtils.getInstance().put("scenes_guide", false);
    }

    /**
     * The container appears only once the animation has loaded. It is hidden again right away if a
     * feature is open.
     */
    void onAdLottieLoaded(LottieComposition composition) {
        Log.d(TAG, "setBottomAd() called addLottieOnCompositionLoadedListener");
        adContainer.setVisibility(View.VISIBLE);
        adLottieView.playAnimation();
        hideAdsIfEditing();
    }

    /**
     * Posted to the header's queue, so the change runs on the UI thread after pending work.
     */
    public void setHeaderButtonsVisible(boolean isVisible, boolean animate) {
        headerView.post(() -> applyHeaderButtonsVisible(isVisible, animate));
    }

    private void applyHeaderButtonsVisible(boolean isVisible, boolean animate) {
        headerView.setButtonsVisible(isVisible, animate);
    }

    public float getHeaderHeight() {
        return getResources().getDimensionPixelSize(R.dimen.fotor_main_header_height);
    }

    /**
     * 广告加载处理
     */
    void refreshAds() {
        // Picks fresh unread entries for both slots and registers the load listener, so slots
        // still empty can be filled when loading finishes.
        editAd = FotorAdManager.getInstance().pickUnreadAd("type_edit");
        editTopAd = FotorAdManager.getInstance().pickUnreadAd("type_edit_top");
        FotorAdManager.getInstance().addLoadListener(adListener);
        showAds();
    }

    private void showAds() {
        showEditAd();
        showTopAd();
    }

    /**
     * Promotions stay hidden while a feature is open.
     */
    private void hideAdsIfEditing() {
        if (editor != null && editor.getCurrentFeature() != null) {
            adContainer.setVisibility(View.GONE);
            topAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts hidden and becomes visible only when the cover has loaded. A load failure leaves it
     * hidden, and a feature open at the end keeps both slots hidden.
     */
    private void showEditAd() {
        if (isExperience || isFinishing()) {
            return;
        }
        adContainer.setVisibility(View.GONE);
        Log.d(TAG, "setBottomAd() called editAd=" + editAd);
        if (editAd == null) {
            adContainer.setVisibility(View.GONE);
        } else {
            if (adStatistics != null) {
                adStatistics.k("show", "window_button_edit", String.valueOf(editAd.getId()));
            }
            if (editAd.isLottieType()) {
                adLottieView.setFailureListener(throwable -> Log.e(TAG, "setBottomAd: ", throwable));
                // A repeat count of -1 loops the animation forever. Old listeners are removed
                // before the new one is added, so a rebuilt promotion does not show twice.
                adLottieView.setRepeatCount(-1);
                adLottieView.cancelAnimation();
                adLottieView.removeAllLottieOnCompositionLoadedListener();
                adLottieView.addLottieOnCompositionLoadedListener(composition -> onAdLottieLoaded(composition));
                adLottieView.setAnimationFromUrl(editAd.getCover());
            } else {
                Glide.with(this)
                        .load(editAd.getCover())
                        .error(R.color.store2_image_bg)
                        .placeholder(R.color.store2_image_bg)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                adContainer.setVisibility(View.VISIBLE);
                                hideAdsIfEditing();
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        }).into(adImage);
            }
            adCloseButton.setOnClickListener(view -> onCloseBottomAd(view));
            adLottieView.setOnClickListener(adClickListener);
            adImage.setOnClickListener(adClickListener);
            AnalyticsHub.reportSingle("promotional_show", "item", "window_button_edit_" + editAd.getId());
        }
        if (editor != null && editor.getCurrentFeature() != null) {
            adContainer.setVisibility(View.GONE);
            topAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the bottom slot, the top container is shown before its cover loads, and the title is
     * styled below.
     */
    private void showTopAd() {
        if (isExperience) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        if (editTopAd != null) {
            if (adStatistics != null) {
                adStatistics.k("show", "edit_top", String.valueOf(editTopAd.getId()));
            }
            topAdContainer.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(editTopAd.getCover())
                    .centerCrop()
                    .error(R.color.store2_image_bg)
                    .placeholder(R.color.store2_image_bg)
                    .into(topAdImage);
            topAdCloseButton.setOnClickListener(view -> onCloseTopAd(view));
            topAdContainer.setOnClickListener(view -> onTopAdClick(view));
            String title = editTopAd.getTitle();
            if (TextUtils.isEmpty(title)) {
                // An empty title returns here, before the marquee setup, the show report and the
                // feature-open check at the end.
                return;
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);

            // 标题中用 {} 括起的文字高亮加粗显示
            Pattern p = Pattern.compile("\\{[^{}]+\\}");
            Matcher m = p.matcher(title);
            // Each braced run loses its braces and is coloured and bolded. Example: "Get {50%}
            // off" gives group "{50%}" at index 4. Deleting index 8 and then index 4 leaves "Get
            // 50% off", and the spans cover "50%" at 4 to 7. The span is placed at the first
            // occurrence of the inner text in the edited string.
            while (m.find()) {
                String group = m.group();
                int i = spannableStringBuilder.toString().indexOf(group);
                spannableStringBuilder.delete(i + group.length() - 1, i + group.length());
                spannableStringBuilder.delete(i, i + 1);
                String group1 = group.substring(1, group.length() - 1);
                int i1 = spannableStringBuilder.toString().indexOf(group1);
                if (i1 == -1) {
                    break;
                }
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.fotor_blue)), i1, i1 + group1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), i1, i1 + group1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A marquee scrolls only while the view is selected, and a repeat limit of -1 scrolls
            // it indefinitely.
            topAdText.setFocusable(true);
            topAdText.setFocusableInTouchMode(true);
            topAdText.setSingleLine();
            topAdText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            topAdText.setMarqueeRepeatLimit(-1);
            topAdText.setSelected(true);
            topAdText.setText(spannableStringBuilder);
            AnalyticsHub.reportSingle("promotional_show", "item", "edit_top_" + editTopAd.getId());
        } else {
            topAdContainer.setVisibility(View.GONE);
        }
        if (editor != null && editor.getCurrentFeature() != null) {
            adContainer.setVisibility(View.GONE);
            topAdContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public FeatureToolType getFeatureToolType() {
        return featureType;
    }


    /**
     * Called when the user switches tool tabs. The new mode is stored, then beauty shows its
     * guide, tools schedules the tip, and recipe shows nothing.
     */
    @Override
    public void onChanged(FeatureToolType featureToolType) {
        this.featureType = featureToolType;
        if (featureToolType == FeatureToolType.RECIPE) {
            return;
        } else if (featureToolType == FeatureToolType.BEAUTY) {
            showAiSkinGuideIfNeeded(false);
        } else if (featureToolType == FeatureToolType.TOOLS) {
            scheduleSuperEnhancerTips();
        }

    }

    /**
     * 1 does nothing, and -2 saves once the activity reaches RESUMED. Adding an observer to a
     * lifecycle that is already resumed dispatches the pending events at once, so the save can run
     * immediately. Any other value saves right away.
     */
    @Override
    public void autoSaveByInvite(int typeState) {
        Log.d(TAG, "success() called with: type = [" + typeState + "]");
        switch (typeState) {
            case 1:
                break;
            case -2:
                getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event.getTargetState() == Lifecycle.State.RESUMED) {
                            onSaveClick();
                            // The observer removes itself after the first save, so later resumes
                            // do not save again.
                            getLifecycle().removeObserver(this);
                        }
                    }
                });
                break;
            default:
                onSaveClick();
                break;
        }

    }

    @Override
    public void onSubscribeStateChanged() {
        // Only recorded here; onResume acts on it.
        this.subscribeChanged = true;
    }

    @Override
    public void resetWaitSaveState() {

        // Cancels a pending subscription-driven auto-save.
        waitingSubscribe = false;
    }

    /**
     * Finishes with RESULT_CANCELED and no data.
     */
    public void discardAndFinish(EditorState state) {
        setResult(RESULT_CANCELED, null);
        finish();
    }


    @Subscriber
    public void reEdietEvent(ReEditEvent event) {
        // Starts the new-photo flow and then marks the re-edit, so the next completed load clears
        // the feature-set registry.
        onNewPhotoClick();
        reEditPending = true;
    }

    /**
     * Pending recipe lookup started by recipeSaveEvent. It is nulled when it completes or is
     * cancelled, and cancelled in onDestroy.
     */
    private FotorAsyncTask<Void, Void, List<RecipeData>> recipeSaveTask;

    @Subscriber
    public void checkRecipe(CheckRecipeEvent event) {
        // Answers with true when the edit stack yields no recipe params, and false when there is
        // something to save as a recipe.
        RecipeData recipeData = RecipeDataUtils.buildRecipeData(editor.getEditStack());
        if (recipeData == null || recipeData.params == null || recipeData.params.isEmpty()) {
            EventBus.getDefault().post(new BooleanHolderEvent(true));
        } else {
            EventBus.getDefault().post(new BooleanHolderEvent(false));
        }
    }


    @Subscriber
    public void recipeSaveEvent(RecipeSaveEvent event) {
        // An empty recipe posts the same true answer as checkRecipe and stops.
        final RecipeData recipeData = RecipeDataUtils.buildRecipeData(editor.getEditStack());
        if (recipeData == null || recipeData.params == null || recipeData.params.isEmpty()) {
            EventBus.getDefault().post(new BooleanHolderEvent(true));
            return;
        }

        recipeSaveTask = RecipeStorage.loadRecipes(new RecipeStorage.RecipeLoadCallback() {
            @Override
            public void onRecipesLoaded(List<RecipeData> recipeList) {
                recipeSaveTask = null;
                // Free users who already have at least one saved recipe get the limit event. Pro
                // users, or a null or empty list, go to the export screen. Example: a free user
                // with one saved recipe is blocked.
                if (!SubscribeManager.getInstance().isProUser() && recipeList != null && !recipeList.isEmpty()) {
                    EventBus.getDefault().post(new RecipeLimitEvent());
                } else {
                    CreateNewRecipeActivity.startExport(FotorEditorActivity.this, recipeData);
                }
            }

            @Override
            public void cancel() {
                recipeSaveTask = null;
            }
        });
    }

    @Override
    public DynamicHeightSwitcher getBottomPanelSwitcher() {
        return footerContainer;
    }


    /**
     * The header's save button is the view the pulse hint targets.
     */
    @Override
    public View getPulseTargetView() {
        return headerView.saveButton;
    }

    // EditorViewHost and EditorState.EditorViewCallback, as EditorState and the features call
    // them, served from this screen's views.
    private View featureHeaderView;
    /**
     * Set and read by the editor through setSaving and isSaving; nothing else in this activity
     * reads it.
     */
    private boolean saving;

    @Override
    public View getTopBar() {
        return headerView;
    }

    @Override
    public FotorTextCanvasView getTextCanvas() {
        return textCanvasView;
    }

    @Override
    public FrameLayout getLeftPanel() {
        // The left and right panel getters both return the same tips guide layout.
        return tipsGuideLayout;
    }

    @Override
    public FrameLayout getRightPanel() {
        return tipsGuideLayout;
    }

    @Override
    public FrameLayout getCenterPanel() {
        return imageTopLayer;
    }

    @Override
    public FrameLayout getSideBar() {
        return screenTopLayer;
    }

    @Override
    public FrameLayout getBottomPanel() {
        return drawPanelContainer;
    }

    @Override
    public DynamicHeightSwitcher getHeightSwitcher() {
        return footerContainer;
    }

    @Override
    public ExpandTranslationContainer getExpandContainer() {
        return expandLayer;
    }

    @Override
    public float getScale() {
        // Returns the X scale entry of the image view's current matrix. Example: an image drawn at
        // half its bitmap width gives 0.5.
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        return values[android.graphics.Matrix.MSCALE_X];
    }

    @Override
    public void showLoading() {
        // Shows the loading view at once; hideLoading fades it out.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public boolean isSaving() {
        return saving;
    }

    @Override
    public void setSaving(boolean saving) {
        this.saving = saving;
    }

    @Override
    public void refreshView() {
        rootView.invalidate();
    }

    @Override
    public void refreshEditor() {
        imageView.invalidate();
        textCanvasView.invalidate();
    }

    /**
     * Re-picks and redraws both promotions.
     */
    @Override
    public void showBanner() {
        refreshAds();
    }

    @Override
    public void dismissPanels() {
        hideOverlays();
        hideProPrivilegeView();
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setVisibility2(int visibility) {
        // Hides or shows the whole root layout.
        rootView.setVisibility(visibility);
    }

    @Override
    public void setEnabled2(boolean enabled) {
        // Enabled is the inverse of blocked, so false locks the root layout against touches.
        setTouchBlocked(!enabled);
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void resetView() {
        // Resets the text layer to its original matrix and redraws the image.
        textCanvasView.applyOriginalMatrix();
        imageView.invalidate();
    }

    @Override
    public void setHeaderView(View view) {
        // A feature's own header stands in the main header's place (slid out) while the feature is open.
        if (featureHeaderView != null) {
            // The previous feature header is removed before the new one is tracked, so at most one
            // feature header sits in the top layer.
            screenTopLayer.removeView(featureHeaderView);
        }
        featureHeaderView = view;
        if (view != null) {
            // addView rejects a view that still has a parent, so the view is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            screenTopLayer.addView(view);
        }
    }

    @Override
    public void showFooterPanel(boolean show) {
        footerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProGuideShown(boolean shown) {
        updateApplyStyle(shown);
    }

    @Override
    public void onFeatureClosing() {
        // Closing a feature removes its header from the top layer.
        setHeaderView(null);
    }

    @Override
    public boolean isSubPageShown() {
        // Any entry on the fragment back stack counts as an open sub-page.
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    @Override
    public void hideFocusMask() {
        // Removes every child of the tips guide layout, including any tip views placed there.
        tipsGuideLayout.removeAllViews();
    }

    @Override
    public FeatureToolType getToolType() {
        return featureType;
    }

    @Override
    public Uri getSourceImageUri() {
        return sourceUri;
    }

    @Override
    public String getEntranceSource() {
        // Value of the from extra in the launch intent, or null.
        return getIntent().getStringExtra("from");
    }

    @Override
    public void onBitmapUpdated(Bitmap bitmap, boolean sizeChanged, boolean isPng) {
        // sizeChanged becomes setImageBitmap's second argument, and isPng turns on the
        // transparency backdrop.
        setPreviewBitmap(bitmap, sizeChanged, isPng);
    }

    @Override
    public void onStackStateChanged(boolean first, boolean second) {
        // The stack changes on the editor's save thread; the header is the UI thread's.
        runOnUiThread(() -> headerView.setUndoRedoEnabled(first, second));
    }

    @Override
    public void onFeatureOpening() {
        // Promotions are hidden as a feature opens.
        hideAdsIfEditing();
    }

    @Override
    public void onFeatureApplied() {
        // Re-reads the stack's undo and redo state after an apply.
        headerView.setUndoRedoEnabled(editor.getEditStack().canUndo(), editor.getEditStack().canRedo());
    }

    /**
     * Optional list of feature names from the extras, passed to initController; null means the
     * extra was absent.
     */
    private List<String> featureList;

    /**
     * The image is hidden until the decode finishes. The loading view is delayed 500 ms, so fast
     * loads never show it.
     */
    @Override
    public void onLoadStart() {
        logger.info("on load source bitmap start");
        imageView.setVisibility(View.INVISIBLE);
        headerView.postDelayed(() -> showLoadingDelayed(), 500L);
        imageLoading = true;
    }

    private Drawable sourceDrawable;

    /**
     * Hands the decoded image to the editor and the views. It routes the launch intent on the
     * first load only, then settles the re-edit and new-photo flags. The loading view is hidden
     * only if the effect packs have already loaded.
     */
    @Override
    public void onLoadComplete(Bitmap bitmap, Drawable drawable, ImageSize originSize) {
        logger.info("on load source bitmap completion:" + bitmap);


        if (bitmap != null) {
            sourceDrawable = drawable;

            boolean showTransport;

            // Content Uris are checked by their MIME type, and others by a case-sensitive .png
            // suffix. Example: image/png counts, a path ending in .PNG does not, and a failing
            // type lookup counts as not PNG.
            if (sourceUri != null) {
                if (!sourceUri.toString().startsWith("content://")) {
                    showTransport = sourceUri.toString().endsWith(".png");
                } else {
                    try {
                        showTransport = getContentResolver() != null && getContentResolver().getType(sourceUri) != null
                                && getContentResolver().getType(sourceUri).toLowerCase().contains("png");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTransport = false;
                    }
                }
            } else {
                showTransport = false;
            }
            imageView.setShowTransportBackground(showTransport);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            imageView.startAnimation(animation);

            if (sourceDrawable != null) {
                // The source's drawable becomes the draw panel's background and fades in with the
                // image.
                drawPanelContainer.setBackground(sourceDrawable);
                drawPanelContainer.startAnimation(animation);
            }
            // The source kind passed to the editor is 2 for collages with their pro flag, 3 for
            // HDR with the pro flag forced true, 1 for design projects with their pro flag, and 0
            // otherwise. Collage is checked before HDR.
            if (fromCollage) {
                editor.setSourceImage(bitmap, showTransport, tempImagePath, sourceUri, 2, isCollagePro);

            } else if (fromHdr) {
                editor.setSourceImage(bitmap, showTransport, tempImagePath, sourceUri, 3, true);
            } else {
                editor.setSourceImage(bitmap, showTransport, tempImagePath, sourceUri, isDesignProject ? 1 : 0, isDesignProjectPro);
            }
            if (!jumperHandled) {
                handleJumperIntent(getIntent());
            } else {
                editor.showFooterPanel(true);
            }

            if (reEditPending) {
                reEditPending = false;
                FeatureSetRegistry.INSTANCE.clear();
            }

            if (pendingNewPhoto) {
                pendingNewPhoto = false;
                editor.onStoreClick();
            }
        } else {
            // A null bitmap is only reported. The editor receives no image, and the loading state
            // is still cleared below.
            AnalyticsHub.reportError("EDIT_LOAD_BITMAP_ERROR", "bitmap is null why u come here?" + imageUri);
        }

        loadImageTask = null;
        if (!keepLoadingVisible) {
            hideLoadingView();
        }
        imageLoading = false;
    }

    @Override
    public void onLoadError(String error) {
        logger.error("on load source bitmap error:" + error);
        // The dialog cannot be cancelled; its only button finishes the activity.
        loadImageTask = null;
        if (!keepLoadingVisible) {
            hideLoadingView();
        }
        imageLoading = false;
        FotorAlertDialog dialog = FotorAlertDialog.newInstance();
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("MESSAGE", getString(R.string.fotor_image_picker_breaking_file));
        args.putString("POSITIVE_BUTTON_TEXT", getString(android.R.string.ok));
        dialog.setArguments(args);
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "fotor_file_corrupted", true);
    }

    /**
     * Inner class so the background load can reach the activity's fields. It decides once, at
     * construction, whether the source is PNG, using the same rules as onLoadComplete. A failing
     * type lookup leaves the flag false.
     */
    class SourceImageLoadTask extends LoadImageTask {
        private boolean isPng;

        public SourceImageLoadTask(Context context, Uri uri, int maxSize) {
            super(context, uri, maxSize);
            if (uri == null) {
                isPng = false;
            } else if (uri.toString().startsWith("content://")) {
                if (getContentResolver() != null && getContentResolver().getType(uri) != null) {
                    try {
                        isPng = getContentResolver().getType(uri).toLowerCase().contains("png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                isPng = uri.toString().endsWith(".png");
            }
        }

        /**
         * Runs on the handler's thread and asks the editor to show its no-space dialog.
         */
        void notifyTempSaveFailed() {
            if (editor != null) {
                editor.showNoSpaceDialog();
            }
        }

        /**
         * Runs on the loader's background thread. It writes a PNG or JPEG temporary copy at the
         * save quality and stores its path in tempImagePath; if writing fails, the no-space notice
         * is posted to the handler.
         */
        private void saveTempImage(Bitmap bitmap) {
            boolean saved;
            if (isPng) {
                tempImagePath = Utils.generatePNGFullPath(FotorCommonDirUtils.getTemporaryPath());
                saved = Utils.saveBitmap2Path(tempImagePath, bitmap, getSaveQuality(), true);
            } else {
                tempImagePath = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
                saved = Utils.saveBitmap2Path(tempImagePath, bitmap, getSaveQuality(), false);
            }
            if (!saved && handler != null) {
                handler.post(() -> notifyTempSaveFailed());
            }
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The parent class decodes the image. The result is kept in the subscribe helper's
            // static field and written out as the temporary copy before it is returned.
            Bitmap bitmap = super.doInBackground(params);
            FOSubscribeHelper.subscribeOriginTopBitmap = bitmap;
            saveTempImage(bitmap);
            return bitmap;
        }
    }

    /**
     * Renders the full-size export from sourceUri with the given params, saves it and reports
     * progress through the filter's callbacks. Only the activity's hdProcessTask field refers to
     * it.
     */
    class HdProcessTask extends FotorAsyncTask<Void, BaseParams, String> implements FotorHDFilter.FilterListener {
        private FotorProgressDialog saveDialog;
        String savedFilePath = "";
        private final Context context;
        private final List<BaseParams> paramsList;
        private final String subPath;

        public HdProcessTask(Context context, List<BaseParams> paramsList, String subPath) {
            this.context = context;
            this.paramsList = paramsList;
            // Each new export starts with the image-access failure flag reset.
            imageAccessFailed = false;
            this.subPath = subPath;
        }

        @Override
        public void onFilterStart(FotorHDFilter filter) {
        }

        @Override
        public void onFilterFinish(FotorHDFilter filter) {
        }

        @Override
        protected String doInBackground(Void... voids) {
            FotorHDFilter filter = new FotorHDFilter(context, sourceUri.toString(), maxPreviewSize, paramsList, this);
            savedFilePath = "";
            boolean upgradedFreeMark = MmkvStore.getInstance().getBoolean("upgrade_for_edit_free_mark");
            boolean success = false;
            // The free watermark is applied only if no upgrade removed it, the current edits
            // qualify, and remote config enables it.
            filter.setFreeWaterMark(!upgradedFreeMark && freeWatermark
                    && RemoteConfigManager.getInstance().isFreeWatermarkEnabled());
            filter.setMaxMegaPixels(FotorHDFilter.MegaPixels.MpNone);
            // Any exception or out-of-memory error while filtering or saving leaves success false,
            // so the task returns null. The filter is disposed either way, and only a non-empty
            // saved path is scanned into the media store and returned.
            if (filter.loadImage()) {
                try {
                    if (filter.executeFilter()) {
                        savedFilePath = filter.save();
                        success = !TextUtils.isEmpty(savedFilePath);
                    }
                } catch (Exception e) {
                    String message = "ProcessHDTask occur error: " + e.getMessage();
                    new HashMap<>().put("ProcessHDTask_doBackground", message);
                } catch (OutOfMemoryError e) {
                    String message = "ProcessHDTask outOfMemoryError: " + e.getMessage();
                    new HashMap<>().put("ProcessHDTask_doBackground", message);
                }
            }
            filter.dispose();
            if (success) {
                Utils.notifyScan(context, savedFilePath);
                return savedFilePath;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Clears the pending-save state, drops the task and the dialog, and records the result
            // as savedPath, which is null on failure.
            savePending = false;
            skipSaveAlert = true;
            Uri uri = null;
            hdProcessTask = null;
            saveDialog.dismiss();
            savedPath = result;
            if (!TextUtils.isEmpty(result)) {
                AnalyticsHub.reportSimpleEvent("edit_save");
                AnalyticsHub.reportSimpleEvent("image_save");
                AnalyticsHub.reportSimpleEvent("all_save");
            }
            String failedMessage = getString(imageAccessFailed ? R.string.image_access_failed_tips_android_14
                    : R.string.fotor_share_upload_save_picture_failure);
            // With save toasts enabled, a toast reports either success or failure; otherwise only
            // failures get one. Gravity 17 centres the toast.
            if (RemoteConfigManager.getInstance().isSaveToastEnabled()) {
                String message = !TextUtils.isEmpty(result)
                        ? getString(R.string.fotor_share_upload_save_picture_success) : failedMessage;
                EToast.makeText(context, message, 0).setGravity(17, 0, 0).show();
            } else if (TextUtils.isEmpty(result)) {
                EToast.makeText(context, failedMessage, 0).setGravity(17, 0, 0).show();
            }
            // In social mode a success finishes with a share copy and a failure finishes without
            // data. Otherwise only a successful save opens the share screen.
            if (socialEnabled) {
                if (!TextUtils.isEmpty(result)) {
                    uri = Uri.fromFile(new File(result));
                }
                if (uri != null) {
                    Uri shareUri = ShareFileUtils.copyToShareUri(FotorEditorActivity.this, uri.getPath(),
                            "messenger_share_tmp.jpg");
                    finishWithShareUri(shareUri);
                } else {
                    finish();
                }
            } else if (!TextUtils.isEmpty(savedFilePath)) {
                launchShareDefault(savedFilePath, savedFilePath, true);
            }
        }

        @Override
        protected void onProgressUpdate(BaseParams... values) {
            super.onProgressUpdate(values);
            // Only the first param is read. AI beauty, object removal and photo enhancer steps use
            // a generic 'applying X' message built from the feature's string resource, while other
            // types get a fixed message per type or the generic saving text.
            BaseParams params = values[0];
            BaseParams.ParamsType paramType = params.getParamType();
            if (paramType != BaseParams.ParamsType.BEAUTY_EYES_AI && paramType != BaseParams.ParamsType.BEAUTY_MOUTH_AI
                    && paramType != BaseParams.ParamsType.BEAUTY_HAIR_AI
                    && paramType != BaseParams.ParamsType.OBJECT_REMOVE
                    && paramType != BaseParams.ParamsType.AI_BEAUTY_MAKEUP
                    && paramType != BaseParams.ParamsType.BEAUTY_CLOTHES_AI
                    && paramType != BaseParams.ParamsType.BEAUTY_MUSCLE_AI
                    && paramType != BaseParams.ParamsType.PHOTO_ENHANCER_AI) {
                int tipsResId;
                switch (paramType) {
                    case ADJUST:
                        tipsResId = R.string.save_editor_setp_tips_adjust;
                        break;
                    case SUPER_RESOLUTION:
                        tipsResId = R.string.save_editor_step_tips_super_resolution;
                        break;
                    case ENHANCE:
                        tipsResId = R.string.save_editor_setp_tips_structure;
                        break;
                    case FX_EFFECT:
                    case FX_V2_EFFECT:
                        tipsResId = R.string.save_editor_setp_tips_effect;
                        break;
                    case ROTATE:
                        tipsResId = R.string.save_editor_setp_tips_rotaing;
                        break;
                    case CROP:
                        tipsResId = R.string.save_editor_setp_tips_crop;
                        break;
                    case STICKERS:
                        tipsResId = R.string.save_editor_setp_tips_stickers;
                        break;
                    case TEXTS:
                        tipsResId = R.string.save_editor_setp_tips_text;
                        break;
                    case TILT_SHIFT:
                        tipsResId = R.string.save_editor_setp_tips_focus;
                        break;
                    case MOSAIC:
                        tipsResId = R.string.save_editor_setp_tips_mosaic;
                        break;
                    case BACKGROUND:
                        tipsResId = R.string.save_editor_setp_tips_background;
                        break;
                    case FILTER:
                        tipsResId = R.string.save_editor_setp_tips_filter;
                        break;
                    case BEAUTY_SHAPE:
                        tipsResId = R.string.beauty_save_progress_reshape;
                        break;
                    case BEAUTY_WRINKLE:
                        tipsResId = R.string.beauty_save_progress_wrinkle;
                        break;
                    case BEAUTY_CLONE:
                        tipsResId = R.string.beauty_save_progress_clone;
                        break;
                    case BEAUTY_EYE:
                        tipsResId = R.string.beauty_save_progress_red_eye;
                        break;
                    case BEAUTY_SKIN:
                        tipsResId = R.string.beauty_save_progress_smoothing;
                        break;
                    case BEAUTY_AI:
                        // Some steps also mark the matching feature as the selected
                        // recommendation, for the recommendation list.
                        RecommendItemRegistry.selectRecommend(FotorFeaturesFactory.FeatureType.BEAUTY_AI.name());
                        tipsResId = R.string.beauty_save_progress_ai_skin;
                        break;
                    case BEAUTY_TOOTH:
                        tipsResId = R.string.beauty_save_progress_teeth;
                        break;
                    case BEAUTY_FRECKLE:
                        tipsResId = R.string.beauty_save_progress_blemish;
                        break;
                    case BG_REMOVE:
                        RecommendItemRegistry.selectRecommend(FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER.name());
                        tipsResId = R.string.save_editor_step_tips_bg_remover;
                        break;
                    case COLOR_SPLASH:
                        tipsResId = R.string.save_editor_step_tips_color_splash;
                        break;
                    case DOUBLE_EXPOSURE:
                        tipsResId = R.string.save_editor_step_tips_double_exposure;
                        break;
                    case DOUTONE:
                        tipsResId = R.string.save_editor_step_tips_duo_tone;
                        break;
                    case OBJECT_REMOVE:
                        RecommendItemRegistry.selectRecommend(FotorFeaturesFactory.FeatureType.MAGIC_REMOVE.name());
                        tipsResId = R.string.save_loading_text_magic_remove;
                        break;
                    case SHAPE:
                        tipsResId = R.string.save_loading_text_shape;
                        break;
                    case OVERLAY:
                        tipsResId = R.string.save_loading_overlay;
                        break;
                    case COLORIZE:
                        tipsResId = R.string.save_loading_colorizing;
                        break;
                    case BACKGROUND_BLUR: {
                        int blurResId = R.string.saving_loading_background_blur;
                        // A blur param in focus mode shows the focus text instead of the blur
                        // text.
                        tipsResId = params instanceof BgBlurParams && ((BgBlurParams) params).isFocus()
                                ? R.string.save_editor_setp_tips_focus : blurResId;
                        break;
                    }
                    case RESIZE:
                        tipsResId = R.string.saving_loading_resize;
                        break;
                    case GOART:
                        tipsResId = com.caldebex.fotorsdk.R.string.saving_loading_goart;
                        RecommendItemRegistry.selectRecommend(FotorFeaturesFactory.FeatureType.GOART.name());
                        break;
                    case FACE_UNBLUR:
                        tipsResId = R.string.save_editor_step_tips_face_unblur;
                        break;
                    case OLD_PHOTO_RESTORER:
                        tipsResId = R.string.save_editor_step_tips_old_photo_restorer;
                        break;
                    case AIEXTENDER:
                        tipsResId = R.string.ai_extender_saving;
                        break;
                    case AI_FILL:
                        tipsResId = R.string.ai_replace_saving_loading;
                        break;
                    case AI_BACKGROUND:
                        tipsResId = R.string.ai_background_saving_loading;
                        break;
                    case MAGIC_SCENE:
                        tipsResId = R.string.saving_magic_scene;
                        break;
                    default:
                        tipsResId = R.string.share_saving_message;
                        break;
                }
                saveDialog.setMessage(getString(tipsResId));
            } else {
                String featureResName = FotorFeaturesFactory.getFeatureResName(paramType.name());
                // Object removal is shown under the magic-remove feature's name; other types use
                // their own resource name.
                String resName = paramType == BaseParams.ParamsType.OBJECT_REMOVE
                        ? FotorFeaturesFactory.getFeatureResName(FotorFeaturesFactory.FeatureType.MAGIC_REMOVE.name())
                        : featureResName;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = getString(FotorResUtils.getStringId(getContext(), resName));
                saveDialog.setMessage(String.format(getString(R.string.format_saving_editor_tips_apply_feature),
                        formatArgs));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (saveDialog != null) {
                saveDialog.dismiss();
            }
            // The field is cleared only if it still points at this task. startHdProcess installs
            // the replacement right after cancelling, and that new task must not be nulled by this
            // late callback.
            if (hdProcessTask == this) {
                hdProcessTask = null;
            }
        }

        @Override
        protected void onPreExecute() {
            Context context = FotorEditorActivity.this;
            // A non-cancellable progress dialog opens. Image and bitmap memory caches are cleared
            // and a garbage collection is requested before the full-size decode starts.
            saveDialog = FotorProgressDialog.show(context, "",
                    context.getString(R.string.save_editor_setp_tips_load_image), false, false, null);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
            BitmapCacheManager.getInstance(getApplicationContext()).clearMemory();
            System.gc();
        }

        @Override
        public void onFilterProgress(FotorHDFilter filter, int current, int total, BaseParams params) {
            // Called by the filter on the background thread. publishProgress moves the step to
            // onProgressUpdate on the UI thread.
            publishProgress(params);
        }
    }
}
