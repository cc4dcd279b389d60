/*
 * Wraps the views of the activity_ai_img_generator_crop layout in one object with typed fields: a
 * blur view, a crop view, its frame container, three image views and the root LinearLayout. A
 * caller either inflates the layout through inflate, which hands the new root to bind, or calls
 * bind on a root it already has. bind looks up every child by id and throws as soon as one is
 * absent, so a returned binding never holds a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.widget.FotorCropView;
import com.caldebex.photoeffectstudio.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds typed references to the views of one inflated crop layout; instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityAiImgGeneratorCropBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same LinearLayout here and to the public rootView
     * field, so both name one object.
     */
    @NonNull
    private final LinearLayout rootView_;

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
    public final LinearLayout rootView;

    /**
     * Stores the views exactly as bind found them and does no lookups or checks of its own.
     */
    private ActivityAiImgGeneratorCropBinding(@NonNull LinearLayout rootView_,
            @NonNull BlurView blurView, @NonNull FotorCropView cropView,
            @NonNull FrameLayout frCropContainer, @NonNull ImageView ivCropApply,
            @NonNull ImageView ivCropCancel, @NonNull ImageView ivCropPreview,
            @NonNull LinearLayout rootView) {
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
    public LinearLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must put getRoot() into a
     * hierarchy itself, for example through setContentView.
     */
    @NonNull
    public static ActivityAiImgGeneratorCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiImgGeneratorCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so inflation never attaches here, while a non-null parent
        // still supplies the root's layout params; attaching happens below through addView. When
        // attachToParent is true, parent must be non-null or the addView call throws.
        View root = inflater.inflate(R.layout.activity_ai_img_generator_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiImgGeneratorCropBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // was not found; lookups run in field order and stop at the first miss.
        missingId: {
            id = R.id.blur_view;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.crop_view;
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

            id = R.id.iv_crop_preview;
            ImageView ivCropPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivCropPreview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, before
            // any binding is built.
            LinearLayout rootView_ = (LinearLayout) rootView;

            return new ActivityAiImgGeneratorCropBinding((LinearLayout) rootView, blurView,
                    cropView, frCropContainer, ivCropApply, ivCropCancel, ivCropPreview, rootView_);
        }
        // Reached only through a break, and it turns the missing id into its resource name for the
        // message; for example, a layout without crop_view reports the full resource name of that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
