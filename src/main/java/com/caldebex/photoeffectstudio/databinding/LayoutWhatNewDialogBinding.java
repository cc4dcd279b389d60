/*
 * Gives typed access to a layout rooted in a ConstraintLayout with eight required descendant
 * views, including a scroll view, a message container, text and image views and a nested
 * ConstraintLayout. bind checks each ID in a fixed order and throws on the first one missing, so a
 * layout lacking several views reports only the earliest. The inflate overloads inflate the
 * resource without attaching it, optionally add it to the parent, then delegate to bind. The
 * one-argument form passes no parent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * <p>The ViewBinding implementation for "layout_what_new_dialog.xml".</p>
 */
public final class LayoutWhatNewDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView gotItView;

    @NonNull
    public final LinearLayout messageContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView titleIcon;

    @NonNull
    public final ConstraintLayout toplayout;

    @NonNull
    public final View transitionCircle;

    private LayoutWhatNewDialogBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final FrameLayout bottomLayout, @NonNull final ImageView close,
            @NonNull final TextView gotItView, @NonNull final LinearLayout messageContainer,
            @NonNull final NestedScrollView scrollView, @NonNull final ImageView titleIcon,
            @NonNull final ConstraintLayout toplayout, @NonNull final View transitionCircle) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.close = close;
        this.gotItView = gotItView;
        this.messageContainer = messageContainer;
        this.scrollView = scrollView;
        this.titleIcon = titleIcon;
        this.toplayout = toplayout;
        this.transitionCircle = transitionCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWhatNewDialogBinding bind(@NonNull final View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // For example, if bottomLayout is found but close is not, id becomes R.id.close and the
        // block is exited. The message then names that ID's resource, and later lookups such as
        // gotItView never run.
        missingId: {
            final FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
            if (bottomLayout == null) {
                id = R.id.bottomLayout;
                break missingId;
            }

            final ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
            if (close == null) {
                id = R.id.close;
                break missingId;
            }

            final TextView gotItView = ViewBindings.findChildViewById(rootView, R.id.gotItView);
            if (gotItView == null) {
                id = R.id.gotItView;
                break missingId;
            }

            // Field names are camel case while some IDs use underscores, such as
            // message_container, title_icon and transition_circle. The lookup must use the
            // layout's own ID spelling.
            final LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, R.id.message_container);
            if (messageContainer == null) {
                id = R.id.message_container;
                break missingId;
            }

            final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                id = R.id.scrollView;
                break missingId;
            }

            final ImageView titleIcon = ViewBindings.findChildViewById(rootView, R.id.title_icon);
            if (titleIcon == null) {
                id = R.id.title_icon;
                break missingId;
            }

            final ConstraintLayout toplayout = ViewBindings.findChildViewById(rootView, R.id.toplayout);
            if (toplayout == null) {
                id = R.id.toplayout;
                break missingId;
            }

            final View transitionCircle = ViewBindings.findChildViewById(rootView, R.id.transition_circle);
            if (transitionCircle == null) {
                id = R.id.transition_circle;
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast assumes the layout's root is a
            // ConstraintLayout; any other root type raises ClassCastException here.
            return new LayoutWhatNewDialogBinding((ConstraintLayout) rootView, bottomLayout, close, gotItView,
                    messageContainer, scrollView, titleIcon, toplayout, transitionCircle);
        }
        // getResourceName turns the numeric ID into its package, type and entry name, so the
        // message shows a readable ID rather than an integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutWhatNewDialogBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent, if any, is used only for layout params during inflation. Attachment is done
        // separately by addView, so bind always receives the inflated root itself.
        final View root = inflater.inflate(R.layout.layout_what_new_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWhatNewDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to add getRoot() to a view
        // hierarchy.
        return inflate(inflater, null, false);
    }
}
