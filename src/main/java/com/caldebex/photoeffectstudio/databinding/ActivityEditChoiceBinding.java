/*
 * Binds a FrameLayout-rooted layout holding a ViewPager2, a MultiStateView, two Buttons, a guide
 * area with a LottieAnimationView and a TextView, and an included tool bar. inflate creates the
 * view tree and bind resolves eight ids in declaration order. bind wraps the tool bar view in
 * AigcToolbarBinding before it continues. Any absent id stops bind with a NullPointerException
 * naming that id, so a returned binding has every field non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityEditChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutGuide;

  @NonNull
  public final Button leastVolBtn;

  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final Button nextVolBtn;

  @NonNull
  public final MultiStateView stateView;

  /**
   * Nested binding for the included tool bar, whose own children are reached through it. Its id
   * here is toolBar, not the tool_bar used by the credits layouts.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityEditChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutGuide, @NonNull Button leastVolBtn,
      @NonNull LottieAnimationView lottieGuide, @NonNull Button nextVolBtn,
      @NonNull MultiStateView stateView, @NonNull AigcToolbarBinding toolBar,
      @NonNull TextView tvGuide, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutGuide = layoutGuide;
    this.leastVolBtn = leastVolBtn;
    this.lottieGuide = lottieGuide;
    this.nextVolBtn = nextVolBtn;
    this.stateView = stateView;
    this.toolBar = toolBar;
    this.tvGuide = tvGuide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. The root is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If lottieGuide is missing, layoutGuide and leastVolBtn have already been found and id is
    // R.id.lottieGuide at the break, so nextVolBtn and the ids after it are never searched.
    missingId: {
      id = R.id.layoutGuide;
      LinearLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.leastVolBtn;
      Button leastVolBtn = ViewBindings.findChildViewById(rootView, id);
      if (leastVolBtn == null) {
        break missingId;
      }

      id = R.id.lottieGuide;
      LottieAnimationView lottieGuide = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuide == null) {
        break missingId;
      }

      id = R.id.nextVolBtn;
      Button nextVolBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextVolBtn == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Looked up as a plain View, because AigcToolbarBinding.bind takes it as that binding's
      // root. The nested bind runs before tvGuide and viewPager are looked up.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type fails here with a
      // ClassCastException.
      return new ActivityEditChoiceBinding((FrameLayout) rootView, layoutGuide, leastVolBtn,
          lottieGuide, nextVolBtn, stateView, binding_toolBar, tvGuide, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
