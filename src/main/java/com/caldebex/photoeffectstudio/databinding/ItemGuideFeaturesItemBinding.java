/*
 * Binds the item_guide_features_item layout to final fields: a ConstraintLayout holding a feature
 * icon, a feature name text and a plain View. inflate builds the view tree and hands its root to
 * bind; bind can also be called on a root inflated elsewhere. A missing child is reported by
 * resource name through a NullPointerException. When several are missing, the first in the order
 * icon, name, icon background is named.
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

@SuppressWarnings({"unused", "UnsafeReturn"})
public final class ItemGuideFeaturesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeatureIcon;

  @NonNull
  public final TextView tvFeatureName;

  // Typed only as View, so a view of any class with this ID passes the lookup, and no subclass
  // behaviour is available through this field.
  @NonNull
  public final View viewFeatureIconBg;

  private ItemGuideFeaturesItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGuideFeaturesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the XML root are not applied; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideFeaturesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_features_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideFeaturesItemBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed check jump straight to the error path while id still
    // holds the ID that failed.
    int id;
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

      // The root is cast to ConstraintLayout, so a root of another class fails here with a
      // ClassCastException rather than the missing-view message.
      return new ItemGuideFeaturesItemBinding((ConstraintLayout) rootView, ivFeatureIcon,
          tvFeatureName, viewFeatureIconBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
