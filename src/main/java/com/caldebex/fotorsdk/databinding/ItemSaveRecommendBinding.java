/*
 * Gives typed access to the save-recommendation item's comparison view, rounded image and title
 * text. Every path into an instance goes through bind, which runs three lookups in order and
 * throws on the first missing child. The inflate overloads only create the layout, optionally
 * attach it to a parent, and then delegate to bind.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.ShowComparisonView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSaveRecommendBinding implements ViewBinding {
    /**
     * The view getRoot returns; the three public fields are children found inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShowComparisonView comparisonView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView title;

    private ItemSaveRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShowComparisonView comparisonView, @NonNull RoundedImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.comparisonView = comparisonView;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSaveRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachment off, so the caller is left to add the root
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSaveRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; attaching is done
        // separately below. That is why parent may be null unless attachToParent is true.
        View root = inflater.inflate(R.layout.item_save_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSaveRecommendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is absent.
        int id;
        missingId: {
            id = R.id.comparisonView;
            // The lookup order is comparisonView, image, then title. A missing comparisonView is
            // reported even when the other two are also absent.
            ShowComparisonView comparisonView = ViewBindings.findChildViewById(rootView, id);
            if (comparisonView == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All three lookups succeeded by this point. A root that is not a ConstraintLayout
            // fails the cast with ClassCastException.
            return new ItemSaveRecommendBinding((ConstraintLayout) rootView, comparisonView, image, title);
        }
        // Converts the id of the first absent view into its resource name, such as one ending in
        // id/title, so the message names the view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
