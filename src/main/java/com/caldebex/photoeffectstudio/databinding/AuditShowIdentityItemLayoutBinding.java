/*
 * Binds the audit_show_identity_item_layout tree: an ImageView and a DynamicHeightCardImageView
 * under a RatioFrameLayout root. inflate builds the tree and passes its root to bind. bind
 * resolves both children by ID and fills the final fields through the private constructor,
 * throwing a NullPointerException that names the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class AuditShowIdentityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView removeIdentityItem;

  @NonNull
  public final DynamicHeightCardImageView showIdentityItem;

  private AuditShowIdentityItemLayoutBinding(@NonNull RatioFrameLayout rootView,
      @NonNull ImageView removeIdentityItem, @NonNull DynamicHeightCardImageView showIdentityItem) {
    this.rootView = rootView;
    this.removeIdentityItem = removeIdentityItem;
    this.showIdentityItem = showIdentityItem;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditShowIdentityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditShowIdentityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_show_identity_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditShowIdentityItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves the failing ID in place for the message
    // below; the ImageView is searched first.
    missingId: {
      id = R.id.remove_identity_item;
      ImageView removeIdentityItem = ViewBindings.findChildViewById(rootView, id);
      if (removeIdentityItem == null) {
        break missingId;
      }

      id = R.id.show_identity_item;
      DynamicHeightCardImageView showIdentityItem = ViewBindings.findChildViewById(rootView, id);
      if (showIdentityItem == null) {
        break missingId;
      }

      // The root must be a RatioFrameLayout for this cast to succeed, matching the return type of
      // getRoot.
      return new AuditShowIdentityItemLayoutBinding((RatioFrameLayout) rootView, removeIdentityItem,
          showIdentityItem);
    }
    // Reached only through a break, so id is one of the two IDs set in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
