/*
 * Binds the fotor_feature_adjust_operation_brightness layout, a FrameLayout root with a single
 * CheckBox child, through the same inflate-then-bind path. bind makes one lookup and throws if the
 * CheckBox is absent, so a returned instance always holds both views.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureAdjustOperationBrightnessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox fotorAdjustBrightnessControl;

    private FotorFeatureAdjustOperationBrightnessBinding(@NonNull FrameLayout rootView,
            @NonNull CheckBox fotorAdjustBrightnessControl) {
        this.rootView = rootView;
        this.fotorAdjustBrightnessControl = fotorAdjustBrightnessControl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureAdjustOperationBrightnessBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureAdjustOperationBrightnessBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the FrameLayout root; the optional attach
        // step follows.
        View root = inflater.inflate(R.layout.fotor_feature_adjust_operation_brightness, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true, which then requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureAdjustOperationBrightnessBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break here always means fotor_adjust_brightness_control is missing.
        missingId: {
            id = R.id.fotor_adjust_brightness_control;
            CheckBox fotorAdjustBrightnessControl = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustBrightnessControl == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new FotorFeatureAdjustOperationBrightnessBinding((FrameLayout) rootView,
                    fotorAdjustBrightnessControl);
        }
        // Turns the ID into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
