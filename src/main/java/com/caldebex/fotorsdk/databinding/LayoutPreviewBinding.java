/*
 * Binds the views of layout_preview, which are inflated straight into a caller-supplied ViewGroup,
 * to typed fields. Only a two-argument inflate exists: it inflates the layout into the parent and
 * then binds the parent itself, so getRoot() returns that parent. bind looks up a background View,
 * a Lottie loading view and an AutoFitImageView among the root's descendants and throws a
 * NullPointerException naming the first one missing.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public final class LayoutPreviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final LottieAnimationView loadingView;

    @NonNull
    public final AutoFitImageView scalableImageView;

    private LayoutPreviewBinding(@NonNull View rootView, @NonNull View backgroundView,
            @NonNull LottieAnimationView loadingView,
            @NonNull AutoFitImageView scalableImageView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.loadingView = loadingView;
        this.scalableImageView = scalableImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout is attached to it during inflation and it becomes
        // the binding's root. A null parent fails here with a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the views land in parent, and parent is
        // what bind searches.
        inflater.inflate(R.layout.layout_preview, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.scalable_image_view;
            AutoFitImageView scalableImageView = ViewBindings.findChildViewById(rootView, id);
            if (scalableImageView == null) {
                break missingId;
            }

            // rootView is stored uncast as a plain View, so any view containing the three ids can
            // be bound.
            return new LayoutPreviewBinding(rootView, backgroundView, loadingView,
                    scalableImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
