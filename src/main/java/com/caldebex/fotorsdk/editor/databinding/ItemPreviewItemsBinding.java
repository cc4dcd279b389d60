package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_preview_items} to access the
 * field references.
 */
public final class ItemPreviewItemsBinding implements ViewBinding {

    /**
     * The root is typed as the layout's top-level LinearLayout and is exposed only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@code <com.makeramen.roundedimageview.RoundedImageView> imageview.}
     */
    @NonNull
    public final RoundedImageView imageview;

    /**
     * {@code <ImageView> selectBord.}
     */
    @NonNull
    public final ImageView selectBord;

    /**
     * {@code <ImageView> selectBordShape.}
     */
    @NonNull
    public final ImageView selectBordShape;

    /**
     * Private, so every instance comes from bind after all three lookups have succeeded.
     */
    private ItemPreviewItemsBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView imageview,
            @NonNull ImageView selectBord, @NonNull ImageView selectBordShape) {
        this.rootView = rootView;
        this.imageview = imageview;
        this.selectBord = selectBord;
        this.selectBordShape = selectBordShape;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemPreviewItemsBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemPreviewItemsBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemPreviewItemsBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the exception names the first missing view
        // among imageview, select_bord and select_bord_shape, in that order.
        int id;
        missingId:
        {
            // The result is cast to RoundedImageView at this assignment. A plain ImageView under
            // this ID throws ClassCastException rather than the missing-view error.
            id = R.id.imageview;
            RoundedImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            // Both selection images are required views; removing either from the layout makes
            // every bind fail.
            id = R.id.select_bord;
            ImageView selectBord = ViewBindings.findChildViewById(rootView, id);
            if (selectBord == null) {
                break missingId;
            }

            id = R.id.select_bord_shape;
            ImageView selectBordShape = ViewBindings.findChildViewById(rootView, id);
            if (selectBordShape == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the given view is a LinearLayout.
            return new ItemPreviewItemsBinding((LinearLayout) rootView, imageview, selectBord, selectBordShape);
        }
        // Only reached by a break. getResourceName converts the held ID to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link ItemPreviewItemsBinding} by inflating a new view hierarchy from the Android
     * resource XML file associated to {@code R.layout.item_preview_items}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemPreviewItemsBinding} for the {@code R.layout.item_preview_items}.
     */
    @NonNull
    public static ItemPreviewItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemPreviewItemsBinding} using the XML file associated to {@code
     * R.layout.item_preview_items}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemPreviewItemsBinding} for the {@code R.layout.item_preview_items}.
     */
    @NonNull
    public static ItemPreviewItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view; the parent only supplies layout parameters.
        // attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_preview_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
