/*
 * Wraps the tree inflated from R.layout.fragment_post_compare_dialog: a ConstraintLayout root with
 * two nested ConstraintLayouts, two ImageViews and four text views. bind finds all eight by id in
 * field order and builds the binding only when every one is present; otherwise it throws a
 * NullPointerException naming the first absent id. inflate is the usual entry point and ends in
 * bind, while bind alone wraps a tree the caller inflated.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentPostCompareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displaySubTitle;

  @NonNull
  public final FotorTextView displayTitle;

  @NonNull
  public final TextView hideSubTitle;

  @NonNull
  public final FotorTextView hideTitle;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivHide;

  /**
   * Nested ConstraintLayouts held as plain views, not as nested bindings; since lookups go by id
   * from the root at any depth, views inside them are still found directly.
   */
  @NonNull
  public final ConstraintLayout layoutDisplay;

  @NonNull
  public final ConstraintLayout layoutHide;

  /**
   * Private; bind passes the eight views in field order only after each one was found.
   */
  private FragmentPostCompareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displaySubTitle, @NonNull FotorTextView displayTitle,
      @NonNull TextView hideSubTitle, @NonNull FotorTextView hideTitle, @NonNull ImageView ivDisplay,
      @NonNull ImageView ivHide, @NonNull ConstraintLayout layoutDisplay,
      @NonNull ConstraintLayout layoutHide) {
    this.rootView = rootView;
    this.displaySubTitle = displaySubTitle;
    this.displayTitle = displayTitle;
    this.hideSubTitle = hideSubTitle;
    this.hideTitle = hideTitle;
    this.ivDisplay = ivDisplay;
    this.ivHide = ivHide;
    this.layoutDisplay = layoutDisplay;
    this.layoutHide = layoutHide;
  }

  /**
   * Returns the root passed to bind, not layoutDisplay or layoutHide, even though all three are
   * ConstraintLayouts.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCompareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCompareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so bind receives the layout root; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_post_compare_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCompareDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path below can name whichever one failed.
    int id;
    missingId: {
      id = R.id.displaySubTitle;
      TextView displaySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (displaySubTitle == null) {
        break missingId;
      }

      id = R.id.displayTitle;
      // The declared FotorTextView type fixes the cast; a view of another class with this id
      // throws ClassCastException instead of breaking out.
      FotorTextView displayTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayTitle == null) {
        break missingId;
      }

      id = R.id.hideSubTitle;
      TextView hideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideSubTitle == null) {
        break missingId;
      }

      id = R.id.hideTitle;
      FotorTextView hideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideTitle == null) {
        break missingId;
      }

      id = R.id.iv_display;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.layoutDisplay;
      ConstraintLayout layoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layoutHide;
      ConstraintLayout layoutHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutHide == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here after
      // all eight lookups pass.
      return new FragmentPostCompareDialogBinding((ConstraintLayout) rootView, displaySubTitle,
          displayTitle, hideSubTitle, hideTitle, ivDisplay, ivHide, layoutDisplay, layoutHide);
    }
    // Example: ids are tried as displaySubTitle, displayTitle, hideSubTitle, hideTitle,
    // iv_display, iv_hide, layoutDisplay, layoutHide; with iv_hide and layoutHide both absent,
    // only iv_hide is reported, with a message ending in id/iv_hide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
