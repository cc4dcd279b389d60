/*
 * Binds the item_mosaic_store_layout layout: a LinearLayout root holding a title text and an icon
 * image, exposed as itemMosaicPackageTitle and storeNewIcon. inflate builds the tree unattached
 * and calls bind, which finds both children by ID, title first, and throws naming the first absent
 * one.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ItemMosaicStoreLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemMosaicPackageTitle;

    @NonNull
    public final ImageView storeNewIcon;

    private ItemMosaicStoreLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemMosaicPackageTitle, @NonNull ImageView storeNewIcon) {
        this.rootView = rootView;
        this.itemMosaicPackageTitle = itemMosaicPackageTitle;
        this.storeNewIcon = storeNewIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMosaicStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMosaicStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent contributes layout params only; when attachToParent is true the root is added
        // afterwards, so a null parent then throws at addView.
        View root = inflater.inflate(R.layout.item_mosaic_store_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMosaicStoreLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a missing store_new_icon after a found title
        // reports store_new_icon.
        missingId: {
            id = R.id.item_mosaic_package_title;
            TextView itemMosaicPackageTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemMosaicPackageTitle == null) {
                break missingId;
            }

            id = R.id.store_new_icon;
            ImageView storeNewIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeNewIcon == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException for any other root type.
            return new ItemMosaicStoreLayoutBinding((LinearLayout) rootView, itemMosaicPackageTitle
            , storeNewIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
