/*
 * Wraps the views of the activity_ai_sketch_crop layout in one object with typed fields: a blur
 * view, a crop view, its frame container, three image views and the root RelativeLayout. A caller
 * either inflates the layout through inflate, which hands the new root to bind, or calls bind on
 * an existing root. bind looks up each child by id and throws on the first one that is absent, so
 * a returned binding has no null fields.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.widget.FotorCropView;
import com.caldebex.photoeffectstudio.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds typed references to the views of one inflated sketch crop layout; only bind creates
 * instances, because the constructor is private.
 */
public final class ActivityAiSketchCropBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same RelativeLayout here and to the public rootView
     * field, so both refer to one object.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final FotorCropView cropView;

    @NonNull
    public final FrameLayout frCropContainer;

    @NonNull
    public final ImageView ivCropApply;

    @NonNull
    public final ImageView ivCropCancel;

    @NonNull
    public final ImageView ivCropPreview;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Keeps the views as bind found them, without further checks.
     */
    private ActivityAiSketchCropBinding(@NonNull RelativeLayout rootView_,
            @NonNull BlurView blurView, @NonNull FotorCropView cropView,
            @NonNull FrameLayout frCropContainer, @NonNull ImageView ivCropApply,
            @NonNull ImageView ivCropCancel, @NonNull ImageView ivCropPreview,
            @NonNull RelativeLayout rootView) {
        this.rootView_ = rootView_;
        this.blurView = blurView;
        this.cropView = cropView;
        this.frCropContainer = frCropContainer;
        this.ivCropApply = ivCropApply;
        this.ivCropCancel = ivCropCancel;
        this.ivCropPreview = ivCropPreview;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates without a parent, so the caller is responsible for adding getRoot() to a window or
     * view group.
     */
    @NonNull
    public static ActivityAiSketchCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiSketchCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, while a non-null parent still supplies the root's layout
        // params; attaching happens below through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ai_sketch_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiSketchCropBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup records its id first, so a break leaves id naming the absent view; the
        // lookups stop at the first miss.
        missingId: {
            id = R.id.blur_view;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            // Unlike the other ids in this method, this id and the preview id are written in camel
            // case, so the layout must declare them exactly in that form.
            id = R.id.cropView;
            FotorCropView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }

            id = R.id.fr_crop_container;
            FrameLayout frCropContainer = ViewBindings.findChildViewById(rootView, id);
            if (frCropContainer == null) {
                break missingId;
            }

            id = R.id.iv_crop_apply;
            ImageView ivCropApply = ViewBindings.findChildViewById(rootView, id);
            if (ivCropApply == null) {
                break missingId;
            }

            id = R.id.iv_crop_cancel;
            ImageView ivCropCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCropCancel == null) {
                break missingId;
            }

            id = R.id.ivCropPreview;
            ImageView ivCropPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivCropPreview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            return new ActivityAiSketchCropBinding((RelativeLayout) rootView, blurView, cropView,
                    frCropContainer, ivCropApply, ivCropCancel, ivCropPreview, rootView_);
        }
        // Reached only through a break, and it reports the resource name of the first missing id;
        // for example, a layout lacking iv_crop_apply fails with that id's full resource name in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
