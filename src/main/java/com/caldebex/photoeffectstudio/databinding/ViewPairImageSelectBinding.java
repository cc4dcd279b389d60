/*
 * Binds a paired image picker layout that inflates directly into a caller's parent. It resolves
 * two rounded containers, two image views, a close image, an upload image, a spacer, two upload
 * texts and an animation view, and every one of them must be present. inflate attaches the
 * children to the parent and bind then searches the parent, so the parent becomes the root that
 * getRoot returns. A failed lookup throws NullPointerException naming the first absent ID in
 * lookup order.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ViewPairImageSelectBinding implements ViewBinding {

    public final RoundConstraintLayout clImage;

    public final RoundConstraintLayout clImage2;

    public final ImageView ivImage;

    public final ImageView ivImage2;

    public final ImageView ivImage2Close;

    public final ImageView ivUpload2;

    /**
     * Typed as the androidx legacy Space widget, so the view with ID space in the layout must be
     * that class, or the cast in bind fails.
     */
    public final Space space;

    public final FotorTextView tvUploadText;

    public final FotorTextView tvUploadText2;

    public final LottieAnimationView viewLottieUpload;

    /**
     * Declared after the public fields but assigned first in the constructor; it is the view that
     * bind received, not a child of it.
     */
    private final View rootView;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private ViewPairImageSelectBinding(View view, RoundConstraintLayout roundConstraintLayout, RoundConstraintLayout roundConstraintLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, Space space, FotorTextView fotorTextView, FotorTextView fotorTextView2, LottieAnimationView lottieAnimationView) {
        this.rootView = view;
        this.clImage = roundConstraintLayout;
        this.clImage2 = roundConstraintLayout2;
        this.ivImage = imageView;
        this.ivImage2 = imageView2;
        this.ivImage2Close = imageView3;
        this.ivUpload2 = imageView4;
        this.space = space;
        this.tvUploadText = fotorTextView;
        this.tvUploadText2 = fotorTextView2;
        this.viewLottieUpload = lottieAnimationView;
    }

    public static ViewPairImageSelectBinding bind(View view) {
        // The ten lookups run in field order, and i is updated before each one. For example, with
        // clImage through ivImage2 found and ivImage2Close missing, the message resolves
        // R.id.ivImage2Close.
        int i = R.id.clImage;
        RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(view, R.id.clImage);
        if (roundConstraintLayout != null) {
            i = R.id.clImage2;
            RoundConstraintLayout roundConstraintLayout2 = (RoundConstraintLayout) ViewBindings.findChildViewById(view, R.id.clImage2);
            if (roundConstraintLayout2 != null) {
                i = R.id.ivImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivImage);
                if (imageView != null) {
                    i = R.id.ivImage2;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivImage2);
                    if (imageView2 != null) {
                        i = R.id.ivImage2Close;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivImage2Close);
                        if (imageView3 != null) {
                            i = R.id.ivUpload2;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivUpload2);
                            if (imageView4 != null) {
                                i = R.id.space;
                                // Cast to Space after the lookup, so a view of another class with
                                // this ID throws ClassCastException rather than the missing-view
                                // exception.
                                Space space = (Space) ViewBindings.findChildViewById(view, R.id.space);
                                if (space != null) {
                                    i = R.id.tvUploadText;
                                    FotorTextView fotorTextView = (FotorTextView) ViewBindings.findChildViewById(view, R.id.tvUploadText);
                                    if (fotorTextView != null) {
                                        i = R.id.tvUploadText2;
                                        FotorTextView fotorTextView2 = (FotorTextView) ViewBindings.findChildViewById(view, R.id.tvUploadText2);
                                        if (fotorTextView2 != null) {
                                            i = R.id.viewLottieUpload;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.viewLottieUpload);
                                            if (lottieAnimationView != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null; the arguments follow the constructor
                                                // order, with view as the root.
                                                return new ViewPairImageSelectBinding(view, roundConstraintLayout, roundConstraintLayout2, imageView, imageView2, imageView3, imageView4, space, fotorTextView, fotorTextView2, lottieAnimationView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewPairImageSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout into viewGroup, and bind then runs on viewGroup, which is why the
        // parent, not a freshly inflated view, becomes the root.
        layoutInflater.inflate(R.layout.view_pair_image_select, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
