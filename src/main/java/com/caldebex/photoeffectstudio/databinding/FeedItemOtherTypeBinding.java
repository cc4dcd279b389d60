/*
 * Binds a feed item of another type: a FrameLayout root with a UserRoleView avatar, a FrameLayout
 * avatar layout, a time text view, a description text view and a LinearLayout for several images.
 * The inflate overloads read the layout resource and funnel into bind, which resolves the five
 * children in a fixed order and throws with the resource name of the first id it cannot find. Only
 * bind calls the private constructor, so callers never see a partly filled instance.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FeedItemOtherTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserRoleView feedItemAvatar;

  @NonNull
  public final FrameLayout feedItemAvatarLayout;

  @NonNull
  public final FotorTextView feedItemTime;

  @NonNull
  public final FotorTextView feedOtherTypeDes;

  @NonNull
  public final LinearLayout multipleImageContainer;

  private FeedItemOtherTypeBinding(@NonNull FrameLayout rootView,
      @NonNull UserRoleView feedItemAvatar, @NonNull FrameLayout feedItemAvatarLayout,
      @NonNull FotorTextView feedItemTime, @NonNull FotorTextView feedOtherTypeDes,
      @NonNull LinearLayout multipleImageContainer) {
    this.rootView = rootView;
    this.feedItemAvatar = feedItemAvatar;
    this.feedItemAvatarLayout = feedItemAvatarLayout;
    this.feedItemTime = feedItemTime;
    this.feedOtherTypeDes = feedOtherTypeDes;
    this.multipleImageContainer = multipleImageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemOtherTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemOtherTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it supplies layout parameters, but adding the view is left to the check
    // below.
    View root = inflater.inflate(R.layout.feed_item_other_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemOtherTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The avatar is looked up before its layout, so if both were absent the exception would name
      // feed_item_avatar.
      id = R.id.feed_item_avatar;
      UserRoleView feedItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (feedItemAvatar == null) {
        break missingId;
      }

      id = R.id.feed_item_avatar_layout;
      FrameLayout feedItemAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedItemAvatarLayout == null) {
        break missingId;
      }

      id = R.id.feed_item_time;
      FotorTextView feedItemTime = ViewBindings.findChildViewById(rootView, id);
      if (feedItemTime == null) {
        break missingId;
      }

      id = R.id.feed_other_type_des;
      FotorTextView feedOtherTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (feedOtherTypeDes == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all five ids resolved, otherwise id holds the
      // one that failed.
      id = R.id.multiple_image_container;
      LinearLayout multipleImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (multipleImageContainer == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root element; any other type raises ClassCastException
      // rather than the missing-view error.
      return new FeedItemOtherTypeBinding((FrameLayout) rootView, feedItemAvatar,
          feedItemAvatarLayout, feedItemTime, feedOtherTypeDes, multipleImageContainer);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
