/*
 * Binds the item_mosaic_package_layout layout, a LinearLayout root with a cover image, a plain dot
 * view, a FrameLayout mask and a selection image. The inflate overloads produce an unattached root
 * and pass it to bind, which resolves the four children by ID in that order. Only a full set
 * yields a binding; the first missing child ends the lookups and becomes a NullPointerException
 * carrying its resource name.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.google.firebase.abt.component.Myb.xkLRy;

public final class ItemMosaicPackageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemMosaicPackageCover;

    /**
     * Typed as plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final View itemMosaicPackageDot;

    @NonNull
    public final FrameLayout itemMosaicPackageProMask;

    @NonNull
    public final ImageView itemMosaicPackageSelected;

    private ItemMosaicPackageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemMosaicPackageCover, @NonNull View itemMosaicPackageDot,
            @NonNull FrameLayout itemMosaicPackageProMask,
            @NonNull ImageView itemMosaicPackageSelected) {
        this.rootView = rootView;
        this.itemMosaicPackageCover = itemMosaicPackageCover;
        this.itemMosaicPackageDot = itemMosaicPackageDot;
        this.itemMosaicPackageProMask = itemMosaicPackageProMask;
        this.itemMosaicPackageSelected = itemMosaicPackageSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMosaicPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMosaicPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false gives the root layout params from parent while
        // leaving attachment to the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mosaic_package_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMosaicPackageLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching: if item_mosaic_package_dot is missing,
        // id still holds that ID when the break jumps to the error path, and the mask and selected
        // lookups never run.
        missingId: {
            id = R.id.item_mosaic_package_cover;
            ImageView itemMosaicPackageCover = ViewBindings.findChildViewById(rootView, id);
            if (itemMosaicPackageCover == null) {
                break missingId;
            }

            id = R.id.item_mosaic_package_dot;
            View itemMosaicPackageDot = ViewBindings.findChildViewById(rootView, id);
            if (itemMosaicPackageDot == null) {
                break missingId;
            }

            id = R.id.item_mosaic_package_pro_mask;
            FrameLayout itemMosaicPackageProMask = ViewBindings.findChildViewById(rootView, id);
            if (itemMosaicPackageProMask == null) {
                break missingId;
            }

            id = R.id.item_mosaic_package_selected;
            ImageView itemMosaicPackageSelected = ViewBindings.findChildViewById(rootView, id);
            if (itemMosaicPackageSelected == null) {
                break missingId;
            }

            // The root must be a LinearLayout here, unlike the FrameLayout and ConstraintLayout
            // roots of the other item bindings, or the cast throws ClassCastException.
            return new ItemMosaicPackageLayoutBinding((LinearLayout) rootView,
                    itemMosaicPackageCover, itemMosaicPackageDot, itemMosaicPackageProMask,
                    itemMosaicPackageSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the xkLRy.mxyrOAgY string followed by the missing view's resource name.
        throw new NullPointerException(
                xkLRy.mxyrOAgY.concat(missingId));
    }
}
