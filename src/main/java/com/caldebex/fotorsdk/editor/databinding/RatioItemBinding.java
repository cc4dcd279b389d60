/*
 * Binds the ratio item layout, a RelativeLayout holding a pro icon and a ratio image. bind finds
 * both children and throws, naming the first missing id, if either is absent. Otherwise it exposes
 * the root twice: through getRoot and through the public rootView field.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class RatioItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as the public rootView field.
     */
    private final RelativeLayout root;

    public final ImageView proIcon;

    public final ImageView ratioImage;

    /**
     * Set from the same cast of the bound view as root, so both references point to the single
     * root layout.
     */
    public final RelativeLayout rootView;

    private RatioItemBinding(RelativeLayout root, ImageView proIcon, ImageView ratioImage,
            RelativeLayout rootView) {
        this.root = root;
        this.proIcon = proIcon;
        this.ratioImage = ratioImage;
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static RatioItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatioItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ratio_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up pro_icon, then ratio_image; if pro_icon is missing, the exception names it even
     * when ratio_image is also absent.
     */
    public static RatioItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.pro_icon;
            ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
            if (proIcon == null) {
                break missingId;
            }

            id = R.id.ratio_image;
            ImageView ratioImage = ViewBindings.findChildViewById(rootView, id);
            if (ratioImage == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout, else a ClassCastException is thrown here.
            RelativeLayout rootView2 = (RelativeLayout) rootView;
            return new RatioItemBinding((RelativeLayout) rootView, proIcon, ratioImage, rootView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
