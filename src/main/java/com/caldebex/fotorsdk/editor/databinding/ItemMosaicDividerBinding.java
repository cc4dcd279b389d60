/*
 * Wraps the item_mosaic_divider layout, keeping only its FrameLayout root because the binding
 * looks up no children. The inflate overloads delegate to bind, which just checks and casts the
 * root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class ItemMosaicDividerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemMosaicDividerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMosaicDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMosaicDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mosaic_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMosaicDividerBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only failure caught here; a non-FrameLayout
        // root still fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemMosaicDividerBinding((FrameLayout) rootView);
    }
}
