/*
 * Binds a recommended-user card: a LinearLayout root holding a UserRoleView avatar, its
 * FrameLayout container, a CircleProgressAnimView, text views for name, fans and a follow button,
 * and a LinearLayout for user images. Inflation reads the layout resource and always ends in bind,
 * which resolves the seven children one by one in field order. The first absent id ends the
 * lookups and is reported by resource name in a NullPointerException, so a returned binding has
 * every view present.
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

import com.caldebex.fotor.widget.CircleProgressAnimView;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FeedItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserRoleView recommendUserAvatar;

  @NonNull
  public final FrameLayout recommendUserAvatarContainer;

  @NonNull
  public final CircleProgressAnimView recommendUserCircleAnim;

  @NonNull
  public final FotorTextView recommendUserFans;

  @NonNull
  public final FotorTextView recommendUserFollowBtn;

  @NonNull
  public final FotorTextView recommendUsername;

  @NonNull
  public final LinearLayout userImageContainer;

  /**
   * Private constructor; all seven views plus the root arrive already resolved by bind, and the
   * fields are final, so a binding always points at the same views.
   */
  private FeedItemRecommendUserBinding(@NonNull LinearLayout rootView,
      @NonNull UserRoleView recommendUserAvatar,
      @NonNull FrameLayout recommendUserAvatarContainer,
      @NonNull CircleProgressAnimView recommendUserCircleAnim,
      @NonNull FotorTextView recommendUserFans, @NonNull FotorTextView recommendUserFollowBtn,
      @NonNull FotorTextView recommendUsername, @NonNull LinearLayout userImageContainer) {
    this.rootView = rootView;
    this.recommendUserAvatar = recommendUserAvatar;
    this.recommendUserAvatarContainer = recommendUserAvatarContainer;
    this.recommendUserCircleAnim = recommendUserCircleAnim;
    this.recommendUserFans = recommendUserFans;
    this.recommendUserFollowBtn = recommendUserFollowBtn;
    this.recommendUsername = recommendUsername;
    this.userImageContainer = userImageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so it gets fitting layout parameters, without being attached yet.
    View root = inflater.inflate(R.layout.feed_item_recommend_user, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; the
    // one-argument overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemRecommendUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recommend_user_avatar;
      UserRoleView recommendUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserAvatar == null) {
        break missingId;
      }

      id = R.id.recommend_user_avatar_container;
      FrameLayout recommendUserAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserAvatarContainer == null) {
        break missingId;
      }

      // Reached only after the avatar and its container were found; a failure from here on leaves
      // id set to this id or a later one.
      id = R.id.recommend_user_circle_anim;
      CircleProgressAnimView recommendUserCircleAnim = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserCircleAnim == null) {
        break missingId;
      }

      id = R.id.recommend_user_fans;
      FotorTextView recommendUserFans = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserFans == null) {
        break missingId;
      }

      id = R.id.recommend_user_follow_btn;
      FotorTextView recommendUserFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserFollowBtn == null) {
        break missingId;
      }

      id = R.id.recommend_username;
      FotorTextView recommendUsername = ViewBindings.findChildViewById(rootView, id);
      if (recommendUsername == null) {
        break missingId;
      }

      // Final lookup; if it fails, the error names user_image_container because id was updated
      // just before.
      id = R.id.user_image_container;
      LinearLayout userImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (userImageContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element; otherwise a ClassCastException is thrown
      // after all seven lookups succeed.
      return new FeedItemRecommendUserBinding((LinearLayout) rootView, recommendUserAvatar,
          recommendUserAvatarContainer, recommendUserCircleAnim, recommendUserFans,
          recommendUserFollowBtn, recommendUsername, userImageContainer);
    }
    // The name lookup uses the Resources of rootView, so the message shows the full resource name
    // of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
