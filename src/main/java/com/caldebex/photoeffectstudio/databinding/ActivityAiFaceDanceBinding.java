/*
 * Gives typed access to the views of the activity_ai_face_dance layout, so callers do not repeat
 * findViewById calls. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order, and only when all of them are found does it
 * call the private constructor to fill the fields. A missing child ends the lookup at that point
 * and makes bind throw, naming the id it could not find. The toolbar child is wrapped in a nested
 * binding, and the root view must be a ConstraintLayout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.widget.SmartRecyclerView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAiFaceDanceBinding implements ViewBinding {
    /**
     * The inflated layout root. It is kept private and exposed only through getRoot, which is the
     * view to pass to setContentView or to add to a parent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView adClose;

    @NonNull
    public final ImageView bottommRightImage;

    @NonNull
    public final LottieAnimationView bottommRightlottie;

    @NonNull
    public final ConstraintLayout clPopStyles;

    @NonNull
    public final ConstraintLayout clPopStylesButtons;

    @NonNull
    public final FrameLayout flIntercept;

    @NonNull
    public final FrameLayout fmAdview;

    @NonNull
    public final ImageView ivInterceptBack;

    @NonNull
    public final ImageView ivMoreStyleDot;

    @NonNull
    public final ImageView ivUploadImage;

    /**
     * This is a nested binding for an included layout, not a view. Its own fields reach the
     * toolbar's children, and its root is the view found under R.id.layout_tool_bar.
     */
    @NonNull
    public final ToolbarLayoutAiGeneratorBinding layoutToolBar;

    @NonNull
    public final SmartRecyclerView rvPopStyles;

    @NonNull
    public final SmartRecyclerView rvStyles;

    @NonNull
    public final Space spaceBtnCenter;

    @NonNull
    public final Space spacePopStylesTop;

    @NonNull
    public final Space spaceSubmitTop;

    @NonNull
    public final FotorTextView tvPopStylesApply;

    @NonNull
    public final TextView tvPopStylesCancel;

    @NonNull
    public final TextView tvPopStylesTip;

    @NonNull
    public final FotorTextView tvPopStylesTitle;

    @NonNull
    public final TextView tvStyleMore;

    @NonNull
    public final FotorTextView tvStyleTitle;

    @NonNull
    public final FotorTextView tvSubmitBtn;

    @NonNull
    public final TextView tvSubmitTip;

    @NonNull
    public final FotorTextView tvUploadImageTip;

    @NonNull
    public final LottieAnimationView viewLottieUploadImage;

    @NonNull
    public final View viewPopStyleBg;

    @NonNull
    public final View viewPopStylesDrag;

    @NonNull
    public final View viewPopStylesDragArea;

    @NonNull
    public final View viewPopStylesPanelBg;

    @NonNull
    public final View viewSubmitBg;

    private ActivityAiFaceDanceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adClose,
            @NonNull ImageView bottommRightImage, @NonNull LottieAnimationView bottommRightlottie,
            @NonNull ConstraintLayout clPopStyles, @NonNull ConstraintLayout clPopStylesButtons,
            @NonNull FrameLayout flIntercept, @NonNull FrameLayout fmAdview, @NonNull ImageView ivInterceptBack,
            @NonNull ImageView ivMoreStyleDot, @NonNull ImageView ivUploadImage,
            @NonNull ToolbarLayoutAiGeneratorBinding layoutToolBar, @NonNull SmartRecyclerView rvPopStyles,
            @NonNull SmartRecyclerView rvStyles, @NonNull Space spaceBtnCenter, @NonNull Space spacePopStylesTop,
            @NonNull Space spaceSubmitTop, @NonNull FotorTextView tvPopStylesApply, @NonNull TextView tvPopStylesCancel,
            @NonNull TextView tvPopStylesTip, @NonNull FotorTextView tvPopStylesTitle, @NonNull TextView tvStyleMore,
            @NonNull FotorTextView tvStyleTitle, @NonNull FotorTextView tvSubmitBtn, @NonNull TextView tvSubmitTip,
            @NonNull FotorTextView tvUploadImageTip, @NonNull LottieAnimationView viewLottieUploadImage,
            @NonNull View viewPopStyleBg, @NonNull View viewPopStylesDrag, @NonNull View viewPopStylesDragArea,
            @NonNull View viewPopStylesPanelBg, @NonNull View viewSubmitBg) {
        this.rootView = rootView;
        this.adClose = adClose;
        this.bottommRightImage = bottommRightImage;
        this.bottommRightlottie = bottommRightlottie;
        this.clPopStyles = clPopStyles;
        this.clPopStylesButtons = clPopStylesButtons;
        this.flIntercept = flIntercept;
        this.fmAdview = fmAdview;
        this.ivInterceptBack = ivInterceptBack;
        this.ivMoreStyleDot = ivMoreStyleDot;
        this.ivUploadImage = ivUploadImage;
        this.layoutToolBar = layoutToolBar;
        this.rvPopStyles = rvPopStyles;
        this.rvStyles = rvStyles;
        this.spaceBtnCenter = spaceBtnCenter;
        this.spacePopStylesTop = spacePopStylesTop;
        this.spaceSubmitTop = spaceSubmitTop;
        this.tvPopStylesApply = tvPopStylesApply;
        this.tvPopStylesCancel = tvPopStylesCancel;
        this.tvPopStylesTip = tvPopStylesTip;
        this.tvPopStylesTitle = tvPopStylesTitle;
        this.tvStyleMore = tvStyleMore;
        this.tvStyleTitle = tvStyleTitle;
        this.tvSubmitBtn = tvSubmitBtn;
        this.tvSubmitTip = tvSubmitTip;
        this.tvUploadImageTip = tvUploadImageTip;
        this.viewLottieUploadImage = viewLottieUploadImage;
        this.viewPopStyleBg = viewPopStyleBg;
        this.viewPopStylesDrag = viewPopStylesDrag;
        this.viewPopStylesDragArea = viewPopStylesDragArea;
        this.viewPopStylesPanelBg = viewPopStylesPanelBg;
        this.viewSubmitBg = viewSubmitBg;
    }

    /**
     * Returns the same ConstraintLayout that bind received, cast once when the binding was built.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The layout root therefore gets no LayoutParams
     * generated from a parent, and the caller must place it, for example with setContentView.
     */
    @NonNull
    public static ActivityAiFaceDanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent is needed as the view to add the inflated root to.
     */
    @NonNull
    public static ActivityAiFaceDanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets LayoutInflater build LayoutParams that
        // match parent without adding the view. Attaching is then done explicitly below, so the
        // value returned here is always the layout root and can be handed to bind.
        View root = inflater.inflate(R.layout.activity_ai_face_dance, parent, false);
        // The root is added only after inflation has finished, and bind runs on it in either case.
        // Attaching or not does not change which views are found.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every required child under rootView and builds the binding from them. It can also be
     * called directly on a view tree that was inflated elsewhere, provided that tree holds all of
     * these ids.
     */
    @NonNull
    public static ActivityAiFaceDanceBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it still names the view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return. Control then
        // falls through to the throw below, which keeps one error path for all the lookups.
        missingId: {
            // Lookups run in this order, and the first missing id stops the search. For example,
            // if ad_close is present but bottommRightImage is absent, id is R.id.bottommRightImage
            // at the break, and only that name appears in the message.
            id = R.id.ad_close;
            ImageView adClose = ViewBindings.findChildViewById(rootView, id);
            if (adClose == null) {
                break missingId;
            }
            id = R.id.bottommRightImage;
            ImageView bottommRightImage = ViewBindings.findChildViewById(rootView, id);
            if (bottommRightImage == null) {
                break missingId;
            }
            id = R.id.bottommRightlottie;
            LottieAnimationView bottommRightlottie = ViewBindings.findChildViewById(rootView, id);
            if (bottommRightlottie == null) {
                break missingId;
            }
            id = R.id.cl_pop_styles;
            ConstraintLayout clPopStyles = ViewBindings.findChildViewById(rootView, id);
            if (clPopStyles == null) {
                break missingId;
            }
            id = R.id.cl_pop_styles_buttons;
            ConstraintLayout clPopStylesButtons = ViewBindings.findChildViewById(rootView, id);
            if (clPopStylesButtons == null) {
                break missingId;
            }
            id = R.id.flIntercept;
            FrameLayout flIntercept = ViewBindings.findChildViewById(rootView, id);
            if (flIntercept == null) {
                break missingId;
            }
            id = R.id.fmAdview;
            FrameLayout fmAdview = ViewBindings.findChildViewById(rootView, id);
            if (fmAdview == null) {
                break missingId;
            }
            id = R.id.ivInterceptBack;
            ImageView ivInterceptBack = ViewBindings.findChildViewById(rootView, id);
            if (ivInterceptBack == null) {
                break missingId;
            }
            id = R.id.iv_more_style_dot;
            ImageView ivMoreStyleDot = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreStyleDot == null) {
                break missingId;
            }
            id = R.id.iv_upload_image;
            ImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
            if (ivUploadImage == null) {
                break missingId;
            }
            // The included toolbar is looked up as a plain View because its type does not matter
            // here; it is only handed to the nested binding.
            id = R.id.layout_tool_bar;
            View layoutToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolBar == null) {
                break missingId;
            }
            // Built before the remaining lookups run. If a later child is missing, this nested
            // binding is thrown away along with the partial results.
            ToolbarLayoutAiGeneratorBinding binding_layoutToolBar = ToolbarLayoutAiGeneratorBinding.bind(layoutToolBar);
            id = R.id.rv_pop_styles;
            SmartRecyclerView rvPopStyles = ViewBindings.findChildViewById(rootView, id);
            if (rvPopStyles == null) {
                break missingId;
            }
            id = R.id.rv_styles;
            SmartRecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
            if (rvStyles == null) {
                break missingId;
            }
            id = R.id.space_btn_center;
            Space spaceBtnCenter = ViewBindings.findChildViewById(rootView, id);
            if (spaceBtnCenter == null) {
                break missingId;
            }
            id = R.id.space_pop_styles_top;
            Space spacePopStylesTop = ViewBindings.findChildViewById(rootView, id);
            if (spacePopStylesTop == null) {
                break missingId;
            }
            id = R.id.space_submit_top;
            Space spaceSubmitTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceSubmitTop == null) {
                break missingId;
            }
            id = R.id.tv_pop_styles_apply;
            FotorTextView tvPopStylesApply = ViewBindings.findChildViewById(rootView, id);
            if (tvPopStylesApply == null) {
                break missingId;
            }
            id = R.id.tv_pop_styles_cancel;
            TextView tvPopStylesCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvPopStylesCancel == null) {
                break missingId;
            }
            id = R.id.tv_pop_styles_tip;
            TextView tvPopStylesTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPopStylesTip == null) {
                break missingId;
            }
            id = R.id.tv_pop_styles_title;
            FotorTextView tvPopStylesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPopStylesTitle == null) {
                break missingId;
            }
            id = R.id.tv_style_more;
            TextView tvStyleMore = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleMore == null) {
                break missingId;
            }
            id = R.id.tv_style_title;
            FotorTextView tvStyleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleTitle == null) {
                break missingId;
            }
            id = R.id.tv_submit_btn;
            FotorTextView tvSubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitBtn == null) {
                break missingId;
            }
            id = R.id.tv_submit_tip;
            TextView tvSubmitTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitTip == null) {
                break missingId;
            }
            id = R.id.tv_upload_image_tip;
            FotorTextView tvUploadImageTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadImageTip == null) {
                break missingId;
            }
            id = R.id.view_lottie_upload_image;
            LottieAnimationView viewLottieUploadImage = ViewBindings.findChildViewById(rootView, id);
            if (viewLottieUploadImage == null) {
                break missingId;
            }
            id = R.id.view_pop_style_bg;
            View viewPopStyleBg = ViewBindings.findChildViewById(rootView, id);
            if (viewPopStyleBg == null) {
                break missingId;
            }
            id = R.id.view_pop_styles_drag;
            View viewPopStylesDrag = ViewBindings.findChildViewById(rootView, id);
            if (viewPopStylesDrag == null) {
                break missingId;
            }
            id = R.id.view_pop_styles_drag_area;
            View viewPopStylesDragArea = ViewBindings.findChildViewById(rootView, id);
            if (viewPopStylesDragArea == null) {
                break missingId;
            }
            id = R.id.view_pop_styles_panel_bg;
            View viewPopStylesPanelBg = ViewBindings.findChildViewById(rootView, id);
            if (viewPopStylesPanelBg == null) {
                break missingId;
            }
            id = R.id.view_submit_bg;
            View viewSubmitBg = ViewBindings.findChildViewById(rootView, id);
            if (viewSubmitBg == null) {
                break missingId;
            }
            // rootView is cast rather than checked, so a root that is not a ConstraintLayout fails
            // here with a ClassCastException, after all the lookups have succeeded.
            return new ActivityAiFaceDanceBinding((ConstraintLayout) rootView, adClose, bottommRightImage,
                    bottommRightlottie, clPopStyles, clPopStylesButtons, flIntercept, fmAdview, ivInterceptBack,
                    ivMoreStyleDot, ivUploadImage, binding_layoutToolBar, rvPopStyles, rvStyles, spaceBtnCenter,
                    spacePopStylesTop, spaceSubmitTop, tvPopStylesApply, tvPopStylesCancel, tvPopStylesTip,
                    tvPopStylesTitle, tvStyleMore, tvStyleTitle, tvSubmitBtn, tvSubmitTip, tvUploadImageTip,
                    viewLottieUploadImage, viewPopStyleBg, viewPopStylesDrag, viewPopStylesDragArea,
                    viewPopStylesPanelBg, viewSubmitBg);
        }
        // getResourceName turns the numeric id into its full resource name, giving a readable
        // message instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
