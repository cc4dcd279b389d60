/*
 * Binds the fotor_feature_adjust_denoise_tools layout: a LinearLayout root holding two
 * FotorTextButton children, exposed as final fields. The inflate methods inflate the layout and
 * pass its root to bind. bind resolves both IDs and returns an instance only when both are found.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public final class FotorFeatureAdjustDenoiseToolsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FotorTextButton fotorDenoiseColorBtn;

    @NonNull
    public final FotorTextButton fotorDenoiseLuminanceBtn;

    private FotorFeatureAdjustDenoiseToolsBinding(@NonNull LinearLayout rootView,
            @NonNull FotorTextButton fotorDenoiseColorBtn,
            @NonNull FotorTextButton fotorDenoiseLuminanceBtn) {
        this.rootView = rootView;
        this.fotorDenoiseColorBtn = fotorDenoiseColorBtn;
        this.fotorDenoiseLuminanceBtn = fotorDenoiseLuminanceBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureAdjustDenoiseToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureAdjustDenoiseToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so the returned view is the layout
        // root; joining the parent happens separately below.
        View root = inflater.inflate(R.layout.fotor_feature_adjust_denoise_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureAdjustDenoiseToolsBinding bind(@NonNull View rootView) {
        int id;
        // fotor_denoise_color_btn is checked first, so when both buttons are missing, the
        // exception names that one.
        missingId: {
            id = R.id.fotor_denoise_color_btn;
            FotorTextButton fotorDenoiseColorBtn = ViewBindings.findChildViewById(rootView, id);
            if (fotorDenoiseColorBtn == null) {
                break missingId;
            }

            id = R.id.fotor_denoise_luminance_btn;
            FotorTextButton fotorDenoiseLuminanceBtn = ViewBindings.findChildViewById(rootView, id);
            if (fotorDenoiseLuminanceBtn == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so this layout's root element must be a
            // LinearLayout.
            return new FotorFeatureAdjustDenoiseToolsBinding((LinearLayout) rootView, fotorDenoiseColorBtn,
                    fotorDenoiseLuminanceBtn);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
