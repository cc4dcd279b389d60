/*
 * Binds a share list row made of a circular icon and a title text inside a LinearLayout. bind does
 * the work: it resolves icon and then title among the root's descendants, stops at the first
 * missing one with a NullPointerException, and otherwise casts the root and builds the immutable
 * binding. The inflate overloads just create the layout and feed its root into bind.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.CircleImageView;

public final class ItemSavedShareListBinding implements ViewBinding {
    /**
     * Kept private; getRoot is the only way callers reach the container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView icon;

    @NonNull
    public final TextView title;

    private ItemSavedShareListBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedShareListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no container yet; no parent layout params are built.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSavedShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Handing the parent to the inflater with attach off still sizes the root for that parent.
        // addView afterwards attaches when asked and throws if parent is null.
        View root = inflater.inflate(R.layout.item_saved_share_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedShareListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is absent.
        int id;
        missingId: {
            id = R.id.icon;
            // The lookup order matters for error text. A layout missing both icon and title
            // reports icon.
            CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a wrong root type shows up as
            // ClassCastException only once both children exist.
            return new ItemSavedShareListBinding((LinearLayout) rootView, icon, title);
        }
        // Builds the exception message from the resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
