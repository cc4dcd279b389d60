/*
 * Binds layout_show_compiarison_view: bind looks up a DiffEffectView2 and two ImageViews below a
 * FrameLayout root. It throws NullPointerException naming the first one absent. llImageContainer
 * is not looked up; it is the root itself, so getRoot() and llImageContainer return the same view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DiffEffectView2;
import com.caldebex.photoeffectstudio.R;

public final class LayoutShowCompiarisonViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final DiffEffectView2 diffEffect;

  public final ImageView imageView;

  public final ImageView ivShowCreateAnim;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  public final FrameLayout llImageContainer;

  private LayoutShowCompiarisonViewBinding(FrameLayout rootView, DiffEffectView2 diffEffect,
      ImageView imageView, ImageView ivShowCreateAnim, FrameLayout llImageContainer) {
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
    // attachToParent true needs a non-null parent, or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_show_compiarison_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowCompiarisonViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in the order diff_effect, image_view, iv_show_create_anim. If image_view
      // and iv_show_create_anim are both missing, only image_view is reported.
      id = R.id.diff_effect;
      DiffEffectView2 diffEffect = ViewBindings.findChildViewById(rootView, id);
      if (diffEffect == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_show_create_anim;
      ImageView ivShowCreateAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivShowCreateAnim == null) {
        break missingId;
      }

      // The container id sits on the root, and findChildViewById skips the view it starts from, so
      // the root is cast and reused directly.
      FrameLayout llImageContainer = (FrameLayout) rootView;

      return new LayoutShowCompiarisonViewBinding((FrameLayout) rootView, diffEffect, imageView,
          ivShowCreateAnim, llImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
