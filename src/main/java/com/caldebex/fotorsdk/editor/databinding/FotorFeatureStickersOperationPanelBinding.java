/*
 * Binds the sticker category operation panel: a LinearLayout root with a category container, a
 * category RecyclerView, and an included loading component that is exposed as its own binding
 * object rather than as a raw view. Both inflate overloads end in bind, which checks the three
 * children in order and wraps the third in FotorLoadingSmallComponentBinding before constructing
 * the holder. A missing child ends the search at once and its ID is named in the thrown exception.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.FotorLoadingSmallComponentBinding;
import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureStickersOperationPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fotorStickersCategoryContainer;

    @NonNull
    public final RecyclerView fotorStickersCategoryListview;

    /**
     * Holds the nested binding instead of a View, so callers reach the loading component's inner
     * views through this object.
     */
    @NonNull
    public final FotorLoadingSmallComponentBinding fotorStickersCategoryLoadingContainer;

    private FotorFeatureStickersOperationPanelBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fotorStickersCategoryContainer,
            @NonNull RecyclerView fotorStickersCategoryListview,
            @NonNull FotorLoadingSmallComponentBinding fotorStickersCategoryLoadingContainer) {
        this.rootView = rootView;
        this.fotorStickersCategoryContainer = fotorStickersCategoryContainer;
        this.fotorStickersCategoryListview = fotorStickersCategoryListview;
        this.fotorStickersCategoryLoadingContainer = fotorStickersCategoryLoadingContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorFeatureStickersOperationPanelBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorFeatureStickersOperationPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs layout params during inflation; attaching is done by the addView
        // call below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fotor_feature_stickers_operation_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorFeatureStickersOperationPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            id = R.id.fotor_stickers_category_loading_container;
            // The include is first looked up as a plain View so that a missing include still takes
            // this method's break path and is reported by its own ID.
            View fotorStickersCategoryLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (fotorStickersCategoryLoadingContainer == null) {
                break missingId;
            }
            // The nested bind runs only after the null check above, so it always receives the
            // found container; it has no break of its own and is not part of the shared
            // missing-view path.
            FotorLoadingSmallComponentBinding binding_fotorStickersCategoryLoadingContainer = FotorLoadingSmallComponentBinding.bind(fotorStickersCategoryLoadingContainer);

            return new FotorFeatureStickersOperationPanelBinding((LinearLayout) rootView,
                    fotorStickersCategoryContainer, fotorStickersCategoryListview,
                    binding_fotorStickersCategoryLoadingContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
