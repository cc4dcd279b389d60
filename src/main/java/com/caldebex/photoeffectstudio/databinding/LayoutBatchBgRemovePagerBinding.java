/*
 * Binds the layout_batch_bg_remove_pager layout, rooted in a FrameLayout, to four typed fields:
 * two image views and two text views. Both inflate overloads lead into bind. bind resolves the
 * children in the order ivNext, ivPrevious, tvApplyToast, tvToast and only then calls the private
 * constructor, so an instance never exists with a field unset.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutBatchBgRemovePagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final TextView tvApplyToast;
    @NonNull
    public final TextView tvToast;

    /**
     * Reachable only through bind, which has checked every argument for null before this runs.
     */
    private LayoutBatchBgRemovePagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNext,
                                            @NonNull ImageView ivPrevious, @NonNull TextView tvApplyToast,
                                            @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.tvApplyToast = tvApplyToast;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBatchBgRemovePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBatchBgRemovePagerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_batch_bg_remove_pager, parent, false);
        // With attachToParent true, parent must be non-null. The view is added after inflation so
        // bind still receives the layout's own root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBatchBgRemovePagerBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the exception below can name the missing view.
        int id;
        missingId:
        {
            // Lookups stop at the first absent child. For example, with ivNext present and
            // ivPrevious absent, id is left at R.id.ivPrevious and the two text views are never
            // searched.
            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPrevious;
            ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.tvApplyToast;
            TextView tvApplyToast = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyToast == null) {
                break missingId;
            }

            id = R.id.tvToast;
            TextView tvToast = ViewBindings.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }

            // Casting throws ClassCastException if the layout root is not a FrameLayout, even when
            // all four children were found.
            return new LayoutBatchBgRemovePagerBinding((FrameLayout) rootView, ivNext, ivPrevious,
                    tvApplyToast, tvToast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
