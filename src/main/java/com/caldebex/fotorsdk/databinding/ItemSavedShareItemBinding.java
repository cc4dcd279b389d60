/*
 * Binds the saved-share item layout, exposing its icon and name label under a LinearLayout root.
 * The flow runs from inflate, through optional attachment to a parent, into bind. bind looks up
 * ivIcon, then tvName, and throws on the first one missing. Only when both are present does it
 * cast the root and call the private constructor.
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

public final class ItemSavedShareItemBinding implements ViewBinding {
    /**
     * The root, returned by getRoot; it is never searched for by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final FotorTextView tvName;

    private ItemSavedShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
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
    public static ItemSavedShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false flag leave the root with no container layout params and
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSavedShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so the parent's layout params are
        // applied and the view is added exactly once, by the addView call below.
        View root = inflater.inflate(R.layout.item_saved_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedShareItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is absent.
        int id;
        missingId: {
            id = R.id.ivIcon;
            // Searches below rootView only. A null result skips every remaining lookup and the
            // constructor.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            FotorTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // After both children are found, a root that is not a LinearLayout still fails here
            // with ClassCastException.
            return new ItemSavedShareItemBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        // Reports only the first absent id. If ivIcon and tvName are both missing, the message
        // names ivIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
