/*
 * Binds the preference_avatar_widget layout. inflate creates the tree under a FrameLayout root,
 * and bind finds the single UserRoleView child with id photoImageView, keeping both in final
 * fields. A holder exists only when that child was found, whichever entry point the caller used.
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

public final class PreferenceAvatarWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserRoleView photoImageView;

  private PreferenceAvatarWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull UserRoleView photoImageView) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceAvatarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceAvatarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Attaching stays with addView below, so bind
    // gets the root rather than the parent.
    View root = inflater.inflate(R.layout.preference_avatar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceAvatarWidgetBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, a missing view always makes the thrown NullPointerException
    // name the photoImageView id.
    missingId: {
      id = R.id.photoImageView;
      UserRoleView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      return new PreferenceAvatarWidgetBinding((FrameLayout) rootView, photoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
