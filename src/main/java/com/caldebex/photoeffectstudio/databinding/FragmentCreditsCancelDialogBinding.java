/*
 * Binds the credits cancel dialog layout, a ConstraintLayout root, to eight typed children,
 * including a custom CountDownBuyLayout and FotorTextView. Construction goes from inflate to bind,
 * which resolves the children in declaration order and either returns a fully populated holder or
 * throws naming the first absent id. Because every field is final and non-null, code using the
 * binding needs no null checks on these views.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.CountDownBuyLayout;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentCreditsCancelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeBtn uses the same R.id.closeBtn constant as the rules dialog binding; each binding finds
   * its own view only because the search is limited to the subtree under its own root.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView discountLayout;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final CountDownBuyLayout nextBtn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final FotorTextView tvTitle;

  private FragmentCreditsCancelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView discountLayout,
      @NonNull ConstraintLayout layoutContent, @NonNull CountDownBuyLayout nextBtn,
      @NonNull TextView subTitle, @NonNull ImageView topBg, @NonNull TextView tvBg,
      @NonNull FotorTextView tvTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.discountLayout = discountLayout;
    this.layoutContent = layoutContent;
    this.nextBtn = nextBtn;
    this.subTitle = subTitle;
    this.topBg = topBg;
    this.tvBg = tvBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditsCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditsCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unless inflation itself throws, the new root is passed to bind whether or not it was
    // attached.
    View root = inflater.inflate(R.layout.fragment_credits_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditsCancelDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      ImageView discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      // The generic lookup is assigned to the custom CountDownBuyLayout type, so the element with
      // id nextBtn must be that class or a subclass, or the assignment throws ClassCastException.
      CountDownBuyLayout nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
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

      // tvTitle is the last lookup, so reaching the return below proves all eight views were
      // found.
      id = R.id.tvTitle;
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCreditsCancelDialogBinding((ConstraintLayout) rootView, closeBtn,
          discountLayout, layoutContent, nextBtn, subTitle, topBg, tvBg, tvTitle);
    }
    // If subTitle is missing, closeBtn, discountLayout, layoutContent and nextBtn are found first,
    // id is R.id.subTitle, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
