/*
 * Gives typed access to the single image view in the item_ai_share_image layout and to its
 * ConstraintLayout root. inflate creates the layout, optionally attaches it, and passes the root
 * to bind. bind throws if the image view is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemAiShareImageBinding implements ViewBinding {
    public final ImageView aiShareImage;
    private final ConstraintLayout rootView;

    private ItemAiShareImageBinding(ConstraintLayout rootView, ImageView aiShareImage) {
        this.rootView = rootView;
        this.aiShareImage = aiShareImage;
    }

    public static ItemAiShareImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiShareImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; addView does that below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ai_share_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiShareImageBinding bind(View rootView) {
        // The lookup runs before the root is cast, so a missing image view is reported even when
        // the root has the wrong type.
        ImageView aiShareImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ai_share_image);
        if (aiShareImage == null) {
            // The message ends with the image view's resource name, of the form
            // package:id/ai_share_image.
            String missingId = rootView.getResources().getResourceName(R.id.ai_share_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast happens only here, so a root that is not a ConstraintLayout fails with
        // ClassCastException only after the child has been found.
        return new ItemAiShareImageBinding((ConstraintLayout) rootView, aiShareImage);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
