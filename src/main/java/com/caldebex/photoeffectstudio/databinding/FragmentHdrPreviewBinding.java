/*
 * Wraps the fragment_hdr_preview layout, whose LinearLayout root must contain one
 * LongPressImageView. Either inflate overload feeds the inflated root to bind, which resolves that
 * view once and throws a NullPointerException naming its id when the view is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.LongPressImageView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentHdrPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LongPressImageView ivPreview;

    private FragmentHdrPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull LongPressImageView ivPreview) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHdrPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHdrPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout root, not the parent, is returned; attachment follows only
        // on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_hdr_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHdrPreviewBinding bind(@NonNull View rootView) {
        // id holds the looked-up view id so a missing view can be reported by name.
        int id;
        // With a single lookup, any failure on this path is always reported as ivPreview.
        missingId: {
            id = R.id.ivPreview;
            LongPressImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new FragmentHdrPreviewBinding((LinearLayout) rootView, ivPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
