/*
 * Holds typed references to the views of the fotor_main layout, so callers reach them through
 * fields instead of repeated id lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind finds each required child by id, casts the root to XFrameLayout and hands
 * everything to the private constructor; it can also be called directly on a view that is already
 * inflated from this layout. The loading view is wrapped in its own FotorMainLoaddingBinding
 * rather than stored as a view. A required child that is absent makes bind throw, so each field of
 * a returned binding refers to a view that was found.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorlongpicturesplicing.view.ProPrivilegeView;
import com.caldebex.fotorsdk.databinding.FotorMainLoaddingBinding;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.recipe.ScenesGuideView;
import com.caldebex.fotorsdk.editor.widget.EditorHeaderView;
import com.caldebex.fotorsdk.editor.widget.EditorValueDisplayer;
import com.caldebex.fotorsdk.editor.widget.ExpandTranslationContainer;
import com.caldebex.fotorsdk.editor.widget.FotorTextCanvasView;
import com.caldebex.fotorsdk.editor.widget.InterceptedFrameLayout;
import com.caldebex.fotorsdk.editor.widget.XFrameLayout;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.CircleImageView;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.caldebex.fotorsdk.widget.FotorLockEventView;

/**
 * Instances cannot change after construction: every field is final and is assigned exactly once in
 * the private constructor.
 */
public final class FotorMainBinding implements ViewBinding {
    /**
     * Backs getRoot; bind passes the same cast root for this field and for the public rootView
     * field, so both refer to one XFrameLayout.
     */
    @NonNull
    private final XFrameLayout rootView_;

    @NonNull
    public final ImageView adClose;

    @NonNull
    public final ImageView adImage;

    @NonNull
    public final LottieAnimationView adLottie;

    @NonNull
    public final InterceptedFrameLayout artLoadingView;

    @NonNull
    public final ProgressBar circleProgressBar;

    @NonNull
    public final FrameLayout fmAdview;

    @NonNull
    public final InterceptedFrameLayout fotorContentLayer;

    @NonNull
    public final EditorValueDisplayer fotorEditorValueDisplayer;

    @NonNull
    public final FrameLayout fotorFeatureDrawPanelContainer;

    @NonNull
    public final DynamicHeightSwitcher fotorFooterContainer;

    @NonNull
    public final FrameLayout fotorImageTopLayer;

    @NonNull
    public final AutoFitImageView fotorImageView;

    @NonNull
    public final FotorLockEventView fotorLockEventView;

    @NonNull
    public final LinearLayout fotorMain;

    @NonNull
    public final FrameLayout fotorMainContainer;

    @NonNull
    public final ExpandTranslationContainer fotorMainExpandLayer;

    @NonNull
    public final EditorHeaderView fotorMainHeader;

    /**
     * Not a view but the binding of the included loading layout; that layout's children are
     * reached through this binding's own fields.
     */
    @NonNull
    public final FotorMainLoaddingBinding fotorMainLoadingView;

    @NonNull
    public final FrameLayout fotorOperationToolLayer;

    @NonNull
    public final FrameLayout fotorScreenTopLayer;

    @NonNull
    public final FotorTextCanvasView fotorTextView;

    @NonNull
    public final FrameLayout layoutTopAd;

    @NonNull
    public final LottieAnimationView lottieAnima;

    @NonNull
    public final XFrameLayout rootView;

    @NonNull
    public final ScenesGuideView scenesGuide;

    @NonNull
    public final FrameLayout tipsGuideLayout;

    @NonNull
    public final ImageView topAdClose;

    @NonNull
    public final CircleImageView topAdIv;

    @NonNull
    public final TextView topAdTv;

    @NonNull
    public final TextView tvLoadingTips;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final ProPrivilegeView viewProPrivilege;

    /**
     * Private, so instances come only from bind, which has already checked each looked-up argument
     * against null; the constructor itself checks nothing.
     */
    private FotorMainBinding(@NonNull XFrameLayout rootView, @NonNull ImageView adClose,
            @NonNull ImageView adImage, @NonNull LottieAnimationView adLottie,
            @NonNull InterceptedFrameLayout artLoadingView, @NonNull ProgressBar circleProgressBar,
            @NonNull FrameLayout fmAdview, @NonNull InterceptedFrameLayout fotorContentLayer,
            @NonNull EditorValueDisplayer fotorEditorValueDisplayer,
            @NonNull FrameLayout fotorFeatureDrawPanelContainer,
            @NonNull DynamicHeightSwitcher fotorFooterContainer,
            @NonNull FrameLayout fotorImageTopLayer, @NonNull AutoFitImageView fotorImageView,
            @NonNull FotorLockEventView fotorLockEventView, @NonNull LinearLayout fotorMain,
            @NonNull FrameLayout fotorMainContainer,
            @NonNull ExpandTranslationContainer fotorMainExpandLayer,
            @NonNull EditorHeaderView fotorMainHeader,
            @NonNull FotorMainLoaddingBinding fotorMainLoadingView,
            @NonNull FrameLayout fotorOperationToolLayer,
            @NonNull FrameLayout fotorScreenTopLayer, @NonNull FotorTextCanvasView fotorTextView,
            @NonNull FrameLayout layoutTopAd, @NonNull LottieAnimationView lottieAnima,
            @NonNull XFrameLayout rootView2, @NonNull ScenesGuideView scenesGuide,
            @NonNull FrameLayout tipsGuideLayout, @NonNull ImageView topAdClose,
            @NonNull CircleImageView topAdIv, @NonNull TextView topAdTv,
            @NonNull TextView tvLoadingTips, @NonNull TextView tvProgress,
            @NonNull ProPrivilegeView viewProPrivilege) {
        this.rootView_ = rootView;
        this.adClose = adClose;
        this.adImage = adImage;
        this.adLottie = adLottie;
        this.artLoadingView = artLoadingView;
        this.circleProgressBar = circleProgressBar;
        this.fmAdview = fmAdview;
        this.fotorContentLayer = fotorContentLayer;
        this.fotorEditorValueDisplayer = fotorEditorValueDisplayer;
        this.fotorFeatureDrawPanelContainer = fotorFeatureDrawPanelContainer;
        this.fotorFooterContainer = fotorFooterContainer;
        this.fotorImageTopLayer = fotorImageTopLayer;
        this.fotorImageView = fotorImageView;
        this.fotorLockEventView = fotorLockEventView;
        this.fotorMain = fotorMain;
        this.fotorMainContainer = fotorMainContainer;
        this.fotorMainExpandLayer = fotorMainExpandLayer;
        this.fotorMainHeader = fotorMainHeader;
        this.fotorMainLoadingView = fotorMainLoadingView;
        this.fotorOperationToolLayer = fotorOperationToolLayer;
        this.fotorScreenTopLayer = fotorScreenTopLayer;
        this.fotorTextView = fotorTextView;
        this.layoutTopAd = layoutTopAd;
        this.lottieAnima = lottieAnima;
        // rootView2 is the same object as the first parameter when called from bind, since both
        // come from casting the one root view.
        this.rootView = rootView2;
        this.scenesGuide = scenesGuide;
        this.tipsGuideLayout = tipsGuideLayout;
        this.topAdClose = topAdClose;
        this.topAdIv = topAdIv;
        this.topAdTv = topAdTv;
        this.tvLoadingTips = tvLoadingTips;
        this.tvProgress = tvProgress;
        this.viewProPrivilege = viewProPrivilege;
    }

    /**
     * Returns the layout's top view, typed as XFrameLayout so callers need no cast; this is the
     * view to add to a parent or set as content.
     */
    @Override
    @NonNull
    public XFrameLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent; the caller must place it somewhere.
     */
    @NonNull
    public static FotorMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static FotorMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from the parent's type, while the attach step is left to the check below, so the
        // root is attached at most once and bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fotor_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first missing id, so the error always names
     * that first missing view even if later ones are also absent.
     */
    @NonNull
    public static FotorMainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, which the code after the block relies on.
        int id;
        // Each break leaves this labeled block early and skips the return, falling through to the
        // throw below; only a run in which every lookup succeeds returns a binding.
        missingId: {
            id = R.id.ad_close;
            // findChildViewById searches the views beneath rootView and yields null when none of
            // them has the id.
            ImageView adClose = ViewBindings.findChildViewById(rootView, id);
            if (adClose == null) {
                break missingId;
            }

            id = R.id.ad_image;
            ImageView adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.ad_lottie;
            LottieAnimationView adLottie = ViewBindings.findChildViewById(rootView, id);
            if (adLottie == null) {
                break missingId;
            }

            id = R.id.art_loading_view;
            InterceptedFrameLayout artLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (artLoadingView == null) {
                break missingId;
            }

            id = R.id.circleProgressBar;
            ProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circleProgressBar == null) {
                break missingId;
            }

            id = R.id.fm_adview;
            FrameLayout fmAdview = ViewBindings.findChildViewById(rootView, id);
            if (fmAdview == null) {
                break missingId;
            }

            id = R.id.fotor_content_layer;
            InterceptedFrameLayout fotorContentLayer = ViewBindings.findChildViewById(rootView, id);
            if (fotorContentLayer == null) {
                break missingId;
            }

            id = R.id.fotor_editor_value_displayer;
            EditorValueDisplayer fotorEditorValueDisplayer = ViewBindings.findChildViewById(rootView, id);
            if (fotorEditorValueDisplayer == null) {
                break missingId;
            }

            id = R.id.fotor_feature_draw_panel_container;
            FrameLayout fotorFeatureDrawPanelContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorFeatureDrawPanelContainer == null) {
                break missingId;
            }

            id = R.id.fotor_footer_container;
            DynamicHeightSwitcher fotorFooterContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorFooterContainer == null) {
                break missingId;
            }

            id = R.id.fotor_image_top_layer;
            FrameLayout fotorImageTopLayer = ViewBindings.findChildViewById(rootView, id);
            if (fotorImageTopLayer == null) {
                break missingId;
            }

            id = R.id.fotor_imageView;
            AutoFitImageView fotorImageView = ViewBindings.findChildViewById(rootView, id);
            if (fotorImageView == null) {
                break missingId;
            }

            id = R.id.fotor_lock_event_view;
            FotorLockEventView fotorLockEventView = ViewBindings.findChildViewById(rootView, id);
            if (fotorLockEventView == null) {
                break missingId;
            }

            id = R.id.fotor_main;
            LinearLayout fotorMain = ViewBindings.findChildViewById(rootView, id);
            if (fotorMain == null) {
                break missingId;
            }

            id = R.id.fotor_main_container;
            FrameLayout fotorMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainContainer == null) {
                break missingId;
            }

            id = R.id.fotor_main_expand_layer;
            ExpandTranslationContainer fotorMainExpandLayer = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainExpandLayer == null) {
                break missingId;
            }

            id = R.id.fotor_main_header;
            EditorHeaderView fotorMainHeader = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainHeader == null) {
                break missingId;
            }

            id = R.id.fotor_main_loading_view;
            // Looked up as a plain View because the included layout's root is wrapped by its own
            // binding on the next step.
            View fotorMainLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (fotorMainLoadingView == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested binding is always given a found
            // view rather than null.
            FotorMainLoaddingBinding binding_fotorMainLoadingView = FotorMainLoaddingBinding.bind(fotorMainLoadingView);

            id = R.id.fotor_operation_tool_layer;
            FrameLayout fotorOperationToolLayer = ViewBindings.findChildViewById(rootView, id);
            if (fotorOperationToolLayer == null) {
                break missingId;
            }

            id = R.id.fotor_screen_top_layer;
            FrameLayout fotorScreenTopLayer = ViewBindings.findChildViewById(rootView, id);
            if (fotorScreenTopLayer == null) {
                break missingId;
            }

            id = R.id.fotor_text_view;
            FotorTextCanvasView fotorTextView = ViewBindings.findChildViewById(rootView, id);
            if (fotorTextView == null) {
                break missingId;
            }

            id = R.id.layout_top_ad;
            FrameLayout layoutTopAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopAd == null) {
                break missingId;
            }

            id = R.id.lottieAnima;
            LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnima == null) {
                break missingId;
            }

            // The root is cast here, between lookups; a root that is not an XFrameLayout throws
            // ClassCastException at this point, before scenes_guide and the later ids are checked,
            // and never reaches the missing-view message.
            XFrameLayout rootView2 = (XFrameLayout) rootView;

            id = R.id.scenes_guide;
            ScenesGuideView scenesGuide = ViewBindings.findChildViewById(rootView, id);
            if (scenesGuide == null) {
                break missingId;
            }

            id = R.id.tips_guide_layout;
            FrameLayout tipsGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsGuideLayout == null) {
                break missingId;
            }

            id = R.id.top_ad_close;
            ImageView topAdClose = ViewBindings.findChildViewById(rootView, id);
            if (topAdClose == null) {
                break missingId;
            }

            id = R.id.top_ad_iv;
            CircleImageView topAdIv = ViewBindings.findChildViewById(rootView, id);
            if (topAdIv == null) {
                break missingId;
            }

            id = R.id.top_ad_tv;
            TextView topAdTv = ViewBindings.findChildViewById(rootView, id);
            if (topAdTv == null) {
                break missingId;
            }

            id = R.id.tv_loading_tips;
            TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTips == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.viewProPrivilege;
            ProPrivilegeView viewProPrivilege = ViewBindings.findChildViewById(rootView, id);
            if (viewProPrivilege == null) {
                break missingId;
            }

            // The root is cast again for the first argument; both casts yield the same object,
            // which fills both rootView_ and rootView.
            return new FotorMainBinding((XFrameLayout) rootView, adClose, adImage, adLottie,
                    artLoadingView, circleProgressBar, fmAdview, fotorContentLayer,
                    fotorEditorValueDisplayer, fotorFeatureDrawPanelContainer, fotorFooterContainer,
                    fotorImageTopLayer, fotorImageView, fotorLockEventView, fotorMain,
                    fotorMainContainer, fotorMainExpandLayer, fotorMainHeader,
                    binding_fotorMainLoadingView, fotorOperationToolLayer, fotorScreenTopLayer,
                    fotorTextView, layoutTopAd, lottieAnima, rootView2, scenesGuide, tipsGuideLayout,
                    topAdClose, topAdIv, topAdTv, tvLoadingTips, tvProgress, viewProPrivilege);
        }
        // getResourceName turns the saved int id into its full resource name; for example, if
        // ad_close is found but ad_image is not, id still holds R.id.ad_image and the message ends
        // in id/ad_image.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time means a layout lacking any required child is caught at once, not
        // later when one of the fields would first be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
