/*
 * Wraps an inflated group-item layout and exposes its dot image and name text as typed fields, so
 * callers skip manual view lookups. Either inflate overload loads the layout and passes the root
 * to bind, which finds both children and builds the binding. bind can also be called directly on a
 * root inflated elsewhere. Every field is final and set once in the private constructor.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ItemSimpleGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGroupDot;

    @NonNull
    public final TextView tvGroupName;

    private ItemSimpleGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGroupDot, @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.ivGroupDot = ivGroupDot;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSimpleGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSimpleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout parameters are generated
        // from it. Attaching is done separately below so that bind receives the inflated root, not
        // the parent.
        View root = inflater.inflate(R.layout.item_simple_group, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSimpleGroupBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.ivGroupDot;
            ImageView ivGroupDot = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupDot == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws a
            // ClassCastException here.
            return new ItemSimpleGroupBinding((ConstraintLayout) rootView, ivGroupDot, tvGroupName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
