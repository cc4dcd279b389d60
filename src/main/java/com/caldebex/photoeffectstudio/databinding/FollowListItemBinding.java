/*
 * Binds one row of the follow list, a LinearLayout root with a follow button, a user avatar, a
 * divider and a nickname text. Both inflate overloads end in bind, which looks up the four
 * children in order. A missing child makes bind throw a NullPointerException naming that child's
 * resource.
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
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FollowListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorImageButton cbFollow;

  @NonNull
  public final UserRoleView ivAvatar;

  /**
   * Typed as a plain View, so any view type carrying line_divider satisfies the lookup.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final FotorTextView tvNickName;

  private FollowListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FotorImageButton cbFollow, @NonNull UserRoleView ivAvatar,
      @NonNull View lineDivider, @NonNull FotorTextView tvNickName) {
    this.rootView = rootView;
    this.cbFollow = cbFollow;
    this.ivAvatar = ivAvatar;
    this.lineDivider = lineDivider;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so a RecyclerView-style caller can pass its parent
    // for layout params and keep attachToParent false.
    View root = inflater.inflate(R.layout.follow_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is cbFollow, ivAvatar, line_divider, tvNickName, and the first null stops the
      // search.
      id = R.id.cbFollow;
      FotorImageButton cbFollow = ViewBindings.findChildViewById(rootView, id);
      if (cbFollow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // findChildViewById infers the target type from the assignment. A view with this id but
      // another class fails with a ClassCastException rather than the missing-view error.
      UserRoleView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      FotorTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four children are found.
      return new FollowListItemBinding((LinearLayout) rootView, cbFollow, ivAvatar, lineDivider,
          tvNickName);
    }
    // For example, if cbFollow and ivAvatar are found but line_divider is not, id holds
    // R.id.line_divider and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
