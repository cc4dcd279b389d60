/*
 * Binds the contest_imagepreview_collectors_item layout, a LinearLayout row with a UserRoleView
 * avatar and two text views for name and time, to typed fields. Both inflate overloads inflate the
 * layout detached and defer to bind. bind checks avatar, name and time in that order and throws a
 * NullPointerException carrying the resource name of the first one absent. The private constructor
 * is reached only from bind, so every field of a holder is non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestImagepreviewCollectorsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as UserRoleView, so the view under the avatar id must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final UserRoleView contestImagepreviewCollectorAvatar;

  @NonNull
  public final FotorTextView contestImagepreviewCollectorName;

  @NonNull
  public final FotorTextView contestImagepreviewCollectorTime;

  /**
   * Only stores references already checked by bind; nothing here rejects nulls.
   */
  private ContestImagepreviewCollectorsItemBinding(@NonNull LinearLayout rootView,
      @NonNull UserRoleView contestImagepreviewCollectorAvatar,
      @NonNull FotorTextView contestImagepreviewCollectorName,
      @NonNull FotorTextView contestImagepreviewCollectorTime) {
    this.rootView = rootView;
    this.contestImagepreviewCollectorAvatar = contestImagepreviewCollectorAvatar;
    this.contestImagepreviewCollectorName = contestImagepreviewCollectorName;
    this.contestImagepreviewCollectorTime = contestImagepreviewCollectorTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestImagepreviewCollectorsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the row is inflated without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestImagepreviewCollectorsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the row root instead of parent; when attachToParent is
    // true the row is added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.contest_imagepreview_collectors_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestImagepreviewCollectorsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the view that was not found.
    int id;
    // Avatar, then name, then time: with several missing, the message names the earliest in this
    // order, for example the name id when both name and time are absent.
    missingId: {
      id = R.id.contest_imagepreview_collector_avatar;
      UserRoleView contestImagepreviewCollectorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewCollectorAvatar == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_collector_name;
      FotorTextView contestImagepreviewCollectorName = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewCollectorName == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_collector_time;
      FotorTextView contestImagepreviewCollectorTime = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewCollectorTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ContestImagepreviewCollectorsItemBinding((LinearLayout) rootView,
          contestImagepreviewCollectorAvatar, contestImagepreviewCollectorName,
          contestImagepreviewCollectorTime);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
