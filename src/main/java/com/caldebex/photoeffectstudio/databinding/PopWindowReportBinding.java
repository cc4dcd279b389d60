/*
 * Holds the views of the report pop-up. inflate expands R.layout.pop_window_report, then bind
 * looks up the cancel and report TextViews under the root and returns them in a holder with final
 * fields.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PopWindowReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView report;

  private PopWindowReportBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView report) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the view detached while still using the parent for layout parameters. When
    // attachToParent is true the view is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowReportBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block with id already set, so one throw site serves both
    // lookups. It reports the ID that failed first, in the order cancel, report.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      return new PopWindowReportBinding((LinearLayout) rootView, cancel, report);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
