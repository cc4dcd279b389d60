/*
 * Inflates or wraps the item_feed_list_skeleton layout and returns its five required child views,
 * including a nested ConstraintLayout, as typed fields. The two inflate overloads differ only in
 * how they handle the parent, and both pass through bind. bind checks headLayout, image1,
 * ivAvatar, tvName and tvWorks in that order and throws on the first one that is absent.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedListSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final RoundedImageView image1;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final FotorTextView tvName;

  @NonNull
  public final TextView tvWorks;

  private ItemFeedListSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headLayout, @NonNull RoundedImageView image1,
      @NonNull RoundedImageView ivAvatar, @NonNull FotorTextView tvName,
      @NonNull TextView tvWorks) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.image1 = image1;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvWorks = tvWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached; callers add
    // it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_list_skeleton, parent, false);
    // The view is added only after inflation with attachToRoot false, so bind receives the item
    // root rather than the parent; a true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headLayout;
      // findChildViewById searches the views below rootView but not rootView itself, so headLayout
      // must be a descendant; an id on the root cannot satisfy this lookup.
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.image1;
      RoundedImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      FotorTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWorks;
      TextView tvWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvWorks == null) {
        break missingId;
      }

      return new ItemFeedListSkeletonBinding((ConstraintLayout) rootView, headLayout, image1,
          ivAvatar, tvName, tvWorks);
    }
    // getResourceName turns the numeric id left by the failed lookup into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
