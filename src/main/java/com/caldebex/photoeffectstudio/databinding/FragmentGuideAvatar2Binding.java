/*
 * Gives typed access to the fragment_guide_avatar2 layout: a ConstraintLayout root plus three
 * LottieAnimationView and two TextView children kept in final fields. inflate produces the view
 * tree and bind resolves the children; callers use inflate, or bind when the view already exists.
 * bind requires all five children and throws a NullPointerException naming the first absent ID
 * instead of returning a partial binding.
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

public final class FragmentGuideAvatar2Binding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind after every view has been found; all fields are
   * final and set once.
   */
  private FragmentGuideAvatar2Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentGuideAvatar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideAvatar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root as the layout's top view, which
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.fragment_guide_avatar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideAvatar2Binding bind(@NonNull View rootView) {
    int id;
    // Search order is fixed: man, woman, step2, then the two text views; id always holds the ID of
    // the lookup in progress.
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

      return new FragmentGuideAvatar2Binding((ConstraintLayout) rootView, lottieAvatarStep1Man,
          lottieAvatarStep1Woman, lottieAvatarStep2, tvCreate1, tvCreate2);
    }
    // Example: if tv_create1 is missing, id was last set to R.id.tv_create1, and the exception
    // reports that name while tv_create2 goes unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
