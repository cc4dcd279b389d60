/*
 * Wraps the dashboard layout, a RelativeLayout root holding a DashboardScrollView. inflate loads
 * the layout and hands it to bind, which finds the scroll view and throws if it is absent. A
 * returned binding therefore always holds both views.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.DashboardScrollView;

public final class FotorDashboardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardScrollView fotorDashboradScrollView;

  private FotorDashboardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardScrollView fotorDashboradScrollView) {
    this.rootView = rootView;
    this.fotorDashboradScrollView = fotorDashboradScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching is a separate, optional step. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_dashboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorDashboardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the failure path after the block can name it.
      id = R.id.fotor_dashboradScrollView;
      DashboardScrollView fotorDashboradScrollView =
          (DashboardScrollView) ViewBindings.findChildViewById(rootView, id);
      if (fotorDashboradScrollView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FotorDashboardLayoutBinding((RelativeLayout) rootView, fotorDashboradScrollView);
    }
    // Reached only by the break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
