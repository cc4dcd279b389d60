/*
 * Binds the fotor_feature_adjust_operation_defogging layout, a LinearLayout root holding a
 * GradientSeekBar, a SwitchCompat and a FotorTextView, exposed as final fields. A caller inflates
 * through either inflate method, which forwards the new root to bind, or calls bind on a view
 * already in the hierarchy. bind checks the seek bar, then the switch, then the title, and either
 * builds the object with all three or throws a NullPointerException naming the first ID not found.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public final class FotorFeatureAdjustOperationDefoggingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GradientSeekBar fotorFeatureAdjustDefoggingSeek;

    @NonNull
    public final SwitchCompat fotorFeatureAdjustDefoggingSwitch;

    @NonNull
    public final FotorTextView fotorFeatureAdjustDefoggingTitle;

    private FotorFeatureAdjustOperationDefoggingBinding(@NonNull LinearLayout rootView,
            @NonNull GradientSeekBar fotorFeatureAdjustDefoggingSeek,
            @NonNull SwitchCompat fotorFeatureAdjustDefoggingSwitch,
            @NonNull FotorTextView fotorFeatureAdjustDefoggingTitle) {
        this.rootView = rootView;
        this.fotorFeatureAdjustDefoggingSeek = fotorFeatureAdjustDefoggingSeek;
        this.fotorFeatureAdjustDefoggingSwitch = fotorFeatureAdjustDefoggingSwitch;
        this.fotorFeatureAdjustDefoggingTitle = fotorFeatureAdjustDefoggingTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureAdjustOperationDefoggingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds getRoot() to a container later if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureAdjustOperationDefoggingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the LinearLayout root even when a parent
        // is supplied. The parent only supplies matching layout parameters.
        View root = inflater.inflate(R.layout.fotor_feature_adjust_operation_defogging, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureAdjustOperationDefoggingBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress. If the switch is missing, the seek-bar
        // check passes and the block exits with id equal to
        // R.id.fotor_feature_adjust_defogging_switch.
        missingId: {
            id = R.id.fotor_feature_adjust_defogging_seek;
            GradientSeekBar fotorFeatureAdjustDefoggingSeek = ViewBindings.findChildViewById(rootView, id);
            if (fotorFeatureAdjustDefoggingSeek == null) {
                break missingId;
            }

            id = R.id.fotor_feature_adjust_defogging_switch;
            SwitchCompat fotorFeatureAdjustDefoggingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fotorFeatureAdjustDefoggingSwitch == null) {
                break missingId;
            }

            id = R.id.fotor_feature_adjust_defogging_title;
            FotorTextView fotorFeatureAdjustDefoggingTitle = ViewBindings.findChildViewById(rootView, id);
            if (fotorFeatureAdjustDefoggingTitle == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the layout root to be one; otherwise
            // ClassCastException is thrown here.
            return new FotorFeatureAdjustOperationDefoggingBinding((LinearLayout) rootView,
                    fotorFeatureAdjustDefoggingSeek, fotorFeatureAdjustDefoggingSwitch,
                    fotorFeatureAdjustDefoggingTitle);
        }
        // The resource name, not the integer, goes into the exception text, so a missing view is
        // easy to identify.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
