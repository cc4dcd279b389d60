/*
 * Binds the discover_admin_view layout: two divider views and three text views, found by id under
 * a ConstraintLayout root. inflate builds the tree and calls bind. bind resolves the five views in
 * declaration order, stops at the first absent one and throws with its resource name; otherwise it
 * creates a binding whose fields are all final.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class DiscoverAdminViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries the adminDiv1 id in the layout is
   * accepted.
   */
  @NonNull
  public final View adminDiv1;

  @NonNull
  public final View adminDiv2;

  @NonNull
  public final TextView adminEntryNumbers;

  @NonNull
  public final TextView adminUserNumbers;

  @NonNull
  public final TextView adminViewText;

  private DiscoverAdminViewBinding(@NonNull ConstraintLayout rootView, @NonNull View adminDiv1,
      @NonNull View adminDiv2, @NonNull TextView adminEntryNumbers,
      @NonNull TextView adminUserNumbers, @NonNull TextView adminViewText) {
    this.rootView = rootView;
    this.adminDiv1 = adminDiv1;
    this.adminDiv2 = adminDiv2;
    this.adminEntryNumbers = adminEntryNumbers;
    this.adminUserNumbers = adminUserNumbers;
    this.adminViewText = adminViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverAdminViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverAdminViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_admin_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the inflater itself never attaches
      // because it always gets false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverAdminViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adminDiv1;
      View adminDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (adminDiv1 == null) {
        break missingId;
      }

      id = R.id.adminDiv2;
      View adminDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (adminDiv2 == null) {
        break missingId;
      }

      id = R.id.adminEntryNumbers;
      // findChildViewById is generic, so the result is cast to TextView on assignment; if
      // adminEntryNumbers names a view of another class, this throws ClassCastException instead of
      // breaking to the missing-id path.
      TextView adminEntryNumbers = ViewBindings.findChildViewById(rootView, id);
      if (adminEntryNumbers == null) {
        break missingId;
      }

      id = R.id.adminUserNumbers;
      TextView adminUserNumbers = ViewBindings.findChildViewById(rootView, id);
      if (adminUserNumbers == null) {
        break missingId;
      }

      id = R.id.adminViewText;
      TextView adminViewText = ViewBindings.findChildViewById(rootView, id);
      if (adminViewText == null) {
        break missingId;
      }

      return new DiscoverAdminViewBinding((ConstraintLayout) rootView, adminDiv1, adminDiv2,
          adminEntryNumbers, adminUserNumbers, adminViewText);
    }
    // Only reached by a break, so id here is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
