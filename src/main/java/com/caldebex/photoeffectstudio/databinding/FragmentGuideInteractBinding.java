/*
 * Gives typed, final references to the thirteen required child views of the
 * fragment_guide_interact layout and to its ConstraintLayout root, so each id is resolved once
 * instead of on every use. Either inflate overload inflates the layout, optionally attaches it,
 * and passes the root to bind. bind looks the ids up in a fixed order and calls the private
 * constructor only after every lookup has succeeded. A missing view therefore never yields a
 * half-filled object: bind throws a NullPointerException naming the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

/**
 * All fields are final and set once by the constructor, so a binding points at the same view
 * objects for its whole life; pointing at other views needs a fresh call to bind or inflate.
 */
public final class FragmentGuideInteractBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundConstraintLayout clProTag;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LottieAnimationView lottieNextRipple;

    @NonNull
    public final RoundConstraintLayout lottieNextRippleWrapper;

    @NonNull
    public final LottieAnimationView lottieNextTap;

    @NonNull
    public final LottieAnimationView lottieStep1;

    @NonNull
    public final LottieAnimationView lottieStep2;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final FotorTextView tvNext;

    @NonNull
    public final FotorTextView tvNextStep;

    @NonNull
    public final FotorTextView tvProTag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Space viewTopAnchor;

    /**
     * Private, so bind is the only path that creates instances; the arguments are stored without
     * checks, relying on bind to have broken out on every null.
     */
    private FragmentGuideInteractBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundConstraintLayout clProTag, @NonNull FrameLayout flContainer,
            @NonNull LottieAnimationView lottieNextRipple,
            @NonNull RoundConstraintLayout lottieNextRippleWrapper,
            @NonNull LottieAnimationView lottieNextTap, @NonNull LottieAnimationView lottieStep1,
            @NonNull LottieAnimationView lottieStep2, @NonNull TextView tvDesc,
            @NonNull FotorTextView tvNext, @NonNull FotorTextView tvNextStep,
            @NonNull FotorTextView tvProTag, @NonNull TextView tvTitle,
            @NonNull Space viewTopAnchor) {
        this.rootView = rootView;
        this.clProTag = clProTag;
        this.flContainer = flContainer;
        this.lottieNextRipple = lottieNextRipple;
        this.lottieNextRippleWrapper = lottieNextRippleWrapper;
        this.lottieNextTap = lottieNextTap;
        this.lottieStep1 = lottieStep1;
        this.lottieStep2 = lottieStep2;
        this.tvDesc = tvDesc;
        this.tvNext = tvNext;
        this.tvNextStep = tvNextStep;
        this.tvProTag = tvProTag;
        this.tvTitle = tvTitle;
        this.viewTopAnchor = viewTopAnchor;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideInteractBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no layout params from a parent
        // and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideInteractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching, because LayoutInflater with attach
        // true returns the parent rather than the layout root, which bind needs; here the parent
        // only supplies layout params, and attachment happens below.
        View root = inflater.inflate(R.layout.fragment_guide_interact, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws a
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideInteractBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the error path, so the constructor runs only when all thirteen lookups
        // succeed.
        missingId: {
            id = R.id.cl_pro_tag;
            // findChildViewById returns a generic type inferred from this variable, so a view
            // found under the right id but of another class fails with ClassCastException on the
            // assignment instead of being treated as missing.
            RoundConstraintLayout clProTag = ViewBindings.findChildViewById(rootView, id);
            if (clProTag == null) {
                break missingId;
            }

            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.lottie_next_ripple;
            LottieAnimationView lottieNextRipple = ViewBindings.findChildViewById(rootView, id);
            if (lottieNextRipple == null) {
                break missingId;
            }

            id = R.id.lottie_next_ripple_wrapper;
            RoundConstraintLayout lottieNextRippleWrapper = ViewBindings.findChildViewById(rootView, id);
            if (lottieNextRippleWrapper == null) {
                break missingId;
            }

            id = R.id.lottie_next_tap;
            LottieAnimationView lottieNextTap = ViewBindings.findChildViewById(rootView, id);
            if (lottieNextTap == null) {
                break missingId;
            }

            id = R.id.lottieStep1;
            LottieAnimationView lottieStep1 = ViewBindings.findChildViewById(rootView, id);
            if (lottieStep1 == null) {
                break missingId;
            }

            id = R.id.lottieStep2;
            LottieAnimationView lottieStep2 = ViewBindings.findChildViewById(rootView, id);
            if (lottieStep2 == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_next;
            FotorTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvNextStep;
            FotorTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.tv_pro_tag;
            FotorTextView tvProTag = ViewBindings.findChildViewById(rootView, id);
            if (tvProTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_top_anchor;
            Space viewTopAnchor = ViewBindings.findChildViewById(rootView, id);
            if (viewTopAnchor == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of another type
            // throws ClassCastException here, after all lookups have passed.
            return new FragmentGuideInteractBinding((ConstraintLayout) rootView, clProTag,
                    flContainer, lottieNextRipple, lottieNextRippleWrapper, lottieNextTap,
                    lottieStep1, lottieStep2, tvDesc, tvNext, tvNextStep, tvProTag, tvTitle,
                    viewTopAnchor);
        }
        // Only the first missing id is reported because lookup stops at the first null: if tv_desc
        // is absent, the seven checks before it passed, id still holds R.id.tv_desc,
        // getResourceName gives a name of the form package:id/tv_desc, and later ids such as
        // tv_next are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
