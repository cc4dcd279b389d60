/*
 * Gives typed, non-null access to the five child views of the activity_task_preview layout.
 * inflate builds the view tree and hands its root to bind; bind can also be called on a root
 * inflated elsewhere. Each child is looked up in order, and the first absent one aborts binding
 * with its resource name in the error.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityTaskPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundConstraintLayout clPreviewImage;

    /**
     * Typed as a plain View, so only View methods are available through this field.
     */
    @NonNull
    public final View ivPreviewBg;

    @NonNull
    public final ImageView ivPreviewClose;

    @NonNull
    public final ImageView ivPreviewCompare;

    @NonNull
    public final ImageView ivPreviewImage;

    /**
     * Only bind calls this constructor, after confirming every argument is non-null.
     */
    private ActivityTaskPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundConstraintLayout clPreviewImage, @NonNull View ivPreviewBg,
            @NonNull ImageView ivPreviewClose, @NonNull ImageView ivPreviewCompare,
            @NonNull ImageView ivPreviewImage) {
        this.rootView = rootView;
        this.clPreviewImage = clPreviewImage;
        this.ivPreviewBg = ivPreviewBg;
        this.ivPreviewClose = ivPreviewClose;
        this.ivPreviewCompare = ivPreviewCompare;
        this.ivPreviewImage = ivPreviewImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaskPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_task_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaskPreviewBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below jumps past the return, and id then names the view that was
        // not found.
        missingId: {
            id = R.id.clPreviewImage;
            // The found view is cast to RoundConstraintLayout; a child of another class with this
            // id throws ClassCastException instead of being reported as missing.
            RoundConstraintLayout clPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (clPreviewImage == null) {
                break missingId;
            }

            id = R.id.ivPreviewBg;
            View ivPreviewBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewBg == null) {
                break missingId;
            }

            id = R.id.ivPreviewClose;
            ImageView ivPreviewClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewClose == null) {
                break missingId;
            }

            id = R.id.ivPreviewCompare;
            ImageView ivPreviewCompare = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewCompare == null) {
                break missingId;
            }

            id = R.id.ivPreviewImage;
            ImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewImage == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so a layout whose root has another type
            // fails here.
            return new ActivityTaskPreviewBinding((ConstraintLayout) rootView, clPreviewImage,
                    ivPreviewBg, ivPreviewClose, ivPreviewCompare, ivPreviewImage);
        }
        // Example: with ivPreviewClose absent, id equals R.id.ivPreviewClose, and getResourceName
        // turns it into a name of the form package:id/ivPreviewClose for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
