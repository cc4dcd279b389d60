/*
 * Gives typed access to the item_ai_text_style_tab layout: a name TextView and a divider view
 * under a RelativeLayout root. inflate creates the layout, optionally attaches it, and passes the
 * root to bind. bind requires both children in the order name, divider, and throws an exception
 * naming the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemAiTextStyleTabBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvName;
    public final View viewDivider;

    private ItemAiTextStyleTabBinding(RelativeLayout rootView, TextView tvName, View viewDivider) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.viewDivider = viewDivider;
    }

    public static ItemAiTextStyleTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiTextStyleTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; addView below attaches the root, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ai_text_style_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiTextStyleTabBinding bind(View rootView) {
        // id tracks the current lookup. For example, if tvName is found but viewDivider is not,
        // the exception names viewDivider.
        int id = R.id.tvName;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
        if (tvName != null) {
            id = R.id.viewDivider;
            // Looked up as plain View with no cast, so any view class with this ID is accepted.
            View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
            if (viewDivider != null) {
                // The root is cast only after both lookups succeed, so missing children are
                // reported before a wrong root type.
                return new ItemAiTextStyleTabBinding((RelativeLayout) rootView, tvName, viewDivider);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
