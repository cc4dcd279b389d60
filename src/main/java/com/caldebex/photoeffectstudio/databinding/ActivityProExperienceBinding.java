/*
 * Gives typed access to the views of the activity_pro_experience layout under a FrameLayout root:
 * a blur view, a toolbar, a list, paired feature and resource texts with line views, a countdown
 * view, and a group of subscription price texts with a bottom button. Instances are created only
 * in bind, reached directly or through either inflate overload. bind resolves the ids in a fixed
 * order and stops at the first one absent. No nested bindings are involved, so each field is a
 * view taken straight from the tree and never reassigned.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.utils.RecyclerViewContainsHorView;
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownView;
import com.caldebex.photoeffectstudio.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityProExperienceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; callers attach or display this view, not any
   * of the children below.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names mirror layout ids in camel case, so blur_view becomes blurView while ids already
   * in camel case, such as freetrailDownView, are kept unchanged.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView featureText;

  @NonNull
  public final FreeTrailCountDownView freetrailDownView;

  @NonNull
  public final Toolbar homeToolbar;

  /**
   * Typed only as View, as is lineResource, so callers needing a subclass API must cast it
   * themselves.
   */
  @NonNull
  public final View lineFeature;

  @NonNull
  public final View lineResource;

  @NonNull
  public final RelativeLayout realFeature;

  @NonNull
  public final RelativeLayout realResource;

  @NonNull
  public final RecyclerViewContainsHorView recyclerView;

  @NonNull
  public final TextView resourceText;

  @NonNull
  public final TextView subcribePriceDes;

  @NonNull
  public final TextView subscribeCancelAnytime;

  @NonNull
  public final ConstraintLayout subscribeLayout;

  @NonNull
  public final TextView subscribePriceTop;

  /**
   * Private, so the long argument list is filled only by bind after each lookup has returned a
   * non-null view.
   */
  private ActivityProExperienceBinding(@NonNull FrameLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView bottomButton,
      @NonNull FrameLayout bottomLayout, @NonNull TextView featureText,
      @NonNull FreeTrailCountDownView freetrailDownView, @NonNull Toolbar homeToolbar,
      @NonNull View lineFeature, @NonNull View lineResource, @NonNull RelativeLayout realFeature,
      @NonNull RelativeLayout realResource, @NonNull RecyclerViewContainsHorView recyclerView,
      @NonNull TextView resourceText, @NonNull TextView subcribePriceDes,
      @NonNull TextView subscribeCancelAnytime, @NonNull ConstraintLayout subscribeLayout,
      @NonNull TextView subscribePriceTop) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.bottomButton = bottomButton;
    this.bottomLayout = bottomLayout;
    this.featureText = featureText;
    this.freetrailDownView = freetrailDownView;
    this.homeToolbar = homeToolbar;
    this.lineFeature = lineFeature;
    this.lineResource = lineResource;
    this.realFeature = realFeature;
    this.realResource = realResource;
    this.recyclerView = recyclerView;
    this.resourceText = resourceText;
    this.subcribePriceDes = subcribePriceDes;
    this.subscribeCancelAnytime = subscribeCancelAnytime;
    this.subscribeLayout = subscribeLayout;
    this.subscribePriceTop = subscribePriceTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false; when attachToParent is true the root is
    // added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pro_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProExperienceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById returns null when no view below rootView has this id; the result is then
      // assigned to the declared type, so a view of another class under the same id throws
      // ClassCastException instead.
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      TextView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.feature_text;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so a failure anywhere in the chain reports exactly
      // that step's id, for example id/freetrailDownView if only the countdown view is missing.
      id = R.id.freetrailDownView;
      FreeTrailCountDownView freetrailDownView = ViewBindings.findChildViewById(rootView, id);
      if (freetrailDownView == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      // The layout must hold the androidx appcompat Toolbar here; a platform Toolbar under this id
      // would fail the assignment.
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.line_feature;
      View lineFeature = ViewBindings.findChildViewById(rootView, id);
      if (lineFeature == null) {
        break missingId;
      }

      id = R.id.line_resource;
      View lineResource = ViewBindings.findChildViewById(rootView, id);
      if (lineResource == null) {
        break missingId;
      }

      id = R.id.real_feature;
      RelativeLayout realFeature = ViewBindings.findChildViewById(rootView, id);
      if (realFeature == null) {
        break missingId;
      }

      id = R.id.real_resource;
      RelativeLayout realResource = ViewBindings.findChildViewById(rootView, id);
      if (realResource == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A plain RecyclerView under recycler_view would not match, because the lookup result must
      // be a RecyclerViewContainsHorView.
      RecyclerViewContainsHorView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resource_text;
      TextView resourceText = ViewBindings.findChildViewById(rootView, id);
      if (resourceText == null) {
        break missingId;
      }

      id = R.id.subcribe_price_des;
      TextView subcribePriceDes = ViewBindings.findChildViewById(rootView, id);
      if (subcribePriceDes == null) {
        break missingId;
      }

      id = R.id.subscribe_cancel_anytime;
      TextView subscribeCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCancelAnytime == null) {
        break missingId;
      }

      id = R.id.subscribeLayout;
      ConstraintLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_price_top;
      TextView subscribePriceTop = ViewBindings.findChildViewById(rootView, id);
      if (subscribePriceTop == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityProExperienceBinding((FrameLayout) rootView, blurView, bottomButton,
          bottomLayout, featureText, freetrailDownView, homeToolbar, lineFeature, lineResource,
          realFeature, realResource, recyclerView, resourceText, subcribePriceDes,
          subscribeCancelAnytime, subscribeLayout, subscribePriceTop);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the message points
    // to the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
