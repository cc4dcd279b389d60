/*
 * Binds a ConstraintLayout-rooted header holding an arrow image, a nested ConstraintLayout and
 * three RoundedImageView slots named left, mid and right. bind looks up the five children in a
 * fixed order, stops at the first that is absent and throws an exception naming it. Otherwise it
 * passes all five, with the cast root, to the private constructor. The inflate overloads inflate
 * the layout and delegate to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the layout resource {@code R.layout.header_feed_layout_recommend_login}.
 */
public final class HeaderFeedLayoutRecommendLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarArrow;

  /**
   * Typed as ConstraintLayout, so the view with id feedRecommendUser has to be one, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout feedRecommendUser;

  @NonNull
  public final RoundedImageView recommendLeft;

  @NonNull
  public final RoundedImageView recommendMid;

  @NonNull
  public final RoundedImageView recommendRight;

  private HeaderFeedLayoutRecommendLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarArrow, @NonNull ConstraintLayout feedRecommendUser,
      @NonNull RoundedImageView recommendLeft, @NonNull RoundedImageView recommendMid,
      @NonNull RoundedImageView recommendRight) {
    this.rootView = rootView;
    this.avatarArrow = avatarArrow;
    this.feedRecommendUser = feedRecommendUser;
    this.recommendLeft = recommendLeft;
    this.recommendMid = recommendMid;
    this.recommendRight = recommendRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFeedLayoutRecommendLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFeedLayoutRecommendLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params at inflation. The root is added to it by
    // addView below only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.header_feed_layout_recommend_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFeedLayoutRecommendLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names exactly the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.avatarArrow;
      ImageView avatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (avatarArrow == null) {
        break missingId;
      }

      id = R.id.feedRecommendUser;
      ConstraintLayout feedRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (feedRecommendUser == null) {
        break missingId;
      }

      // The three recommend images are checked in the order left, mid, right. If recommendMid is
      // missing, recommendRight is never looked up and the message names recommendMid.
      id = R.id.recommendLeft;
      RoundedImageView recommendLeft = ViewBindings.findChildViewById(rootView, id);
      if (recommendLeft == null) {
        break missingId;
      }

      id = R.id.recommendMid;
      RoundedImageView recommendMid = ViewBindings.findChildViewById(rootView, id);
      if (recommendMid == null) {
        break missingId;
      }

      id = R.id.recommendRight;
      RoundedImageView recommendRight = ViewBindings.findChildViewById(rootView, id);
      if (recommendRight == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which keeps the @NonNull field
      // annotations true.
      return new HeaderFeedLayoutRecommendLoginBinding((ConstraintLayout) rootView, avatarArrow,
          feedRecommendUser, recommendLeft, recommendMid, recommendRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
