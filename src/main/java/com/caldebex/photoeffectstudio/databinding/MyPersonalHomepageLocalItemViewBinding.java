/*
 * Gives typed access to layout my_personal_homepage_local_item_view, whose RelativeLayout root
 * holds a DynamicHeightImageView and two FrameLayouts for upload error and upload progress.
 * inflate builds the tree without attaching, adds it to the parent only on request, and hands the
 * root to bind. bind resolves the three children in order and throws naming the first absent id.
 * Fields are final and set once.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public final class MyPersonalHomepageLocalItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DynamicHeightImageView myHomepageLocalItemView;

  @NonNull
  public final FrameLayout myHomepageLocalUploadErrorLayout;

  @NonNull
  public final FrameLayout myHomepageLocalUploadProgressLayout;

  private MyPersonalHomepageLocalItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DynamicHeightImageView myHomepageLocalItemView,
      @NonNull FrameLayout myHomepageLocalUploadErrorLayout,
      @NonNull FrameLayout myHomepageLocalUploadProgressLayout) {
    this.rootView = rootView;
    this.myHomepageLocalItemView = myHomepageLocalItemView;
    this.myHomepageLocalUploadErrorLayout = myHomepageLocalUploadErrorLayout;
    this.myHomepageLocalUploadProgressLayout = myHomepageLocalUploadProgressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalHomepageLocalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalHomepageLocalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root. With attachToRoot false
    // the inflater returns that root, not the parent, so bind gets the right view.
    View root = inflater.inflate(R.layout.my_personal_homepage_local_item_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalHomepageLocalItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_homepage_local_item_view;
      // The found view must be a DynamicHeightImageView. The generic lookup infers that type from
      // the assignment, so a view of another class under this id fails with ClassCastException,
      // not with the missing-view error.
      DynamicHeightImageView myHomepageLocalItemView = ViewBindings.findChildViewById(rootView, id);
      if (myHomepageLocalItemView == null) {
        break missingId;
      }

      id = R.id.my_homepage_local_upload_error_layout;
      FrameLayout myHomepageLocalUploadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myHomepageLocalUploadErrorLayout == null) {
        break missingId;
      }

      id = R.id.my_homepage_local_upload_progress_layout;
      FrameLayout myHomepageLocalUploadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (myHomepageLocalUploadProgressLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type. Any other root class
      // throws ClassCastException here.
      return new MyPersonalHomepageLocalItemViewBinding((RelativeLayout) rootView,
          myHomepageLocalItemView, myHomepageLocalUploadErrorLayout,
          myHomepageLocalUploadProgressLayout);
    }
    // If the item view is found but my_homepage_local_upload_error_layout is not, id still holds
    // that id when the block is left, so the message names it and the progress layout is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
