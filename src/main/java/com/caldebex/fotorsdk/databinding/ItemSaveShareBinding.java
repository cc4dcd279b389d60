/*
 * Binds a two-view share item, an icon and a name label, under a LinearLayout root. inflate
 * creates the layout and defers to bind. bind finds ivIcon and then tvName among the root's
 * descendants, throws on the first one that is missing, and otherwise casts the root and builds
 * the binding.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class ItemSaveShareBinding implements ViewBinding {
    /**
     * The root view itself, returned by getRoot and not looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final FotorTextView tvName;

    private ItemSaveShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull FotorTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSaveShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSaveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params while attach stays false. The addView below attaches
        // only on request and needs a non-null parent when it does.
        View root = inflater.inflate(R.layout.item_save_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSaveShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is absent.
        int id;
        missingId: {
            id = R.id.ivIcon;
            // Only descendants of rootView are searched. If ivIcon is missing, the exception names
            // ivIcon and tvName is never checked.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            FotorTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast to LinearLayout happens after both children are found and throws
            // ClassCastException for any other root type.
            return new ItemSaveShareBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        // id holds whichever of the two ids failed; getResourceName makes that id readable in the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
