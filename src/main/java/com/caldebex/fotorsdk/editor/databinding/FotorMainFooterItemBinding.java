/*
 * Wraps one item of the fotor_main_footer_item layout: a LinearLayout root holding a divider line
 * and a FotorExternalPkgButton. The inflate overloads build the layout and pass its root to bind,
 * which checks both children in order and throws with the name of the first that is missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorExternalPkgButton;

public final class FotorMainFooterItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final FotorExternalPkgButton fotorNavigationButton;

    private FotorMainFooterItemBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
            @NonNull FotorExternalPkgButton fotorNavigationButton) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.fotorNavigationButton = fotorNavigationButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FotorMainFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FotorMainFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives the root its layout params without attaching it; the attach happens below
        // only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.fotor_main_footer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FotorMainFooterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // divider_line is checked first, so if both children are absent the message names
            // divider_line.
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.fotor_navigation_button;
            FotorExternalPkgButton fotorNavigationButton = ViewBindings.findChildViewById(rootView, id);
            if (fotorNavigationButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only once both children have been found.
            return new FotorMainFooterItemBinding((LinearLayout) rootView, dividerLine,
                    fotorNavigationButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
