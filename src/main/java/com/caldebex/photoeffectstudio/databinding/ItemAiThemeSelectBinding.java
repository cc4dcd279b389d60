/*
 * Gives typed access to the title TextView of the item_ai_theme_select layout and to its
 * ConstraintLayout root. inflate creates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind throws if the title view is not found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemAiThemeSelectBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView themeSelectTitle;

    private ItemAiThemeSelectBinding(ConstraintLayout rootView, TextView themeSelectTitle) {
        this.rootView = rootView;
        this.themeSelectTitle = themeSelectTitle;
    }

    public static ItemAiThemeSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiThemeSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; addView below does, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ai_theme_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiThemeSelectBinding bind(View rootView) {
        // The lookup comes before the root cast, so a missing title is reported even when the root
        // has the wrong type.
        TextView themeSelectTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.theme_select_title);
        if (themeSelectTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.theme_select_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast happens here, after the title check, so a root of the wrong type fails with
        // ClassCastException only once the title is known to exist.
        return new ItemAiThemeSelectBinding((ConstraintLayout) rootView, themeSelectTitle);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
