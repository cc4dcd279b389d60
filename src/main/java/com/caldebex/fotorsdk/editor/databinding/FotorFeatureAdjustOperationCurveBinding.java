/*
 * Binds the fotor_feature_adjust_operation_curve layout: a LinearLayout root, four LinearLayout
 * children and four FotorTextView children. The inflate methods create the view tree and pass its
 * root to bind. bind resolves all eight IDs in a fixed order: the four LinearLayouts (blue, green,
 * red, rgb), then the four text views (b, g, r, rgb). The fields are final and set once in the
 * private constructor, so they cannot be rebound later; a different root needs a new instance from
 * bind.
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
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureAdjustOperationCurveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fotorAdjustCurveBlue;

    @NonNull
    public final LinearLayout fotorAdjustCurveGreen;

    @NonNull
    public final LinearLayout fotorAdjustCurveRed;

    @NonNull
    public final LinearLayout fotorAdjustCurveRgb;

    @NonNull
    public final FotorTextView fotorBText;

    @NonNull
    public final FotorTextView fotorGText;

    @NonNull
    public final FotorTextView fotorRText;

    @NonNull
    public final FotorTextView fotorRgbText;

    private FotorFeatureAdjustOperationCurveBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fotorAdjustCurveBlue, @NonNull LinearLayout fotorAdjustCurveGreen,
            @NonNull LinearLayout fotorAdjustCurveRed, @NonNull LinearLayout fotorAdjustCurveRgb,
            @NonNull FotorTextView fotorBText, @NonNull FotorTextView fotorGText,
            @NonNull FotorTextView fotorRText, @NonNull FotorTextView fotorRgbText) {
        this.rootView = rootView;
        this.fotorAdjustCurveBlue = fotorAdjustCurveBlue;
        this.fotorAdjustCurveGreen = fotorAdjustCurveGreen;
        this.fotorAdjustCurveRed = fotorAdjustCurveRed;
        this.fotorAdjustCurveRgb = fotorAdjustCurveRgb;
        this.fotorBText = fotorBText;
        this.fotorGText = fotorGText;
        this.fotorRText = fotorRText;
        this.fotorRgbText = fotorRgbText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureAdjustOperationCurveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureAdjustOperationCurveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, shapes the root's layout parameters only. Passing false keeps
        // the returned view as the layout root that bind expects.
        View root = inflater.inflate(R.layout.fotor_feature_adjust_operation_curve, parent, false);
        if (attachToParent) {
            // Attaching is separate from inflating, and it needs a non-null parent whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureAdjustOperationCurveBinding bind(@NonNull View rootView) {
        int id;
        // The eight checks run in sequence, and the first null ends the block with id set to that
        // lookup. For example, a layout lacking only fotor_g_text passes five checks and reports
        // R.id.fotor_g_text; if fotor_adjust_curve_red were also missing, red would be reported
        // instead, because it is checked earlier.
        missingId: {
            id = R.id.fotor_adjust_curve_blue;
            LinearLayout fotorAdjustCurveBlue = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustCurveBlue == null) {
                break missingId;
            }

            id = R.id.fotor_adjust_curve_green;
            LinearLayout fotorAdjustCurveGreen = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustCurveGreen == null) {
                break missingId;
            }

            id = R.id.fotor_adjust_curve_red;
            LinearLayout fotorAdjustCurveRed = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustCurveRed == null) {
                break missingId;
            }

            id = R.id.fotor_adjust_curve_rgb;
            LinearLayout fotorAdjustCurveRgb = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustCurveRgb == null) {
                break missingId;
            }

            // From here the lookups switch from the four containers to the four FotorTextView
            // fields, in the order b, g, r, rgb.
            id = R.id.fotor_b_text;
            FotorTextView fotorBText = ViewBindings.findChildViewById(rootView, id);
            if (fotorBText == null) {
                break missingId;
            }

            id = R.id.fotor_g_text;
            FotorTextView fotorGText = ViewBindings.findChildViewById(rootView, id);
            if (fotorGText == null) {
                break missingId;
            }

            id = R.id.fotor_r_text;
            FotorTextView fotorRText = ViewBindings.findChildViewById(rootView, id);
            if (fotorRText == null) {
                break missingId;
            }

            id = R.id.fotor_rgb_text;
            FotorTextView fotorRgbText = ViewBindings.findChildViewById(rootView, id);
            if (fotorRgbText == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order; reordering two views of the
            // same type would still compile but swap their fields.
            return new FotorFeatureAdjustOperationCurveBinding((LinearLayout) rootView, fotorAdjustCurveBlue,
                    fotorAdjustCurveGreen, fotorAdjustCurveRed, fotorAdjustCurveRgb, fotorBText, fotorGText,
                    fotorRText, fotorRgbText);
        }
        // Only the first missing ID is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
