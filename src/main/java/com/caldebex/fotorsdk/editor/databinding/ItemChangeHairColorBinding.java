/*
 * Keeps the views of item_change_hair_color: a FrameLayout root over a rounded color swatch
 * ivColor and an ImageView ivSelector. Inflation funnels into bind, which resolves the two
 * children in a fixed order and either builds the final-field holder or raises
 * NullPointerException naming the missing one.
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

public final class ItemChangeHairColorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundedImageView ivColor;

    @NonNull
    public final ImageView ivSelector;

    private ItemChangeHairColorBinding(@NonNull FrameLayout rootView,
            @NonNull RoundedImageView ivColor, @NonNull ImageView ivSelector) {
        this.rootView = rootView;
        this.ivColor = ivColor;
        this.ivSelector = ivSelector;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangeHairColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeHairColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by the explicit addView call rather than by the inflater; a
        // null parent with attachToParent true fails at that call.
        View root = inflater.inflate(R.layout.item_change_hair_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeHairColorBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before every lookup, so after a break it names the view not found; if
        // ivColor is absent, ivSelector is never searched.
        missingId: {
            id = R.id.ivColor;
            RoundedImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.ivSelector;
            ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
            if (ivSelector == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a FrameLayout.
            return new ItemChangeHairColorBinding((FrameLayout) rootView, ivColor, ivSelector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
