/*
 * Wraps an inflated guide screen layout so that its child views can be reached as typed fields.
 * The inflate overloads build the view tree from R.layout.activity_aigc_guide and pass it to bind.
 * bind looks up each required child by id in a fixed order, wraps the tool bar child in its own
 * AigcToolbarBinding and stores everything in a new binding object. The first child that cannot be
 * found ends binding with a NullPointerException that names its id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAigcGuideBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout guideViewContainer;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView subTitle;

  /**
   * Nested binding built from the tool bar child, so the tool bar's own views are reached through
   * this field rather than through a raw View.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityAigcGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull FrameLayout guideViewContainer,
      @NonNull LottieAnimationView lottieView, @NonNull TextView start,
      @NonNull TextView subTitle, @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.background = background;
    this.guideViewContainer = guideViewContainer;
    this.lottieView = lottieView;
    this.start = start;
    this.subTitle = subTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAigcGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAigcGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root rather than the parent; parent
    // must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_aigc_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAigcGuideBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups run in the order shown, so if both background and start are missing, id still holds
    // R.id.background at the break and only that one is reported.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.guide_view_container;
      FrameLayout guideViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideViewContainer == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityAigcGuideBinding((ConstraintLayout) rootView, background,
          guideViewContainer, lottieView, start, subTitle, binding_toolBar);
    }
    // Names the full resource, such as "com.caldebex.photoeffectstudio:id/start".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
