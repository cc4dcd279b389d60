package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

/**
 * a {@link ViewBinding} interface implementation for the layout {@code R.layout.item_overlay_tool_view} to access the
 * field references.
 */
public final class ItemOverlayToolViewBinding implements ViewBinding {

    /**
     * The root is typed as the layout's top-level RelativeLayout and is reachable only through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * {@code <ImageView> image.}
     */
    @NonNull
    public final ImageView image;

    /**
     * {@code <ImageView> proIcon.}
     */
    @NonNull
    public final ImageView proIcon;

    /**
     * {@code <TextView> title.}
     */
    @NonNull
    public final TextView title;

    private ItemOverlayToolViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull ImageView proIcon, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.proIcon = proIcon;
        this.title = title;
    }

    /**
     * Binds the given {@code view} to a new instance of {@link ItemOverlayToolViewBinding} class.
     *
     * @param rootView
     *         View from which to bind.
     *
     * @return A new instance of {@link ItemOverlayToolViewBinding} bound to the given {@code view}.
     */
    @NonNull
    public static ItemOverlayToolViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup underway, so the exception below names the first of image,
        // pro_icon or title that is absent.
        int id;
        missingId:
        {
            // Lookups search below rootView only, and each result is cast to the field's declared
            // type at assignment. A matching ID on a different view class throws
            // ClassCastException.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // pro_icon is required even though it is shown or hidden elsewhere; leaving it out of
            // the layout makes every bind throw.
            id = R.id.pro_icon;
            ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
            if (proIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the given view is a RelativeLayout.
            return new ItemOverlayToolViewBinding((RelativeLayout) rootView, image, proIcon, title);
        }
        // Reached only by a break. A missing view is reported as NullPointerException with the
        // resolved resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new instance of {@link ItemOverlayToolViewBinding} by inflating a new view hierarchy from the Android
     * resource XML file associated to {@code R.layout.item_overlay_tool_view}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     *
     * @return A new instance of {@link ItemOverlayToolViewBinding} for the {@code R.layout.item_overlay_tool_view}.
     */
    @NonNull
    public static ItemOverlayToolViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent gives the root no LayoutParams from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link ItemOverlayToolViewBinding} using the XML file associated to {@code
     * R.layout.item_overlay_tool_view}.
     *
     * @param inflater
     *         The inflater used to inflate the view hierarchy.
     * @param parent
     *         An optional parent to be used as the parent of the inflated view hierarchy.
     * @param attachToParent
     *         Whether the inflated hierarchy should be attached to the parent parameter.
     *
     * @return A new instance of {@link ItemOverlayToolViewBinding} for the {@code R.layout.item_overlay_tool_view}.
     */
    @NonNull
    public static ItemOverlayToolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, and attaching is done by hand below. With attachToParent true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_overlay_tool_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
