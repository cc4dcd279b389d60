/*
 * Binds the fotor_feature_adjust_operation_panel layout: a LinearLayout root holding a
 * LinearLayout and a HorizontalScrollView, exposed as final fields. The inflate methods inflate
 * the layout and hand its root to bind. bind looks up the container first, then the scroll view,
 * and throws on the first one missing, so a returned binding never has a null field.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureAdjustOperationPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fotorAdjustPanContainer;

    @NonNull
    public final HorizontalScrollView fotorAdjustScrollView;

    private FotorFeatureAdjustOperationPanelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fotorAdjustPanContainer,
            @NonNull HorizontalScrollView fotorAdjustScrollView) {
        this.rootView = rootView;
        this.fotorAdjustPanContainer = fotorAdjustPanContainer;
        this.fotorAdjustScrollView = fotorAdjustScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureAdjustOperationPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureAdjustOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the LinearLayout root that bind casts.
        // The parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.fotor_feature_adjust_operation_panel, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureAdjustOperationPanelBinding bind(@NonNull View rootView) {
        int id;
        // If both views are missing, the container is reported, because it is checked first; id
        // keeps the failing ID for the message below.
        missingId: {
            id = R.id.fotor_adjust_pan_container;
            LinearLayout fotorAdjustPanContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustPanContainer == null) {
                break missingId;
            }

            id = R.id.fotor_adjust_scroll_view;
            HorizontalScrollView fotorAdjustScrollView = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustScrollView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's root element must be a
            // LinearLayout.
            return new FotorFeatureAdjustOperationPanelBinding((LinearLayout) rootView,
                    fotorAdjustPanContainer, fotorAdjustScrollView);
        }
        // Builds the readable resource name of the missing ID for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
