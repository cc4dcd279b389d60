/*
 * Binds the error_net_work_black layout: bind finds a Button, an ImageView and a TextView under a
 * LinearLayout root and keeps them in final public fields. Both inflate overloads end in bind, so
 * a returned binding always has all three children. Otherwise a NullPointerException names the
 * first id missing, checked in the order no_follow_discover, no_follow_image, tv_error_content.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ErrorNetWorkBlackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button noFollowDiscover;

    @NonNull
    public final ImageView noFollowImage;

    @NonNull
    public final TextView tvErrorContent;

    /**
     * Reached only through bind, after all three lookups have succeeded.
     */
    private ErrorNetWorkBlackBinding(@NonNull LinearLayout rootView,
            @NonNull Button noFollowDiscover, @NonNull ImageView noFollowImage,
            @NonNull TextView tvErrorContent) {
        this.rootView = rootView;
        this.noFollowDiscover = noFollowDiscover;
        this.noFollowImage = noFollowImage;
        this.tvErrorContent = tvErrorContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorNetWorkBlackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorNetWorkBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only; it is attached by hand below so that bind receives
        // the inflated root, not the parent.
        View root = inflater.inflate(R.layout.error_net_work_black, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorNetWorkBlackBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Searches only the views under rootView; the root is never matched against an id.
            id = R.id.no_follow_discover;
            Button noFollowDiscover = ViewBindings.findChildViewById(rootView, id);
            if (noFollowDiscover == null) {
                break missingId;
            }

            id = R.id.no_follow_image;
            ImageView noFollowImage = ViewBindings.findChildViewById(rootView, id);
            if (noFollowImage == null) {
                break missingId;
            }

            id = R.id.tv_error_content;
            TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorContent == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new ErrorNetWorkBlackBinding((LinearLayout) rootView, noFollowDiscover,
                    noFollowImage, tvErrorContent);
        }
        // Turns the failed int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
