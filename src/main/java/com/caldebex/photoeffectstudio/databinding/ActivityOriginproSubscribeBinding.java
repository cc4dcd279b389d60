/*
 * Binds the activity_originpro_subscribe layout to typed fields, including a nested binding for an
 * included login layout. Callers go through inflate, which ends in bind, or pass an existing root
 * to bind directly. bind resolves nine children by ID in a fixed order and wraps the loginLayout
 * child with ViewSubscribePageLoginBinding.bind, so its inner views are reached through that
 * nested binding. The first child not found stops the process and is named in a
 * NullPointerException, so a returned binding has every field filled.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.databinding.ViewSubscribePageLoginBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityOriginproSubscribeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout only after all lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityBg;

  /**
   * A ConstraintLayout child found by ID, a separate object from the root, because lookups never
   * match the root itself.
   */
  @NonNull
  public final ConstraintLayout clPro;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout loginContainer;

  /**
   * Nested binding over the included login layout, not a plain view; its children are accessed
   * through it.
   */
  @NonNull
  public final ViewSubscribePageLoginBinding loginLayout;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final FotorTextView tvPro;

  @NonNull
  public final FotorTextView tvProPlus;

  private ActivityOriginproSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityBg, @NonNull ConstraintLayout clPro, @NonNull ImageView closeBtn,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout loginContainer,
      @NonNull ViewSubscribePageLoginBinding loginLayout,
      @NonNull LottieAnimationView lottieAnima, @NonNull FotorTextView tvPro,
      @NonNull FotorTextView tvProPlus) {
    this.rootView = rootView;
    this.activityBg = activityBg;
    this.clPro = clPro;
    this.closeBtn = closeBtn;
    this.fragmentContainer = fragmentContainer;
    this.loginContainer = loginContainer;
    this.loginLayout = loginLayout;
    this.lottieAnima = lottieAnima;
    this.tvPro = tvPro;
    this.tvProPlus = tvProPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginproSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginproSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so bind receives the layout's own root; a parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_originpro_subscribe, parent, false);
    if (attachToRoot) {
      // Requires a non-null parent whenever attachToRoot is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginproSubscribeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Every step writes its ID into id before searching, so the break leaves the failing ID there.
    // Example: if loginLayout is absent, the first five children resolve, id holds
    // R.id.loginLayout, no login binding is built, and lottieAnima, tvPro and tvProPlus are never
    // searched.
    missingId: {
      id = R.id.activityBg;
      ImageView activityBg = ViewBindings.findChildViewById(rootView, id);
      if (activityBg == null) {
        break missingId;
      }

      id = R.id.clPro;
      ConstraintLayout clPro = ViewBindings.findChildViewById(rootView, id);
      if (clPro == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      FrameLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // The include's root view is wrapped by its own binding's bind before the remaining lookups
      // continue.
      ViewSubscribePageLoginBinding binding_loginLayout = ViewSubscribePageLoginBinding.bind(loginLayout);

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.tvPro;
      FotorTextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tvProPlus;
      FotorTextView tvProPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvProPlus == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ActivityOriginproSubscribeBinding((ConstraintLayout) rootView, activityBg, clPro,
          closeBtn, fragmentContainer, loginContainer, binding_loginLayout, lottieAnima, tvPro,
          tvProPlus);
    }
    // getResourceName maps the failing ID to a package:type/entry name used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
