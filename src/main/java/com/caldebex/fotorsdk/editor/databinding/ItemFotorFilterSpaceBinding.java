/*
 * Binds item_fotor_filter_space, a ConstraintLayout root with one child view, item_filter_space.
 * inflate builds the tree and calls bind, which needs just a single lookup and so checks it
 * directly instead of using a labeled block.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ItemFotorFilterSpaceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View itemFilterSpace;

    private ItemFotorFilterSpaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull View itemFilterSpace) {
        this.rootView = rootView;
        this.itemFilterSpace = itemFilterSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFotorFilterSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFotorFilterSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used by the inflater for layout params only; attaching happens
        // through addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_fotor_filter_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFotorFilterSpaceBinding bind(@NonNull View rootView) {
        View itemFilterSpace = ViewBindings.findChildViewById(rootView, R.id.item_filter_space);
        // A null result means the layout lacks item_filter_space; the error names that resource.
        if (itemFilterSpace == null) {
            int missingId = R.id.item_filter_space;
            String missingId1 = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
        }

        // The cast requires the root to be a ConstraintLayout.
        return new ItemFotorFilterSpaceBinding((ConstraintLayout) rootView, itemFilterSpace);
    }
}
