/*
 * Binds the fragment_guide_ai_tools layout to two Lottie animation views. inflate creates the view
 * tree detached, optionally adds it to a parent, then calls bind. bind looks up lottie_magic_step1
 * before lottie_magic_step2 and stops at the first one not found.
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

public final class FragmentGuideAiToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieMagicStep1;

  @NonNull
  public final LottieAnimationView lottieMagicStep2;

  private FragmentGuideAiToolsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentGuideAiToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideAiToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_ai_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideAiToolsBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves this block with id naming that view; if step1 is absent,
    // step2 is never searched for.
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

      return new FragmentGuideAiToolsBinding((ConstraintLayout) rootView, lottieMagicStep1,
          lottieMagicStep2);
    }
    // Turns the numeric ID back into its resource name for the message; getResourceName throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
