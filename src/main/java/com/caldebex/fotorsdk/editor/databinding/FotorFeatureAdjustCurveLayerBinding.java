/*
 * Wraps the fotor_feature_adjust_curve_layer layout so callers get its root LinearLayout and four
 * child views as typed final fields instead of looking each one up. Both inflate methods end in
 * bind, and bind can also be given a view that is already inflated. bind looks up the four IDs in
 * a fixed order and throws at the first one it cannot find, so every field of a returned instance
 * is non-null.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.curve.FotorCurveView;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public final class FotorFeatureAdjustCurveLayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FotorCurveView fotorAdjustCurveView;

    @NonNull
    public final FotorImageButton fotorCurveClose;

    @NonNull
    public final FotorImageButton fotorCurveReset;

    @NonNull
    public final FrameLayout topBtn;

    private FotorFeatureAdjustCurveLayerBinding(@NonNull LinearLayout rootView,
            @NonNull FotorCurveView fotorAdjustCurveView, @NonNull FotorImageButton fotorCurveClose,
            @NonNull FotorImageButton fotorCurveReset, @NonNull FrameLayout topBtn) {
        this.rootView = rootView;
        this.fotorAdjustCurveView = fotorAdjustCurveView;
        this.fotorCurveClose = fotorCurveClose;
        this.fotorCurveReset = fotorCurveReset;
        this.topBtn = topBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureAdjustCurveLayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureAdjustCurveLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters suited to it. Attaching is
        // left to addView below, so the inflater returns the layout root itself, which bind needs.
        View root = inflater.inflate(R.layout.fotor_feature_adjust_curve_layer, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureAdjustCurveLayerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the view that was not
        // found. For example, a layout lacking only top_btn passes three checks and exits with id
        // equal to R.id.top_btn.
        missingId: {
            id = R.id.fotor_adjust_curve_view;
            FotorCurveView fotorAdjustCurveView = ViewBindings.findChildViewById(rootView, id);
            if (fotorAdjustCurveView == null) {
                break missingId;
            }

            id = R.id.fotor_curve_close;
            FotorImageButton fotorCurveClose = ViewBindings.findChildViewById(rootView, id);
            if (fotorCurveClose == null) {
                break missingId;
            }

            id = R.id.fotor_curve_reset;
            FotorImageButton fotorCurveReset = ViewBindings.findChildViewById(rootView, id);
            if (fotorCurveReset == null) {
                break missingId;
            }

            id = R.id.top_btn;
            FrameLayout topBtn = ViewBindings.findChildViewById(rootView, id);
            if (topBtn == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new FotorFeatureAdjustCurveLayerBinding((LinearLayout) rootView,
                    fotorAdjustCurveView, fotorCurveClose, fotorCurveReset, topBtn);
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
