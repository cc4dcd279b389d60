/*
 * Gives typed, non-null access to three views of the activity_feedback_dialog layout: a text view,
 * a button and a linear layout, all inside a FrameLayout root. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child by id in a fixed order, then
 * either builds the binding or throws, naming the first id it could not find. The constructor is
 * private and sets every field once, so bind is the only way to obtain an instance.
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

public final class ActivityFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView after;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final LinearLayout llRateUsDialog;

  private ActivityFeedbackDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView after,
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
  public static ActivityFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the new root instead of the parent. The parent, if
    // any, only supplies layout params, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDialogBinding bind(@NonNull View rootView) {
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

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ActivityFeedbackDialogBinding((FrameLayout) rootView, after, confirmBtn,
          llRateUsDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
