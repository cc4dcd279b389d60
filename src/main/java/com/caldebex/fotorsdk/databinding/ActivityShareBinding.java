/*
 * Binds the activity_share layout, whose CoordinatorLayout root holds a bottom-sheet frame and a
 * touch-outside view. The root is stored twice: the private rootView_ backs getRoot, and the
 * public rootView exposes the same object as a field. Both come from the one view given to bind.
 * bind casts the root first, then looks up the two children by id and throws for the first one
 * missing.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  /**
   * Same object as rootView_; the trailing underscore keeps the private field from clashing with
   * this public name.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout shareActivityBottomSheet;

  @NonNull
  public final View shareActivityTouchOutside;

  private ActivityShareBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull CoordinatorLayout rootView, @NonNull FrameLayout shareActivityBottomSheet,
      @NonNull View shareActivityTouchOutside) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.shareActivityBottomSheet = shareActivityBottomSheet;
    this.shareActivityTouchOutside = shareActivityTouchOutside;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException rather than a missing-view error.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.share_activity_bottom_sheet;
      FrameLayout shareActivityBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityBottomSheet == null) {
        break missingId;
      }

      id = R.id.share_activity_touch_outside;
      View shareActivityTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityTouchOutside == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView_ and once as rootView1.
      return new ActivityShareBinding((CoordinatorLayout) rootView, rootView1,
          shareActivityBottomSheet, shareActivityTouchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
