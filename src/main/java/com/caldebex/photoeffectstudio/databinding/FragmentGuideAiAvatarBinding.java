/*
 * Binds the fragment_guide_ai_avatar layout, whose root is a ConstraintLayout, to three Lottie
 * animation views and two text views held in final fields. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and pass it to bind. bind finds each child by
 * ID in declaration order and either returns a complete binding or throws a NullPointerException
 * naming the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentGuideAiAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAvatarStep1Man;

  @NonNull
  public final LottieAnimationView lottieAvatarStep1Woman;

  @NonNull
  public final LottieAnimationView lottieAvatarStep2;

  @NonNull
  public final TextView tvCreate1;

  @NonNull
  public final TextView tvCreate2;

  private FragmentGuideAiAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAvatarStep1Man,
      @NonNull LottieAnimationView lottieAvatarStep1Woman,
      @NonNull LottieAnimationView lottieAvatarStep2, @NonNull TextView tvCreate1,
      @NonNull TextView tvCreate2) {
    this.rootView = rootView;
    this.lottieAvatarStep1Man = lottieAvatarStep1Man;
    this.lottieAvatarStep1Woman = lottieAvatarStep1Woman;
    this.lottieAvatarStep2 = lottieAvatarStep2;
    this.tvCreate1 = tvCreate1;
    this.tvCreate2 = tvCreate2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideAiAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideAiAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the returned view
    // is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_guide_ai_avatar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideAiAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is overwritten before each one, so on the break it names
    // the view that was absent.
    missingId: {
      id = R.id.lottie_avatar_step1_man;
      LottieAnimationView lottieAvatarStep1Man = ViewBindings.findChildViewById(rootView, id);
      if (lottieAvatarStep1Man == null) {
        break missingId;
      }

      id = R.id.lottie_avatar_step1_woman;
      LottieAnimationView lottieAvatarStep1Woman = ViewBindings.findChildViewById(rootView, id);
      if (lottieAvatarStep1Woman == null) {
        break missingId;
      }

      id = R.id.lottie_avatar_step2;
      LottieAnimationView lottieAvatarStep2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAvatarStep2 == null) {
        break missingId;
      }

      id = R.id.tv_create1;
      TextView tvCreate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate1 == null) {
        break missingId;
      }

      id = R.id.tv_create2;
      TextView tvCreate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate2 == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a ConstraintLayout; any other root type
      // throws ClassCastException at this point.
      return new FragmentGuideAiAvatarBinding((ConstraintLayout) rootView, lottieAvatarStep1Man,
          lottieAvatarStep1Woman, lottieAvatarStep2, tvCreate1, tvCreate2);
    }
    // Example: if lottie_avatar_step2 is missing, the two step1 views were already found, id
    // equals R.id.lottie_avatar_step2, and tv_create1 and tv_create2 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
