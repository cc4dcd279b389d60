/*
 * Holds typed references to the photo-detail layout, whose root FrameLayout also serves as the
 * body layout, plus two child views. Either inflate overload inflates the layout and passes its
 * root to bind, which finds both children by id and throws naming the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityConPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up.
   */
  @NonNull
  public final FrameLayout bodyLayout;

  @NonNull
  public final InterceptFrameLayout otherRegion;

  @NonNull
  public final LoadMoreRecyclerView photoDetailRecycler;

  private ActivityConPhotoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bodyLayout, @NonNull InterceptFrameLayout otherRegion,
      @NonNull LoadMoreRecyclerView photoDetailRecycler) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.otherRegion = otherRegion;
    this.photoDetailRecycler = photoDetailRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation so the root, not the parent, comes back; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_con_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConPhotoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is made for the body layout because findChildViewById searches only below the
      // root. This cast runs before either lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if both children exist.
      FrameLayout bodyLayout = (FrameLayout) rootView;

      id = R.id.other_region;
      InterceptFrameLayout otherRegion = ViewBindings.findChildViewById(rootView, id);
      if (otherRegion == null) {
        break missingId;
      }

      id = R.id.photo_detail_recycler;
      LoadMoreRecyclerView photoDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoDetailRecycler == null) {
        break missingId;
      }

      return new ActivityConPhotoDetailBinding((FrameLayout) rootView, bodyLayout, otherRegion,
          photoDetailRecycler);
    }
    // If other_region is missing, the second lookup never runs and the message names other_region.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
