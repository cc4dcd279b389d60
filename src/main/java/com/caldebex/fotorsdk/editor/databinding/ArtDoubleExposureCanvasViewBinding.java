/*
 * Binds the art_double_exposure_canvas_view layout, rooted at a FrameLayout, to three typed views:
 * a DoubleExposureView, a NumberSeekbar and a LinearLayout. inflate hands the layout root to bind,
 * which looks the views up in that order and creates the binding only once all three are found.
 * The first missing view ends the lookups with a NullPointerException giving its resource name.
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
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureView;
import com.caldebex.fotorsdk.widget.NumberSeekbar;

public final class ArtDoubleExposureCanvasViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final DoubleExposureView doubleExposure;

    @NonNull
    public final NumberSeekbar fotorDoubleFilterSeek;

    @NonNull
    public final LinearLayout llStrength;

    private ArtDoubleExposureCanvasViewBinding(@NonNull FrameLayout rootView,
            @NonNull DoubleExposureView doubleExposure,
            @NonNull NumberSeekbar fotorDoubleFilterSeek, @NonNull LinearLayout llStrength) {
        this.rootView = rootView;
        this.doubleExposure = doubleExposure;
        this.fotorDoubleFilterSeek = fotorDoubleFilterSeek;
        this.llStrength = llStrength;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtDoubleExposureCanvasViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtDoubleExposureCanvasViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets the layout root, and attaching is done afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.art_double_exposure_canvas_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtDoubleExposureCanvasViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // A failed lookup breaks out with id still set to that view, so later views are not
        // searched for.
        missingId: {
            id = R.id.double_exposure;
            DoubleExposureView doubleExposure = ViewBindings.findChildViewById(rootView, id);
            if (doubleExposure == null) {
                break missingId;
            }

            id = R.id.fotor_double_filter_seek;
            // A view with this id but of another class throws ClassCastException here instead of
            // being reported as missing.
            NumberSeekbar fotorDoubleFilterSeek = ViewBindings.findChildViewById(rootView, id);
            if (fotorDoubleFilterSeek == null) {
                break missingId;
            }

            id = R.id.ll_strength;
            LinearLayout llStrength = ViewBindings.findChildViewById(rootView, id);
            if (llStrength == null) {
                break missingId;
            }

            // Every field is non-null here, and the cast requires the root to be a FrameLayout.
            return new ArtDoubleExposureCanvasViewBinding((FrameLayout) rootView, doubleExposure,
                    fotorDoubleFilterSeek, llStrength);
        }
        // Builds the message from the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
