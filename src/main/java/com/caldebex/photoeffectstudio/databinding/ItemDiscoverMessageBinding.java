/*
 * Binds a message item layout with a ConstraintLayout root and eight child views: an icon, three
 * rounded images, three text views and a bottom line. Either inflate overload builds the tree from
 * R.layout.item_discover_message and passes it to bind. bind finds each child by ID in a fixed
 * order and builds the object only when all are present. Otherwise it throws NullPointerException
 * naming the first absent ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscoverMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconVideoType;

  @NonNull
  public final RoundedImageView ivMessageAvatar1;

  @NonNull
  public final RoundedImageView ivMessageAvatar2;

  @NonNull
  public final RoundedImageView ivMessageCover;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageDesc;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private and called only by bind, so every argument has already been checked for null.
   */
  private ItemDiscoverMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconVideoType, @NonNull RoundedImageView ivMessageAvatar1,
      @NonNull RoundedImageView ivMessageAvatar2, @NonNull RoundedImageView ivMessageCover,
      @NonNull TextView tvMessageContent, @NonNull TextView tvMessageDesc,
      @NonNull TextView tvMessageTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.iconVideoType = iconVideoType;
    this.ivMessageAvatar1 = ivMessageAvatar1;
    this.ivMessageAvatar2 = ivMessageAvatar2;
    this.ivMessageCover = ivMessageCover;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageDesc = tvMessageDesc;
    this.tvMessageTitle = tvMessageTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; parent, if given, only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_discover_message, parent, false);
    // Attaching by hand needs a non-null parent; null here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.iconVideoType;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this ID throws ClassCastException rather than the missing-ID error.
      ImageView iconVideoType = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoType == null) {
        break missingId;
      }

      id = R.id.iv_message_avatar1;
      RoundedImageView ivMessageAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_message_avatar2;
      RoundedImageView ivMessageAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_message_cover;
      RoundedImageView ivMessageCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageCover == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_desc;
      TextView tvMessageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDesc == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // Typed as a plain View, so any view class under this ID is accepted.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here; a root of another type fails after all
      // children were found.
      return new ItemDiscoverMessageBinding((ConstraintLayout) rootView, iconVideoType,
          ivMessageAvatar1, ivMessageAvatar2, ivMessageCover, tvMessageContent, tvMessageDesc,
          tvMessageTitle, viewBottomLine);
    }
    // Names the first missing ID in lookup order. For example, if avatar2 and the cover are both
    // absent, avatar2 is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
