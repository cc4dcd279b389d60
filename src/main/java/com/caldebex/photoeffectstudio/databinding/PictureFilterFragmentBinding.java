/*
 * Binds the picture filter panel layout to typed fields under a LinearLayout root: three action
 * buttons, seven radio buttons, two radio groups and a status text view. inflate delegates to
 * bind, which checks all thirteen children in field order and builds the instance only when every
 * one exists. The radio groups and radio buttons are held as separate fields, so a caller can read
 * the checked id from a group and compare it with a button's id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PictureFilterFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to LinearLayout only after all thirteen
   * lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton filterCloseBtn;

  @NonNull
  public final FotorTextButton filterConfirmBtn;

  @NonNull
  public final FotorTextButton filterResetBtn;

  /**
   * Radio buttons and groups are found independently by id; nothing here checks which group
   * contains which button.
   */
  @NonNull
  public final RadioButton photoClosingView;

  @NonNull
  public final RadioGroup photoStatusGroup;

  @NonNull
  public final RadioButton portraitComplete;

  @NonNull
  public final RadioButton portraitNoComplete;

  @NonNull
  public final RadioButton portraitNoInvolved;

  @NonNull
  public final RadioGroup portraitStatusGroup;

  @NonNull
  public final RadioButton reviewErrorView;

  @NonNull
  public final RadioButton reviewingView;

  @NonNull
  public final RadioButton sellingView;

  @NonNull
  public final FotorTextView tvFaqStatus;

  /**
   * Takes the thirteen views in the same alphabetical order as the fields. Many arguments share a
   * type, so two RadioButton arguments swapped at the call would still compile but land in the
   * wrong fields.
   */
  private PictureFilterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton filterCloseBtn, @NonNull FotorTextButton filterConfirmBtn,
      @NonNull FotorTextButton filterResetBtn, @NonNull RadioButton photoClosingView,
      @NonNull RadioGroup photoStatusGroup, @NonNull RadioButton portraitComplete,
      @NonNull RadioButton portraitNoComplete, @NonNull RadioButton portraitNoInvolved,
      @NonNull RadioGroup portraitStatusGroup, @NonNull RadioButton reviewErrorView,
      @NonNull RadioButton reviewingView, @NonNull RadioButton sellingView,
      @NonNull FotorTextView tvFaqStatus) {
    this.rootView = rootView;
    this.filterCloseBtn = filterCloseBtn;
    this.filterConfirmBtn = filterConfirmBtn;
    this.filterResetBtn = filterResetBtn;
    this.photoClosingView = photoClosingView;
    this.photoStatusGroup = photoStatusGroup;
    this.portraitComplete = portraitComplete;
    this.portraitNoComplete = portraitNoComplete;
    this.portraitNoInvolved = portraitNoInvolved;
    this.portraitStatusGroup = portraitStatusGroup;
    this.reviewErrorView = reviewErrorView;
    this.reviewingView = reviewingView;
    this.sellingView = sellingView;
    this.tvFaqStatus = tvFaqStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind, not the parent.
    View root = inflater.inflate(R.layout.picture_filter_fragment, parent, false);
    // A null parent with attachToParent set to true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureFilterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filter_close_btn;
      // findChildViewById yields null when no descendant of the root carries this id, which
      // triggers the break.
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

      id = R.id.photo_closing_view;
      RadioButton photoClosingView = ViewBindings.findChildViewById(rootView, id);
      if (photoClosingView == null) {
        break missingId;
      }

      // Groups are checked in the same pass as buttons. If photo_status_group is missing while
      // photo_closing_view is present, the message names photo_status_group, because
      // photo_closing_view was checked first and passed.
      id = R.id.photo_status_group;
      RadioGroup photoStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (photoStatusGroup == null) {
        break missingId;
      }

      id = R.id.portrait_complete;
      RadioButton portraitComplete = ViewBindings.findChildViewById(rootView, id);
      if (portraitComplete == null) {
        break missingId;
      }

      id = R.id.portrait_no_complete;
      RadioButton portraitNoComplete = ViewBindings.findChildViewById(rootView, id);
      if (portraitNoComplete == null) {
        break missingId;
      }

      id = R.id.portrait_no_involved;
      RadioButton portraitNoInvolved = ViewBindings.findChildViewById(rootView, id);
      if (portraitNoInvolved == null) {
        break missingId;
      }

      id = R.id.portrait_status_group;
      RadioGroup portraitStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (portraitStatusGroup == null) {
        break missingId;
      }

      id = R.id.review_error_view;
      RadioButton reviewErrorView = ViewBindings.findChildViewById(rootView, id);
      if (reviewErrorView == null) {
        break missingId;
      }

      id = R.id.reviewing_view;
      RadioButton reviewingView = ViewBindings.findChildViewById(rootView, id);
      if (reviewingView == null) {
        break missingId;
      }

      id = R.id.selling_view;
      RadioButton sellingView = ViewBindings.findChildViewById(rootView, id);
      if (sellingView == null) {
        break missingId;
      }

      id = R.id.tv_faq_status;
      FotorTextView tvFaqStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqStatus == null) {
        break missingId;
      }

      return new PictureFilterFragmentBinding((LinearLayout) rootView, filterCloseBtn,
          filterConfirmBtn, filterResetBtn, photoClosingView, photoStatusGroup, portraitComplete,
          portraitNoComplete, portraitNoInvolved, portraitStatusGroup, reviewErrorView, reviewingView,
          sellingView, tvFaqStatus);
    }
    // Runs only after a break. id holds the failed lookup's value, and getResourceName renders it
    // as a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
