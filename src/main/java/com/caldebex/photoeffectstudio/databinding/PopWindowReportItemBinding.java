/*
 * Holds the views of a pop-up with four TextViews. inflate expands R.layout.pop_window_report_item
 * and passes its root to bind, which finds the views named Other, Pornography, Violence and cancel
 * and returns them with the root LinearLayout. The capitalised field names match the layout IDs
 * exactly.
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

public final class PopWindowReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Other;

  @NonNull
  public final TextView Pornography;

  @NonNull
  public final TextView Violence;

  @NonNull
  public final TextView cancel;

  private PopWindowReportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView Other,
      @NonNull TextView Pornography, @NonNull TextView Violence, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.Other = Other;
    this.Pornography = Pornography;
    this.Violence = Violence;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent layout parameters; the caller adds getRoot()
    // wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowReportItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go Other, Pornography, Violence, cancel. A break leaves id on the first one absent,
    // and that ID is named in the exception; for example, it names Violence if both Violence and
    // cancel are missing.
    missingId: {
      id = R.id.Other;
      TextView Other = ViewBindings.findChildViewById(rootView, id);
      if (Other == null) {
        break missingId;
      }

      id = R.id.Pornography;
      TextView Pornography = ViewBindings.findChildViewById(rootView, id);
      if (Pornography == null) {
        break missingId;
      }

      id = R.id.Violence;
      TextView Violence = ViewBindings.findChildViewById(rootView, id);
      if (Violence == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type getRoot returns.
      return new PopWindowReportItemBinding((LinearLayout) rootView, Other, Pornography, Violence,
          cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
