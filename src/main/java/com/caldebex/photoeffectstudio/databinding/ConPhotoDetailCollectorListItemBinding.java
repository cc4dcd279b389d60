/*
 * Wraps the collector list item layout, whose root is a FrameLayout, and exposes its one
 * UserRoleView as a field so callers need no further lookup. Both inflate overloads build the view
 * tree and pass it to bind. bind checks that the avatar view exists, casts the root and builds the
 * object, which holds only these two references.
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

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.photoeffectstudio.R;

public final class ConPhotoDetailCollectorListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserRoleView ivAvatar;

  private ConPhotoDetailCollectorListItemBinding(@NonNull FrameLayout rootView,
      @NonNull UserRoleView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoDetailCollectorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoDetailCollectorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attachment is done by the addView below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.con_photo_detail_collector_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoDetailCollectorListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the constructor and fall through to a single
    // error path that carries the missing ID.
    missingId: {
      UserRoleView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        id = R.id.ivAvatar;
        break missingId;
      }
      // The root must really be a FrameLayout, or this cast throws ClassCastException.
      return new ConPhotoDetailCollectorListItemBinding((FrameLayout) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
