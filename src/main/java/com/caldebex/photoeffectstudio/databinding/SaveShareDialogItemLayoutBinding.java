/*
 * Binds one item of the save share dialog, a FrameLayout root, to typed references for a marker
 * view, an icon, the icon's parent and status frames, and a name text. bind looks these up in
 * field order and constructs the binding only when all five are found; both inflate overloads
 * funnel into it. Callers reach the root through getRoot, typed as FrameLayout rather than the
 * plain View of the interface.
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

public final class SaveShareDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so the layout may use any view class for this ID.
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

  private SaveShareDialogItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull View newPoint,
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
  public static SaveShareDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveShareDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done separately
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.save_share_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveShareDialogItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each break leaves id at the view that was not found, which the code after the block turns
      // into the exception message.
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

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new SaveShareDialogItemLayoutBinding((FrameLayout) rootView, newPoint, shareItemIcon,
          shareItemIconParent, shareItemIconStatus, shareItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
