/*
 * Binds the two required Lottie animation views of the fragment_guide_magic_eraser layout,
 * together with its ConstraintLayout root, into one object with final fields. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up both ids in order and
 * constructs the binding only when both are found; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentGuideMagicEraserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieMagicStep1;

    @NonNull
    public final LottieAnimationView lottieMagicStep2;

    private FragmentGuideMagicEraserBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottieMagicStep1,
            @NonNull LottieAnimationView lottieMagicStep2) {
        this.rootView = rootView;
        this.lottieMagicStep1 = lottieMagicStep1;
        this.lottieMagicStep2 = lottieMagicStep2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideMagicEraserBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is inflated without parent layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideMagicEraserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so this call returns the layout root, not the parent; a true
        // attachToParent with a null parent makes addView below throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_guide_magic_eraser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideMagicEraserBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // lottie_magic_step1 is checked first, so when both views are absent the exception names
        // only lottie_magic_step1.
        missingId: {
            id = R.id.lottie_magic_step1;
            LottieAnimationView lottieMagicStep1 = ViewBindings.findChildViewById(rootView, id);
            if (lottieMagicStep1 == null) {
                break missingId;
            }

            id = R.id.lottie_magic_step2;
            LottieAnimationView lottieMagicStep2 = ViewBindings.findChildViewById(rootView, id);
            if (lottieMagicStep2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
            return new FragmentGuideMagicEraserBinding((ConstraintLayout) rootView, lottieMagicStep1,
                    lottieMagicStep2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
