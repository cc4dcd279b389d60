/*
 * Binds R.layout.layout_item_editor_fun, a LinearLayout root holding a TextView and an ImageView
 * found by the ids featureName and icon. inflate builds the tree, attaches it through addView only
 * when asked, and passes the root to bind. bind returns a binding only when both ids resolve, and
 * otherwise throws NullPointerException with the missing id's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutItemEditorFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featureName;

  @NonNull
  public final ImageView icon;

  private LayoutItemEditorFunBinding(@NonNull LinearLayout rootView,
      @NonNull TextView featureName, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.featureName = featureName;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEditorFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEditorFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.layout_item_editor_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEditorFunBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // featureName is checked first, so if both views are missing the message names featureName
    // only.
    missingId: {
      id = R.id.featureName;
      TextView featureName = ViewBindings.findChildViewById(rootView, id);
      if (featureName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after both
      // lookups have succeeded.
      return new LayoutItemEditorFunBinding((LinearLayout) rootView, featureName, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
