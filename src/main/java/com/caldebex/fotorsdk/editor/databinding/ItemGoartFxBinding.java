/*
 * Wraps the inflated item_goart_fx layout, a ConstraintLayout root holding ten child views, and
 * exposes each child as a final field so callers skip repeated lookups. Both inflate overloads go
 * through the three-argument form, which inflates without attaching and hands the root to bind.
 * bind looks up every child by ID in a fixed order, builds the instance only when all ten are
 * found, and otherwise throws. Each binding holds references only to the views of the one tree it
 * was built from.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.CircularProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemGoartFxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout itemGoartErrorMask;

    @NonNull
    public final RoundedImageView itemGoartFxCover;

    @NonNull
    public final TextView itemGoartFxName;

    @NonNull
    public final ImageView itemGoartFxProMask;

    @NonNull
    public final FrameLayout itemGoartFxProgress;

    @NonNull
    public final CircularProgressView itemGoartFxProgressView;

    @NonNull
    public final FrameLayout itemGoartSelectedMask;

    @NonNull
    public final ImageView itemGoartSelectedMaskIcon;

    /**
     * Typed as a plain View, unlike the other children, so only View methods are reachable on it
     * without a cast.
     */
    @NonNull
    public final View ivHasResult;

    @NonNull
    public final ImageView ivNew;

    private ItemGoartFxBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout itemGoartErrorMask, @NonNull RoundedImageView itemGoartFxCover,
            @NonNull TextView itemGoartFxName, @NonNull ImageView itemGoartFxProMask,
            @NonNull FrameLayout itemGoartFxProgress,
            @NonNull CircularProgressView itemGoartFxProgressView,
            @NonNull FrameLayout itemGoartSelectedMask,
            @NonNull ImageView itemGoartSelectedMaskIcon, @NonNull View ivHasResult,
            @NonNull ImageView ivNew) {
        // Only bind calls this private constructor, and only after every lookup has returned
        // non-null, which is what keeps the @NonNull fields non-null.
        this.rootView = rootView;
        this.itemGoartErrorMask = itemGoartErrorMask;
        this.itemGoartFxCover = itemGoartFxCover;
        this.itemGoartFxName = itemGoartFxName;
        this.itemGoartFxProMask = itemGoartFxProMask;
        this.itemGoartFxProgress = itemGoartFxProgress;
        this.itemGoartFxProgressView = itemGoartFxProgressView;
        this.itemGoartSelectedMask = itemGoartSelectedMask;
        this.itemGoartSelectedMaskIcon = itemGoartSelectedMaskIcon;
        this.ivHasResult = ivHasResult;
        this.ivNew = ivNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoartFxBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout attributes from the XML are not applied and the root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoartFxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attachToParent is true lets parent supply layout params for the
        // root while attachment happens separately, so the returned root is the item view rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_goart_fx, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoartFxBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of the labeled block past the return, with id still holding
        // the ID that failed. Lookups run in field order, so only the first missing view is
        // reported: a tree lacking both item_goart_fx_cover and ivNew fails on
        // item_goart_fx_cover.
        missingId: {
            id = R.id.item_goart_error_mask;
            FrameLayout itemGoartErrorMask = ViewBindings.findChildViewById(rootView, id);
            if (itemGoartErrorMask == null) {
                break missingId;
            }

            id = R.id.item_goart_fx_cover;
            RoundedImageView itemGoartFxCover = ViewBindings.findChildViewById(rootView, id);
            if (itemGoartFxCover == null) {
                break missingId;
            }

            id = R.id.item_goart_fx_name;
            TextView itemGoartFxName = ViewBindings.findChildViewById(rootView, id);
            if (itemGoartFxName == null) {
                break missingId;
            }

            id = R.id.item_goart_fx_pro_mask;
            ImageView itemGoartFxProMask = ViewBindings.findChildViewById(rootView, id);
            if (itemGoartFxProMask == null) {
                break missingId;
            }

            id = R.id.item_goart_fx_progress;
            FrameLayout itemGoartFxProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemGoartFxProgress == null) {
                break missingId;
            }

            id = R.id.item_goart_fx_progress_view;
            CircularProgressView itemGoartFxProgressView = ViewBindings.findChildViewById(rootView, id);
            if (itemGoartFxProgressView == null) {
                break missingId;
            }

            id = R.id.item_goart_selected_mask;
            FrameLayout itemGoartSelectedMask = ViewBindings.findChildViewById(rootView, id);
            if (itemGoartSelectedMask == null) {
                break missingId;
            }

            id = R.id.item_goart_selected_mask_icon;
            ImageView itemGoartSelectedMaskIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemGoartSelectedMaskIcon == null) {
                break missingId;
            }

            id = R.id.ivHasResult;
            View ivHasResult = ViewBindings.findChildViewById(rootView, id);
            if (ivHasResult == null) {
                break missingId;
            }

            id = R.id.ivNew;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // all ten children were found.
            return new ItemGoartFxBinding((ConstraintLayout) rootView, itemGoartErrorMask,
                    itemGoartFxCover, itemGoartFxName, itemGoartFxProMask, itemGoartFxProgress,
                    itemGoartFxProgressView, itemGoartSelectedMask, itemGoartSelectedMaskIcon,
                    ivHasResult, ivNew);
        }
        // getResourceName turns the numeric id back into its resource name for the message; it
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
