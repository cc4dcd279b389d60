/*
 * Binds the error_net_work_common layout: bind finds a Button, an ImageView and a TextView under a
 * LinearLayout root and keeps them in final public fields. The first two ids match
 * ErrorNetWorkBlackBinding; the third is text_err rather than tv_error_content. Both inflate
 * overloads end in bind, which either returns a binding with all three children or throws a
 * NullPointerException naming the first missing id.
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

public final class ErrorNetWorkCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button noFollowDiscover;

    @NonNull
    public final ImageView noFollowImage;

    @NonNull
    public final TextView textErr;

    /**
     * Private; only bind creates instances, once every child has been found.
     */
    private ErrorNetWorkCommonBinding(@NonNull LinearLayout rootView,
            @NonNull Button noFollowDiscover, @NonNull ImageView noFollowImage,
            @NonNull TextView textErr) {
        this.rootView = rootView;
        this.noFollowDiscover = noFollowDiscover;
        this.noFollowImage = noFollowImage;
        this.textErr = textErr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorNetWorkCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorNetWorkCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching by hand below keeps the inflated
        // root as bind's argument.
        View root = inflater.inflate(R.layout.error_net_work_common, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorNetWorkCommonBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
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

            // Checked last, so if no_follow_image and text_err are both absent, the message names
            // no_follow_image.
            id = R.id.text_err;
            TextView textErr = ViewBindings.findChildViewById(rootView, id);
            if (textErr == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails with ClassCastException.
            return new ErrorNetWorkCommonBinding((LinearLayout) rootView, noFollowDiscover,
                    noFollowImage, textErr);
        }
        // The resource name of the failed id makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
