/*
 * Binds the item_mosaic_info_layout layout: a FrameLayout root holding a cover image, a
 * FrameLayout mask and a selection image. Both inflate overloads end in bind, which looks the
 * three children up by ID in that order. It builds the binding only when all are present, and
 * otherwise throws naming the first missing ID.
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

public final class ItemMosaicInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemMosaicInfoCover;

    @NonNull
    public final FrameLayout itemMosaicInfoProMask;

    @NonNull
    public final ImageView itemMosaicInfoSelected;

    private ItemMosaicInfoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemMosaicInfoCover, @NonNull FrameLayout itemMosaicInfoProMask,
            @NonNull ImageView itemMosaicInfoSelected) {
        this.rootView = rootView;
        this.itemMosaicInfoCover = itemMosaicInfoCover;
        this.itemMosaicInfoProMask = itemMosaicInfoProMask;
        this.itemMosaicInfoSelected = itemMosaicInfoSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMosaicInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMosaicInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater sees parent only for layout params; attaching is separate, so the item
        // root, not the parent, is what bind receives. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.item_mosaic_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMosaicInfoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns every null lookup into a jump to the error path: for a tree
        // lacking item_mosaic_info_pro_mask, the cover lookup succeeds, the selected lookup never
        // runs, and the message names item_mosaic_info_pro_mask.
        missingId: {
            id = R.id.item_mosaic_info_cover;
            ImageView itemMosaicInfoCover = ViewBindings.findChildViewById(rootView, id);
            if (itemMosaicInfoCover == null) {
                break missingId;
            }

            id = R.id.item_mosaic_info_pro_mask;
            FrameLayout itemMosaicInfoProMask = ViewBindings.findChildViewById(rootView, id);
            if (itemMosaicInfoProMask == null) {
                break missingId;
            }

            id = R.id.item_mosaic_info_selected;
            ImageView itemMosaicInfoSelected = ViewBindings.findChildViewById(rootView, id);
            if (itemMosaicInfoSelected == null) {
                break missingId;
            }

            return new ItemMosaicInfoLayoutBinding((FrameLayout) rootView, itemMosaicInfoCover,
                    itemMosaicInfoProMask, itemMosaicInfoSelected);
        }
        // getResourceName throws Resources.NotFoundException instead if the id is not in the
        // view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
