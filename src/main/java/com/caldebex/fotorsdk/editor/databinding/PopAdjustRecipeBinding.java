/*
 * Binds the adjust-recipe popup layout: a rounded cover image, a name text view and five
 * LinearLayout rows, resolved once from the inflated root. inflate delegates to bind, which checks
 * the seven ids in field order. It either builds the holder with all of them or throws on the
 * first one missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PopAdjustRecipeBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final RoundedImageView cover;

    public final LinearLayout llAdjust;

    public final LinearLayout llClose;

    public final LinearLayout llDelete;

    public final LinearLayout llRename;

    public final LinearLayout llShare;

    public final TextView name;

    private PopAdjustRecipeBinding(LinearLayoutCompat rootView, RoundedImageView cover,
            LinearLayout llAdjust, LinearLayout llClose, LinearLayout llDelete, LinearLayout llRename,
            LinearLayout llShare, TextView name) {
        this.rootView = rootView;
        this.cover = cover;
        this.llAdjust = llAdjust;
        this.llClose = llClose;
        this.llDelete = llDelete;
        this.llRename = llRename;
        this.llShare = llShare;
        this.name = name;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static PopAdjustRecipeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopAdjustRecipeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets the inflater use parent for layout parameters
        // while still returning the popup's own root; the root is attached by hand below only when
        // asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.pop_adjust_recipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopAdjustRecipeBinding bind(View rootView) {
        int id;
        // The labeled block ends early on the first null lookup; id then names that view, e.g.
        // R.id.ll_delete if cover, ll_adjust and ll_close were found but ll_delete was not.
        missingId: {
            id = R.id.cover;
            RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.ll_adjust;
            LinearLayout llAdjust = ViewBindings.findChildViewById(rootView, id);
            if (llAdjust == null) {
                break missingId;
            }

            id = R.id.ll_close;
            LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
            if (llClose == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.ll_rename;
            LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
            if (llRename == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.name;
            // name is looked up last, so a missing name view is reported only when all six earlier
            // views exist.
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level view to be a LinearLayoutCompat.
            return new PopAdjustRecipeBinding((LinearLayoutCompat) rootView, cover, llAdjust, llClose,
                    llDelete, llRename, llShare, name);
        }
        // Reached only after a break; getResourceName converts id into its full resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
