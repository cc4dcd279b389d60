/*
 * Binds the fotor_share_list_item_only_icon layout, which has a LinearLayout root and one required
 * ImageView child. inflate builds the tree and hands it to bind, which finds the icon once and
 * keeps it in a final field for later reads.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class FotorShareListItemOnlyIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  private FotorShareListItemOnlyIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorShareListItemOnlyIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorShareListItemOnlyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only shapes layout params; with attachToParent true
    // the root is added manually and parent must not be null.
    View root = inflater.inflate(R.layout.fotor_share_list_item_only_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is searched for below rootView, not in rootView itself, and rootView must be a
   * LinearLayout for the cast to succeed.
   */
  @NonNull
  public static FotorShareListItemOnlyIconBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new FotorShareListItemOnlyIconBinding((LinearLayout) rootView, icon);
    }
    // Reached only when icon is missing; the message then carries the full resource name of
    // R.id.icon, in the form package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
