/*
 * Wraps the item_subscribe_products layout, a LinearLayout holding two FotorCheckedTextView
 * children, in an object with typed fields. Callers can inflate the layout through either inflate
 * overload, both of which end in bind, or they can call bind on a view tree they already hold.
 * bind looks up each child by id and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class ItemSubscribeProductsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FotorCheckedTextView itemSubscribeRb;

    @NonNull
    public final FotorCheckedTextView itemSubscribeTitle;

    private ItemSubscribeProductsBinding(@NonNull LinearLayout rootView,
            @NonNull FotorCheckedTextView itemSubscribeRb,
            @NonNull FotorCheckedTextView itemSubscribeTitle) {
        this.rootView = rootView;
        this.itemSubscribeRb = itemSubscribeRb;
        this.itemSubscribeTitle = itemSubscribeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscribeProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscribeProductsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attachment, so parent only supplies layout params and
        // the root is attached afterwards by addView. If attachToParent is true and parent is
        // null, that addView call throws.
        View root = inflater.inflate(R.layout.item_subscribe_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscribeProductsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the first missing
        // child. The code after the block turns that id into a resource name for the exception
        // message.
        missingId: {
            id = R.id.item_subscribe_rb;
            FotorCheckedTextView itemSubscribeRb = ViewBindings.findChildViewById(rootView, id);
            if (itemSubscribeRb == null) {
                break missingId;
            }

            id = R.id.item_subscribe_title;
            FotorCheckedTextView itemSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemSubscribeTitle == null) {
                break missingId;
            }

            return new ItemSubscribeProductsBinding((LinearLayout) rootView, itemSubscribeRb,
                    itemSubscribeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
