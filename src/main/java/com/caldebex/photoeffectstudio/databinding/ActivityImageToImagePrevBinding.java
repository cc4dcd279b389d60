/*
 * Binds the views of the activity_image_to_image_prev layout to typed fields so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the layout and hands
 * its root to bind. bind looks up each required child by id in a fixed order, wraps the included
 * toolbar view in its own binding, and then builds the holder. If any lookup fails, bind throws
 * instead of returning a partial binding, so every public field is non-null once an instance
 * exists.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.imagepreview.photoview2.PhotoView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityImageToImagePrevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView compareIcon;

  @NonNull
  public final ConstraintLayout layoutCompare;

  @NonNull
  public final PhotoView photoView;

  /**
   * Holds the binding built from the included toolbar view, not the raw view, so toolbar content
   * is reached through that binding.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityImageToImagePrevBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView compareIcon, @NonNull ConstraintLayout layoutCompare,
      @NonNull PhotoView photoView, @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.compareIcon = compareIcon;
    this.layoutCompare = layoutCompare;
    this.photoView = photoView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToImagePrevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToImagePrevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes LayoutInflater return the layout's own root rather than
    // parent, and bind needs that root. Parent still supplies layout params, and the addView below
    // attaches the root only when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_image_to_image_prev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToImagePrevBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.compareIcon;
      ImageView compareIcon = ViewBindings.findChildViewById(rootView, id);
      if (compareIcon == null) {
        break missingId;
      }

      id = R.id.layoutCompare;
      ConstraintLayout layoutCompare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompare == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar is fetched as a plain View because AigcToolbarBinding.bind takes the included
      // layout's root and does its own lookups inside it.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new ActivityImageToImagePrevBinding((ConstraintLayout) rootView, compareIcon,
          layoutCompare, photoView, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
