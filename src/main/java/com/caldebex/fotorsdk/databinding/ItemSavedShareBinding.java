/*
 * Binds a layout whose only required child is a Lottie animation view inside a RelativeLayout
 * root. inflate creates the layout and passes the root to bind. With a single lookup, bind checks
 * it inline and throws a NullPointerException naming the id when the view is absent, then casts
 * the root and wraps both references.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class ItemSavedShareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The single required child; bind fails if the layout does not contain it.
     */
    @NonNull
    public final LottieAnimationView lottie;

    private ItemSavedShareBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView lottie) {
        this.rootView = rootView;
        this.lottie = lottie;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSavedShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens through addView when
        // requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_saved_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedShareBinding bind(@NonNull View rootView) {
        // One lookup needs no labeled block: the null check can throw directly with the id still
        // in hand.
        int id = R.id.lottie;
        LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
        if (lottie == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The RelativeLayout cast throws ClassCastException if the inflated root is some other
        // type.
        return new ItemSavedShareBinding((RelativeLayout) rootView, lottie);
    }
}
