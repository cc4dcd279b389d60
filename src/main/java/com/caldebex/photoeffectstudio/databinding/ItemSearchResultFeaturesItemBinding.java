/*
 * Inflates or binds the item_search_result_features_item layout and exposes its icon ImageView,
 * name TextView and icon background View as public fields beside the ConstraintLayout root. Both
 * inflate overloads feed bind, which looks up the three children in a fixed order and fails on the
 * first one that is absent.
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

public final class ItemSearchResultFeaturesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeatureIcon;

  @NonNull
  public final TextView tvFeatureName;

  @NonNull
  public final View viewFeatureIconBg;

  private ItemSearchResultFeaturesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeatureIcon, @NonNull TextView tvFeatureName,
      @NonNull View viewFeatureIconBg) {
    this.rootView = rootView;
    this.ivFeatureIcon = ivFeatureIcon;
    this.tvFeatureName = tvFeatureName;
    this.viewFeatureIconBg = viewFeatureIconBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultFeaturesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is built without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultFeaturesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; the addView call below does the attaching. So
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_result_features_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultFeaturesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step assigns id before its lookup, so the id still holds the failed one at the break.
    // For example, if the icon is found but tv_feature_name is not, the message names
    // tv_feature_name, and view_feature_icon_bg is never checked.
    missingId: {
      id = R.id.iv_feature_icon;
      ImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.tv_feature_name;
      TextView tvFeatureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureName == null) {
        break missingId;
      }

      id = R.id.view_feature_icon_bg;
      View viewFeatureIconBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFeatureIconBg == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSearchResultFeaturesItemBinding((ConstraintLayout) rootView, ivFeatureIcon,
          tvFeatureName, viewFeatureIconBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
