/*
 * Binds the comparison view layout: a FrameLayout root holding a DiffEffectView2, an
 * ImageViewWithChessBord and an animation image view. inflate creates the root and forwards it to
 * bind, which checks the three child IDs in order and reuses the root as llImageContainer. A
 * missing child stops binding with a NullPointerException that names its ID.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.DiffEffectView2;
import com.caldebex.fotorsdk.widget.ImageViewWithChessBord;

/**
 * A view binding class for the {@code layout_show_compiarison_view} layout resource file.
 */
@SuppressWarnings("ALL")
public final class LayoutShowCompiarisonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DiffEffectView2 diffEffect;

  @NonNull
  public final ImageViewWithChessBord imageView;

  @NonNull
  public final ImageView ivShowCreateAnim;

  /**
   * Refers to the same FrameLayout as rootView and getRoot(), not to a separate child view.
   */
  @NonNull
  public final FrameLayout llImageContainer;

  private LayoutShowCompiarisonViewBinding(@NonNull FrameLayout rootView,
      @NonNull DiffEffectView2 diffEffect, @NonNull ImageViewWithChessBord imageView,
      @NonNull ImageView ivShowCreateAnim, @NonNull FrameLayout llImageContainer) {
    this.rootView = rootView;
    this.diffEffect = diffEffect;
    this.imageView = imageView;
    this.ivShowCreateAnim = ivShowCreateAnim;
    this.llImageContainer = llImageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowCompiarisonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowCompiarisonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; whether it
    // is added to parent is decided by attachToParent alone.
    View root = inflater.inflate(R.layout.layout_show_compiarison_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowCompiarisonViewBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still names the failed lookup; if only iv_show_create_anim is absent, the
    // first two lookups succeed and the message names that third ID.
    missingId: {
      id = R.id.diff_effect;
      DiffEffectView2 diffEffect = ViewBindings.findChildViewById(rootView, id);
      if (diffEffect == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageViewWithChessBord imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_show_create_anim;
      ImageView ivShowCreateAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivShowCreateAnim == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a wrong root type surfaces
      // here as a ClassCastException.
      FrameLayout llImageContainer = (FrameLayout) rootView;

      return new LayoutShowCompiarisonViewBinding((FrameLayout) rootView, diffEffect, imageView,
          ivShowCreateAnim, llImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
