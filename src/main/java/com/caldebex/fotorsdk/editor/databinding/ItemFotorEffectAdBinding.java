/*
 * Holds the three views of the item_fotor_effect_ad layout, a FrameLayout root with the
 * itemFilterResourceCover image, a Lottie animation view and a LinearGradientTextView title.
 * inflate produces the tree and passes it to bind, which searches the children in order and either
 * returns the populated holder or throws a NullPointerException naming the first missing id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;

public final class ItemFotorEffectAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemFilterResourceCover;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final LinearGradientTextView titleTv;

    private ItemFotorEffectAdBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemFilterResourceCover, @NonNull LottieAnimationView lottieView,
            @NonNull LinearGradientTextView titleTv) {
        this.rootView = rootView;
        this.itemFilterResourceCover = itemFilterResourceCover;
        this.lottieView = lottieView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFotorEffectAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFotorEffectAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching is the separate addView step, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_fotor_effect_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFotorEffectAdBinding bind(@NonNull View rootView) {
        int id;
        // Order of checks: item_filter_resource_cover, lottie_view, titleTv; a break at the second
        // skips the third and leaves id at lottie_view.
        missingId: {
            id = R.id.item_filter_resource_cover;
            ImageView itemFilterResourceCover = ViewBindings.findChildViewById(rootView, id);
            if (itemFilterResourceCover == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.titleTv;
            // The lookup's generic result is assigned to a LinearGradientTextView, so a titleTv of
            // another view class fails with ClassCastException rather than yielding null.
            LinearGradientTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Built only after all three lookups returned non-null views.
            return new ItemFotorEffectAdBinding((FrameLayout) rootView, itemFilterResourceCover,
                    lottieView, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
