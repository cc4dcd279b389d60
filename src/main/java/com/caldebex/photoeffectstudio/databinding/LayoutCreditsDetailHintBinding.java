/*
 * Binds the layout_credits_detail_hint layout, a FrameLayout holding a close button image, an
 * icon, a text view and a line view. Inflation always ends in bind. bind resolves three children
 * by id, takes the root itself for topHintContentView, resolves topLine last, and only then
 * constructs the instance. As a result, topHintContentView and getRoot() return the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutCreditsDetailHintBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView hintCloseButton;
    @NonNull
    public final ImageView hintIcon;
    @NonNull
    public final TextView hintTextView;
    /**
     * Not looked up by id: bind fills it with the root view, so it is an alias of rootView rather
     * than a separate child.
     */
    @NonNull
    public final FrameLayout topHintContentView;
    @NonNull
    public final View topLine;

    private LayoutCreditsDetailHintBinding(@NonNull FrameLayout rootView,
                                           @NonNull ImageView hintCloseButton, @NonNull ImageView hintIcon, @NonNull TextView hintTextView,
                                           @NonNull FrameLayout topHintContentView, @NonNull View topLine) {
        this.rootView = rootView;
        this.hintCloseButton = hintCloseButton;
        this.hintIcon = hintIcon;
        this.hintTextView = hintTextView;
        this.topHintContentView = topHintContentView;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCreditsDetailHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreditsDetailHintBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here and the addView below does the attaching, so root stays
        // the layout's top view and is never replaced by parent.
        View root = inflater.inflate(R.layout.layout_credits_detail_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCreditsDetailHintBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the exception below can name the missing view.
        int id;
        // The order of lookups decides the message. With hintIcon missing, id is still
        // R.id.hintIcon at the break and topLine is never searched.
        missingId:
        {
            id = R.id.hintCloseButton;
            ImageView hintCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (hintCloseButton == null) {
                break missingId;
            }

            id = R.id.hintIcon;
            ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
            if (hintIcon == null) {
                break missingId;
            }

            id = R.id.hintTextView;
            TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so no id check guards this field. A root
            // that is not a FrameLayout throws ClassCastException here, before topLine is looked
            // up.
            FrameLayout topHintContentView = (FrameLayout) rootView;

            id = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            return new LayoutCreditsDetailHintBinding((FrameLayout) rootView, hintCloseButton, hintIcon,
                    hintTextView, topHintContentView, topLine);
        }
        // Resolves the id to its full resource name for the message; an id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
