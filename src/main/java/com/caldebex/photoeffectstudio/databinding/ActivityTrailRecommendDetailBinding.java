/*
 * Binds the activity_trail_recommend_detail layout: a LinearLayout root with a Lottie animation
 * view, two text views, a FrameLayout and a further text view. inflate builds the layout and
 * passes its root to bind. bind resolves all five children by ID in a fixed order and builds the
 * binding only when none is missing. Otherwise it throws with the resource name of the first
 * absent one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityTrailRecommendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView des;

  @NonNull
  public final FrameLayout useLayout;

  @NonNull
  public final TextView useNow;

  private ActivityTrailRecommendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull TextView contentTitle, @NonNull TextView des,
      @NonNull FrameLayout useLayout, @NonNull TextView useNow) {
    // Kept private and returned by getRoot with its LinearLayout type.
    this.rootView = rootView;
    this.animView = animView;
    this.contentTitle = contentTitle;
    this.des = des;
    this.useLayout = useLayout;
    this.useNow = useNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrailRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrailRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; attaching happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trail_recommend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrailRecommendDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, so the return inside it is reached only
    // when all five views exist.
    missingId: {
      id = R.id.anim_view;
      // findChildViewById returns null for an absent ID. A view of another class under that ID
      // fails on the implicit cast with ClassCastException instead.
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.use_layout;
      FrameLayout useLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.use_now;
      TextView useNow = ViewBindings.findChildViewById(rootView, id);
      if (useNow == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout, otherwise bind fails with
      // ClassCastException after every lookup succeeded.
      return new ActivityTrailRecommendDetailBinding((LinearLayout) rootView, animView,
          contentTitle, des, useLayout, useNow);
    }
    // For example, if use_layout is absent, id holds R.id.use_layout and the message ends in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
