/*
 * Binds the tone feature panel, whose FrameLayout root also serves as the enhance frame. inflate
 * passes the inflated tree to bind, which looks up the curve frame and the zoom preview by id and
 * throws naming the first one missing. The enhance frame needs no lookup. The holder stores
 * references only.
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
import com.caldebex.fotorsdk.widget.entity.FeatureEffectPreView;

public final class FotorTonyFeaturePanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fotorCurveLayout;

    /**
     * The same object as rootView, because bind assigns the root itself, so changes made through
     * this field apply to the whole panel.
     */
    @NonNull
    public final FrameLayout fotorTonyEnhanceFl;

    @NonNull
    public final FeatureEffectPreView fotorZoomImageview;

    private FotorTonyFeaturePanelBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fotorCurveLayout, @NonNull FrameLayout fotorTonyEnhanceFl,
            @NonNull FeatureEffectPreView fotorZoomImageview) {
        this.rootView = rootView;
        this.fotorCurveLayout = fotorCurveLayout;
        this.fotorTonyEnhanceFl = fotorTonyEnhanceFl;
        this.fotorZoomImageview = fotorZoomImageview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorTonyFeaturePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorTonyFeaturePanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching happens only through addView, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fotor_tony_feature_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorTonyFeaturePanelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.fotor_curve_layout;
            FrameLayout fotorCurveLayout = ViewBindings.findChildViewById(rootView, id);
            if (fotorCurveLayout == null) {
                break missingId;
            }

            // There is no lookup or id update here because the root is the enhance frame. If the
            // following lookup fails, the message names fotor_zoom_imageview, never this frame.
            FrameLayout fotorTonyEnhanceFl = (FrameLayout) rootView;

            id = R.id.fotor_zoom_imageview;
            FeatureEffectPreView fotorZoomImageview = ViewBindings.findChildViewById(rootView, id);
            if (fotorZoomImageview == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as fotorTonyEnhanceFl.
            return new FotorTonyFeaturePanelBinding((FrameLayout) rootView, fotorCurveLayout,
                    fotorTonyEnhanceFl, fotorZoomImageview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
