/*
 * Holds typed references to the views of the fragment_custom_templates_ai_face layout, so callers
 * can reach them without repeated lookups. Both inflate overloads end in bind, which finds the
 * four required children by id in a fixed order. It builds the holder only when every child is
 * found. If a child is absent, binding stops with a NullPointerException that names the first
 * missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.RecyclerViewAtViewPager;
import com.caldebex.photoeffectstudio.R;

public final class FragmentCustomTemplatesAiFaceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgTips;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final RecyclerViewAtViewPager recyclerView;

    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * Private, so instances come only from bind, after every reference has been found as non-null.
     */
    private FragmentCustomTemplatesAiFaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgTips,
            @NonNull ImageView ivTips,
            @NonNull RecyclerViewAtViewPager recyclerView,
            @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.bgTips = bgTips;
        this.ivTips = ivTips;
        this.recyclerView = recyclerView;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomTemplatesAiFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomTemplatesAiFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets matching layout parameters, but attachment is done
        // by hand below; with attach set to true, LayoutInflater would return the parent instead
        // of the inflated root.
        View root = inflater.inflate(R.layout.fragment_custom_templates_ai_face, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomTemplatesAiFaceBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed;
        // e.g. if bgTips and ivTips resolve but recyclerView does not, the message names
        // recyclerView.
        missingId: {
            id = R.id.bgTips;
            View bgTips = ViewBindings.findChildViewById(rootView, id);
            if (bgTips == null) {
                break missingId;
            }

            id = R.id.ivTips;
            ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerViewAtViewPager recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            return new FragmentCustomTemplatesAiFaceBinding((ConstraintLayout) rootView, bgTips,
                    ivTips, recyclerView, tvTips);
        }
        // getResourceName turns the numeric id back into its full resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
