/*
 * Binds the stickers drawing panel layout, a FrameLayout root holding two FrameLayout containers,
 * two RecyclerViews, a top FrameLayout, an ImageView, two plain Views and three FotorTextViews.
 * Both inflate overloads route to bind, which checks the eleven required children in the order the
 * fields are declared and throws on the first one it cannot find. Every field is final and set
 * once in the private constructor, so the references a caller gets from bind stay fixed for the
 * life of the binding object.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureStickersDrawPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a plain View, so only the presence of the ID is checked and any view class under it
     * satisfies bind.
     */
    @NonNull
    public final View backColorLayer;

    /**
     * The field and R.id.backDrawableLaer share their spelling; renaming the ID in the layout
     * changes the R constant, and bind stops compiling until it is updated to match.
     */
    @NonNull
    public final View backDrawableLaer;

    @NonNull
    public final ImageView downArrow;

    @NonNull
    public final FrameLayout fotorStickersCategoryContainer;

    @NonNull
    public final RecyclerView fotorStickersCategoryListview;

    @NonNull
    public final FrameLayout fotorStickersStickersContainer;

    @NonNull
    public final RecyclerView fotorStickersStickersListview;

    @NonNull
    public final FrameLayout fotorStickersTopFl;

    @NonNull
    public final FotorTextView packName;

    @NonNull
    public final FotorTextView priceView;

    @NonNull
    public final FotorTextView stickersCountView;

    private FotorFeatureStickersDrawPanelBinding(@NonNull FrameLayout rootView,
            @NonNull View backColorLayer, @NonNull View backDrawableLaer,
            @NonNull ImageView downArrow, @NonNull FrameLayout fotorStickersCategoryContainer,
            @NonNull RecyclerView fotorStickersCategoryListview,
            @NonNull FrameLayout fotorStickersStickersContainer,
            @NonNull RecyclerView fotorStickersStickersListview,
            @NonNull FrameLayout fotorStickersTopFl, @NonNull FotorTextView packName,
            @NonNull FotorTextView priceView, @NonNull FotorTextView stickersCountView) {
        this.rootView = rootView;
        this.backColorLayer = backColorLayer;
        this.backDrawableLaer = backDrawableLaer;
        this.downArrow = downArrow;
        this.fotorStickersCategoryContainer = fotorStickersCategoryContainer;
        this.fotorStickersCategoryListview = fotorStickersCategoryListview;
        this.fotorStickersStickersContainer = fotorStickersStickersContainer;
        this.fotorStickersStickersListview = fotorStickersStickersListview;
        this.fotorStickersTopFl = fotorStickersTopFl;
        this.packName = packName;
        this.priceView = priceView;
        this.stickersCountView = stickersCountView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureStickersDrawPanelBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes are not turned into layout
        // params, so a caller that later adds the root to a container has to supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureStickersDrawPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs layout params here; attaching happens through the addView call
        // below, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fotor_feature_stickers_draw_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureStickersDrawPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break reports the exact view that
        // failed; for example, if fotor_stickers_top_fl is absent, the seven lookups before it
        // succeed, id ends as R.id.fotor_stickers_top_fl, and the message names that resource
        // while the three text views are never searched.
        missingId: {
            id = R.id.backColorLayer;
            View backColorLayer = ViewBindings.findChildViewById(rootView, id);
            if (backColorLayer == null) {
                break missingId;
            }

            id = R.id.backDrawableLaer;
            View backDrawableLaer = ViewBindings.findChildViewById(rootView, id);
            if (backDrawableLaer == null) {
                break missingId;
            }

            id = R.id.downArrow;
            // findChildViewById returns its result as the declared type, so a view of a different
            // class under this ID fails with a ClassCastException at this assignment instead of
            // producing the missing-view message.
            ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
            if (downArrow == null) {
                break missingId;
            }

            id = R.id.fotor_stickers_category_container;
            FrameLayout fotorStickersCategoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersCategoryContainer == null) {
                break missingId;
            }

            id = R.id.fotor_stickers_category_listview;
            RecyclerView fotorStickersCategoryListview = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersCategoryListview == null) {
                break missingId;
            }

            id = R.id.fotor_stickers_stickers_container;
            FrameLayout fotorStickersStickersContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersStickersContainer == null) {
                break missingId;
            }

            id = R.id.fotor_stickers_stickers_listview;
            RecyclerView fotorStickersStickersListview = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersStickersListview == null) {
                break missingId;
            }

            id = R.id.fotor_stickers_top_fl;
            FrameLayout fotorStickersTopFl = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersTopFl == null) {
                break missingId;
            }

            id = R.id.packName;
            FotorTextView packName = ViewBindings.findChildViewById(rootView, id);
            if (packName == null) {
                break missingId;
            }

            id = R.id.priceView;
            FotorTextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.stickersCountView;
            FotorTextView stickersCountView = ViewBindings.findChildViewById(rootView, id);
            if (stickersCountView == null) {
                break missingId;
            }

            // Casting the root means a layout whose top-level view is not a FrameLayout fails here
            // with a ClassCastException, after all eleven child lookups have already succeeded.
            return new FotorFeatureStickersDrawPanelBinding((FrameLayout) rootView, backColorLayer,
                    backDrawableLaer, downArrow, fotorStickersCategoryContainer,
                    fotorStickersCategoryListview, fotorStickersStickersContainer,
                    fotorStickersStickersListview, fotorStickersTopFl, packName, priceView,
                    stickersCountView);
        }
        // This line is reached only through a break, so id always holds the constant from the last
        // attempted lookup; getResourceName turns that number into a readable resource name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
