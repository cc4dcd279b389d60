/*
 * Binds the feed sub-page's FrameLayout root to two required FrameLayout children,
 * homeFeedLoginContent and homeFeedNoLoginContent. inflate creates the layout and always finishes
 * in bind. bind looks up both children in order and throws with the resource name of the first one
 * it cannot find, so callers receive either a complete binding or an exception.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class HomeFeedSubPageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeFeedLoginContent;

  @NonNull
  public final FrameLayout homeFeedNoLoginContent;

  private HomeFeedSubPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeFeedLoginContent, @NonNull FrameLayout homeFeedNoLoginContent) {
    this.rootView = rootView;
    this.homeFeedLoginContent = homeFeedLoginContent;
    this.homeFeedNoLoginContent = homeFeedNoLoginContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedSubPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedSubPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the addView step does it only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.home_feed_sub_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedSubPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so when both children are missing the message names this one.
      id = R.id.home_feed_login_content;
      FrameLayout homeFeedLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (homeFeedLoginContent == null) {
        break missingId;
      }

      id = R.id.home_feed_no_login_content;
      FrameLayout homeFeedNoLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (homeFeedNoLoginContent == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; casting the root throws ClassCastException
      // if it is not a FrameLayout.
      return new HomeFeedSubPageLayoutBinding((FrameLayout) rootView, homeFeedLoginContent,
          homeFeedNoLoginContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
