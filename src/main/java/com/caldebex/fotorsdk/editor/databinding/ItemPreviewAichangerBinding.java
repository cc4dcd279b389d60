package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_preview_aichanger} to access the
 * field references.
 */
public final class ItemPreviewAichangerBinding implements ViewBinding {

    /**
     * This layout exposes no child views, so the root is the only field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemPreviewAichangerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemPreviewAichangerBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemPreviewAichangerBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemPreviewAichangerBinding bind(@NonNull View rootView) {
        // No child lookup dereferences rootView here, and a cast of null succeeds. This check is
        // what stops a null view from being stored as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null view that is not a ConstraintLayout throws ClassCastException.
        return new ItemPreviewAichangerBinding((ConstraintLayout) rootView);
    }

    /**
     * Inflates a new instance of {@link ItemPreviewAichangerBinding} by inflating a new view hierarchy from the Android
     * resource XML file associated to {@code R.layout.item_preview_aichanger}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemPreviewAichangerBinding} for the {@code R.layout.item_preview_aichanger}.
     */
    @NonNull
    public static ItemPreviewAichangerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemPreviewAichangerBinding} using the XML file associated to {@code
     * R.layout.item_preview_aichanger}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemPreviewAichangerBinding} for the {@code R.layout.item_preview_aichanger}.
     */
    @NonNull
    public static ItemPreviewAichangerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached during inflation; the parent only supplies layout parameters.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_preview_aichanger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
