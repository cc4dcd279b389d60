/*
 * Holds typed references to the account homepage header segment layout: a LinearLayout root with
 * three LinearLayout groups and four text views. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by id, then either returns a binding
 * holding all of them or throws naming the first id not found. The fields are final and set once
 * in the private constructor, so a binding keeps pointing at the tree it was bound to.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountHomepageHeaderSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homepageFollowed;

  @NonNull
  public final FotorTextView homepageFollowedCount;

  @NonNull
  public final LinearLayout homepageFollowers;

  @NonNull
  public final FotorTextView homepageFollowersCount;

  @NonNull
  public final LinearLayout homepageHeart;

  @NonNull
  public final FotorTextView homepageHeartCount;

  @NonNull
  public final FotorTextView homepageHeartsDes;

  private AccountHomepageHeaderSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homepageFollowed, @NonNull FotorTextView homepageFollowedCount,
      @NonNull LinearLayout homepageFollowers, @NonNull FotorTextView homepageFollowersCount,
      @NonNull LinearLayout homepageHeart, @NonNull FotorTextView homepageHeartCount,
      @NonNull FotorTextView homepageHeartsDes) {
    this.rootView = rootView;
    this.homepageFollowed = homepageFollowed;
    this.homepageFollowedCount = homepageFollowedCount;
    this.homepageFollowers = homepageFollowers;
    this.homepageFollowersCount = homepageFollowersCount;
    this.homepageHeart = homepageHeart;
    this.homepageHeartCount = homepageHeartCount;
    this.homepageHeartsDes = homepageHeartsDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHomepageHeaderSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached; the caller must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHomepageHeaderSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters for the
    // root from parent, while attaching is done separately below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.account_homepage_header_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHomepageHeaderSegmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is a single exit for failed lookups: each missing view breaks out with id
    // still set to the id that failed. The checks run in declaration order, so only the first
    // missing view is reported. For example, if homepage_followed is present but
    // homepage_followed_count is not, the break leaves id at R.id.homepage_followed_count and the
    // later views are never looked up.
    missingId: {
      id = R.id.homepage_followed;
      LinearLayout homepageFollowed = ViewBindings.findChildViewById(rootView, id);
      if (homepageFollowed == null) {
        break missingId;
      }

      id = R.id.homepage_followed_count;
      FotorTextView homepageFollowedCount = ViewBindings.findChildViewById(rootView, id);
      if (homepageFollowedCount == null) {
        break missingId;
      }

      id = R.id.homepage_followers;
      LinearLayout homepageFollowers = ViewBindings.findChildViewById(rootView, id);
      if (homepageFollowers == null) {
        break missingId;
      }

      id = R.id.homepage_followers_count;
      FotorTextView homepageFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (homepageFollowersCount == null) {
        break missingId;
      }

      id = R.id.homepage_heart;
      LinearLayout homepageHeart = ViewBindings.findChildViewById(rootView, id);
      if (homepageHeart == null) {
        break missingId;
      }

      id = R.id.homepage_heart_count;
      FotorTextView homepageHeartCount = ViewBindings.findChildViewById(rootView, id);
      if (homepageHeartCount == null) {
        break missingId;
      }

      id = R.id.homepage_hearts_des;
      FotorTextView homepageHeartsDes = ViewBindings.findChildViewById(rootView, id);
      if (homepageHeartsDes == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new AccountHomepageHeaderSegmentBinding((LinearLayout) rootView, homepageFollowed,
          homepageFollowedCount, homepageFollowers, homepageFollowersCount, homepageHeart,
          homepageHeartCount, homepageHeartsDes);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.caldebex.photoeffectstudio:id/homepage_heart".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals that the layout lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
