package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_new_filter_resources} to access
 * the field references.
 */
public final class ItemNewFilterResourcesBinding implements ViewBinding {

    /**
     * All eight child fields plus this root are assigned once in the private constructor, so every
     * field is non-null after bind returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@code <ImageView> itemFilterResourceCover.}
     */
    @NonNull
    public final ImageView itemFilterResourceCover;

    /**
     * {@code <FrameLayout> itemFilterResourceFailed.}
     */
    @NonNull
    public final FrameLayout itemFilterResourceFailed;

    /**
     * {@code <ImageView> itemFilterResourceFav.}
     */
    @NonNull
    public final ImageView itemFilterResourceFav;

    /**
     * {@code <FrameLayout> itemFilterResourceLoading.}
     */
    @NonNull
    public final FrameLayout itemFilterResourceLoading;

    /**
     * {@code <FrameLayout> itemFilterResourcePro.}
     */
    @NonNull
    public final FrameLayout itemFilterResourcePro;

    /**
     * {@code <FrameLayout> itemFilterResourceSelectMask.}
     */
    @NonNull
    public final FrameLayout itemFilterResourceSelectMask;

    /**
     * {@code <ImageView> itemFilterResourceSelectMaskIcon.}
     */
    @NonNull
    public final ImageView itemFilterResourceSelectMaskIcon;

    /**
     * {@code <TextView> itemFilterResourceTitle.}
     */
    @NonNull
    public final TextView itemFilterResourceTitle;

    private ItemNewFilterResourcesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemFilterResourceCover, @NonNull FrameLayout itemFilterResourceFailed,
            @NonNull ImageView itemFilterResourceFav, @NonNull FrameLayout itemFilterResourceLoading,
            @NonNull FrameLayout itemFilterResourcePro, @NonNull FrameLayout itemFilterResourceSelectMask,
            @NonNull ImageView itemFilterResourceSelectMaskIcon, @NonNull TextView itemFilterResourceTitle) {
        this.rootView = rootView;
        this.itemFilterResourceCover = itemFilterResourceCover;
        this.itemFilterResourceFailed = itemFilterResourceFailed;
        this.itemFilterResourceFav = itemFilterResourceFav;
        this.itemFilterResourceLoading = itemFilterResourceLoading;
        this.itemFilterResourcePro = itemFilterResourcePro;
        this.itemFilterResourceSelectMask = itemFilterResourceSelectMask;
        this.itemFilterResourceSelectMaskIcon = itemFilterResourceSelectMaskIcon;
        this.itemFilterResourceTitle = itemFilterResourceTitle;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemNewFilterResourcesBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemNewFilterResourcesBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemNewFilterResourcesBinding bind(@NonNull View rootView) {
        // Records the ID of the current lookup. Because it is overwritten before each lookup and
        // the block exits at the first miss, the message always names the earliest missing view in
        // field order. For example, with both loading and pro absent, only loading is reported.
        int id;
        missingId:
        {
            // Each lookup searches the descendants of rootView. The found view is cast to the
            // declared field type at assignment, so an ID reused on a view of a different class
            // throws ClassCastException instead of the missing-view error.
            id = R.id.item_filter_resource_cover;
            ImageView itemFilterResourceCover = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourceCover == null) {
                break missingId;
            }

            id = R.id.item_filter_resource_failed;
            FrameLayout itemFilterResourceFailed = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourceFailed == null) {
                break missingId;
            }

            id = R.id.item_filter_resource_fav;
            ImageView itemFilterResourceFav = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourceFav == null) {
                break missingId;
            }

            // The loading, pro and select-mask FrameLayouts are all required. Removing any of them
            // from the layout makes every bind fail, even if the view is never shown.
            id = R.id.item_filter_resource_loading;
            FrameLayout itemFilterResourceLoading = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourceLoading == null) {
                break missingId;
            }

            id = R.id.item_filter_resource_pro;
            FrameLayout itemFilterResourcePro = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourcePro == null) {
                break missingId;
            }

            id = R.id.item_filter_resource_select_mask;
            FrameLayout itemFilterResourceSelectMask = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourceSelectMask == null) {
                break missingId;
            }

            id = R.id.item_filter_resource_select_mask_icon;
            ImageView itemFilterResourceSelectMaskIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourceSelectMaskIcon == null) {
                break missingId;
            }

            id = R.id.item_filter_resource_title;
            TextView itemFilterResourceTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourceTitle == null) {
                break missingId;
            }

            // The cast requires the given view to be a ConstraintLayout. Argument order must match
            // the constructor's parameter order, since several parameters share a type and a swap
            // would still compile.
            return new ItemNewFilterResourcesBinding((ConstraintLayout) rootView, itemFilterResourceCover,
                    itemFilterResourceFailed, itemFilterResourceFav, itemFilterResourceLoading, itemFilterResourcePro,
                    itemFilterResourceSelectMask, itemFilterResourceSelectMaskIcon, itemFilterResourceTitle);
        }
        // Only the break statements lead here. getResourceName resolves the numeric ID held in id
        // to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link ItemNewFilterResourcesBinding} by inflating a new view hierarchy from the
     * Android resource XML file associated to {@code R.layout.item_new_filter_resources}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemNewFilterResourcesBinding} for the {@code R.layout.item_new_filter_resources}.
     */
    @NonNull
    public static ItemNewFilterResourcesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams are made from the root's layout_ attributes, so
        // sizing falls to whatever container the view is later added to.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemNewFilterResourcesBinding} using the XML file associated to {@code
     * R.layout.item_new_filter_resources}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemNewFilterResourcesBinding} for the {@code R.layout.item_new_filter_resources}.
     */
    @NonNull
    public static ItemNewFilterResourcesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view; the parent, if any, only supplies layout parameters.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_new_filter_resources, parent, false);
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
