/*
 * Binds a layout with a FrameLayout root and two required image children, ivColorBg and
 * ivSelectedBorder. bind looks them up in that order, stops at the first one that is missing and
 * reports its resource name.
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

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSketchDrawColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flColorBgContainer;

  @NonNull
  public final RoundedImageView ivColorBg;

  @NonNull
  public final ImageView ivSelectedBorder;

  private ItemSketchDrawColorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flColorBgContainer, @NonNull RoundedImageView ivColorBg,
      @NonNull ImageView ivSelectedBorder) {
    this.rootView = rootView;
    this.flColorBgContainer = flColorBgContainer;
    this.ivColorBg = ivColorBg;
    this.ivSelectedBorder = ivSelectedBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSketchDrawColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSketchDrawColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sketch_draw_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSketchDrawColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flColorBgContainer is the root view itself, not a looked-up child. It and getRoot
      // therefore return the same object, and this step can fail only at the cast.
      FrameLayout flColorBgContainer = (FrameLayout) rootView;

      id = R.id.iv_color_bg;
      RoundedImageView ivColorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBg == null) {
        break missingId;
      }

      // This lookup runs after ivColorBg, so if both views are absent the error names iv_color_bg.
      // id is reassigned before each lookup so the message names the view that actually failed.
      id = R.id.iv_selected_border;
      ImageView ivSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBorder == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so no field of the binding is null.
      return new ItemSketchDrawColorBinding((FrameLayout) rootView, flColorBgContainer, ivColorBg,
          ivSelectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
