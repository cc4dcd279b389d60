/*
 * Binds the filter panel's eight views (three action buttons, four status checkboxes and a status
 * label) to typed fields. Both inflate overloads build the tree and call bind. bind finds each
 * view by ID and constructs the binding only if none is missing. Each field therefore points at a
 * live view inside the tree returned by getRoot.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PortraitRightFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton filterCloseBtn;

  @NonNull
  public final FotorTextButton filterConfirmBtn;

  @NonNull
  public final FotorTextButton filterResetBtn;

  @NonNull
  public final AppCompatCheckBox passedView;

  @NonNull
  public final AppCompatCheckBox rejectedView;

  @NonNull
  public final AppCompatCheckBox reviewingView;

  @NonNull
  public final FotorTextView tvFaqStatus;

  @NonNull
  public final AppCompatCheckBox waitReviewView;

  /**
   * Only bind calls this, after checking every view for null, so callers may use each field
   * without a null check.
   */
  private PortraitRightFilterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton filterCloseBtn, @NonNull FotorTextButton filterConfirmBtn,
      @NonNull FotorTextButton filterResetBtn, @NonNull AppCompatCheckBox passedView,
      @NonNull AppCompatCheckBox rejectedView, @NonNull AppCompatCheckBox reviewingView,
      @NonNull FotorTextView tvFaqStatus, @NonNull AppCompatCheckBox waitReviewView) {
    this.rootView = rootView;
    this.filterCloseBtn = filterCloseBtn;
    this.filterConfirmBtn = filterConfirmBtn;
    this.filterResetBtn = filterResetBtn;
    this.passedView = passedView;
    this.rejectedView = rejectedView;
    this.reviewingView = reviewingView;
    this.tvFaqStatus = tvFaqStatus;
    this.waitReviewView = waitReviewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitRightFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitRightFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned View is always the layout
    // root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.portrait_right_filter_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitRightFilterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Lookups proceed in the listed order, and the first absent ID ends the block. With both
    // passed_view and rejected_view missing, only passed_view is reported.
    missingId: {
      id = R.id.filter_close_btn;
      FotorTextButton filterCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseBtn == null) {
        break missingId;
      }

      id = R.id.filter_confirm_btn;
      FotorTextButton filterConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterConfirmBtn == null) {
        break missingId;
      }

      id = R.id.filter_reset_btn;
      FotorTextButton filterResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterResetBtn == null) {
        break missingId;
      }

      id = R.id.passed_view;
      // The checkbox lookups follow the same null rule as the buttons; findChildViewById matches
      // descendants of the root only.
      AppCompatCheckBox passedView = ViewBindings.findChildViewById(rootView, id);
      if (passedView == null) {
        break missingId;
      }

      id = R.id.rejected_view;
      AppCompatCheckBox rejectedView = ViewBindings.findChildViewById(rootView, id);
      if (rejectedView == null) {
        break missingId;
      }

      id = R.id.reviewing_view;
      AppCompatCheckBox reviewingView = ViewBindings.findChildViewById(rootView, id);
      if (reviewingView == null) {
        break missingId;
      }

      id = R.id.tv_faq_status;
      FotorTextView tvFaqStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqStatus == null) {
        break missingId;
      }

      id = R.id.wait_review_view;
      AppCompatCheckBox waitReviewView = ViewBindings.findChildViewById(rootView, id);
      if (waitReviewView == null) {
        break missingId;
      }

      // All eight views resolved. The root cast throws ClassCastException if the layout's top
      // element is not a LinearLayout.
      return new PortraitRightFilterFragmentBinding((LinearLayout) rootView, filterCloseBtn,
          filterConfirmBtn, filterResetBtn, passedView, rejectedView, reviewingView, tvFaqStatus,
          waitReviewView);
    }
    // getResourceName turns the failing ID into a package:id/entry name for the message, such as
    // package:id/wait_review_view when that checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
