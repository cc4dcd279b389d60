/*
 * Binds the required child views of the preview layout to typed fields. Here inflate adds the
 * layout's contents directly into the given parent and then binds that parent, so the parent
 * itself becomes the binding's root. bind looks up the children one by one and stops at the first
 * absent ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>The ViewBinding implementation for "layout_task_preview.xml".</p>
 */
public final class LayoutTaskPreviewBinding implements ViewBinding {
    /**
     * Typed as a plain View rather than a specific container, because bind stores whatever view it
     * is given without casting it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View ivPreviewBg;

    @NonNull
    public final ImageView ivPreviewClose;

    @NonNull
    public final ImageView ivPreviewCompare;

    @NonNull
    public final RoundedImageView ivPreviewImage;

    private LayoutTaskPreviewBinding(@NonNull final View rootView, @NonNull final View ivPreviewBg,
            @NonNull final ImageView ivPreviewClose, @NonNull final ImageView ivPreviewCompare,
            @NonNull final RoundedImageView ivPreviewImage) {
        this.rootView = rootView;
        this.ivPreviewBg = ivPreviewBg;
        this.ivPreviewClose = ivPreviewClose;
        this.ivPreviewCompare = ivPreviewCompare;
        this.ivPreviewImage = ivPreviewImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTaskPreviewBinding bind(@NonNull final View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // The labeled block can only be left early by a break, which sets id first, so id is
        // definitely assigned when the exception is built. A complete lookup returns from inside
        // the block instead.
        missingId: {
            final View ivPreviewBg = ViewBindings.findChildViewById(rootView, R.id.ivPreviewBg);
            if (ivPreviewBg == null) {
                id = R.id.ivPreviewBg;
                break missingId;
            }

            final ImageView ivPreviewClose = ViewBindings.findChildViewById(rootView, R.id.ivPreviewClose);
            if (ivPreviewClose == null) {
                id = R.id.ivPreviewClose;
                break missingId;
            }

            final ImageView ivPreviewCompare = ViewBindings.findChildViewById(rootView, R.id.ivPreviewCompare);
            if (ivPreviewCompare == null) {
                id = R.id.ivPreviewCompare;
                break missingId;
            }

            final RoundedImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, R.id.ivPreviewImage);
            if (ivPreviewImage == null) {
                id = R.id.ivPreviewImage;
                break missingId;
            }

            return new LayoutTaskPreviewBinding(rootView, ivPreviewBg, ivPreviewClose, ivPreviewCompare, ivPreviewImage);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutTaskPreviewBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so bind(parent) can then find them as its children.
        inflater.inflate(R.layout.layout_task_preview, parent);
        return bind(parent);
    }
}
