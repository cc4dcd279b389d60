/*
 * Binds the adjust-recipe panel: an arrow image, a RecyclerView and a height-switching container
 * under a LinearLayout root. inflate loads the layout and hands the root to bind, which resolves
 * the three children in a fixed order (arrow, list, switcher) and stops at the first one missing.
 * The resulting object only holds references; this class sets no adapter, listener or state on any
 * of them.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;

public final class LayoutAdjustViewRecipeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final RecyclerView recyclerviewAdjust;

    @NonNull
    public final DynamicHeightSwitcher switcher;

    private LayoutAdjustViewRecipeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
                                          @NonNull RecyclerView recyclerviewAdjust, @NonNull DynamicHeightSwitcher switcher) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.recyclerviewAdjust = recyclerviewAdjust;
        this.switcher = switcher;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdjustViewRecipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdjustViewRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters from that
        // parent, while still producing the root itself for bind.
        View root = inflater.inflate(R.layout.layout_adjust_view_recipe, parent, false);
        if (attachToParent) {
            // Callers passing attachToParent true must also pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdjustViewRecipeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.arrow_iv;
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            // Because id is reassigned before each lookup, after a break it holds exactly the id
            // whose lookup returned null. For example, a missing recyclerview_adjust is reported
            // even though arrow_iv was found.
            id = R.id.recyclerview_adjust;
            RecyclerView recyclerviewAdjust = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewAdjust == null) {
                break missingId;
            }

            id = R.id.switcher;
            DynamicHeightSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new LayoutAdjustViewRecipeBinding((LinearLayout) rootView, arrowIv, recyclerviewAdjust,
                    switcher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
