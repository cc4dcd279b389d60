/*
 * Binds the large_preview_activity layout to typed fields: a root FrameLayout holding a Lottie
 * loading animation and an ImageView. Both inflate overloads inflate without attaching and then
 * call bind. bind resolves the two children by id and throws a NullPointerException naming the
 * first absent one.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class LargePreviewActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView loadingView;

    @NonNull
    public final ImageView preImageView;

    @NonNull
    public final FrameLayout previewContent;

    private LargePreviewActivityBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView loadingView, @NonNull ImageView preImageView,
            @NonNull FrameLayout previewContent) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.preImageView = preImageView;
        this.previewContent = previewContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
        // XML layout attributes are not applied and the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.large_preview_activity, parent, false);
        // Attaching needs a non-null parent; with attachToParent true and parent null, addView
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargePreviewActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_view;
            LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pre_image_view;
            ImageView preImageView = ViewBindings.findChildViewById(rootView, id);
            if (preImageView == null) {
                break missingId;
            }

            // previewContent is not looked up but is taken as the root itself, so previewContent
            // and getRoot() return the same FrameLayout. The cast throws ClassCastException if
            // bind is given a view of another type.
            FrameLayout previewContent = (FrameLayout) rootView;

            return new LargePreviewActivityBinding((FrameLayout) rootView, loadingView, preImageView, previewContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
