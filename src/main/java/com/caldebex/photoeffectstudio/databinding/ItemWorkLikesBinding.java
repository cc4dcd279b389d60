/*
 * Binds the item_work_likes layout, with a ConstraintLayout root and five required children: an
 * avatar, a divider, a nickname view, a date text and a follow button. The inflate overloads
 * create the tree and delegate to bind, which resolves each child in a fixed order. bind either
 * returns a fully populated binding or throws a NullPointerException with the resource name of the
 * first child it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.fotorsdk.widget.FollowButtonView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWorkLikesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final View div;

  @NonNull
  public final CommunityNickNameView nickName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final FollowButtonView tvFollow;

  private ItemWorkLikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull View div, @NonNull CommunityNickNameView nickName,
      @NonNull TextView tvDate, @NonNull FollowButtonView tvFollow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.div = div;
    this.nickName = nickName;
    this.tvDate = tvDate;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that builds a detached view with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself. Attachment happens
    // only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_work_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkLikesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order and stop at the first miss. If avatar and div are found but
    // nickName is not, id is left at R.id.nickName and the thrown message names it.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.div;
      // Typed as plain View, so any kind of view carrying this ID satisfies the lookup.
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.nickName;
      CommunityNickNameView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      FollowButtonView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemWorkLikesBinding((ConstraintLayout) rootView, avatar, div, nickName, tvDate,
          tvFollow);
    }
    // Resolves the failing ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
