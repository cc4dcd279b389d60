/*
 * Binds a loading item with an icon, a Lottie animation view and a text label under a
 * ConstraintLayout root. Callers get an instance from inflate, which creates the layout and may
 * attach it, or by passing an existing root to bind. bind resolves the three children in a fixed
 * order, stops at the first missing one, and throws with that view's resource name. Only a root
 * with all three children reaches the cast and constructor.
 */
package com.caldebex.fotorsdk.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class ItemSubscribeLoadingCBinding implements ViewBinding {
    /**
     * The root container, returned by getRoot and never found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LottieAnimationView lottieAnima;

    @NonNull
    public final TextView text;

    private ItemSubscribeLoadingCBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull LottieAnimationView lottieAnima, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.lottieAnima = lottieAnima;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscribeLoadingCBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root starts with no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscribeLoadingCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach off applies its layout params, and the addView below
        // attaches once on request. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.item_subscribe_loading_c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscribeLoadingCBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is absent.
        int id;
        missingId: {
            id = R.id.icon;
            // The search covers only views below the root. The order is icon, lottieAnima, then
            // text.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.lottieAnima;
            // If icon is present but lottieAnima is absent, id now holds R.id.lottieAnima and the
            // text lookup is skipped.
            LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnima == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast is checked only after all three children are found and throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new ItemSubscribeLoadingCBinding((ConstraintLayout) rootView, icon, lottieAnima, text);
        }
        // Names the first missing view in the exception text instead of giving a bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
