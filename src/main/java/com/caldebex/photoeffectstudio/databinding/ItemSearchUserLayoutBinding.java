/*
 * Binds item_search_user_layout, a LinearLayout root with two FotorTextViews (tvInfo, tvName) and
 * a UserRoleView avatar, kept as public final fields. Both inflate overloads end in bind. bind
 * looks up tv_info, tv_name and user_avatar in that order and throws a NullPointerException naming
 * the first that is absent.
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

public final class ItemSearchUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView tvInfo;

  @NonNull
  public final FotorTextView tvName;

  /**
   * Declared as UserRoleView, so the user_avatar view must be that class for bind to assign it.
   */
  @NonNull
  public final UserRoleView userAvatar;

  private ItemSearchUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView tvInfo, @NonNull FotorTextView tvName,
      @NonNull UserRoleView userAvatar) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Adding to it happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If tv_info and tv_name are present but user_avatar is missing, id equals R.id.user_avatar at
    // the break, and that is the name reported.
    missingId: {
      id = R.id.tv_info;
      FotorTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FotorTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      UserRoleView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only with all three views found. The root must be a LinearLayout for the cast to
      // pass.
      return new ItemSearchUserLayoutBinding((LinearLayout) rootView, tvInfo, tvName, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
