/*
 * Binds the item_goart_fx_category layout, whose FrameLayout root holds a dot image and a name
 * text, so callers reach both children through fields. inflate builds the tree unattached and
 * passes it to bind, which resolves each child by ID and throws if one is absent.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ItemGoartFxCategoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDot;

    @NonNull
    public final TextView tvName;

    private ItemGoartFxCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDot,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivDot = ivDot;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoartFxCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoartFxCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but attaches only when asked, so the returned
        // root is the item view; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_goart_fx_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoartFxCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing view, so if ivDot is absent the message names ivDot
        // even when tvName is missing too.
        missingId: {
            id = R.id.ivDot;
            ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Casting fails with ClassCastException when the root is not a FrameLayout.
            return new ItemGoartFxCategoryBinding((FrameLayout) rootView, ivDot, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
