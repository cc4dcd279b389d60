/*
 * Binds the item_hsl_color layout, a FrameLayout root holding a border image and a rounded image,
 * so callers reach both through final fields. inflate creates the tree without attaching and
 * passes it to bind, which requires both children and otherwise throws a NullPointerException
 * naming the absent one.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHslColorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView border;

    @NonNull
    public final RoundedImageView itemHslView;

    private ItemHslColorBinding(@NonNull FrameLayout rootView, @NonNull ImageView border,
            @NonNull RoundedImageView itemHslView) {
        this.rootView = rootView;
        this.border = border;
        this.itemHslView = itemHslView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHslColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHslColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached separately so the
        // method returns the item view rather than the parent.
        View root = inflater.inflate(R.layout.item_hsl_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHslColorBinding bind(@NonNull View rootView) {
        int id;
        // border is looked up before item_hsl_view, so when both are missing the error names
        // border.
        missingId: {
            id = R.id.border;
            ImageView border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.item_hsl_view;
            RoundedImageView itemHslView = ViewBindings.findChildViewById(rootView, id);
            if (itemHslView == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ItemHslColorBinding((FrameLayout) rootView, border, itemHslView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
