/*
 * Binds the sticker list item layout, a FrameLayout root holding one ImageButton. Both inflate
 * overloads end in bind, which does a single lookup and either throws at once or builds the
 * holder, so no labeled block is needed.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.connectivity.constants.ConnectivityConstants;
import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureStickersItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton fotorStickersButton;

    private FotorFeatureStickersItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton fotorStickersButton) {
        this.rootView = rootView;
        this.fotorStickersButton = fotorStickersButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureStickersItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureStickersItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params at inflation time; the explicit addView below needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fotor_feature_stickers_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureStickersItemBinding bind(@NonNull View rootView) {

            // With only one required view, the ID is kept in a local and reused for both the
            // lookup and the error message.
            int i = R.id.fotor_stickers_button;

            ImageButton fotorStickersButton = ViewBindings.findChildViewById(rootView, i);
            if (fotorStickersButton == null) {
                String missingId = rootView.getResources().getResourceName(i);
                // The prefix comes from ConnectivityConstants.missingViewIdPrefixA, not from the
                // literal the other bindings use, so changing that constant changes this message.
                throw new NullPointerException(ConnectivityConstants.missingViewIdPrefixA.concat(missingId));
            }

            // The root is cast only after the button is found, so a non-FrameLayout root surfaces
            // as a ClassCastException and never as the missing-view error.
            return new FotorFeatureStickersItemBinding((FrameLayout) rootView,
                    fotorStickersButton);

    }
}
