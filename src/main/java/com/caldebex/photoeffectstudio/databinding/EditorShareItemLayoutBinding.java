/*
 * Binds editor_share_item_layout, whose FrameLayout root holds an ImageView, two FrameLayouts, a
 * FotorTextView and a plain view, all five required. inflate produces the tree and bind resolves
 * each child by ID in declaration order. bind builds the instance only when every lookup succeeds
 * and otherwise throws with the resource name of the first missing ID.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class EditorShareItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored as a plain View, so callers must cast it to use any subclass-specific API.
   */
  @NonNull
  public final View newPoint;

  @NonNull
  public final ImageView shareItemIcon;

  @NonNull
  public final FrameLayout shareItemIconParent;

  @NonNull
  public final FrameLayout shareItemIconStatus;

  @NonNull
  public final FotorTextView shareItemName;

  private EditorShareItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull View newPoint,
      @NonNull ImageView shareItemIcon, @NonNull FrameLayout shareItemIconParent,
      @NonNull FrameLayout shareItemIconStatus, @NonNull FotorTextView shareItemName) {
    this.rootView = rootView;
    this.newPoint = newPoint;
    this.shareItemIcon = shareItemIcon;
    this.shareItemIconParent = shareItemIconParent;
    this.shareItemIconStatus = shareItemIconStatus;
    this.shareItemName = shareItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the item's own FrameLayout root is returned.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.editor_share_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorShareItemLayoutBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, id holds its ID for the error message.
    int id;
    // Leaving by break carries id, still set to the failed lookup, down to the throw below. The
    // return inside the block is the only normal exit.
    missingId: {
      id = R.id.new_point;
      View newPoint = ViewBindings.findChildViewById(rootView, id);
      if (newPoint == null) {
        break missingId;
      }

      id = R.id.share_item_icon;
      ImageView shareItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareItemIcon == null) {
        break missingId;
      }

      id = R.id.share_item_icon_parent;
      // shareItemIconParent and shareItemIconStatus are both FrameLayouts but have separate IDs,
      // so each must exist on its own.
      FrameLayout shareItemIconParent = ViewBindings.findChildViewById(rootView, id);
      if (shareItemIconParent == null) {
        break missingId;
      }

      id = R.id.share_item_icon_status;
      FrameLayout shareItemIconStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareItemIconStatus == null) {
        break missingId;
      }

      id = R.id.share_item_name;
      FotorTextView shareItemName = ViewBindings.findChildViewById(rootView, id);
      if (shareItemName == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root class throws ClassCastException here,
      // after all lookups have passed.
      return new EditorShareItemLayoutBinding((FrameLayout) rootView, newPoint, shareItemIcon,
          shareItemIconParent, shareItemIconStatus, shareItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
