/*
 * Wraps a dialog layout whose LinearLayout root holds two ImageViews and gives callers direct
 * final references to them. inflate builds the view tree and hands it to bind, which finds both
 * children by ID or throws a NullPointerException naming the first one absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * A view Binding class for layout: R.layout.dialog_pixbe_ad_publish
 */
public final class DialogPixbeAdPublishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogPixbeAdPublishClose;

    @NonNull
    public final ImageView dialogPixbeAdPublishImage;

    /**
     * Only bind calls this, after both lookups returned non-null views.
     */
    private DialogPixbeAdPublishBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogPixbeAdPublishClose,
            @NonNull ImageView dialogPixbeAdPublishImage) {
        this.rootView = rootView;
        this.dialogPixbeAdPublishClose = dialogPixbeAdPublishClose;
        this.dialogPixbeAdPublishImage = dialogPixbeAdPublishImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPixbeAdPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPixbeAdPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated view as the return value. The parent, if any, only
        // supplies layout params before the optional addView.
        View root = inflater.inflate(R.layout.dialog_pixbe_ad_publish, parent, false);
        // Requires parent to be non-null in this case, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPixbeAdPublishBinding bind(@NonNull View rootView) {
        // Records the ID currently being looked up, so the error path can report which one failed.
        int id;
        missingId: {
            id = R.id.dialog_pixbe_ad_publish_close;
            ImageView dialogPixbeAdPublishClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogPixbeAdPublishClose == null) {
                break missingId;
            }

            id = R.id.dialog_pixbe_ad_publish_image;
            ImageView dialogPixbeAdPublishImage = ViewBindings.findChildViewById(rootView, id);
            if (dialogPixbeAdPublishImage == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException instead of
            // the missing-view error.
            return new DialogPixbeAdPublishBinding((LinearLayout) rootView,
                    dialogPixbeAdPublishClose, dialogPixbeAdPublishImage);
        }
        // Reached only via break. For example, a missing close image yields "Missing required view
        // with ID: " plus the resource name of dialog_pixbe_ad_publish_close, and the image lookup
        // never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
