/*
 * Binds the layout_ai_img2img_guide card to one public final field per child. The card is a
 * CardView holding a close Button, title and description TextViews, an ImageView, a
 * LottieAnimationView and a RatioFrameLayout. The inflate overloads inflate without attaching, add
 * the root to the parent only on request, and hand it to bind. bind resolves the six children by
 * id in a fixed order and either returns a complete binding or throws, so a returned instance
 * never holds a null field.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;

public final class LayoutAiImg2imgGuideBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button close;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RatioFrameLayout ratioFrameLayout;

    @NonNull
    public final TextView title;

    private LayoutAiImg2imgGuideBinding(@NonNull CardView rootView, @NonNull Button close,
            @NonNull TextView desc, @NonNull ImageView imageView,
            @NonNull LottieAnimationView lottieView, @NonNull RatioFrameLayout ratioFrameLayout,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.desc = desc;
        this.imageView = imageView;
        this.lottieView = lottieView;
        this.ratioFrameLayout = ratioFrameLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiImg2imgGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiImg2imgGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params from
        // parent while leaving the add to the explicit addView below, so one bind path serves both
        // cases.
        View root = inflater.inflate(R.layout.layout_ai_img2img_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAiImg2imgGuideBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the exit path for any failed lookup. break skips the constructor
        // call and falls through to the throw with id still set to the child that was not found.
        // For example, a layout lacking lottie_view reports that id even though close, desc and
        // imageView were found.
        missingId: {
            id = R.id.close;
            Button close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.ratio_frame_layout;
            RatioFrameLayout ratioFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratioFrameLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to CardView, so binding a view tree whose root is another type
            // throws ClassCastException.
            return new LayoutAiImg2imgGuideBinding((CardView) rootView, close, desc, imageView,
                    lottieView, ratioFrameLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
