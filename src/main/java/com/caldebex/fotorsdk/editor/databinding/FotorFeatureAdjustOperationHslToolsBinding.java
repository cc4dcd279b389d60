/*
 * Binds the fotor_feature_adjust_operation_hsl_tools layout, a FrameLayout root with one HSLView
 * child, through the shared inflate-then-bind path. bind returns only when the HSLView is found
 * and otherwise throws with its resource name.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.hsl.HSLView;

public final class FotorFeatureAdjustOperationHslToolsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HSLView fotorFeatureHslView;

    private FotorFeatureAdjustOperationHslToolsBinding(@NonNull FrameLayout rootView,
            @NonNull HSLView fotorFeatureHslView) {
        this.rootView = rootView;
        this.fotorFeatureHslView = fotorFeatureHslView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureAdjustOperationHslToolsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureAdjustOperationHslToolsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent affects only the root's layout parameters, because attachToRoot is false.
        View root = inflater.inflate(R.layout.fotor_feature_adjust_operation_hsl_tools, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureAdjustOperationHslToolsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // As the only required child, fotor_feature_hsl_view is the ID reported when this
            // check fails.
            id = R.id.fotor_feature_hsl_view;
            HSLView fotorFeatureHslView = ViewBindings.findChildViewById(rootView, id);
            if (fotorFeatureHslView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new FotorFeatureAdjustOperationHslToolsBinding((FrameLayout) rootView,
                    fotorFeatureHslView);
        }
        // Maps the ID to its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
