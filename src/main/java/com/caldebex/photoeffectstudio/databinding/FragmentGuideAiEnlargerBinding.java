/*
 * Binds the fragment_guide_ai_enlarger layout to its single Lottie animation view, the only child
 * bind checks for. inflate expands the layout, optionally adds it to the given parent, and hands
 * the root to bind, which throws a NullPointerException naming lottie_enarger when that child is
 * absent.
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

public final class FragmentGuideAiEnlargerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieEnarger;

  private FragmentGuideAiEnlargerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieEnarger) {
    this.rootView = rootView;
    this.lottieEnarger = lottieEnarger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideAiEnlargerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideAiEnlargerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by addView, so bind always gets the layout
    // root. A null parent with attachToParent true fails at that addView call.
    View root = inflater.inflate(R.layout.fragment_guide_ai_enlarger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideAiEnlargerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_enarger;
      LottieAnimationView lottieEnarger = ViewBindings.findChildViewById(rootView, id);
      if (lottieEnarger == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root is cast to ConstraintLayout without a
      // check.
      return new FragmentGuideAiEnlargerBinding((ConstraintLayout) rootView, lottieEnarger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
