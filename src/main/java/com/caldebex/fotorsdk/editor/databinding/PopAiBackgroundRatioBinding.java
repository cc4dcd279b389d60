/*
 * Binds the AI background ratio popup, which holds three ratio options, each made of a
 * LinearLayoutCompat container, an image view and a text view sharing a numeric suffix. inflate
 * loads the layout and passes the root to bind. bind finds the nine children (images first, then
 * containers, then labels) and returns a holder only if every one exists, otherwise throwing with
 * the name of the first missing id. The three options are kept as separate fields rather than an
 * array, so code handling them by index must map each index to its own field.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class PopAiBackgroundRatioBinding implements ViewBinding {
    /**
     * Top-level FrameLayout of the popup, returned by getRoot.
     */
    private final FrameLayout rootView;

    public final AppCompatImageView ivRatio1;

    public final AppCompatImageView ivRatio2;

    public final AppCompatImageView ivRatio3;

    public final LinearLayoutCompat llRatio1;

    public final LinearLayoutCompat llRatio2;

    public final LinearLayoutCompat llRatio3;

    public final FotorTextView tvRatio1;

    public final FotorTextView tvRatio2;

    public final FotorTextView tvRatio3;

    /**
     * Private, so instances come only from bind and every field is non-null.
     */
    private PopAiBackgroundRatioBinding(FrameLayout rootView, AppCompatImageView ivRatio1,
            AppCompatImageView ivRatio2, AppCompatImageView ivRatio3, LinearLayoutCompat llRatio1,
            LinearLayoutCompat llRatio2, LinearLayoutCompat llRatio3, FotorTextView tvRatio1,
            FotorTextView tvRatio2, FotorTextView tvRatio3) {
        this.rootView = rootView;
        this.ivRatio1 = ivRatio1;
        this.ivRatio2 = ivRatio2;
        this.ivRatio3 = ivRatio3;
        this.llRatio1 = llRatio1;
        this.llRatio2 = llRatio2;
        this.llRatio3 = llRatio3;
        this.tvRatio1 = tvRatio1;
        this.tvRatio2 = tvRatio2;
        this.tvRatio3 = tvRatio3;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PopAiBackgroundRatioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopAiBackgroundRatioBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded here; when it is true, the root is added to parent by
        // hand below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.pop_ai_background_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopAiBackgroundRatioBinding bind(View rootView) {
        int id;
        // A break out of this block means a lookup returned null; id keeps the id of that lookup,
        // e.g. R.id.iv_ratio_3 if only the first two images were found.
        missingId: {
            id = R.id.iv_ratio_1;
            AppCompatImageView ivRatio1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio1 == null) {
                break missingId;
            }

            id = R.id.iv_ratio_2;
            AppCompatImageView ivRatio2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio2 == null) {
                break missingId;
            }

            id = R.id.iv_ratio_3;
            AppCompatImageView ivRatio3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio3 == null) {
                break missingId;
            }

            // The containers are looked up after all three images, so a missing image is reported
            // before any missing container.
            id = R.id.ll_ratio_1;
            LinearLayoutCompat llRatio1 = ViewBindings.findChildViewById(rootView, id);
            if (llRatio1 == null) {
                break missingId;
            }

            id = R.id.ll_ratio_2;
            LinearLayoutCompat llRatio2 = ViewBindings.findChildViewById(rootView, id);
            if (llRatio2 == null) {
                break missingId;
            }

            id = R.id.ll_ratio_3;
            LinearLayoutCompat llRatio3 = ViewBindings.findChildViewById(rootView, id);
            if (llRatio3 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_1;
            FotorTextView tvRatio1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio1 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_2;
            FotorTextView tvRatio2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio2 == null) {
                break missingId;
            }

            id = R.id.tv_ratio_3;
            FotorTextView tvRatio3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio3 == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view is not a FrameLayout.
            return new PopAiBackgroundRatioBinding((FrameLayout) rootView, ivRatio1, ivRatio2, ivRatio3,
                    llRatio1, llRatio2, llRatio3, tvRatio1, tvRatio2, tvRatio3);
        }
        // Builds the exception text from the resource name of id, which is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
