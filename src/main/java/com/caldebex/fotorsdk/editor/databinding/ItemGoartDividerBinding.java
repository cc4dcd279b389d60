/*
 * Wraps item_goart_divider, whose FrameLayout root has no child the holder keeps, so bind has
 * nothing to look up and only checks and casts the root.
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

public final class ItemGoartDividerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemGoartDividerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoartDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoartDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here; a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_goart_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoartDividerBinding bind(@NonNull View rootView) {
        // With no child lookups, this null test is the only check before the cast; a
        // non-FrameLayout root throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemGoartDividerBinding((FrameLayout) rootView);
    }
}
