/*
 * Holds direct references to the seven child views of a dialog layout (one ImageView and six
 * TextViews) along with its ConstraintLayout root, so callers read fields instead of searching the
 * tree. Both inflate overloads inflate the layout and pass the new view to bind. bind looks up
 * every child by ID and calls the private constructor only when all of them exist. Once built, the
 * object never changes.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * A view Binding class for layout: R.layout.dialog_personal_redirect_url
 */
public final class DialogPersonalRedirectUrlBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than
     * a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPanelImage;

    @NonNull
    public final TextView tvRedirectNo;

    @NonNull
    public final TextView tvRedirectTip;

    @NonNull
    public final TextView tvRedirectTitle;

    @NonNull
    public final TextView tvRedirectUrl;

    @NonNull
    public final TextView tvRedirectYes;

    @NonNull
    public final TextView tvShowControl;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private DialogPersonalRedirectUrlBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPanelImage, @NonNull TextView tvRedirectNo,
            @NonNull TextView tvRedirectTip, @NonNull TextView tvRedirectTitle,
            @NonNull TextView tvRedirectUrl, @NonNull TextView tvRedirectYes,
            @NonNull TextView tvShowControl) {
        this.rootView = rootView;
        this.ivPanelImage = ivPanelImage;
        this.tvRedirectNo = tvRedirectNo;
        this.tvRedirectTip = tvRedirectTip;
        this.tvRedirectTitle = tvRedirectTitle;
        this.tvRedirectUrl = tvRedirectUrl;
        this.tvRedirectYes = tvRedirectYes;
        this.tvShowControl = tvShowControl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPersonalRedirectUrlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPersonalRedirectUrlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent only supplies layout
        // params here, and inflating with true would return the parent instead of the new view
        // that bind needs.
        View root = inflater.inflate(R.layout.dialog_personal_redirect_url, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPersonalRedirectUrlBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the view that was not
        // found.
        int id;
        // Each lookup breaks out of this block on the first missing view; only reaching the return
        // below avoids the exception.
        missingId: {
            id = R.id.iv_panel_image;
            ImageView ivPanelImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPanelImage == null) {
                break missingId;
            }

            id = R.id.tv_redirect_no;
            TextView tvRedirectNo = ViewBindings.findChildViewById(rootView, id);
            if (tvRedirectNo == null) {
                break missingId;
            }

            id = R.id.tv_redirect_tip;
            TextView tvRedirectTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRedirectTip == null) {
                break missingId;
            }

            id = R.id.tv_redirect_title;
            TextView tvRedirectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRedirectTitle == null) {
                break missingId;
            }

            id = R.id.tv_redirect_url;
            TextView tvRedirectUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvRedirectUrl == null) {
                break missingId;
            }

            id = R.id.tv_redirect_yes;
            TextView tvRedirectYes = ViewBindings.findChildViewById(rootView, id);
            if (tvRedirectYes == null) {
                break missingId;
            }

            id = R.id.tv_show_control;
            TextView tvShowControl = ViewBindings.findChildViewById(rootView, id);
            if (tvShowControl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // ConstraintLayout.
            return new DialogPersonalRedirectUrlBinding((ConstraintLayout) rootView, ivPanelImage,
                    tvRedirectNo, tvRedirectTip, tvRedirectTitle, tvRedirectUrl, tvRedirectYes,
                    tvShowControl);
        }
        // Turns the numeric ID into its resource name. For example, if iv_panel_image and
        // tv_redirect_no are found but tv_redirect_tip is not, the message ends with the resource
        // name of tv_redirect_tip and no later ID is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
