/*
 * Binds a list item layout with a LinearLayout root to typed fields. The root holds three text
 * views, an icon image and a line zoom text view. inflate creates the item, optionally attaching
 * it to a parent, and delegates to bind, which looks up creation time, description, icon, amount
 * and status in that fixed order. All five must be present: the first missing one stops the search
 * with a NullPointerException naming its id, so a returned binding never has a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorLineZoomTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_record_item_layout.xml}.
 */
public final class AccountRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView createTimeView;

  @NonNull
  public final FotorTextView recordDesView;

  @NonNull
  public final ImageView recordItemIcon;

  @NonNull
  public final FotorLineZoomTextView recordMoneyView;

  @NonNull
  public final FotorTextView recordStatus;

  private AccountRecordItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView createTimeView, @NonNull FotorTextView recordDesView,
      @NonNull ImageView recordItemIcon, @NonNull FotorLineZoomTextView recordMoneyView,
      @NonNull FotorTextView recordStatus) {
    this.rootView = rootView;
    this.createTimeView = createTimeView;
    this.recordDesView = recordDesView;
    this.recordItemIcon = recordItemIcon;
    this.recordMoneyView = recordMoneyView;
    this.recordStatus = recordStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the view is added
    // explicitly below and the parent must be non-null.
    View root = inflater.inflate(R.layout.account_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRecordItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and share one failure exit. Say record_money_view is
    // absent: the first three succeed, id is left at R.id.record_money_view, and record_status is
    // never looked up.
    missingId: {
      id = R.id.create_time_view;
      FotorTextView createTimeView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeView == null) {
        break missingId;
      }

      id = R.id.record_des_view;
      FotorTextView recordDesView = ViewBindings.findChildViewById(rootView, id);
      if (recordDesView == null) {
        break missingId;
      }

      id = R.id.record_item_icon;
      ImageView recordItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordItemIcon == null) {
        break missingId;
      }

      id = R.id.record_money_view;
      FotorLineZoomTextView recordMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (recordMoneyView == null) {
        break missingId;
      }

      id = R.id.record_status;
      FotorTextView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind on a view of another type throws
      // ClassCastException rather than the missing-id error.
      return new AccountRecordItemLayoutBinding((LinearLayout) rootView, createTimeView,
          recordDesView, recordItemIcon, recordMoneyView, recordStatus);
    }
    // The numeric id is converted to its resource name, so the message shows the layout id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
