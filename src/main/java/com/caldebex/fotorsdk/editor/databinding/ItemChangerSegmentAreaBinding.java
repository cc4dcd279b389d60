/*
 * Wraps the item_changer_segment_area layout, a LinearLayout row holding the areaName text and the
 * checkBtn image. The inflate overloads create the row and delegate to bind, and bind checks both
 * ids before the holder exists, so a built instance never has a null view field.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ItemChangerSegmentAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView areaName;

    @NonNull
    public final ImageView checkBtn;

    private ItemChangerSegmentAreaBinding(@NonNull LinearLayout rootView,
            @NonNull TextView areaName, @NonNull ImageView checkBtn) {
        this.rootView = rootView;
        this.areaName = areaName;
        this.checkBtn = checkBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangerSegmentAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangerSegmentAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent the inflater has no parent to build layout params from; when one is
        // given it is used for that, while attaching waits for the addView call below.
        View root = inflater.inflate(R.layout.item_changer_segment_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangerSegmentAreaBinding bind(@NonNull View rootView) {
        int id;
        // The break jumps past the return with id holding the failed lookup: area_name first, then
        // check_btn.
        missingId: {
            id = R.id.area_name;
            TextView areaName = ViewBindings.findChildViewById(rootView, id);
            if (areaName == null) {
                break missingId;
            }

            id = R.id.check_btn;
            ImageView checkBtn = ViewBindings.findChildViewById(rootView, id);
            if (checkBtn == null) {
                break missingId;
            }

            return new ItemChangerSegmentAreaBinding((LinearLayout) rootView, areaName, checkBtn);
        }
        // Resolving the name needs the root's Resources; the message becomes the prefix followed
        // by that full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
