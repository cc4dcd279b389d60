/*
 * Binds one inflated tutorial-feature row to its two required children, an ImageView and a
 * TextView. Both inflate overloads end in bind, which finds each child by id and builds the
 * holder, or throws naming the first child that is absent. The constructor is private, so bind is
 * the only way to get an instance.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemDiscoverTutorialFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFeatureIcon;

  @NonNull
  public final TextView tvFeatureName;

  private ItemDiscoverTutorialFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFeatureIcon, @NonNull TextView tvFeatureName) {
    this.rootView = rootView;
    this.ivFeatureIcon = ivFeatureIcon;
    this.tvFeatureName = tvFeatureName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverTutorialFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverTutorialFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout parameters, and the addView below
    // decides attachment. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_tutorial_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverTutorialFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_feature_icon;
      ImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      // The break leaves id holding the lookup that failed, which the code after the block
      // reports.
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.tv_feature_name;
      TextView tvFeatureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, or a ClassCastException is raised
      // here.
      return new ItemDiscoverTutorialFeatureBinding((RelativeLayout) rootView, ivFeatureIcon,
          tvFeatureName);
    }
    // For example, if tv_feature_name is absent, the message ends in its full resource name, such
    // as package:id/tv_feature_name. getResourceName throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
