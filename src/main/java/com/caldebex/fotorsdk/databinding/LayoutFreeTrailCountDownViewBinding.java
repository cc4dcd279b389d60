/*
 * Binds the layout_free_trail_count_down_view LinearLayout and its four FotorTextView children,
 * tvHour, tvMill, tvMin and tvSec, to typed fields. Callers either inflate through one of the
 * overloads or bind an existing tree. bind resolves the children in field order and throws a
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class LayoutFreeTrailCountDownViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FotorTextView tvHour;

    @NonNull
    public final FotorTextView tvMill;

    @NonNull
    public final FotorTextView tvMin;

    @NonNull
    public final FotorTextView tvSec;

    private LayoutFreeTrailCountDownViewBinding(@NonNull LinearLayout rootView,
            @NonNull FotorTextView tvHour, @NonNull FotorTextView tvMill,
            @NonNull FotorTextView tvMin, @NonNull FotorTextView tvSec) {
        this.rootView = rootView;
        this.tvHour = tvHour;
        this.tvMill = tvMill;
        this.tvMin = tvMin;
        this.tvSec = tvSec;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFreeTrailCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML attributes and is left
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFreeTrailCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of inflate so the returned object is always the new root, which
        // bind needs. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_free_trail_count_down_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFreeTrailCountDownViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so if both tvMin and tvSec are absent the message names
        // tvMin, the first one checked.
        missingId: {
            id = R.id.tvHour;
            FotorTextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tvMill;
            FotorTextView tvMill = ViewBindings.findChildViewById(rootView, id);
            if (tvMill == null) {
                break missingId;
            }

            id = R.id.tvMin;
            FotorTextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            id = R.id.tvSec;
            FotorTextView tvSec = ViewBindings.findChildViewById(rootView, id);
            if (tvSec == null) {
                break missingId;
            }

            // Reaching here means all four lookups returned non-null views; the root cast throws
            // ClassCastException for a root that is not a LinearLayout.
            return new LayoutFreeTrailCountDownViewBinding((LinearLayout) rootView, tvHour, tvMill,
                    tvMin, tvSec);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
