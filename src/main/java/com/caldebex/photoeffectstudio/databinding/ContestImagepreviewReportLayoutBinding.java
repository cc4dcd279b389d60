/*
 * Binds the report layout, whose root is itself a ListView, so no child lookup is done and the
 * single public view is that root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ContestImagepreviewReportLayoutBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView dialogItems;

  /**
   * bind passes the same object for rootView and dialogItems, so both fields refer to one
   * ListView.
   */
  private ContestImagepreviewReportLayoutBinding(@NonNull ListView rootView,
      @NonNull ListView dialogItems) {
    this.rootView = rootView;
    this.dialogItems = dialogItems;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestImagepreviewReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestImagepreviewReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contest_imagepreview_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestImagepreviewReportLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException labelled rootView even when a caller ignores
    // the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ListView. There is no id-based error
    // path in this class.
    ListView dialogItems = (ListView) rootView;

    return new ContestImagepreviewReportLayoutBinding((ListView) rootView, dialogItems);
  }
}
