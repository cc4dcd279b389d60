/*
 * Binds the item_layout_contour_color layout: a FrameLayout root with two plain View children and
 * a rounded image between them in lookup order. Callers inflate through either overload, which
 * ends in bind. bind resolves blackBord, image and selectBord by ID in that order and constructs
 * the binding only if all three exist.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLayoutContourColorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, as is selectBord, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View blackBord;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final View selectBord;

    private ItemLayoutContourColorBinding(@NonNull FrameLayout rootView, @NonNull View blackBord,
            @NonNull RoundedImageView image, @NonNull View selectBord) {
        this.rootView = rootView;
        this.blackBord = blackBord;
        this.image = image;
        this.selectBord = selectBord;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutContourColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutContourColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; with attachToParent true the root is added
        // afterwards, and a null parent then throws at addView.
        View root = inflater.inflate(R.layout.item_layout_contour_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutContourColorBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the failed lookup: if only select_bord is absent, the first two
        // lookups succeed and the thrown message names select_bord.
        missingId: {
            id = R.id.black_bord;
            View blackBord = ViewBindings.findChildViewById(rootView, id);
            if (blackBord == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.select_bord;
            View selectBord = ViewBindings.findChildViewById(rootView, id);
            if (selectBord == null) {
                break missingId;
            }

            return new ItemLayoutContourColorBinding((FrameLayout) rootView, blackBord, image,
                    selectBord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
