/*
 * Binds the sticker store button layout, a FrameLayout root holding a View named dot and a
 * FotorImageButton. Both inflate overloads end in bind, which finds the two children in order and,
 * if either is absent, throws a NullPointerException naming the first missing ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public final class FotorFeatureStoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a plain View, so any view class under R.id.dot passes the lookup.
     */
    @NonNull
    public final View dot;

    @NonNull
    public final FotorImageButton stickerBottomToolButtonStore;

    private FotorFeatureStoreViewBinding(@NonNull FrameLayout rootView, @NonNull View dot,
            @NonNull FotorImageButton stickerBottomToolButtonStore) {
        this.rootView = rootView;
        this.dot = dot;
        this.stickerBottomToolButtonStore = stickerBottomToolButtonStore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureStoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureStoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params during inflation; the addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fotor_feature_store_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureStoreViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.sticker_bottom_tool_button_store;
            FotorImageButton stickerBottomToolButtonStore = ViewBindings.findChildViewById(rootView, id);
            if (stickerBottomToolButtonStore == null) {
                break missingId;
            }

            // The cast runs after both lookups, so a root that is not a FrameLayout fails with a
            // ClassCastException instead of the missing-view error.
            return new FotorFeatureStoreViewBinding((FrameLayout) rootView, dot,
                    stickerBottomToolButtonStore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
