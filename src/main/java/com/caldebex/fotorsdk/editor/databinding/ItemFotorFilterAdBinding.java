/*
 * Binds the item_fotor_filter_ad layout: a FrameLayout root over the itemFilterResourceCover
 * image, the lottieView animation and the titleTv text. Both inflate overloads end in bind, which
 * resolves the three views by id in a set order and builds an immutable holder, or throws when any
 * is absent, reporting that view's resource name.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;

public final class ItemFotorFilterAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemFilterResourceCover;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView titleTv;

    private ItemFotorFilterAdBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemFilterResourceCover, @NonNull LottieAnimationView lottieView,
            @NonNull TextView titleTv) {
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
    public static ItemFotorFilterAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFotorFilterAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params are derived from parent here; the addView below is the one place the
        // row is attached, and it requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_fotor_filter_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFotorFilterAdBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so whichever search returns null is the one named
        // after the break; later searches are skipped.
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
            // titleTv only needs to be a TextView here, so any TextView subclass found under this
            // id is accepted.
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemFotorFilterAdBinding((FrameLayout) rootView, itemFilterResourceCover,
                    lottieView, titleTv);
        }
        // Reached only through a break; the resource name comes from the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
