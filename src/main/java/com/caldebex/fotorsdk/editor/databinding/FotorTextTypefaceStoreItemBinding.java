/*
 * Binds the typeface store list item: a LinearLayout root with a ratio container, a title text and
 * an image view. Both inflate overloads route through bind. bind checks the three children in
 * order and either returns the holder or throws a NullPointerException naming the first id not
 * found.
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

public final class FotorTextTypefaceStoreItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RatioFrameLayout fotorTitleContainer;

    @NonNull
    public final FotorTextView fotorTypefaceTitle;

    @NonNull
    public final ImageView textNewResouce;

    private FotorTextTypefaceStoreItemBinding(@NonNull LinearLayout rootView,
            @NonNull RatioFrameLayout fotorTitleContainer,
            @NonNull FotorTextView fotorTypefaceTitle, @NonNull ImageView textNewResouce) {
        this.rootView = rootView;
        this.fotorTitleContainer = fotorTitleContainer;
        this.fotorTypefaceTitle = fotorTypefaceTitle;
        this.textNewResouce = textNewResouce;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorTextTypefaceStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorTextTypefaceStoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent, if any, only supplying LayoutParams; attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fotor_text_typeface_store_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorTextTypefaceStoreItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // Checked in the order container, title, image, and a break leaves id at the failed
        // lookup. With only the image missing, the message names text_new_resouce.
        missingId: {
            id = R.id.fotor_title_container;
            RatioFrameLayout fotorTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorTitleContainer == null) {
                break missingId;
            }

            id = R.id.fotor_typeface_title;
            FotorTextView fotorTypefaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (fotorTypefaceTitle == null) {
                break missingId;
            }

            id = R.id.text_new_resouce;
            ImageView textNewResouce = ViewBindings.findChildViewById(rootView, id);
            if (textNewResouce == null) {
                break missingId;
            }

            // All three children were found; the root must be a LinearLayout for this cast to
            // succeed.
            return new FotorTextTypefaceStoreItemBinding((LinearLayout) rootView,
                    fotorTitleContainer, fotorTypefaceTitle, textNewResouce);
        }
        // getResourceName resolves the id through the root's Resources, so the message carries the
        // full resource name rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
