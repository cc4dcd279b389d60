/*
 * Binds the rate-us layout, giving callers typed fields for its close icon, background image,
 * dialog container and three text buttons for feedback, later and rate now. inflate creates the
 * view tree from the layout resource and passes it to bind. bind searches for the six children in
 * a fixed order, casts the root to RelativeLayout and calls the private constructor. A missing
 * child stops the search and makes bind throw with that child's resource name, so a binding is
 * returned only when all six are present.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public final class FotorRateusActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final DynamicHeightCardImageView rateUsBg;

  @NonNull
  public final LinearLayout rateUsDialog;

  @NonNull
  public final FotorTextButton rateUsFeedback;

  @NonNull
  public final FotorTextButton rateUsLater;

  @NonNull
  public final FotorTextButton rateUsNow;

  /**
   * Only bind calls this, and only once all six children have been found.
   */
  private FotorRateusActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull DynamicHeightCardImageView rateUsBg,
      @NonNull LinearLayout rateUsDialog, @NonNull FotorTextButton rateUsFeedback,
      @NonNull FotorTextButton rateUsLater, @NonNull FotorTextButton rateUsNow) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.rateUsBg = rateUsBg;
    this.rateUsDialog = rateUsDialog;
    this.rateUsFeedback = rateUsFeedback;
    this.rateUsLater = rateUsLater;
    this.rateUsNow = rateUsNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorRateusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorRateusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching is done below and fails if attachToParent
    // is true with a null parent.
    View root = inflater.inflate(R.layout.fotor_rateus_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorRateusActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is set before each one, so a break leaves id on the first
    // missing view. For example, if rateUsFeedback is absent, closeDialog, rateUsBg and
    // rateUsDialog have been found and the block exits with id equal to R.id.rateUsFeedback.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.rateUsBg;
      DynamicHeightCardImageView rateUsBg = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBg == null) {
        break missingId;
      }

      id = R.id.rateUsDialog;
      LinearLayout rateUsDialog = ViewBindings.findChildViewById(rootView, id);
      if (rateUsDialog == null) {
        break missingId;
      }

      id = R.id.rateUsFeedback;
      FotorTextButton rateUsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rateUsFeedback == null) {
        break missingId;
      }

      id = R.id.rateUsLater;
      FotorTextButton rateUsLater = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLater == null) {
        break missingId;
      }

      id = R.id.rateUsNow;
      FotorTextButton rateUsNow = ViewBindings.findChildViewById(rootView, id);
      if (rateUsNow == null) {
        break missingId;
      }

      return new FotorRateusActivityBinding((RelativeLayout) rootView, closeDialog, rateUsBg,
          rateUsDialog, rateUsFeedback, rateUsLater, rateUsNow);
    }
    // getResourceName resolves the id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
