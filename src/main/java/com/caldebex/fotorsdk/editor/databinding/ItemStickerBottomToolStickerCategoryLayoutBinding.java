/*
 * Wraps a sticker-category item layout whose root is the only view it exposes; no child views are
 * looked up. Both inflate overloads end in bind, which null-checks the root and casts it to
 * ConstraintLayout.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class ItemStickerBottomToolStickerCategoryLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemStickerBottomToolStickerCategoryLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickerBottomToolStickerCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickerBottomToolStickerCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for the root. Attaching
        // afterwards means the value handed to bind is the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_sticker_bottom_tool_sticker_category_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickerBottomToolStickerCategoryLayoutBinding bind(@NonNull View rootView) {
        // This explicit check is the only validation bind performs, turning a null root into an
        // exception named after the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemStickerBottomToolStickerCategoryLayoutBinding((ConstraintLayout) rootView);
    }
}
