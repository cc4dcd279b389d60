/*
 * Binds the what_new_layout_image layout, a ConstraintLayout root holding one RoundedImageView, to
 * the imageview field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WhatNewLayoutImageBinding implements ViewBinding {

    public final RoundedImageView imageview;

    private final ConstraintLayout rootView;

    private WhatNewLayoutImageBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView) {
        this.rootView = constraintLayout;
        this.imageview = roundedImageView;
    }

    public static WhatNewLayoutImageBinding bind(View view) {
        // With a single lookup, no ID-tracking variable is needed, and the exception below names
        // R.id.imageview directly.
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.imageview);
        if (roundedImageView != null) {
            // The root is cast to ConstraintLayout only after the image view is found.
            return new WhatNewLayoutImageBinding((ConstraintLayout) view, roundedImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageview)));
    }

    public static WhatNewLayoutImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WhatNewLayoutImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, so layout parameters come from viewGroup when one is given.
        // z true adds the result and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.what_new_layout_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // The narrowed return type ConstraintLayout lets callers use constraint APIs without a
        // cast.
        return this.rootView;
    }
}
