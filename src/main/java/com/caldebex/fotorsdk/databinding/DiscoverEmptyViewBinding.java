/*
 * Binds the discover_empty_view layout: bind checks its ConstraintLayout root for an icon, a
 * LinearLayout, a Space and two TextViews, and stores them in final public fields. Both inflate
 * overloads end in bind, so any binding a caller holds has all five children. Lookups run in a
 * fixed order and stop at the first miss. The exception therefore names only that one id, even if
 * later ones are also absent.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class DiscoverEmptyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final LinearLayout llEmptyGallery;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final TextView tvCreatePhoto;

    @NonNull
    public final TextView tvEmptyDesc;

    /**
     * Reached only from bind, after every child has passed its null check.
     */
    private DiscoverEmptyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView emptyIcon, @NonNull LinearLayout llEmptyGallery,
            @NonNull Space topSpace, @NonNull TextView tvCreatePhoto, @NonNull TextView tvEmptyDesc) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.llEmptyGallery = llEmptyGallery;
        this.topSpace = topSpace;
        this.tvCreatePhoto = tvCreatePhoto;
        this.tvEmptyDesc = tvEmptyDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below so that bind gets the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.discover_empty_view, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverEmptyViewBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Order of checks: emptyIcon, ll_empty_gallery, topSpace, tv_create_photo,
            // tv_empty_desc. For example, if both topSpace and tv_empty_desc are absent, the
            // message names topSpace, because the block is left at the third lookup.
            id = R.id.emptyIcon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.ll_empty_gallery;
            LinearLayout llEmptyGallery = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyGallery == null) {
                break missingId;
            }

            id = R.id.topSpace;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.tv_create_photo;
            TextView tvCreatePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatePhoto == null) {
                break missingId;
            }

            id = R.id.tv_empty_desc;
            TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDesc == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new DiscoverEmptyViewBinding((ConstraintLayout) rootView, emptyIcon,
                    llEmptyGallery, topSpace, tvCreatePhoto, tvEmptyDesc);
        }
        // Converts the int id into its resource name so the message shows the entry name rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
