/*
 * Binds the activity_trail_recommend layout: a LinearLayout root holding an image, a RecyclerView
 * and an included title bar. inflate builds the layout and passes its root to bind. bind finds the
 * three children in order, wraps the title bar in SettingsCommonTitleBinding, and returns the
 * binding or throws for the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityTrailRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view, giving access to the included title layout's own
   * children.
   */
  @NonNull
  public final SettingsCommonTitleBinding toolBar;

  private ActivityTrailRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RecyclerView recyclerView, @NonNull SettingsCommonTitleBinding toolBar) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; a non-null parent
    // is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrailRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View because it is the included layout's root; it is wrapped by
      // SettingsCommonTitleBinding.bind before the binding is built.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      SettingsCommonTitleBinding binding_toolBar = SettingsCommonTitleBinding.bind(toolBar);

      // Casting requires the layout's root to be a LinearLayout.
      return new ActivityTrailRecommendBinding((LinearLayout) rootView, image, recyclerView,
          binding_toolBar);
    }
    // id still holds the last attempted lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
