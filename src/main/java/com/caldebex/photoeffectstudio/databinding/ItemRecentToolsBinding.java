/*
 * Binds the recent-tools item layout, a ConstraintLayout with an icon and a text label, to two
 * final fields. The inflate overloads inflate item_recent_tools and hand the root to bind. bind
 * checks the icon first and the text second, and throws naming whichever one is missing first.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemRecentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView recentText;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private ItemRecentToolsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView recentText) {
    this.rootView = rootView;
    this.icon = icon;
    this.recentText = recentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view even when a parent is given. The explicit addView
    // below attaches it only on request, and it throws if parent is null.
    View root = inflater.inflate(R.layout.item_recent_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentToolsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // With only two ids, the block is left at most once, and id then names icon or recentText. If
    // both are missing, icon is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recentText;
      TextView recentText = ViewBindings.findChildViewById(rootView, id);
      if (recentText == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a wrong root type surfaces as ClassCastException only
      // when both children exist.
      return new ItemRecentToolsBinding((ConstraintLayout) rootView, icon, recentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
