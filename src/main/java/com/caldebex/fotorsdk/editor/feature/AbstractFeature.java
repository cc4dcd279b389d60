package com.caldebex.fotorsdk.editor.feature;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController;
import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.editor.widget.EditorNavigationBar;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.paid.ProTrialGuide;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of every editor feature. The editor (EditorState) creates a feature, hands it the source
 * bitmap, asks it for its panels, drives it through open and close, and receives its result through
 * FeatureCallback. A feature is a lifecycle and view-model owner for as long as it is open.
 */
public abstract class AbstractFeature implements LifecycleOwner, ViewModelStoreOwner, BaseFilter.FilterCallback {

    /** What a feature reports back to the editor. */
    public interface FeatureCallback {
        void onFeatureCancel(AbstractFeature feature);

        void onFeatureReady(AbstractFeature feature);

        void onFeatureApply(AbstractFeature feature, Bitmap bitmap, BaseParams... params);

        void onTextApplied(AbstractFeature feature, Bitmap bitmap, TextsParams params);

        void onFeatureUpdated(AbstractFeature feature);

        /** Features that say "canceled" or "cancelled" report the same as onFeatureCancel. */
        default void onFeatureCanceled(AbstractFeature feature) {
            onFeatureCancel(feature);
        }

        default void onFeatureCancelled(AbstractFeature feature) {
            onFeatureCancel(feature);
        }

        /** Features that say "applied" report the same result as onFeatureApply. */
        default void onFeatureApplied(AbstractFeature feature, Bitmap bitmap, BaseParams... params) {
            onFeatureApply(feature, bitmap, params);
        }

        /** The text feature's apply: its bitmap is the text layer, which goes over the picture. */
        default void onFeatureApplied(AbstractFeature feature, Bitmap bitmap, TextsParams params) {
            onTextApplied(feature, bitmap, params);
        }
    }

    /** Shows the pro guide of a feature's paid effect. */
    public interface ProGuideListener {
        void onShowProGuide(FotorFeaturesFactory.FeatureType featureType, String content);

        void onProEffectChanged(boolean proEffect);
    }

    protected final EditorHost host;
    protected final EditorHost editorHost;
    protected final Context context;
    protected final Context mContext;
    protected final FragmentActivity activity;
    protected FeatureCallback callback;
    protected FeatureCallback mFeatureCallback;
    protected FeatureCallback featureListener;
    protected ProGuideListener proGuideListener;
    protected ProTrialGuide proTrialGuide;

    protected Bitmap sourceBitmap;
    protected Bitmap mSourceBitmap;
    protected Bitmap originalBitmap;
    protected String sourcePath;
    protected boolean isPng;
    protected boolean isValid;
    protected String buttonPosition;

    public boolean isExperience;
    /** Lets the feature pass the free-mark subscribe gate (PaidFeatureUtils.guardSubscribeFeature). */
    public boolean skipSubscribeCheck;
    public String experienceTag;
    protected String pendingTag;
    protected String extraTag;
    protected String entranceSource;
    protected RecipeData.WrapperParams recipeWrapper;

    /** The feature's header: title, cancel, apply and help. */
    public final EditorNavigationBar navigationBar;
    protected final EditorNavigationBar mNavigationBar;
    protected View footerPanel;
    protected View contentView;
    protected boolean actionEnabled = true;
    protected boolean opened;
    protected boolean released;
    private boolean initialized;
    /** The experience guide's skip button (handed to FOTipsGuideView.setSkipView). */
    protected View skipView;
    /** True when the feature runs outside the editor, opened on its own by a jump. */
    private boolean standaloneMode;
    /** The editor's listener of image zoom and pan (the text layer follows it); features hand it to their preview image. */
    protected final AutoFitImageView.MatrixChangeListener matrixChangeListener;
    private boolean proMarkShown;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();

    public AbstractFeature(EditorHost host) {
        this.host = host;
        this.editorHost = host;
        this.context = host.getAndroidContext();
        this.mContext = context;
        this.activity = host.getSupportFragmentActivity();
        this.matrixChangeListener = activity instanceof AutoFitImageView.MatrixChangeListener
                ? (AutoFitImageView.MatrixChangeListener) activity : null;
        this.navigationBar = new EditorNavigationBar(context, null);
        this.mNavigationBar = navigationBar;
        navigationBar.setNavigationClickListener(new EditorNavigationBar.NavigationListener() {
            @Override
            public void onCancelClick() {
                AbstractFeature.this.onCancelClick();
            }

            @Override
            public void onApplyClick() {
                AbstractFeature.this.onApplyClick();
            }

            @Override
            public void onHelpClick() {
                AbstractFeature.this.onHelpClick();
            }
        });
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    public abstract FotorFeaturesFactory.FeatureType getFeatureType();

    public abstract String getTitle();

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public void setSource(Bitmap bitmap, String path) {
        sourceBitmap = bitmap;
        mSourceBitmap = bitmap;
        originalBitmap = bitmap;
        sourcePath = path;
    }

    public void setPng(boolean png) {
        isPng = png;
    }

    public void setProTrialGuide(ProTrialGuide guide) {
        proTrialGuide = guide;
    }

    public void setPendingTag(String tag) {
        pendingTag = tag;
    }

    /** Hands a pending tag (set by a jump into the feature) on to the feature once. */
    public void applyPendingTag() {
        if (pendingTag != null) {
            onPendingTag(pendingTag);
            pendingTag = null;
        }
    }

    protected void onPendingTag(String tag) {
    }

    public void setRecipeWrapper(RecipeData.WrapperParams wrapper) {
        recipeWrapper = wrapper;
    }

    public void setStandaloneMode(boolean standalone) {
        standaloneMode = standalone;
    }

    /** A standalone feature hands its params on the EventBus and finishes the activity on apply. */
    protected boolean isStandaloneMode() {
        return standaloneMode;
    }

    public void setExtraTag(String tag) {
        extraTag = tag;
    }

    public void setEntranceSource(String source) {
        entranceSource = source;
    }

    public void setFeatureCallback(FeatureCallback featureCallback) {
        callback = featureCallback;
        mFeatureCallback = featureCallback;
        featureListener = featureCallback;
    }

    public void setProGuideListener(ProGuideListener listener) {
        proGuideListener = listener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Called once the source is set, before the panels are asked for. The feature's draw panel
     * (the view over the picture) is added to the editor here.
     */
    public void initialize() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        initData();
        contentView = createDrawPanel(LayoutInflater.from(context));
        if (contentView != null) {
            host.addOverlayView(contentView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        initViews();
        initialized = true;
    }

    /** Sets up the feature's data before its panels are made. */
    protected void initData() {
    }

    protected void initViews() {
    }

    protected View createDrawPanel(LayoutInflater inflater) {
        return createMainPanel(inflater);
    }

    public View createMainPanel(LayoutInflater inflater) {
        return null;
    }

    /**
     * The footer panel: the feature's operation panel under the picture; an empty one for a feature
     * whose tools sit elsewhere (the editor's footer switches to it all the same).
     */
    public View createPanelView(LayoutInflater inflater) {
        footerPanel = createOperationPanel(inflater);
        if (footerPanel == null) {
            footerPanel = new FrameLayout(context);
        }
        return footerPanel;
    }

    protected View createOperationPanel(LayoutInflater inflater) {
        return createFooterView(inflater);
    }

    protected View createFooterView(LayoutInflater inflater) {
        return null;
    }

    /** The draw panel over the picture. */
    public View getContentView() {
        return contentView;
    }

    public View getDrawPanel() {
        return contentView;
    }

    public View getOperationPanel() {
        return footerPanel;
    }

    public View getPanelView() {
        return footerPanel;
    }

    public View createBottomView(LayoutInflater inflater) {
        return null;
    }

    public View getHeaderView() {
        navigationBar.setNavigationTitle(getTitle());
        return navigationBar;
    }

    public View getFooterPanel() {
        return footerPanel;
    }

    public int getFooterPanelHeight() {
        return getFooterHeight();
    }

    /** The height the editor gives the footer panel; features with a fixed panel height say it here. */
    public int getFooterHeight() {
        if (footerPanel == null) {
            return 0;
        }
        if (footerPanel.getMeasuredHeight() == 0) {
            // asked before the panel is laid out (the editor sizes its footer by it): measured at the screen's width
            footerPanel.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        return footerPanel.getMeasuredHeight();
    }

    public int getPanelHeight() {
        return getFooterHeight();
    }

    /** The name the feature reports under; the title unless a feature says otherwise. */
    public String getFeatureName() {
        return getTitle();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * True once initialize is done (the features start their loads there) until the feature is
     * released: a load that ends while the feature is still opening is taken.
     */
    public boolean isActive() {
        return initialized && !released;
    }

    public String getButtonPosition() {
        return buttonPosition;
    }

    public String getFeatureKey() {
        return getFeatureType().name().toLowerCase(Locale.ROOT);
    }

    /** The position the subscribe page is opened with from this feature; null means "scheme". */
    public String getSubscribePosition() {
        return getFeatureKey();
    }

    public boolean isProFeature() {
        return FotorFeaturesFactory.isProFeature(getFeatureType());
    }

    public String getProEffectName() {
        return null;
    }

    public String getProTitle() {
        return getTitle();
    }

    public String getProDesc() {
        return null;
    }

    public boolean hasProTips() {
        return false;
    }

    public boolean hasEdits() {
        return isValid;
    }

    public boolean isCancelable() {
        return actionEnabled;
    }

    public boolean isBusy() {
        return false;
    }

    public void setActionEnabled(boolean enabled) {
        actionEnabled = enabled;
        navigationBar.setBtnEnable(enabled);
    }

    /** Returns true when the feature handled the back press itself. */
    public boolean onBackPressed() {
        onCancelClick();
        return true;
    }

    /**
     * The apply button. When tryApply intercepts (for example by opening the store for paid
     * content), nothing is applied; otherwise the feature applies and confirms its result.
     */
    public void onApplyClick() {
        if (tryApply()) {
            return;
        }
        onApply();
        onConfirm();
    }

    /** Returns true when the apply is intercepted and must not go on. */
    protected boolean tryApply() {
        return false;
    }

    /** Hands the feature's result to the editor. */
    protected void onApply() {
    }

    /** Puts the feature back to its state on opening. */
    protected void onReset() {
    }

    protected void onHelpClick() {
    }

    /** The view the help tip points at. */
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    /** Shows or hides the editor's pro badge for this feature's present effect. */
    protected void setProBadgeVisible(boolean visible) {
        proMarkShown = visible;
        if (proGuideListener != null) {
            proGuideListener.onProEffectChanged(visible);
        }
    }

    /** Shows the editor's pro guide for this feature's present (pro) effect. */
    protected void showProGuide() {
        if (proGuideListener != null) {
            proGuideListener.onShowProGuide(getFeatureType(), getProEffectName());
        }
    }

    /** True while the present effect is marked pro (the pro badge shows). */
    protected boolean isProMarkShown() {
        return proMarkShown;
    }

    /** Reports an apply or a click on one of the feature's resources, with the resource's id. */
    protected void trackEffectAction(String actionType, String resourceId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_type", actionType);
        properties.put("feature", getFeatureKey());
        properties.put("resource_id", resourceId);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_resource", properties);
    }

    /** Shows the editor's tips of the given group, one anchor list per tip (FOTipsGuideView.showTipsView). */
    protected void showTipsGuide(String from, List<List<View>> anchors) {
        TipsGuideController.getInstance().showTipsList(from, anchors, host);
    }

    /** Shows the feature's guide the first time it is opened, where it has one. */
    protected void showGuideIfNeeded() {
    }

    public void onCancelClick() {
        if (callback != null) {
            callback.onFeatureCancel(this);
        }
    }

    public void onSubscribed(Bitmap bitmap) {
    }

    public void onSubscribeStateChanged() {
    }

    public void onOpening() {
    }

    /** The open animation has ended; the editor then marks the feature OPENED (onOpened) where it may open. */
    public void onOpenFinished() {
    }

    public void onOpened() {
        opened = true;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        onEnter();
        showGuideIfNeeded();
        if (callback != null) {
            callback.onFeatureReady(this);
        }
    }

    protected void onEnter() {
    }

    protected void onExit() {
    }

    protected void onHide() {
    }

    protected void onClose() {
    }

    protected void onDetach() {
    }

    /** The user confirmed the feature's result. */
    protected void onConfirm() {
    }

    protected void onRelease() {
    }

    public void onOpenAnimUpdate(ValueAnimator animator) {
    }

    public void onStartClose() {
    }

    public void onCloseAnimUpdate(ValueAnimator animator) {
    }

    public void onClosing() {
        onExit();
    }

    public void onClosed() {
        opened = false;
        onHide();
        onClose();
        if (contentView != null) {
            host.removeOverlayView(contentView);
        }
    }

    public void onResume() {
        if (opened) {
            onFeatureResume();
        }
    }

    /** The editor came back to the front while the feature is open. */
    protected void onFeatureResume() {
    }

    /** A touch on the editor ended (up or cancel); the editor reports it in experience mode. */
    public void onTouchEnd() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Frees what the feature holds; the editor calls it once the feature is closed. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        onDetach();
        onRelease();
        onDestroy();
    }

    protected void onDestroy() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        viewModelStore.clear();
    }

    protected void onFirstIconClick(View view) {
    }

    protected void onSecondIconClick(View view) {
    }

    protected void onThirdIconClick(View view) {
    }

    protected void onFourthIconClick(View view) {
    }

    protected void onStateChanged(Boolean state) {
    }

    protected void runWithActivity(FragmentActivity activity) {
    }

    static void runWithActivity(AbstractFeature feature, FragmentActivity activity) {
        feature.runWithActivity(activity);
    }

    static void onFirstIconClick(AbstractFeature feature, View view) {
        feature.onFirstIconClick(view);
    }

    static void onSecondIconClick(AbstractFeature feature, View view) {
        feature.onSecondIconClick(view);
    }

    static void onThirdIconClick(AbstractFeature feature, View view) {
        feature.onThirdIconClick(view);
    }

    static void onFourthIconClick(AbstractFeature feature, View view) {
        feature.onFourthIconClick(view);
    }

    static void onStateChanged(AbstractFeature feature, Boolean state) {
        feature.onStateChanged(state);
    }

    /** Consumes every touch, so touches on a covering view do not reach the image below. */
    static boolean interceptTouch(View view, MotionEvent event) {
        return true;
    }
}
