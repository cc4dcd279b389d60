/*
 * Binds item_expand_recommend_pack, whose FrameLayout root holds the itemExpandRecommendCover
 * image and the itemExpandRecommendProMask frame. The two inflate overloads differ only in whether
 * a parent is supplied; both end in bind, which is also the entry for a tree inflated elsewhere
 * and which refuses to build the holder unless both children exist.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ItemExpandRecommendPackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemExpandRecommendCover;

    @NonNull
    public final FrameLayout itemExpandRecommendProMask;

    private ItemExpandRecommendPackBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemExpandRecommendCover,
            @NonNull FrameLayout itemExpandRecommendProMask) {
        this.rootView = rootView;
        this.itemExpandRecommendCover = itemExpandRecommendCover;
        this.itemExpandRecommendProMask = itemExpandRecommendProMask;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpandRecommendPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpandRecommendPackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params at this step; the layout joins it solely through
        // addView when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_expand_recommend_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpandRecommendPackBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, cover then pro mask, so the break leaves the missing
        // one's id for the exception.
        missingId: {
            id = R.id.item_expand_recommend_cover;
            ImageView itemExpandRecommendCover = ViewBindings.findChildViewById(rootView, id);
            if (itemExpandRecommendCover == null) {
                break missingId;
            }

            id = R.id.item_expand_recommend_pro_mask;
            FrameLayout itemExpandRecommendProMask = ViewBindings.findChildViewById(rootView, id);
            if (itemExpandRecommendProMask == null) {
                break missingId;
            }

            // Fields are final and set once here, so the holder keeps these view references for
            // its lifetime.
            return new ItemExpandRecommendPackBinding((FrameLayout) rootView,
                    itemExpandRecommendCover, itemExpandRecommendProMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
