/*
 * Binds the art_ai_background_canvas layout, rooted at a LinearLayoutCompat, including two nested
 * layouts. bind looks up each view by id in declaration order. For layoutUnlockTips and ll_credits
 * it finds the container view and builds a LayoutUnlockTipsBinding or LayoutCreditsWidgetBinding
 * from it, so those fields hold bindings rather than views. The constructor runs only after every
 * lookup and nested bind has succeeded. The first absent view ends binding with a
 * NullPointerException naming it.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundCanvasView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class ArtAiBackgroundCanvasBinding implements ViewBinding {
    /**
     * Typed by the cast in bind; a root of another class fails there with ClassCastException.
     */
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AiBackgroundCanvasView artAiBackgroundCanvasView;

    @NonNull
    public final ImageView ivBackgroundCollect;

    @NonNull
    public final AppCompatImageView ivRatio;

    @NonNull
    public final AppCompatImageView ivRatioArrow;

    /**
     * A nested binding built over the view with id layoutUnlockTips, not that view itself.
     */
    @NonNull
    public final LayoutUnlockTipsBinding layoutUnlockTips;

    /**
     * A nested binding built over the view with id ll_credits, not that view itself.
     */
    @NonNull
    public final LayoutCreditsWidgetBinding llCredits;

    @NonNull
    public final LinearLayout llRatio;

    @NonNull
    public final View tipsAnchorPoint;

    @NonNull
    public final FotorTextView tvRatio;

    /**
     * Takes the two nested bindings already built by bind, so constructing an instance never
     * triggers further lookups.
     */
    private ArtAiBackgroundCanvasBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AiBackgroundCanvasView artAiBackgroundCanvasView,
            @NonNull ImageView ivBackgroundCollect, @NonNull AppCompatImageView ivRatio,
            @NonNull AppCompatImageView ivRatioArrow,
            @NonNull LayoutUnlockTipsBinding layoutUnlockTips,
            @NonNull LayoutCreditsWidgetBinding llCredits, @NonNull LinearLayout llRatio,
            @NonNull View tipsAnchorPoint, @NonNull FotorTextView tvRatio) {
        this.rootView = rootView;
        this.artAiBackgroundCanvasView = artAiBackgroundCanvasView;
        this.ivBackgroundCollect = ivBackgroundCollect;
        this.ivRatio = ivRatio;
        this.ivRatioArrow = ivRatioArrow;
        this.layoutUnlockTips = layoutUnlockTips;
        this.llCredits = llCredits;
        this.llRatio = llRatio;
        this.tipsAnchorPoint = tipsAnchorPoint;
        this.tvRatio = tvRatio;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtAiBackgroundCanvasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtAiBackgroundCanvasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Built with parent for its layout params but not attached, so bind receives the layout
        // root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.art_ai_background_canvas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtAiBackgroundCanvasBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Any failed lookup breaks out here with id naming the view that was missing.
        missingId: {
            id = R.id.art_ai_background_canvas_view;
            AiBackgroundCanvasView artAiBackgroundCanvasView = ViewBindings.findChildViewById(rootView, id);
            if (artAiBackgroundCanvasView == null) {
                break missingId;
            }

            id = R.id.ivBackgroundCollect;
            ImageView ivBackgroundCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundCollect == null) {
                break missingId;
            }

            id = R.id.iv_ratio;
            AppCompatImageView ivRatio = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio == null) {
                break missingId;
            }

            id = R.id.iv_ratio_arrow;
            AppCompatImageView ivRatioArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRatioArrow == null) {
                break missingId;
            }

            id = R.id.layoutUnlockTips;
            // Looked up as a plain View because only its presence is checked here; its contents go
            // to the nested bind.
            View layoutUnlockTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutUnlockTips == null) {
                break missingId;
            }
            // The nested bind runs at once, before ll_credits is looked up. Any exception it
            // throws passes straight out of this method and skips the missingId handling below.
            LayoutUnlockTipsBinding binding_layoutUnlockTips = LayoutUnlockTipsBinding.bind(layoutUnlockTips);

            id = R.id.ll_credits;
            View llCredits = ViewBindings.findChildViewById(rootView, id);
            if (llCredits == null) {
                break missingId;
            }
            // Same pattern: the nested binding is created before the remaining lookups run.
            LayoutCreditsWidgetBinding binding_llCredits = LayoutCreditsWidgetBinding.bind(llCredits);

            id = R.id.ll_ratio;
            LinearLayout llRatio = ViewBindings.findChildViewById(rootView, id);
            if (llRatio == null) {
                break missingId;
            }

            id = R.id.tips_anchor_point;
            View tipsAnchorPoint = ViewBindings.findChildViewById(rootView, id);
            if (tipsAnchorPoint == null) {
                break missingId;
            }

            id = R.id.tv_ratio;
            FotorTextView tvRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio == null) {
                break missingId;
            }

            // Both nested bindings are passed in place of their container views, and the cast
            // needs the root to be a LinearLayoutCompat.
            return new ArtAiBackgroundCanvasBinding((LinearLayoutCompat) rootView,
                    artAiBackgroundCanvasView, ivBackgroundCollect, ivRatio, ivRatioArrow,
                    binding_layoutUnlockTips, binding_llCredits, llRatio, tipsAnchorPoint, tvRatio);
        }
        // id is the last value assigned before the break, which is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
