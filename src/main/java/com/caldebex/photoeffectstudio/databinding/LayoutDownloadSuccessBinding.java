/*
 * Binds the layout_download_success layout, rooted in a LinearLayout, to a close image, a post
 * icon, a ConstraintLayout container and a text view. Both inflate overloads pass the inflated
 * view to bind. bind finds the four children in order and constructs the instance only when every
 * one of them exists, so each public field is non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.connectivity.constants.ConnectivityConstants;
import com.caldebex.photoeffectstudio.R;

public final class LayoutDownloadSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView icPost;
    /**
     * Held as a ConstraintLayout, so if the view under this id has another type, the assignment in
     * bind throws ClassCastException rather than reporting a missing view.
     */
    @NonNull
    public final ConstraintLayout layoutPost;
    @NonNull
    public final TextView tvPost;

    private LayoutDownloadSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
                                         @NonNull ImageView icPost, @NonNull ConstraintLayout layoutPost,
                                         @NonNull TextView tvPost) {
        this.rootView = rootView;
        this.close = close;
        this.icPost = icPost;
        this.layoutPost = layoutPost;
        this.tvPost = tvPost;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_download_success, parent, false);
        // parent must be non-null when attachToParent is true. Adding here, after inflating with
        // attach false, keeps root as the layout's own top view for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDownloadSuccessBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the exception below can name the missing view.
        int id;
        // The first child not found ends the search. With close present but icPost absent, id
        // stays R.id.icPost, and layoutPost and tvPost are never searched.
        missingId:
        {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.icPost;
            ImageView icPost = ViewBindings.findChildViewById(rootView, id);
            if (icPost == null) {
                break missingId;
            }

            id = R.id.layoutPost;
            ConstraintLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
            if (layoutPost == null) {
                break missingId;
            }

            id = R.id.tvPost;
            TextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new LayoutDownloadSuccessBinding((LinearLayout) rootView, close, icPost, layoutPost,
                    tvPost);
        }
        // Turns the int id into its package:type/entry name for the message; an id unknown to
        // these resources throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix comes from ConnectivityConstants.missingViewIdPrefixA, not a literal,
        // so changing that constant changes this message.
        throw new NullPointerException(ConnectivityConstants.missingViewIdPrefixA.concat(missingId));
    }
}
