/*
 * Binds the activity_like_us_new layout, which has the same three required children as the
 * feedback dialog layout: a text view, a button and a linear layout under a FrameLayout root.
 * Inflation always goes through bind, which checks the children in the order after, confirmBtn,
 * ll_rateUsDialog and builds the binding only when all three are found.
 */
package com.caldebex.fotorsdk.databinding;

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

import com.caldebex.fotorsdk.R;

public final class ActivityLikeUsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView after;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final LinearLayout llRateUsDialog;

  private ActivityLikeUsNewBinding(@NonNull FrameLayout rootView, @NonNull TextView after,
      @NonNull Button confirmBtn, @NonNull LinearLayout llRateUsDialog) {
    this.rootView = rootView;
    this.after = after;
    this.confirmBtn = confirmBtn;
    this.llRateUsDialog = llRateUsDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeUsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout params against, so the
    // root's own layout_ attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeUsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_like_us_new, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeUsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.after;
      TextView after = ViewBindings.findChildViewById(rootView, id);
      if (after == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.ll_rateUsDialog;
      LinearLayout llRateUsDialog = ViewBindings.findChildViewById(rootView, id);
      if (llRateUsDialog == null) {
        break missingId;
      }

      return new ActivityLikeUsNewBinding((FrameLayout) rootView, after, confirmBtn, llRateUsDialog);
    }
    // Reached only through a break, so id holds the first missing view. The resource name makes
    // the message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
