/*
 * Binds the fotor_feature_adjust_float_layout layout, whose root is a RelativeLayout, to four
 * typed child fields: a TextView, a DynamicHeightSwitcher, a LinearLayout and a FrameLayout.
 * Callers either inflate through the inflate methods, which hand the new root to bind, or call
 * bind on an existing view. bind checks the IDs in declaration order and either returns a complete
 * instance or throws a NullPointerException that names the first missing ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;

public final class FotorFeatureAdjustFloatLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView fffTest;

    @NonNull
    public final DynamicHeightSwitcher fotorAdjustToolsContainer;

    @NonNull
    public final LinearLayout fotorAdjustToolsTop;

    @NonNull
    public final FrameLayout fotorCurveLayout;

    private FotorFeatureAdjustFloatLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView fffTest, @NonNull DynamicHeightSwitcher fotorAdjustToolsContainer,
            @NonNull LinearLayout fotorAdjustToolsTop, @NonNull FrameLayout fotorCurveLayout) {
        this.rootView = rootView;
        this.fffTest = fffTest;
        this.fotorAdjustToolsContainer = fotorAdjustToolsContainer;
        this.fotorAdjustToolsTop = fotorAdjustToolsTop;
        this.fotorCurveLayout = fotorCurveLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureAdjustFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not shaped by any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureAdjustFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, because attachToRoot is false. If it
        // were true, inflate would return the parent rather than the RelativeLayout root, and bind
        // would search the wrong view.
        View root = inflater.inflate(R.layout.fotor_feature_adjust_float_layout, parent, false);
        // When this is true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureAdjustFloatLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so the code after this block can report which view was
        // absent. If fotor_adjust_tools_top is missing, the first two checks pass and id is left
        // as R.id.fotor_adjust_tools_top.
        missingId: {
            id = R.id.fff_test;
            TextView fffTest = ViewBindings.findChildViewById(rootView, id);
            if (fffTest == null) {
                break missingId;
            }

            id = R.id.fotor_adjust_tools_container;
            DynamicHeightSwitcher fotorAdjustToolsContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustToolsContainer == null) {
                break missingId;
            }

            id = R.id.fotor_adjust_tools_top;
            LinearLayout fotorAdjustToolsTop = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustToolsTop == null) {
                break missingId;
            }

            id = R.id.fotor_curve_layout;
            FrameLayout fotorCurveLayout = ViewBindings.findChildViewById(rootView, id);
            if (fotorCurveLayout == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a layout with a different root type throws
            // ClassCastException here.
            return new FotorFeatureAdjustFloatLayoutBinding((RelativeLayout) rootView, fffTest,
                    fotorAdjustToolsContainer, fotorAdjustToolsTop, fotorCurveLayout);
        }
        // Turns the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
