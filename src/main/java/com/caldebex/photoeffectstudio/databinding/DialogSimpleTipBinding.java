/*
 * Provides final references to a dialog's TextView, ImageView, LottieAnimationView and two Space
 * views under a ConstraintLayout root. inflate builds the tree from the layout and passes it to
 * bind, which finds all five children by ID and constructs the object only when each lookup
 * succeeds. A missing child ends binding with a NullPointerException naming its resource.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

/**
 * A view Binding class for layout: R.layout.dialog_simple_tip
 */
public final class DialogSimpleTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final Space spaceTop;

    /**
     * Private; only bind calls it, after every lookup returned a view.
     */
    private DialogSimpleTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
            @NonNull ImageView ivIcon, @NonNull LottieAnimationView lottieAnim,
            @NonNull Space spaceBottom, @NonNull Space spaceTop) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.ivIcon = ivIcon;
        this.lottieAnim = lottieAnim;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSimpleTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSimpleTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the inflated root; attaching, if asked for,
        // happens next.
        View root = inflater.inflate(R.layout.dialog_simple_tip, parent, false);
        // parent has to be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSimpleTipBinding bind(@NonNull View rootView) {
        // Reassigned before each search so the error path knows which view was absent.
        int id;
        missingId: {
            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.lottieAnim;
            // The result is cast to LottieAnimationView, so another view class under lottieAnim
            // throws ClassCastException.
            LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnim == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            // Here and for spaceTop, the cast is to androidx.legacy.widget.Space, so an
            // android.widget.Space under these IDs fails with ClassCastException.
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            return new DialogSimpleTipBinding((ConstraintLayout) rootView, contentTv, ivIcon,
                    lottieAnim, spaceBottom, spaceTop);
        }
        // For example, if contentTv, iv_icon and lottieAnim are found but space_bottom is missing,
        // the message ends with space_bottom's resource name and space_top is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
