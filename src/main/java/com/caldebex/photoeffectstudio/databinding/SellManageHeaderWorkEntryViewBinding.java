/*
 * Binds the sell_manage_header_work_entry_view resource, a LinearLayout holding a FotorTextButton
 * and a FotorTextView, so callers reach both through final fields. Either inflate overload builds
 * the tree and returns bind's result. bind can also be called on a tree built elsewhere, provided
 * both ids exist under the root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SellManageHeaderWorkEntryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton contributorWorkEntryBtn;

  @NonNull
  public final FotorTextView contributorWorkEntryDes;

  /**
   * Only bind calls this, after both children have been found, so neither field is ever null.
   */
  private SellManageHeaderWorkEntryViewBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton contributorWorkEntryBtn,
      @NonNull FotorTextView contributorWorkEntryDes) {
    this.rootView = rootView;
    this.contributorWorkEntryBtn = contributorWorkEntryBtn;
    this.contributorWorkEntryDes = contributorWorkEntryDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellManageHeaderWorkEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the caller supplies
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellManageHeaderWorkEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sell_manage_header_work_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellManageHeaderWorkEntryViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.contributor_work_entry_btn;
      FotorTextButton contributorWorkEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (contributorWorkEntryBtn == null) {
        break missingId;
      }

      id = R.id.contributor_work_entry_des;
      FotorTextView contributorWorkEntryDes = ViewBindings.findChildViewById(rootView, id);
      if (contributorWorkEntryDes == null) {
        break missingId;
      }

      return new SellManageHeaderWorkEntryViewBinding((LinearLayout) rootView,
          contributorWorkEntryBtn, contributorWorkEntryDes);
    }
    // If the button is missing, id is still contributor_work_entry_btn and the text view is never
    // searched, so the message names only the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
