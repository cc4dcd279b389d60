/*
 * Binds the discount cancel dialog layout, whose ConstraintLayout root holds fourteen required
 * views: text views, two images, nested content, price and subscribe layouts, and two guidelines.
 * inflate builds the views from the layout resource and always goes through bind. bind looks each
 * child up by id in a fixed order and passes all of them to the private constructor. Because the
 * fields are final, a binding either has every view or is never created, and a missing id ends in
 * an exception naming it.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;

public final class FragmentDiscountCancelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Guidelines are views in the hierarchy too, so a layout without this id fails bind just like a
   * missing visible view.
   */
  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ConstraintLayout subscribeLayout;

  @NonNull
  public final TextView subscribeLayoutSubTitle;

  @NonNull
  public final FotorTextView subscribeLayoutTitle;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvBg;

  /**
   * Typed as LinearGradientTextView, so the view with this id must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final LinearGradientTextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final FotorTextView tvTitle;

  /**
   * Takes the root and all fourteen children in the same order bind finds them; because it is
   * private, inflate or bind is the only way to obtain an instance.
   */
  private FragmentDiscountCancelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ConstraintLayout layoutContent,
      @NonNull Guideline leftGuideLine, @NonNull ConstraintLayout priceLayout,
      @NonNull Guideline rightGuideLine, @NonNull TextView subTitle,
      @NonNull ConstraintLayout subscribeLayout, @NonNull TextView subscribeLayoutSubTitle,
      @NonNull FotorTextView subscribeLayoutTitle, @NonNull ImageView topBg, @NonNull TextView tvBg,
      @NonNull LinearGradientTextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull FotorTextView tvTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.layoutContent = layoutContent;
    this.leftGuideLine = leftGuideLine;
    this.priceLayout = priceLayout;
    this.rightGuideLine = rightGuideLine;
    this.subTitle = subTitle;
    this.subscribeLayout = subscribeLayout;
    this.subscribeLayoutSubTitle = subscribeLayoutSubTitle;
    this.subscribeLayoutTitle = subscribeLayoutTitle;
    this.topBg = topBg;
    this.tvBg = tvBg;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes are dropped, and whoever
    // adds getRoot to a container must give it LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only guides LayoutParams, and attaching
    // happens in the next step, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_discount_cancel_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountCancelDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup so that a break leaves id at the view that failed; with
      // closeBtn present but layoutContent missing, the message names layoutContent.
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.leftGuideLine;
      Guideline leftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rightGuideLine;
      Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subscribeLayout;
      ConstraintLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.subscribeLayoutSubTitle;
      TextView subscribeLayoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayoutSubTitle == null) {
        break missingId;
      }

      id = R.id.subscribeLayoutTitle;
      FotorTextView subscribeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvBg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      LinearGradientTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only here, after all fourteen lookups succeed.
      return new FragmentDiscountCancelDialogBinding((ConstraintLayout) rootView, closeBtn,
          layoutContent, leftGuideLine, priceLayout, rightGuideLine, subTitle, subscribeLayout,
          subscribeLayoutSubTitle, subscribeLayoutTitle, topBg, tvBg, tvPrice, tvPriceUnit,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message carries the full resource
    // name from getResourceName, ending in an entry name such as tvPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
