/*
 * Binds the typeface list item layout to typed references for its six child views: a ratio
 * container, a title and a description text, two images and a plain dot view. Both inflate
 * overloads build the LinearLayout root and hand it to bind. bind looks up every child by id and
 * either builds the holder or throws naming the first id it could not find. The resulting object
 * only holds these references and keeps no other state.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;

public final class FotorTextTypefaceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RatioFrameLayout fotorTitleContainer;

    @NonNull
    public final FotorTextView fotorTypefaceDes;

    @NonNull
    public final ImageView fotorTypefaceDisable;

    @NonNull
    public final View fotorTypefaceDot;

    @NonNull
    public final FotorTextView fotorTypefaceTitle;

    @NonNull
    public final ImageView ivDownload;

    private FotorTextTypefaceItemBinding(@NonNull LinearLayout rootView,
            @NonNull RatioFrameLayout fotorTitleContainer,
            @NonNull FotorTextView fotorTypefaceDes, @NonNull ImageView fotorTypefaceDisable,
            @NonNull View fotorTypefaceDot, @NonNull FotorTextView fotorTypefaceTitle,
            @NonNull ImageView ivDownload) {
        this.rootView = rootView;
        this.fotorTitleContainer = fotorTitleContainer;
        this.fotorTypefaceDes = fotorTypefaceDes;
        this.fotorTypefaceDisable = fotorTypefaceDisable;
        this.fotorTypefaceDot = fotorTypefaceDot;
        this.fotorTypefaceTitle = fotorTypefaceTitle;
        this.ivDownload = ivDownload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorTextTypefaceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout attributes on the root are not turned into
        // LayoutParams and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorTextTypefaceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached, so the parent is used only to build the root's
        // LayoutParams. Attaching, if asked for, is done by addView below, and passing true with a
        // null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fotor_text_typeface_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorTextTypefaceItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // A lookup that returns null breaks out of this block, which skips the return and reaches
        // the throw with id still holding the failed lookup's id. The lookups run in a fixed
        // order, so if both the title container and the download icon are missing, the error names
        // fotor_title_container.
        missingId: {
            id = R.id.fotor_title_container;
            RatioFrameLayout fotorTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorTitleContainer == null) {
                break missingId;
            }

            id = R.id.fotor_typeface_des;
            FotorTextView fotorTypefaceDes = ViewBindings.findChildViewById(rootView, id);
            if (fotorTypefaceDes == null) {
                break missingId;
            }

            id = R.id.fotor_typeface_disable;
            ImageView fotorTypefaceDisable = ViewBindings.findChildViewById(rootView, id);
            if (fotorTypefaceDisable == null) {
                break missingId;
            }

            id = R.id.fotor_typeface_dot;
            View fotorTypefaceDot = ViewBindings.findChildViewById(rootView, id);
            if (fotorTypefaceDot == null) {
                break missingId;
            }

            id = R.id.fotor_typeface_title;
            FotorTextView fotorTypefaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (fotorTypefaceTitle == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast assumes the layout root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new FotorTextTypefaceItemBinding((LinearLayout) rootView, fotorTitleContainer,
                    fotorTypefaceDes, fotorTypefaceDisable, fotorTypefaceDot, fotorTypefaceTitle,
                    ivDownload);
        }
        // Turns the numeric id into its package-qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
