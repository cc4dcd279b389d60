/*
 * Gives typed, non-null access to the child views of the activity_tag_wroks layout. A caller
 * either inflates the layout through inflate, which passes the new root to bind, or passes an
 * already inflated root straight to bind. bind finds each required child by id, wraps the toolbar
 * child in its own nested binding, and builds the holder. The holder keeps no other state, and its
 * fields never change after construction.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;

/**
 * Instances come only from bind, because the constructor is private; every view field is final and
 * set exactly once.
 */
public final class ActivityTagWroksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final DiscoverTabLayout layoutTabs;

    @NonNull
    public final Space spaceHolder;

    @NonNull
    public final View spaceView;

    /**
     * Holds the nested binding for the toolbar child rather than the raw view; that view is
     * reached through toolBar.getRoot().
     */
    @NonNull
    public final AigcToolbarBinding toolBar;

    @NonNull
    public final TextView tvNumbers;

    @NonNull
    public final TextView tvSortBy;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final ViewPager vpPages;

    private ActivityTagWroksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
            @NonNull DiscoverTabLayout layoutTabs, @NonNull Space spaceHolder, @NonNull View spaceView,
            @NonNull AigcToolbarBinding toolBar, @NonNull TextView tvNumbers, @NonNull TextView tvSortBy,
            @NonNull TextView tvTag, @NonNull ViewPager vpPages) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.layoutTabs = layoutTabs;
        this.spaceHolder = spaceHolder;
        this.spaceView = spaceView;
        this.toolBar = toolBar;
        this.tvNumbers = tvNumbers;
        this.tvSortBy = tvSortBy;
        this.tvTag = tvTag;
        this.vpPages = vpPages;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
     * layout-specific methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTagWroksBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTagWroksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the parent only supplies layout params during inflation; attaching
        // happens below. Passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_tag_wroks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTagWroksBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first missing
        // view. Lookups run in field order and stop at the first miss, so later views are never
        // searched.
        missingId: {
            id = R.id.iv_bg;
            // findChildViewById searches only the children of rootView, never rootView itself, and
            // returns null when no child has the id.
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.layout_tabs;
            DiscoverTabLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabs == null) {
                break missingId;
            }

            id = R.id.space_holder;
            Space spaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (spaceHolder == null) {
                break missingId;
            }

            id = R.id.space_view;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.toolBar;
            View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // The toolbar view must exist before it is bound. A missing toolbar is therefore
            // reported below under R.id.toolBar.
            AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

            id = R.id.tvNumbers;
            TextView tvNumbers = ViewBindings.findChildViewById(rootView, id);
            if (tvNumbers == null) {
                break missingId;
            }

            id = R.id.tvSortBy;
            TextView tvSortBy = ViewBindings.findChildViewById(rootView, id);
            if (tvSortBy == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.vp_pages;
            ViewPager vpPages = ViewBindings.findChildViewById(rootView, id);
            if (vpPages == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, even after every child was found.
            return new ActivityTagWroksBinding((ConstraintLayout) rootView, ivBg, layoutTabs,
                    spaceHolder, spaceView, binding_toolBar, tvNumbers, tvSortBy, tvTag, vpPages);
        }
        // Reached only through a break. Example: if tvSortBy is absent, id still holds
        // R.id.tvSortBy, and the message ends with its full resource name, of the form
        // package:id/tvSortBy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
