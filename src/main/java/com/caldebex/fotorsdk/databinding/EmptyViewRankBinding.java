/*
 * Binds the empty_view_rank layout: bind finds six children under a ConstraintLayout root and
 * keeps them in final public fields. currentVol is checked first, followed by the same ids and
 * types as DiscoverEmptyViewBinding. Both inflate overloads end in bind, so a returned binding
 * always has all six children. Otherwise a NullPointerException names the first id whose lookup
 * failed.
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

public final class EmptyViewRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child not also found in DiscoverEmptyViewBinding; it is checked first.
     */
    @NonNull
    public final TextView currentVol;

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
     * Private; bind is the only caller, and it has already null-checked all six children.
     */
    private EmptyViewRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentVol,
            @NonNull ImageView emptyIcon, @NonNull LinearLayout llEmptyGallery,
            @NonNull Space topSpace, @NonNull TextView tvCreatePhoto,
            @NonNull TextView tvEmptyDesc) {
        this.rootView = rootView;
        this.currentVol = currentVol;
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
    public static EmptyViewRankBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching by hand below keeps the inflated root
        // as bind's argument.
        View root = inflater.inflate(R.layout.empty_view_rank, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyViewRankBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // A root without currentVol fails here, and the remaining five ids are never looked
            // up. For example, if currentVol and topSpace are both absent, the message names
            // currentVol only.
            id = R.id.currentVol;
            TextView currentVol = ViewBindings.findChildViewById(rootView, id);
            if (currentVol == null) {
                break missingId;
            }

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
            return new EmptyViewRankBinding((ConstraintLayout) rootView, currentVol, emptyIcon,
                    llEmptyGallery, topSpace, tvCreatePhoto, tvEmptyDesc);
        }
        // The resource name of the failed id goes into the message instead of the int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
