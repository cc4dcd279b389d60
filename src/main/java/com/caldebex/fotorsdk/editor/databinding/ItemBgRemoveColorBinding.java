/*
 * Holds typed references to the views of the item_bg_remove_color layout, a FrameLayout root with
 * a rounded image and a plain View inside. Both inflate overloads build the tree and pass it to
 * bind, which looks up each child by id and either returns the holder or throws.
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

public final class ItemBgRemoveColorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final View selectBord;

    private ItemBgRemoveColorBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView image,
            @NonNull View selectBord) {
        this.rootView = rootView;
        this.image = image;
        this.selectBord = selectBord;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBgRemoveColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBgRemoveColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater resolve layout params, but attaching is done by hand
        // below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_bg_remove_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBgRemoveColorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out leaves the first missing id
        // in id, e.g. select_bord when only image was found.
        missingId: {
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

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemBgRemoveColorBinding((FrameLayout) rootView, image, selectBord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
