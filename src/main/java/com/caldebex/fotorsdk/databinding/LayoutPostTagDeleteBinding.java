/*
 * Binds the layout_post_tag_delete ConstraintLayout and its single TextView to a typed field. Both
 * inflate overloads inflate without attaching, add the root to the parent on request, and call
 * bind. bind finds the TextView by id and throws a NullPointerException with the id's resource
 * name if it is absent.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class LayoutPostTagDeleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPostTagDelete;

    private LayoutPostTagDeleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvPostTagDelete) {
        this.rootView = rootView;
        this.tvPostTagDelete = tvPostTagDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPostTagDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPostTagDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so the inflater returns the new
        // root rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.layout_post_tag_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPostTagDeleteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_post_tag_delete_;
            TextView tvPostTagDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvPostTagDelete == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type makes this cast throw
            // ClassCastException.
            return new LayoutPostTagDeleteBinding((ConstraintLayout) rootView, tvPostTagDelete);
        }
        // With only one lookup, id here is always tv_post_tag_delete_.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
